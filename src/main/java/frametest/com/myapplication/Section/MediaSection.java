package frametest.com.myapplication.Section;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.Adapter.MoreRecyclerViewAdapter;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.R;

import java.util.List;

/**
 * One row holding a horizontal list of videos. A tap on a video posts PlayEventbus with this list
 * and the tapped position (MoreRecyclerViewAdapter does that). The context must be the
 * MainActivity. The next page token is not used here: the MediaHeader above carries it.
 */
public class MediaSection extends Section<MediaSection.MediaHolder> {
    private Context mContext;
    private List<Item> mItems;

    public MediaSection(Context context, List<Item> items, String nextPageToken) {
        this.mContext = context;
        this.mItems = items;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.row_recycleview;
    }

    @Override
    public void onBind(MediaHolder holder, int position) {
        holder.mRecyclerView.setAdapter(new MoreRecyclerViewAdapter((MainActivity) mContext, null, mItems));
    }

    @Override
    public MediaHolder getViewHolder(View view) {
        return new MediaHolder(view);
    }

    public static class MediaHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;

        public MediaHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
        }
    }
}
