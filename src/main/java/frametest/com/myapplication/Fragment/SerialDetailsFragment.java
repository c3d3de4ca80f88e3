/*
 * Shows one playlist's videos, loaded once when the view is created. onCreateView builds the list
 * with a local items list and a MoreRecyclerViewAdapter. It then requests the playlist on an IO
 * thread and handles the result or error on the main thread, hiding the progress bar in both
 * cases.
 */
package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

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
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * The first 20 episodes of one serial (its YouTube playlist); tapping one plays it.
 */
@SuppressLint("ValidFragment")
public class SerialDetailsFragment extends Fragment {
    private MainActivity activity;
    private PostViewModel postViewModel;
    private ArrayList<HomeModel> homeModels;
    /**
     * Unlike MoreVideoFragment, no page token is kept, so nothing past the first page is loaded.
     */
    private String playlistId;

    @SuppressLint("ValidFragment")
    public SerialDetailsFragment(MainActivity activity, PostViewModel postViewModel, ArrayList<HomeModel> homeModels, String playlistId) {
        this.activity = activity;
        this.postViewModel = postViewModel;
        this.homeModels = homeModels;
        this.playlistId = playlistId;
    }

    @SuppressLint("CheckResult")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        ProgressBar progressBar = view.findViewById(R.id.progressBar);
        TextView tvNoData = view.findViewById(R.id.tvNoData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Local: only the adapter and the result lambda hold it, and the empty check below reads
        // it after addAll.
        ArrayList<Item> items = new ArrayList<>();
        MoreRecyclerViewAdapter adapter = new MoreRecyclerViewAdapter(activity, postViewModel, items);
        mRecyclerView.setAdapter(adapter);
        // Shown before subscribing so it stays visible for the whole request.
        progressBar.setVisibility(View.VISIBLE);
        // The key is the first HomeModel's, taken from the list passed in rather than from the
        // activity's intent.
        ApiClient.getClient().create(ApiInterface.class)
                .getYTPlayListVideosApi("20", playlistId, homeModels.get(0).getYtKey(), "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    progressBar.setVisibility(View.GONE);
                    adapter.addAll(result.getItems());
                    // With no episodes, the no-data text appears as the layout words it; only the
                    // error path sets its text.
                    if (items.isEmpty()) {
                        tvNoData.setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    progressBar.setVisibility(View.GONE);
                    // Replaces the layout's text so a failed request reads differently from an
                    // empty playlist.
                    tvNoData.setText("Loading failed");
                    tvNoData.setVisibility(View.VISIBLE);
                });
        return view;
    }
}
