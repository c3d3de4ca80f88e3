package frametest.com.myapplication.Section;

import android.content.Context;

import frametest.com.myapplication.ControllView.PlayListModel.Item;

import java.util.ArrayList;

/**
 * The first row of the home feed: the breaking videos, shown and played like any MediaSection.
 */
public class BreakingTopVideos extends MediaSection {

    public BreakingTopVideos(Context context, ArrayList<Item> items, String nextPageToken) {
        super(context, items, nextPageToken);
    }
}
