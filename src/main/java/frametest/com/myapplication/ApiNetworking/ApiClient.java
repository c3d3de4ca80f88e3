package frametest.com.myapplication.ApiNetworking;

import frametest.com.myapplication.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Retrofit requires every base URL to end in "/", so relative endpoint paths resolve beneath
     * it.
     */
    public static final String BASE_URL = "https://www.googleapis.com/youtube/v3/";
    public static final String BASE_URL_JaiShreeKrishna = "https://feeds.example/app-feeds/Jaishreefeed/";
    public static final String BASE_URL_Mahabharat = "https://feeds.example/app-feeds/Mahabharat/";
    public static final String BASE_URL_jaigangamaiya = "https://feeds.example/app-feeds/JaigangaMaiya/";
    public static String BASE_URL_GITHUB = "https://feeds.example/app-feeds/hindi_radio_bollywood/";
    /**
     * Each client is built on its first request and then reused for the life of the process.
     */
    private static Retrofit retrofit = null, retrofitGithub = null;


    public static Retrofit getClient() {
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
    public static Retrofit getClientGithub() {
        // Picks the feed folder by application ID; any other ID keeps the hindi_radio_bollywood
        // URL.
        if (BuildConfig.APPLICATION_ID.equalsIgnoreCase("com.app.mahabharat")) {
            BASE_URL_GITHUB = BASE_URL_Mahabharat;
        } else if (BuildConfig.APPLICATION_ID.equalsIgnoreCase("com.app.krishna")) {
            BASE_URL_GITHUB = BASE_URL_JaiShreeKrishna;
        } else if (BuildConfig.APPLICATION_ID.equalsIgnoreCase("com.app.jaigangamayiya")) {
            BASE_URL_GITHUB = BASE_URL_jaigangamaiya;
        }
        // The client is built only once, so the URL chosen on the first call stays in effect even
        // if later calls change BASE_URL_GITHUB.
        if (retrofitGithub == null) {
            retrofitGithub = new Retrofit.Builder()
                    .baseUrl(BASE_URL_GITHUB)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofitGithub;
    }


}
