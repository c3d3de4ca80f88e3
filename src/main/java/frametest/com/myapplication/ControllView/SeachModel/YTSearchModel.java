/*
 * Gson target for one page of YouTube search results. Each item names its video in its id field.
 * nextPageToken asks for the following page and is absent on the last one.
 */
package frametest.com.myapplication.ControllView.SeachModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One page of a YouTube Data API search answer.
 */
public class YTSearchModel {
    @Expose
    @SerializedName("nextPageToken")
    private String nextPageToken;
    @Expose
    @SerializedName("items")
    private List<SearchItem> items;

    public String getNextPageToken() {
        return nextPageToken;
    }

    public List<SearchItem> getItems() {
        return items;
    }
}
