package frametest.com.myapplication.Section;

import android.content.Context;
import android.view.View;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.Adapter.MoreRecyclerViewAdapter;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The titled row of recently played videos. A tap plays the video (PlayEventbus, posted by
 * MoreRecyclerViewAdapter). The context must be the MainActivity.
 */
public class RecentSection extends Section<SerialSection.SerialHolder> {
    private Context mContext;
    private List<Item> mItems = new ArrayList<>();
    // The adapter of the last bound row, refreshed by add().
    private MoreRecyclerViewAdapter mAdapter;

    public RecentSection(Context context, List<VideoDb> recent) {
        this.mContext = context;
        for (VideoDb videoDb : recent) {
            mItems.add(videoDb.toItem());
        }
    }

    /**
     * Puts the item first, dropping an older entry of the same video.
     */
    public void add(Item item) {
        String videoId = item.getSnippet().getResourceId().getVideoId();
        Iterator<Item> iterator = mItems.iterator();
        while (iterator.hasNext()) {
            if (videoId.equals(iterator.next().getSnippet().getResourceId().getVideoId())) {
                iterator.remove();
            }
        }
        mItems.add(0, item);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.row_serial_recycleview;
    }

    @Override
    public void onBind(SerialSection.SerialHolder holder, int position) {
        holder.title.setText(AppConstants.RECENT_VIDEOS);
        holder.moreHeader.setVisibility(View.GONE);
        mAdapter = new MoreRecyclerViewAdapter((MainActivity) mContext, null, mItems);
        holder.mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public SerialSection.SerialHolder getViewHolder(View view) {
        return new SerialSection.SerialHolder(view);
    }
}
