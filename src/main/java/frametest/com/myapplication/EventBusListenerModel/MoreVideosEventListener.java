package frametest.com.myapplication.EventBusListenerModel;

import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.VideoDb;

import java.util.List;

/**
 * Opens a longer list: either a playlist page with its next page token, or the stored recent
 * videos.
 */
public class MoreVideosEventListener {
    private List<Item> items;
    private String nextTocket;
    public List<VideoDb> videoDbs;

    public MoreVideosEventListener(List<Item> items, String nextTocket) {
        this.items = items;
        this.nextTocket = nextTocket;
    }

    public MoreVideosEventListener(List<VideoDb> videoDbs) {
        this.videoDbs = videoDbs;
    }

    public List<Item> getItems() {
        return items;
    }

    public String getNextTocket() {
        return nextTocket;
    }
}
