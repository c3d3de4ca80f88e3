package frametest.com.myapplication.EventBusListenerModel;

import frametest.com.myapplication.DataBase.MusicDb;

import java.util.List;

/**
 * A tapped radio station: its stream URL, its index and the station list it was shown in.
 */
public class MusicEpisodeListener {
    private String feedUrl;
    private int position;
    private List<MusicDb> itemsList;

    public MusicEpisodeListener(String feedUrl, int position, List<MusicDb> itemsList) {
        this.feedUrl = feedUrl;
        this.position = position;
        this.itemsList = itemsList;
    }

    public String getFeedUrl() {
        return feedUrl;
    }

    public int getPosition() {
        return position;
    }

    public List<MusicDb> getItemsList() {
        return itemsList;
    }
}
