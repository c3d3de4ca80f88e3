/*
 * Gson model of one promoted app. It is filled by key name from each entry of the feed's spList
 * array and exposes getters only.
 */
package frametest.com.myapplication.Sponcered;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One promoted app: its logo and its store page.
 */
public class SpList {
    @Expose
    @SerializedName("imgLogo")
    private String imgLogo;
    @Expose
    @SerializedName("playStoreUrl")
    private String playStoreUrl;

    public String getImgLogo() {
        return imgLogo;
    }

    public String getPlayStoreUrl() {
        return playStoreUrl;
    }
}
