package frametest.com.myapplication.ApiNetworking;

import android.os.Handler;
import android.os.Looper;

import frametest.com.myapplication.BuildConfig;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * The setting "frametest.server" (a system property such as http://127.0.0.1:8080) sends both
     * clients to that server, each URL keeping its path; unset, the URLs below stay.
     */
    private static final String SERVER = System.getProperty("frametest.server");

    private static String server(String url) {
        return SERVER == null ? url : SERVER + url.substring(url.indexOf('/', "https://".length()));
    }

    /**
     * Retrofit requires every base URL to end in "/", so relative endpoint paths resolve beneath
     * it.
     */
    public static final String BASE_URL = server("https://www.googleapis.com/youtube/v3/");
    public static final String BASE_URL_JaiShreeKrishna = server("https://feeds.example/app-feeds/Jaishreefeed/");
    public static final String BASE_URL_Mahabharat = server("https://feeds.example/app-feeds/Mahabharat/");
    public static final String BASE_URL_jaigangamaiya = server("https://feeds.example/app-feeds/JaigangaMaiya/");
    public static String BASE_URL_GITHUB = server("https://feeds.example/app-feeds/hindi_radio_bollywood/");
    /**
     * Each client is built on its first request and then reused for the life of the process.
     */
    private static Retrofit retrofit = null, retrofitGithub = null;


    public static Retrofit getClient() {
        if (retrofit == null) {
            // Callbacks of enqueued calls (the search screen's) touch views, so they run on the
            // main thread; Retrofit picks that by itself only when it detects Android's runtime.
            retrofit = new Retrofit.Builder()
                    .baseUrl(BASE_URL)
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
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
