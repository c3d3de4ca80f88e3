/*
 * Shows one serial group as a single feed row. onBind takes the title from the EpisodeVideos,
 * shows the More header and gives the group's serial list to a SerialAdapter in the inner
 * RecyclerView. Tapping More posts a FragmentWithDataAddEventbus with the serial fragment type and
 * the whole EpisodeVideos. SerialHolder also backs RecentSection, which binds the same layout but
 * hides More.
 */
package frametest.com.myapplication.Section;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.ControllView.Adapter.SerialAdapter;
import frametest.com.myapplication.ControllView.SerialModel.EpisodeVideos;
import frametest.com.myapplication.EventBusListenerModel.FragmentWithDataAddEventbus;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * A titled row of serials. "More" opens the serial list screen; a serial card opens its episodes
 * (see SerialAdapter).
 */
public class SerialSection extends Section<SerialSection.SerialHolder> {
    private Context mContext;
    private EpisodeVideos mEpisodeVideos;

    public SerialSection(Context context, EpisodeVideos episodeVideos) {
        this.mContext = context;
        this.mEpisodeVideos = episodeVideos;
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
    public void onBind(SerialHolder holder, int position) {
        holder.title.setText(mEpisodeVideos.getTitle());
        // RecentSection sets this view to GONE on the same holder type, so this bind sets the
        // visibility every time instead of relying on the layout's default.
        holder.moreHeader.setVisibility(View.VISIBLE);
        // The event carries the whole EpisodeVideos object, so the serial screen receives this
        // group's data without a new lookup.
        holder.moreHeader.setOnClickListener(v -> EventBus.getDefault()
                .post(new FragmentWithDataAddEventbus(AppConstants.SERIAL_FRAGMENT, mEpisodeVideos)));
        // A new adapter is built on every bind from the current serial list.
        holder.mRecyclerView.setAdapter(new SerialAdapter(mContext, mEpisodeVideos.getSerialList()));
    }

    @Override
    public SerialHolder getViewHolder(View view) {
        return new SerialHolder(view);
    }

    /** A titled row with "More" and a list (row_serial_recycleview); RecentSection uses it too. */
    public static class SerialHolder extends RecyclerView.ViewHolder {
        /**
         * The fields are package-private so RecentSection, in the same package, can set the title,
         * hide moreHeader and attach its own adapter.
         */
        RecyclerView mRecyclerView;
        TextView moreHeader, title;

        public SerialHolder(View view) {
            super(view);
            mRecyclerView = view.findViewById(R.id.mRecyclerView);
            moreHeader = view.findViewById(R.id.header);
            title = view.findViewById(R.id.header2);
        }
    }
}
