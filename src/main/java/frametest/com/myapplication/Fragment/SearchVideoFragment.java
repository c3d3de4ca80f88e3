/*
 * Runs one YouTube search for the query given at construction and fills a
 * SearchRecyclerViewAdapter with the results. onCreateView builds the list and starts search.
 * search's Retrofit callback hides the progress bar, turns each search result into an Item and
 * adds it to the adapter. showMessage puts a failed call, an error response or an empty result
 * into the no-data text.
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
import frametest.com.myapplication.ControllView.Adapter.SearchRecyclerViewAdapter;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.PlayListModel.Snippet;
import frametest.com.myapplication.ControllView.SeachModel.SearchItem;
import frametest.com.myapplication.ControllView.SeachModel.YTSearchModel;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The first 20 YouTube search results for a query. Each result becomes an Item whose snippet's
 * resourceId is the result's id, so it plays like a playlist entry.
 */
@SuppressLint("ValidFragment")
public class SearchVideoFragment extends Fragment {
    private PostViewModel postViewModel;
    private MainActivity activity;
    private String query;
    /**
     * Its first entry supplies the API key for the request, and the whole list is also passed to
     * the adapter.
     */
    private ArrayList<HomeModel> homeModels;
    private SearchRecyclerViewAdapter adapter;
    /**
     * Handed to the adapter at creation; the empty check after the results reads this same list
     * object.
     */
    private ArrayList<Item> items = new ArrayList<>();
    private ProgressBar progressBar;
    private TextView tvNoData;

    @SuppressLint("ValidFragment")
    public SearchVideoFragment(PostViewModel postViewModel, MainActivity activity, String query, ArrayList<HomeModel> homeModels) {
        this.postViewModel = postViewModel;
        this.activity = activity;
        this.query = query;
        this.homeModels = homeModels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        RecyclerView mRecyclerView = view.findViewById(R.id.mRecyclerView);
        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new SearchRecyclerViewAdapter(activity, postViewModel, items, homeModels);
        mRecyclerView.setAdapter(adapter);
        // Started only after the progress bar and message views are found, since its callbacks use
        // them.
        search();
        return view;
    }

    private void search() {
        progressBar.setVisibility(View.VISIBLE);
        ApiClient.getClient().create(ApiInterface.class)
                .getSearchVideos("20", query, homeModels.get(0).getYtKey(), "")
                .enqueue(new Callback<YTSearchModel>() {
                    @Override
                    public void onResponse(@NonNull Call<YTSearchModel> call, @NonNull Response<YTSearchModel> response) {
                        // Hidden first so that every outcome below ends with it gone.
                        progressBar.setVisibility(View.GONE);
                        // An HTTP error (e.g. a refused key) has no body.
                        if (response.body() == null) {
                            showMessage("Search failed");
                            return;
                        }
                        for (SearchItem result : response.body().getItems()) {
                            // The result's own snippet object is changed in place and reused as
                            // the Item's snippet; no copy is made.
                            Snippet snippet = result.getSnippet();
                            snippet.setResourceId(result.getId());
                            Item item = new Item();
                            item.setSnippet(snippet);
                            adapter.add(item);
                        }
                        // The response succeeded but nothing was added, so the empty-result text
                        // is shown instead of an error.
                        if (items.isEmpty()) {
                            showMessage("No videos found");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<YTSearchModel> call, @NonNull Throwable t) {
                        progressBar.setVisibility(View.GONE);
                        // Reached when no HTTP response arrived, as with no network, or when the
                        // request or body could not be processed.
                        showMessage("Search failed");
                    }
                });
    }

    private void showMessage(String message) {
        tvNoData.setText(message);
        tvNoData.setVisibility(View.VISIBLE);
    }
}
