package frametest.com.myapplication.EventBusListenerModel;

import frametest.com.myapplication.DataBase.MusicDb;

import java.util.List;

/**
 * A tapped radio station: its stream URL, its index and the station list it was shown in.
 */
public class MusicEpisodeListener {
    private String feedUrl;
    private int i;
    private List<MusicDb> itemsList;

    public MusicEpisodeListener(String feedUrl, int i, List<MusicDb> itemsList) {
        this.feedUrl = feedUrl;
        this.i = i;
        this.itemsList = itemsList;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public int getI() {
        return i;
    }

    public List<MusicDb> getItemsList() {
        return itemsList;
    }
}
