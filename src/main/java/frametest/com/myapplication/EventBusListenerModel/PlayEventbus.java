package frametest.com.myapplication.EventBusListenerModel;

import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.SeachModel.SearchItem;
import frametest.com.myapplication.DataBase.VideoDb;

import java.util.List;

/**
 * A tapped video with the list it was shown in. videoDb and itemSearch are the other two sources
 * MainActivity.loadPlayer reads; no row posts them, so they stay null.
 */
public class PlayEventbus {
    private Item item;
    private List<Item> itemsList;
    private int postion;
    private VideoDb videoDb;
    private SearchItem itemSearch;

    public PlayEventbus(Item item, List<Item> itemsList, int postion) {
        this.item = item;
        this.itemsList = itemsList;
        this.postion = postion;
    }

    public Item getItem() {
        return item;
    }

    public List<Item> getItemsList() {
        return itemsList;
    }

    public int getPostion() {
        return postion;
    }

    public VideoDb getVideoDb() {
        return videoDb;
    }

    public SearchItem getItemSearch() {
        return itemSearch;
    }
}
