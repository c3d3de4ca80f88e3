/*
 * Shows the home screen as a sectioned RecyclerView driven by the first HomeModel passed to the
 * constructor. onCreateView inflates the binding, sets a vertical linear layout, builds
 * MainAdapter with a native ads manager asking for one ad, and wires pull-to-refresh. moreItem
 * collects one playlist request per extra list of type "YP", and setData runs them together. A
 * loading footer stays until every request has answered, then a header section and a media section
 * are appended per response.
 */
package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.facebook.ads.NativeAdsManager;
import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ApiNetworking.ApiClient;
import frametest.com.myapplication.ApiNetworking.ApiInterface;
import frametest.com.myapplication.ControllView.Adapter.MainAdapter;
import frametest.com.myapplication.ControllView.HomeModel.ExtraHomeVideosList;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.PlayListModel.YTVideosModel;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Section.HeaderLoadMoreBottom;
import frametest.com.myapplication.Section.MediaHeader;
import frametest.com.myapplication.Section.MediaSection;
import frametest.com.myapplication.Utility.UtilityClass;
import frametest.com.myapplication.databinding.HomeFragmentBinding;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class HomeFragment extends Fragment {
    private HomeFragmentBinding binding;
    private MainAdapter adapter;
    private UtilityClass utilityClass;
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private MainActivity activity;
    private ArrayList<HomeModel> homeModels;
    private PostViewModel postViewModel;

    /**
     * Dependencies arrive through this constructor. homeModels must hold at least one element,
     * since setAdapter and moreItem read index 0; an empty list throws IndexOutOfBoundsException.
     */
    @SuppressLint("ValidFragment")
    public HomeFragment(MainActivity mainActivity, PostViewModel postViewModel, ArrayList<HomeModel> homeModels) {
        this.activity = mainActivity;
        this.postViewModel = postViewModel;
        this.homeModels = homeModels;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.home_fragment, container, false);
        // Created before setAdapter because the adapter receives this instance.
        utilityClass = new UtilityClass(getContext());
        layoutManager();
        setAdapter(postViewModel);
        return binding.getRoot();
    }

    private void layoutManager() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        binding.mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void setAdapter(PostViewModel postViewModel) {
        // The ads manager's app id comes from the first HomeModel's ads settings, and the manager
        // is asked for 1 ad.
        String fbAddId = homeModels.get(0).getAds().getAdsAppId();
        NativeAdsManager mAdsManager = new NativeAdsManager(activity, fbAddId, 1);
        adapter = new MainAdapter(activity, postViewModel, homeModels.get(0), utilityClass, mAdsManager);
        binding.mRecyclerView.setAdapter(adapter);
        // Keeps up to 50 off-screen rows bound for reuse, so scrolling back over recent sections
        // does not rebind them.
        binding.mRecyclerView.setItemViewCacheSize(50);
        pullToRefresh();
        addScrollerLisner();
    }


    @Override
    public void onDestroy() {
        // Empties the recycled view pool so holders kept for reuse are dropped along with the
        // fragment.
        if (binding.mRecyclerView != null) {
            binding.mRecyclerView.getRecycledViewPool().clear();
        }
        super.onDestroy();
    }


    private void pullToRefresh() {
        // A pull only clears the refreshing indicator straight away.
        binding.pullToRefresh.setOnRefreshListener(() -> {
            binding.pullToRefresh.setRefreshing(false);
        });
    }


    private void addScrollerLisner() {
    }


    private void moreItem() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        List<Observable<?>> observableList = new ArrayList<>();

        // Only entries whose type equals "YP" get a request, each passing "5", the list's id and
        // the HomeModel's key. A null type throws NullPointerException here.
        for (int i = 0; i < homeModels.get(0).getExtraHomeVideosList().size(); i++) {
            if (homeModels.get(0).getExtraHomeVideosList().get(i).getType().equals("YP")) {
                observableList.add(apiInterface
                        .getYTPlayListVideosApi("5",
                                homeModels.get(0).getExtraHomeVideosList().get(i).getVideosListId(),
                                homeModels.get(0).getYtKey(), ""));
            }
        }
        setData(observableList, apiInterface);
    }

    @SuppressLint("CheckResult")
    private void setData(List<Observable<?>> observableList, ApiInterface apiInterface) {
        // Loading footer shown until all playlist requests have completed
        Section loadingFooter = new HeaderLoadMoreBottom();
        // The footer is appended after the existing sections and is removed before any results are
        // added.
        adapter.addSection(loadingFooter);
        adapter.notifySectionInserted(loadingFooter);
        // zip subscribes to every request and emits once: an Object array holding one response per
        // request, in list order. If any request fails, the error handler runs instead and no
        // section is added.
        Observable.zip(observableList, observables -> {
            return observables;

        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Requests run on the io scheduler while this callback runs on the main
                    // thread, where the adapter may be changed.
                    try {
                        adapter.removeSection(loadingFooter);
                        // When the footer was the last row, the count after removal equals its old
                        // position. For example, 10 rows with the footer at 9 become 9 rows, and
                        // position 9 is reported removed.
                        adapter.notifyItemRemoved(adapter.getItemCount());

                        for (int i = 0; i < result.length; i++) {
                            // Each response has its own try, so a failure on one still lets later
                            // responses be added.
                            try {
                                if (result[i] instanceof YTVideosModel) {
                                    // Header and section get separate ArrayList copies, but the
                                    // Item objects inside are the same, so the first Item is
                                    // shared by both lists.
                                    ArrayList<Item> videoMediaList = new ArrayList<>(((YTVideosModel) result[i]).getItems());
                                    Section mediaHeader = new MediaHeader(getContext(),
                                            videoMediaList, ((YTVideosModel) result[i]).getNextPageToken(),
                                            homeModels.get(0).getExtraHomeVideosList().get(i));
                                    adapter.addSection(mediaHeader);
                                    adapter.notifySectionInserted(mediaHeader);

                                    ArrayList<Item> videoList = new ArrayList<>(((YTVideosModel) result[i]).getItems());
                                    Section mediaSection = new MediaSection(getContext(), videoList, ((YTVideosModel) result[i]).getNextPageToken());
                                    adapter.addSection(mediaSection);
                                    adapter.notifySectionInserted(mediaSection);
                                }
                            } catch (Exception ex) {
                                ex.getMessage();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                }, throwable -> {
                    // Runs when any request fails, reporting it with a short toast.
                    Toast.makeText(getContext(), "Test failed", Toast.LENGTH_SHORT).show();
                });
    }

}
