/*
 * Top-level config that Gson fills from the feed JSON. It nests Ads, the home and extra video
 * lists and the key, and is parceled as a whole. writeToParcel writes ads, both typed lists and
 * ytKey in that order, and the Parcel constructor reads them back in the same order. Each nested
 * type supplies its own CREATOR for the reads.
 */
package frametest.com.myapplication.ControllView.HomeModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The app config: ad units, the home and extra video lists and the YouTube API key. Parcelable so
 * the splash can hand it to the main screen.
 */
public class HomeModel implements Parcelable {
    @Expose
    @SerializedName("ads")
    private Ads ads;
    @Expose
    @SerializedName("homeVideosList")
    private List<HomeVideosList> homeVideosList;
    @Expose
    @SerializedName("extraHomeVideosList")
    private List<ExtraHomeVideosList> extraHomeVideosList;
    @Expose
    @SerializedName("ytKey")
    private String ytKey;

    /**
     * Read order must match writeToParcel.
     */
    protected HomeModel(Parcel in) {
        // Ads is read with its own class loader so that readParcelable can find its CREATOR from
        // the class name written before it.
        ads = in.readParcelable(Ads.class.getClassLoader());
        // createTypedArrayList depends on each element type's CREATOR and on writeTypedList below.
        // A null list written there comes back here as null, not as an empty list.
        homeVideosList = in.createTypedArrayList(HomeVideosList.CREATOR);
        extraHomeVideosList = in.createTypedArrayList(ExtraHomeVideosList.CREATOR);
        ytKey = in.readString();
    }

    public static final Creator<HomeModel> CREATOR = new Creator<HomeModel>() {
        @Override
        public HomeModel createFromParcel(Parcel in) {
            return new HomeModel(in);
        }

        @Override
        public HomeModel[] newArray(int size) {
            return new HomeModel[size];
        }
    };

    public Ads getAds() {
        return ads;
    }

    public List<HomeVideosList> getHomeVideosList() {
        return homeVideosList;
    }

    public List<ExtraHomeVideosList> getExtraHomeVideosList() {
        return extraHomeVideosList;
    }

    public String getYtKey() {
        return ytKey;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the Ads class name ahead of its fields, and readParcelable above
        // needs that name to choose the creator.
        dest.writeParcelable(ads, flags);
        dest.writeTypedList(homeVideosList);
        dest.writeTypedList(extraHomeVideosList);
        // ytKey is written last; any new field must be added at the same position here and in the
        // Parcel constructor.
        dest.writeString(ytKey);
    }
}
