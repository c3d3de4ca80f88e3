/*
 * Holds one extra home list entry (id, type, link, title, image URL and two optional flags). Gson
 * fills it from the JSON keys named in each @SerializedName, and it travels between Android
 * components as a Parcelable. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, so the two must always be changed together.
 */
package frametest.com.myapplication.ControllView.HomeModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ExtraHomeVideosList implements Parcelable {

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
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("isLive")
    private Boolean isLive = false;

    public Boolean getLive() {
        return isLive;
    }

    public void setLive(Boolean live) {
        isLive = live;
    }

    public ExtraHomeVideosList() {
    }

    /**
     * Reads in the same order writeToParcel writes: four strings, then the two Boolean values,
     * then imgUrl last, even though imgUrl is declared before isLive.
     */
    protected ExtraHomeVideosList(Parcel in) {
        videosListId = in.readString();
        type = in.readString();
        extraLink = in.readString();
        title = in.readString();
        // readValue returns the boxed value or null, so a null flag comes back null. isLive can
        // therefore be null after unparcelling despite its false default.
        moreButton = (Boolean) in.readValue(Boolean.class.getClassLoader());
        isLive = (Boolean) in.readValue(Boolean.class.getClassLoader());
        imgUrl = in.readString();
    }

    public static final Creator<ExtraHomeVideosList> CREATOR = new Creator<ExtraHomeVideosList>() {
        @Override
        public ExtraHomeVideosList createFromParcel(Parcel in) {
            return new ExtraHomeVideosList(in);
        }

        @Override
        public ExtraHomeVideosList[] newArray(int size) {
            return new ExtraHomeVideosList[size];
        }
    };

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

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
        // writeValue stores a type tag with each Boolean, which is what lets a null flag
        // round-trip.
        dest.writeValue(moreButton);
        dest.writeValue(isLive);
        dest.writeString(imgUrl);
    }
}
