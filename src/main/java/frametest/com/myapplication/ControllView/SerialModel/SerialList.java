package frametest.com.myapplication.ControllView.SerialModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One serial: its title, poster and the YouTube playlist that holds its episodes.
 */
public class SerialList {
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("imgUrl")
    private String imgUrl;
    @Expose
    @SerializedName("playlistId")
    private String playlistId;

    public String getTitle() {
        return title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getPlaylistId() {
        return playlistId;
    }
}
