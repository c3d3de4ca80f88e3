/*
 * Holds string keys, screen titles and small integer codes that other classes read by name;
 * nothing here computes or changes them.
 */
package frametest.com.myapplication.app;

/**
 * Keys and titles shared by the screens. The *_VIDEOS values are both the stored VideoDb types and
 * the action-bar titles of their lists.
 */
public class AppConstants {
    /**
     * Intent extra key under which the splash hands its parsed list of HomeModel configs to the
     * main screen, as mainIntent in AppTest builds it and FeedsTest reads it back.
     */
    public static final String FATCH_DATA = "FATCH_DATA";
    public static final String FAVORITE_FRAGMENT = "FAVORITE_FRAGMENT";
    public static final String NOTIFICATION_FRAGMENT = "NOTIFICATION_FRAGMENT";
    public static final String MUSIC_FRAGMENT = "MUSIC_FRAGMENT";
    public static final String NOTIFICATION_RATING = "NOTIFICATION_RATING";
    public static final String NOTIFICATION_SHARE = "NOTIFICATION_SHARE";
    public static final String PUSH_SEND = "PUSH_SEND";
    /**
     * Preference key of the shared play counter; HomeFeedTest shows it stored as the play count
     * mod 5.
     */
    public static final String adsFlag = "adsFlag";

    public static final String FAVORITE_VIDEOS = "Favorite Videos";
    public static final String NOTIFICATION_VIDEOS = "Notifications";
    public static final String RECENT_VIDEOS = "Recent Videos";
    public static final String SEARCH_VIDEOS = "Search Videos";
    /**
     * The action-bar titles set when SerialFragment and SerialDetailsFragment open.
     */
    public static final String SERIAL_FRAGMENT = "Serials";
    public static final String SERIAL_MORE_FRAGMENT = "Episodes";
    /**
     * Action-bar title of the radio screen that MusicFragment shows.
     */
    public static final String HINDI_MUSIC = "Hindi Radio";

    public static final int DATA_LOADING = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    public static final int ADS_ITEM = 2;
}
