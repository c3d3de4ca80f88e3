/*
 * Lists a playlist's videos and keeps adding pages from the YouTube playlist API as the user
 * scrolls to the end. The scroll listener set in onCreateView only decides when to load.
 * loadNextPage makes the request on an IO thread and changes the list on the main thread.
 * nextPageToken and isLoading are the state these share: a load starts only when the flag is clear
 * and a token is set, and both outcomes clear the flag.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ApiNetworking.ApiClient;
import frametest.com.myapplication.ApiNetworking.ApiInterface;
import frametest.com.myapplication.ControllView.Adapter.MoreRecyclerViewAdapter;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * All videos of a playlist. While a page token is left, reaching the last row loads the next page
 * (a "loader" row shows meanwhile; each page is preceded by an "Ads" row). Recent videos from the
 * database have no token, so they never page.
 */
@SuppressLint("ValidFragment")
public class MoreVideoFragment extends Fragment {
    private MainActivity activity;
    private PostViewModel postViewModel;
    private ArrayList<Item> items;
    /**
     * Sent with the next request and replaced by the token of each page that arrives; once a page
     * returns none, the end check fails from then on.
     */
    private String nextPageToken;
    private MoreRecyclerViewAdapter adapter;
    /**
     * Set before a load is posted and cleared in both the success and the error branch. Without
     * it, the many onScrolled calls made while the last row is showing would each start a request.
     */
    private boolean isLoading = false;

    @SuppressLint("ValidFragment")
    public MoreVideoFragment(MainActivity activity, PostViewModel postViewModel, ArrayList<Item> items, String nextPageToken) {
        this.activity = activity;
        this.postViewModel = postViewModel;
        this.items = items;
        this.nextPageToken = nextPageToken;
    }

    @SuppressLint("ValidFragment")
    public MoreVideoFragment(MainActivity activity, PostViewModel postViewModel, List<VideoDb> videoDbs) {
        this.activity = activity;
        this.postViewModel = postViewModel;
        this.items = new ArrayList<>();
        for (VideoDb videoDb : videoDbs) {
            items.add(videoDb.toItem());
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MoreRecyclerViewAdapter(activity, postViewModel, items);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires when the last visible position is the last index of items: with 10 rows,
                // position 9 on screen starts a load.
                if (!isLoading && nextPageToken != null && !nextPageToken.isEmpty()
                        && layoutManager.findLastVisibleItemPosition() == items.size() - 1) {
                    isLoading = true;
                    // Posted: the list must not change inside a scroll callback.
                    recyclerView.post(() -> loadNextPage());
                }
            }
        });
        return view;
    }

    @SuppressLint("CheckResult")
    private void loadNextPage() {
        // Placeholder row known only by its id; removeRow later finds this same object again.
        Item loader = new Item();
        loader.setId("loader");
        adapter.add(loader);
        // The API key comes from the first HomeModel in the activity's launch intent.
        ArrayList<HomeModel> homeModels = activity.getIntent().getParcelableArrayListExtra(AppConstants.FATCH_DATA);
        // The playlist id is read from the snippet of row 0, so the list must already start with a
        // playlist video.
        ApiClient.getClient().create(ApiInterface.class)
                .getYTPlayListVideosApi("10", items.get(0).getSnippet().getPlaylistId(), homeModels.get(0).getYtKey(), nextPageToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    removeRow(loader);
                    Item ads = new Item();
                    ads.setId("Ads");
                    adapter.add(ads);
                    adapter.addAll(result.getItems());
                    // Example: 10 rows plus the loader make 11, and removing the loader brings it
                    // back to 10. The ad row then takes index 10 and the results follow from 11,
                    // so the next load waits until the new last row shows.
                    nextPageToken = result.getNextPageToken();
                    isLoading = false;
                }, throwable -> {
                    // The token stays, so the next scroll to the end tries again.
                    removeRow(loader);
                    isLoading = false;
                });
    }

    /**
     * Finds the row with indexOf on items, the list the adapter was built with, and reports only
     * that position as removed.
     */
    private void removeRow(Item item) {
        int position = items.indexOf(item);
        items.remove(position);
        adapter.notifyItemRemoved(position);
    }
}
