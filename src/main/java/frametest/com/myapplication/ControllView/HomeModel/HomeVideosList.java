/*
 * Holds one home video list entry (id, type, link, title and two optional flags), mapped from JSON
 * by Gson and carried between Android components as a Parcelable. It has the same fields as the
 * extra list model except the image URL. writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package frametest.com.myapplication.ControllView.HomeModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HomeVideosList implements Parcelable {
    @Expose
    @SerializedName("videosListId")
    private String videosListId;
    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("extraLink")
    private String extraLink;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("moreButton")
    private Boolean moreButton;

    @Expose
    @SerializedName("isLive")
    private Boolean isLive = false;

    public Boolean getIsLive() {
        return isLive;
    }

    public void setIsLive(Boolean live) {
        isLive = live;
    }

    public HomeVideosList() {
    }

    /**
     * Mirrors writeToParcel: four strings, then moreButton and isLive. A null flag written there
     * reads back as null.
     */
    protected HomeVideosList(Parcel in) {
        videosListId = in.readString();
        type = in.readString();
        extraLink = in.readString();
        title = in.readString();
        moreButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLive = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<HomeVideosList> CREATOR = new Creator<HomeVideosList>() {
        @Override
        public HomeVideosList createFromParcel(Parcel in) {
            return new HomeVideosList(in);
        }

        @Override
        public HomeVideosList[] newArray(int size) {
            return new HomeVideosList[size];
        }
    };

    public String getVideosListId() {
        return videosListId;
    }

    public void setVideosListId(String videosListId) {
        this.videosListId = videosListId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtraLink() {
        return extraLink;
    }

    public void setExtraLink(String extraLink) {
        this.extraLink = extraLink;
    }

    public String getTitle() {
        // A null title is replaced by an empty string and stored. After this getter has run, the
        // object parcels an empty title instead of null; before that, a null title is written and
        // read back as null.
        if (title == null) {
            title = "";
        }
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Boolean getMoreButton() {
        return moreButton;
    }

    public void setMoreButton(Boolean moreButton) {
        this.moreButton = moreButton;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videosListId);
        dest.writeString(type);
        dest.writeString(extraLink);
        dest.writeString(title);
        dest.writeValue(moreButton);
        dest.writeValue(isLive);
    }
}
