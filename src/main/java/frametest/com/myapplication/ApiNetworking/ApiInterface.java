/*
 * Declares the HTTP GET endpoints as Retrofit methods, each resolved against the base URL of the
 * Retrofit instance that builds the interface, so the same method reads from the YouTube Data API
 * or from a feed server depending on whether the caller used ApiClient.getClient or
 * getClientGithub. Methods with @Query parameters build API requests on top of the fixed query
 * text in their path. The "{episode}" style methods fetch a whole JSON file whose relative name
 * the caller passes in. Observable returns rely on the RxJava2 call adapter both clients install,
 * while Call returns let the caller execute or enqueue the request itself.
 */
package frametest.com.myapplication.ApiNetworking;

import frametest.com.myapplication.ControllView.BannerAds;
import frametest.com.myapplication.ControllView.BannerRecAds;
import frametest.com.myapplication.ControllView.Dailymotion.DailyMotionModel;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.MusicModel.MusicRadioList;
import frametest.com.myapplication.ControllView.NativeAds;
import frametest.com.myapplication.ControllView.PlayListModel.YTVideosModel;
import frametest.com.myapplication.ControllView.SeachModel.YTSearchModel;
import frametest.com.myapplication.ControllView.SerialModel.EpisodeVideos;
import frametest.com.myapplication.Sponcered.SponceredModel;
import frametest.com.myapplication.Utility.AppAdsModel;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("playlistItems?part=snippet&")
    Observable<YTVideosModel> getYTPlayListVideosApi(@Query("maxResults") String maxResult, @Query("playlistId") String PlayListId, @Query("key") String key, @Query("pageToken") String pageToken);

    /**
     * Same request as the Observable version above, returned as a Call so the caller can enqueue
     * it with a callback instead of subscribing.
     */
    @GET("playlistItems?part=snippet&")
    //without rx java
    Call<YTVideosModel> getCallYTPlayListVideosApi(@Query("maxResults") String maxResult, @Query("playlistId") String PlayListId, @Query("key") String key, @Query("pageToken") String pageToken);

    //episode
    @GET("{episode}")
    Observable<YTVideosModel> getEpisode(@Path("episode") String episode);

    //serial
    @GET("{episode}")
    Observable<EpisodeVideos> getSerial(@Path("episode") String serial);

    //app ads
    @GET("{episode}")
    Observable<AppAdsModel> getAppAds(@Path("episode") String episode);

    //sponcored episode
    @GET("{episode}")
    Observable<SponceredModel> getSponceredEpisode(@Path("episode") String episode);

    //dailymotion episode
    @GET("{episode}")
    Observable<DailyMotionModel> getDailyMotionEpisode(@Path("episode") String episode);

    //search videos
    @GET("search?part=snippet&type=video&")
    Call<YTSearchModel> getSearchVideos(@Query("maxResults") String maxResult, @Query("q") String searchQuery, @Query("key") String key, @Query("pageToken") String pageToken);

    //banner
    @GET("{episode}")
    Observable<BannerAds> getBanner(@Path("episode") String episode);

    //native
    @GET("{episode}")
    Observable<NativeAds> getNative(@Path("episode") String episode);

    //recyclerBannerAds
    @GET("{episode}")
    Observable<BannerRecAds> getBannerRec(@Path("episode") String episode);

    //channel videos
    @GET("channels?part=snippet&")
    Observable<YTVideosModel> getChannelVideos(@Query("maxResults") String maxResult, @Query("id") String playlistId, @Query("key") String key, @Query("pageToken") String pageToken);

    /**
     * The file name is relative, so this and getAppConfigMahabharat request the same path, and
     * which feed answers depends only on the client's base URL.
     */
    @GET("app_config.json")
    Observable<HomeModel> getAppConfigJaiGangaMaiya();

    @GET("app_config.json")
    Observable<HomeModel> getAppConfigMahabharat();

    @GET("app_config_new.json")
    Observable<HomeModel> getAppConfig();

    /**
     * Parsed into the same HomeModel as the other config files, so this file must match that
     * shape.
     */
    @GET("bhojpuri_config_new.json")
    Observable<HomeModel> getAppConfigBhojpuri();

    //radio
    @GET("{radio}")
    Observable<MusicRadioList> getRadio(@Path("radio") String radio);

    /**
     * Retrofit converts the int id to text in the path, for example 42 gives "movie/42", and
     * resolves it against the building client's base URL like every other method.
     */
    @GET("movie/{id}")
    Observable<YTVideosModel> getMovieDetails(@Path("id") int movieId, @Query("api_key") String key);
}
