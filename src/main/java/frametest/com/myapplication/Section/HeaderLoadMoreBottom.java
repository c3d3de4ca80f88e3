/*
 * Adds one static row, the load_more layout, to the sectioned feed. Its holder keeps no views and
 * binding changes nothing, so the row shows exactly what the layout contains.
 */
package frametest.com.myapplication.Section;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.R;

/**
 * One loading row, shown at the bottom of the feed while more lists are fetched.
 */
public class HeaderLoadMoreBottom extends Section<HeaderLoadMoreBottom.LoadingHolder> {

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.load_more;
    }

    /**
     * Nothing to bind, because the layout has no data-driven views.
     */
    @Override
    public void onBind(LoadingHolder holder, int position) {
    }

    @Override
    public LoadingHolder getViewHolder(View view) {
        return new LoadingHolder(view);
    }

    public static class LoadingHolder extends RecyclerView.ViewHolder {

        public LoadingHolder(View view) {
            super(view);
        }
    }
}
