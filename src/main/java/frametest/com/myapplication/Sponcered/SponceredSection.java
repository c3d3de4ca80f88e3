/*
 * Supplies a one-row section for a sectioned list: the row inflates a layout holding an inner
 * RecyclerView, a header view and a title view. getLayout and getViewHolder build the holder, and
 * onBind fills the inner list from the given entries through SponceredAdapter. onBind also hides
 * the header view and takes the title from whichever home list object the constructor stored.
 */
package frametest.com.myapplication.Sponcered;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.ControllView.HomeModel.ExtraHomeVideosList;
import frametest.com.myapplication.ControllView.HomeModel.HomeVideosList;
import frametest.com.myapplication.R;

import java.util.List;

/**
 * A one-row section holding a horizontal list of sponsored entries. Each constructor sets only
 * one of homeVideosList and homeVideosListExtra and leaves the other null.
 */
public class SponceredSection extends Section<SponceredSection.MediaHolder> {
    private Context mContext;
    private List<SpList> spList;
    /**
     * onBind checks homeVideosList before homeVideosListExtra, so the first is used if somehow
     * both are set.
     */
    private HomeVideosList homeVideosList;
    private ExtraHomeVideosList homeVideosListExtra;

    public SponceredSection(Context mContext, List<SpList> spList, HomeVideosList homeVideosList) {
        this.mContext = mContext;
        this.spList = spList;
        this.homeVideosList = homeVideosList;
    }

    public SponceredSection(Context mContext, List<SpList> spList, ExtraHomeVideosList homeVideosListExtra) {
        this.mContext = mContext;
        this.spList = spList;
        this.homeVideosListExtra = homeVideosListExtra;
    }

    @Override
    public int getItemCount() {
        // A single row that holds the horizontal list
        return 1;
    }

    @Override
    public int getLayout() {
        // Return an integer of your R.layout object
        return R.layout.row_serial_recycleview;
    }

    @Override
    public MediaHolder getViewHolder(View view) {
        // Return a ViewHolder
        return new MediaHolder(view);
    }

    // Bind the results to the ViewHolder when displaying the data
    @Override
    public void onBind(MediaHolder holder, int position) {

        // A new adapter is created on every bind, so each rebind rebuilds the inner list from
        // spList.
        SponceredAdapter mSponceredAdapter = new SponceredAdapter(mContext, spList);
        holder.mRecyclerView.setAdapter(mSponceredAdapter);

        holder.moreHeader.setVisibility(View.GONE);

        // An empty title falls back to the fixed text. If both sources are null, the title is not
        // set here and keeps whatever text the view already had.
        if (homeVideosList != null) {
            if (homeVideosList.getTitle().isEmpty()) {
                holder.title.setText("Ads. Suggested for you");
            } else {
                holder.title.setText(homeVideosList.getTitle());
            }
        } else if (homeVideosListExtra != null) {
            if (homeVideosListExtra.getTitle().isEmpty()) {
                holder.title.setText("Ads. Suggested for you");
            } else {
                holder.title.setText(homeVideosListExtra.getTitle());
            }
        }
    }

    // Your custom ViewHolder
    public static class MediaHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecyclerView;
        private TextView moreHeader,title;

        public MediaHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
            // The header view fills moreHeader and header2 fills title, so onBind hides the first
            // and writes text into the second.
            moreHeader = view.findViewById(R.id.header);
            title = view.findViewById(R.id.header2);
        }
    }
}
