/*
 * Lists the stored favourite or notification videos of one type. An AsyncTask reads the rows off
 * the main thread, converts them to Items and shows them through MoreFavoriteAdapter. The fragment
 * hands itself to the adapter so that the adapter's delete icon can call deletFav. deletFav
 * removes the favourite row in a second AsyncTask and then drops it from the adapter. An empty
 * result hides the list and shows the no-data text.
 */
package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.Adapter.MoreFavoriteAdapter;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored favourite videos (type FAVORITE_FRAGMENT, each with a delete icon) or notification
 * videos (NOTIFICATION_FRAGMENT), newest first.
 */
@SuppressLint("ValidFragment")
public class FavNorificationFragment extends Fragment {
    private MainActivity activity;
    private PostViewModel postViewModel;
    /**
     * FAVORITE_FRAGMENT selects favourite rows; any other value selects notification rows.
     */
    private String type;
    /**
     * Stays null until LoadVideos finishes; DeleteFavorite's onPostExecute uses it, so a delete
     * can only follow a completed load.
     */
    private MoreFavoriteAdapter adapter;
    private RecyclerView mRecyclerView;
    private TextView tvNoData;

    @SuppressLint("ValidFragment")
    public FavNorificationFragment(MainActivity activity, PostViewModel postViewModel, String type) {
        this.activity = activity;
        this.postViewModel = postViewModel;
        this.type = type;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tvNoData = view.findViewById(R.id.tvNoData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A load starts on each onCreateView, so returning to the fragment reads the table again
        // and shows any changes.
        new LoadVideos(type.equals(AppConstants.FAVORITE_FRAGMENT)
                ? AppConstants.FAVORITE_VIDEOS : AppConstants.NOTIFICATION_VIDEOS).execute();
        return view;
    }

    /**
     * Empty state: the list is hidden and the "No data available" text shown.
     */
    public void setNodataAvailable() {
        mRecyclerView.setVisibility(View.GONE);
        tvNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Called by the adapter's delete icon: the favourite row goes from the database, then from the list.
     */
    public void deletFav(List<Item> items, int position) {
        // The video id comes from the Item's resourceId, which VideoDb.toItem filled from the
        // row's videoid. The position is captured at tap time and is used again after the delete
        // completes.
        new DeleteFavorite(items.get(position).getSnippet().getResourceId().getVideoId(), position).execute();
    }

    private class LoadVideos extends AsyncTask<Void, Void, List<VideoDb>> {
        private String videoType;

        LoadVideos(String videoType) {
            this.videoType = videoType;
        }

        @Override
        protected List<VideoDb> doInBackground(Void... voids) {
            // The query runs on the background thread because Room rejects queries on the main
            // thread by default.
            return DatabaseClient.getInstance(activity).getAppDatabase().taskDao().getVideos(videoType);
        }

        @Override
        protected void onPostExecute(List<VideoDb> videoDbs) {
            List<Item> items = new ArrayList<>();
            // Room returns an empty list, not null, when no row matches, so this loop and the
            // isEmpty check below both handle the no-row case.
            for (VideoDb videoDb : videoDbs) {
                items.add(videoDb.toItem());
            }
            adapter = new MoreFavoriteAdapter(activity, postViewModel, items);
            adapter.setFragmentObject(FavNorificationFragment.this);
            mRecyclerView.setAdapter(adapter);
            // The adapter is attached even when there are no rows; the empty state then hides the
            // list and shows the text.
            if (items.isEmpty()) {
                setNodataAvailable();
            }
        }
    }

    private class DeleteFavorite extends AsyncTask<Void, Void, Void> {
        private String videoId;
        private int position;

        DeleteFavorite(String videoId, int position) {
            this.videoId = videoId;
            this.position = position;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Deletes every favourite row with this video id; rows of the same video under other
            // types stay.
            DatabaseClient.getInstance(activity).getAppDatabase().taskDao().delete(videoId, AppConstants.FAVORITE_VIDEOS);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // This runs on the main thread after the delete finishes, so the row leaves the list
            // only once it has left the database.
            adapter.remove(position);
        }
    }
}
