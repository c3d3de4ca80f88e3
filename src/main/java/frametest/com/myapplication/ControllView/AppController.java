/*
 * Application subclass that keeps app-wide state. The ad placement ids, the RadioManager and the
 * instance itself are stored in static fields. attachBaseContext installs MultiDex and initialises
 * Firebase before onCreate runs. onCreate stores the instance and creates the RadioManager, so
 * getInstance and getRadioManagere return null until it has run. The static helpers read
 * device-size flags from resources and convert dp values to pixels.
 */
package frametest.com.myapplication.ControllView;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDex;

import com.google.firebase.FirebaseApp;

import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.R;
import frametest.com.myapplication.player.RadioManager;

import java.util.List;

public class AppController extends Application {

    /**
     * Static ad placement ids that other code sets; both stay null until their setters are called.
     */
    private static String bannerleAds;
    private static String mediumRectangleAds;
    private static RadioManager radioManager;
    /**
     * An instance field, so other code reaches it through getInstance.
     */
    private List<Item> itemList;
    private static AppController mInstance;
    private Context context;

    public static String getMediumRectangleAds() {
        return mediumRectangleAds;
    }

    public static void setMediumRectangleAds(String mediumRectangleAds) {
        AppController.mediumRectangleAds = mediumRectangleAds;
    }

    public static String getBannerleAds() {
        return bannerleAds;
    }

    public static void setBannerleAds(String bannerleAds) {
        AppController.bannerleAds = bannerleAds;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed before classes from secondary dex files load, which is why it
        // runs here, ahead of onCreate.
        MultiDex.install(this);
        FirebaseApp.initializeApp(this);

    }

    public static AppController getInstance() {
        return mInstance;
    }

    public static RadioManager getRadioManagere() {
        return radioManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        mInstance = this;
        // onCreate runs once per process, so there is a single RadioManager for the whole app.
        radioManager = RadioManager.with(this);
    }

    /**
     * The resource system picks the boolean for the current device configuration, so the result
     * depends on which resource qualifiers match.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getBoolean(R.bool.isTablet);
    }

    public static boolean isTab10Inch(Context context) {
        return context.getResources().getBoolean(R.bool.tenInch);
    }

    /**
     * Return the context of Application
     */
    public Context getContext() {
        return context;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public static int convertDPToPixel(int dp, Context context) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 3dp at density 1.5 gives 4.5
        // + 0.5 = 5.0, which becomes 5 instead of 4.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}
