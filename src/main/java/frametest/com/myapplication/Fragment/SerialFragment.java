/*
 * Shows the serial list of one EpisodeVideos in a grid built once in onCreateView; all tap
 * handling is inside SerialAdapter.
 */
package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.Adapter.SerialAdapter;
import frametest.com.myapplication.ControllView.SerialModel.EpisodeVideos;
import frametest.com.myapplication.R;

/**
 * All serials of a serial row, two per line; tapping one opens its episodes (SerialAdapter posts
 * the SERIAL_MORE_FRAGMENT event).
 */
@SuppressLint("ValidFragment")
public class SerialFragment extends Fragment {
    private MainActivity activity;
    /**
     * Only its serial list is used, read when the view is created.
     */
    private EpisodeVideos episodeVideos;

    @SuppressLint("ValidFragment")
    public SerialFragment(MainActivity activity, EpisodeVideos episodeVideos) {
        this.activity = activity;
        this.episodeVideos = episodeVideos;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        // The activity is the grid's Context. A span count of 2 gives two cells per row, so 5
        // serials fill three rows, the last with one cell.
        mRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // A new SerialAdapter is built each time the view is created, from the activity and the
        // serial list.
        mRecyclerView.setAdapter(new SerialAdapter(activity, episodeVideos.getSerialList()));
        return view;
    }
}
