/*
 * Holds the config's ad switch and ad unit strings, which Gson fills from the JSON keys. The
 * object is passed between screens as a Parcelable. The Parcel constructor and writeToParcel copy
 * the fields in one fixed order: active first, then the four strings.
 */
package frametest.com.myapplication.ControllView.HomeModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The config's ad settings: whether ads run, and the ad units.
 */
public class Ads implements Parcelable {
    /**
     * Boxed Boolean, so it is null when the key is missing; check for null before unboxing.
     */
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("adsAppId")
    private String adsAppId;
    @Expose
    @SerializedName("bannerAdsUnite")
    private String bannerAdsUnite;
    @Expose
    @SerializedName("fullAdsUnite")
    private String fullAdsUnite;
    @Expose
    @SerializedName("rewardVideosAdsUnite")
    private String rewardVideosAdsUnite;

    /**
     * Read order must match writeToParcel.
     */
    protected Ads(Parcel in) {
        // readValue restores null as well as true or false, which matches writeValue below; a
        // primitive read would lose the null case.
        active = (Boolean) in.readValue(Boolean.class.getClassLoader());
        adsAppId = in.readString();
        bannerAdsUnite = in.readString();
        fullAdsUnite = in.readString();
        rewardVideosAdsUnite = in.readString();
    }

    /**
     * The framework uses this creator to rebuild Ads from a Parcel, and newArray serves typed
     * array reads.
     */
    public static final Creator<Ads> CREATOR = new Creator<Ads>() {
        @Override
        public Ads createFromParcel(Parcel in) {
            return new Ads(in);
        }

        @Override
        public Ads[] newArray(int size) {
            return new Ads[size];
        }
    };

    public Boolean getActive() {
        return active;
    }

    public String getAdsAppId() {
        return adsAppId;
    }

    public String getBannerAdsUnite() {
        return bannerAdsUnite;
    }

    public String getFullAdsUnite() {
        return fullAdsUnite;
    }

    public String getRewardVideosAdsUnite() {
        return rewardVideosAdsUnite;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must stay the same as in the Parcel constructor. Swapping two writeString
        // lines would silently swap the ad units on the receiving side.
        dest.writeValue(active);
        dest.writeString(adsAppId);
        dest.writeString(bannerAdsUnite);
        dest.writeString(fullAdsUnite);
        dest.writeString(rewardVideosAdsUnite);
    }
}
