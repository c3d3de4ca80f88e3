package frametest.com.myapplication.ControllView.PlayListModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a YouTube Data API playlistItems answer; the feed's playlist files share the shape.
 */
public class YTVideosModel {
    @Expose
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @Expose
    @SerializedName("items")
    private List<Item> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<Item> getItems() {
        return items;
    }
}
