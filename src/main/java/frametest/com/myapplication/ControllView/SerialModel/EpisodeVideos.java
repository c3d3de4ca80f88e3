package frametest.com.myapplication.ControllView.SerialModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Feed file of a serial row: its title, whether it is shown, and its serials.
 */
public class EpisodeVideos {
    @Expose
    @SerializedName("active")
    private Boolean active;
    @Expose
    @SerializedName("title")
    private String title;
    @Expose
    @SerializedName("serialList")
    private List<SerialList> serialList;

    public Boolean getActive() {
        return active;
    }

    public String getTitle() {
        return title;
    }

    public List<SerialList> getSerialList() {
        return serialList;
    }
}
