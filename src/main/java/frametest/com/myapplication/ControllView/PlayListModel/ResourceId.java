package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The video a playlist entry or search result points at.
 */
public class ResourceId {
    @Expose
    @SerializedName("videoId")
    private String videoId;

    public ResourceId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoId() {
        return videoId;
    }
}
