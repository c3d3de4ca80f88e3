package frametest.com.myapplication.ControllView.SeachModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import frametest.com.myapplication.ControllView.PlayListModel.ResourceId;
import frametest.com.myapplication.ControllView.PlayListModel.Snippet;

/**
 * A search result: its id names the video the way a playlist entry's resourceId does.
 */
public class SearchItem {
    @Expose
    @SerializedName("id")
    private ResourceId id;
    @Expose
    @SerializedName("snippet")
    private Snippet snippet;

    public ResourceId getId() {
        return id;
    }

    public Snippet getSnippet() {
        return snippet;
    }
}
