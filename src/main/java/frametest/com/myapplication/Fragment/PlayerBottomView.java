/*
 * Keeps its own copy of the play queue and a marked index, and shows both through an inner
 * adapter. setListVideo and updateFocus may be called before or after the view exists, because the
 * list and adapter are created with the fragment and onViewCreated attaches them and scrolls to
 * the stored index. A tap asks MainActivity to play the entry and then moves the mark here.
 */
package frametest.com.myapplication.Fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The draggable panel's bottom view: the titles of the playing queue, with the playing entry
 * marked (accent background, bold). Tapping an entry plays it through MainActivity.setVideo.
 */
public class PlayerBottomView extends Fragment {
    /**
     * Filled by copying, so later changes to the caller's list do not show here until setListVideo
     * is called again.
     */
    private final List<Item> mItems = new ArrayList<>();
    private final VideoAdapter mAdapter = new VideoAdapter();
    private RecyclerView mRecyclerView;
    /**
     * Index of the marked entry; every bind reads it, so changing it needs a rebind.
     */
    private int mPosition;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_player_bottom, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter already holds a list set before the view existed.
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.scrollToPosition(mPosition);
    }

    /** Shows list (null shows nothing) with the entry at position marked. */
    public void setListVideo(List<Item> list, int position) {
        mItems.clear();
        if (list != null) mItems.addAll(list);
        updateFocus(position);
    }

    /** Moves the mark to position and scrolls to it. */
    public void updateFocus(int position) {
        mPosition = position;
        // Both the old and the new marked rows must be redrawn, and the old index is not kept, so
        // the whole list is rebound.
        mAdapter.notifyDataSetChanged();
        // Before onViewCreated there is no RecyclerView, so onViewCreated scrolls to the stored
        // index instead.
        if (mRecyclerView != null) mRecyclerView.scrollToPosition(position);
    }

    private class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.Holder> {
        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_player_bottom, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Item item = mItems.get(position);
            boolean playing = position == mPosition;
            // A more-videos list's ad and loader rows have no snippet: they stay blank.
            holder.tvTitle.setText(item.getSnippet() == null ? "" : item.getSnippet().getTitle());
            holder.tvTitle.setTypeface(null, playing ? Typeface.BOLD : Typeface.NORMAL);
            holder.tvTitle.setBackgroundColor(playing
                    ? ContextCompat.getColor(holder.tvTitle.getContext(), R.color.colorAccent) : Color.TRANSPARENT);
            // Rows are reused, so the listener is set on every bind; blank rows get null, which
            // drops any listener left over from a video row.
            holder.itemView.setOnClickListener(item.getSnippet() == null ? null : v -> {
                // Read at tap time so the index is the row's current one, not the one it was bound
                // at.
                int tapped = holder.getAdapterPosition();
                Item tappedItem = mItems.get(tapped);
                ((MainActivity) getActivity()).setVideo(tappedItem.getSnippet().getResourceId().getVideoId(), tappedItem);
                // Called after setVideo. With entries 0 to 4 and entry 1 marked, tapping 3 moves
                // the bold accent row to 3 and scrolls there.
                updateFocus(tapped);
            });
        }

        @Override
        public int getItemCount() {
            return mItems.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            final TextView tvTitle;

            Holder(View itemView) {
                super(itemView);
                tvTitle = itemView.findViewById(R.id.tvTitle);
            }
        }
    }
}
