/*
 * Builds the home feed of a sectioned RecyclerView from a server-supplied layout model. Each live
 * entry of a known type becomes one network request, and all the requests are zipped so their
 * results arrive as one array, in request order. The results are then turned into header, media,
 * serial, sponsored, banner, native-ad and app-ad sections. A progress dialog covers the main
 * batch, and a failure shows a warning dialog that either re-runs the stored requests or closes
 * the activity. After the main batch, a saved section is inserted, and two background database
 * reads may add recent and music sections near the top. When the music read finishes, a second
 * batch is built the same way from the extra list and appended at the end, while a view-model
 * observer feeds newly inserted recent items into the recent section.
 */
package frametest.com.myapplication.ControllView.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAdsManager;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;
import com.shaishavgandhi.sectionedrecyclerview.SectionedRecyclerAdapter;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ApiNetworking.ApiClient;
import frametest.com.myapplication.ApiNetworking.ApiInterface;
import frametest.com.myapplication.ControllView.AlertInterface;
import frametest.com.myapplication.ControllView.BannerAds;
import frametest.com.myapplication.ControllView.BannerRecAds;
import frametest.com.myapplication.ControllView.Dailymotion.DailyMotionModel;
import frametest.com.myapplication.ControllView.HomeModel.ExtraHomeVideosList;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.HomeModel.HomeVideosList;
import frametest.com.myapplication.ControllView.NativeAds;
import frametest.com.myapplication.ControllView.PlayListModel.Default;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.PlayListModel.Medium;
import frametest.com.myapplication.ControllView.PlayListModel.ResourceId;
import frametest.com.myapplication.ControllView.PlayListModel.Snippet;
import frametest.com.myapplication.ControllView.PlayListModel.Thumbnails;
import frametest.com.myapplication.ControllView.PlayListModel.YTVideosModel;
import frametest.com.myapplication.ControllView.SerialModel.EpisodeVideos;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.Section.AppAdsBanner;
import frametest.com.myapplication.Section.BannerAdsRecycleView;
import frametest.com.myapplication.Section.BreakingTopVideos;
import frametest.com.myapplication.Section.ExtrafavNoShar;
import frametest.com.myapplication.Section.MediaHeader;
import frametest.com.myapplication.Section.MediaSection;
import frametest.com.myapplication.Section.MusicSection;
import frametest.com.myapplication.Section.NativeAdsRecycleView;
import frametest.com.myapplication.Section.RecentSection;
import frametest.com.myapplication.Section.SerialSection;
import frametest.com.myapplication.Sponcered.SponceredModel;
import frametest.com.myapplication.Sponcered.SponceredSection;
import frametest.com.myapplication.Utility.AppAdsModel;
import frametest.com.myapplication.Utility.UtilityClass;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The context is a MainActivity. It is cast to Activity for the error dialog and to AlertInterface
 * in sweetAlert, and it is the lifecycle owner of the recent-items observer. Sections are appended
 * through the SectionedRecyclerAdapter base, so the order of addSection calls is the on-screen
 * order.
 */
public class MainAdapter extends SectionedRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * The activity passed to the constructor. It is used to build every section, the dialogs and
     * the database client.
     */
    private Context mContext;
    private UtilityClass utilityClass;
    /**
     * Built once in the constructor. Each of its methods used here returns an Observable for one
     * home entry, which is later zipped with the others.
     */
    private ApiInterface apiService;
    private Boolean isLoading, flag;
    /**
     * Replaced by a new dialog on every setData call, including retries. It is dismissed on
     * success, on error and on empty completion.
     */
    private Dialog progressBar;
    /**
     * The main-batch request list that the retry button subscribes to again. The constructor
     * builds its list in a local of the same name, so this field is filled only through
     * setDataGloble.
     */
    private List<Observable<?>> mRequests;
    private HomeModel homeModelHolder;
    /**
     * The layout model. Its home list drives the first batch, its extra list drives
     * setExtraVideoList, and the retry passes it to setDataGloble.
     */
    private HomeModel homeModel;
    private NativeAdsManager mNativeAdsManager;
    /**
     * Stays null until LongOperation finds at least three recent rows. The view-model observer
     * checks it so that updates arriving earlier are dropped.
     */
    private RecentSection mRecentSection;
    private PostViewModel postViewModel;
    /**
     * Holds the entry behind each main request, in the same order, so result i of the zip belongs
     * to mHomeEntries.get(i).
     */
    private List<HomeVideosList> mHomeEntries = new ArrayList<>();
    /**
     * The extra-batch counterpart of mHomeEntries. setExtraVideoList replaces it with a fresh list
     * on every call.
     */
    private List<ExtraHomeVideosList> mExtraEntries;

    /**
     * Construction starts network work at once. It builds the request list, starts the zip and its
     * progress dialog, and registers the recent-items observer, so a new adapter immediately shows
     * a dialog.
     */
    public MainAdapter(MainActivity context, PostViewModel postViewModel, final HomeModel homeModel, UtilityClass utilityClass, NativeAdsManager mNativeAdsManager) {
        super(context);
        this.mContext = context;
        this.utilityClass = utilityClass;
        this.homeModel = homeModel;
        this.mNativeAdsManager = mNativeAdsManager;
        this.postViewModel = postViewModel;

        // Each request method on this interface yields an Observable, so subscribing to the zip
        // below is what actually issues the calls.
        this.apiService = ApiClient.getClientGithub().create(ApiInterface.class);

        // This local shadows the field of the same name. It reaches the field only through
        // setDataGloble, which the retry depends on.
        List<Observable<?>> mRequests = new ArrayList<>();

        // A request is added only for a live entry of a known type. Entries that are not live, or
        // whose type matches none of these strings, add nothing, so the request list can be
        // shorter than the home list. mHomeEntries keeps the entry of each request, in the same
        // order, so that each result's header reads its own entry.
        for (int i = 0; i < homeModel.getHomeVideosList().size(); i++) {

            // The type check comes before isLive, so a null type string throws a
            // NullPointerException here and aborts construction. EXT entries call getEpisode with
            // their extra link instead of a list id.
            if (homeModel.getHomeVideosList().get(i).getType().equals("YP") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getEpisode(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("DM") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getDailyMotionEpisode(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("EXT") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getEpisode(homeModel.getHomeVideosList().get(i).getExtraLink()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("SP") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getSponceredEpisode(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("SR") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getSerial(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("APP-AD") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getAppAds(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("ADS-BANNER") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getBanner(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("ADS-REC-BANNER") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getBannerRec(homeModel.getHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getHomeVideosList().get(i).getType().equals("ADS-NATIVE") && homeModel.getHomeVideosList().get(i).getIsLive()) {

                mRequests.add(apiService.getNative(homeModel.getHomeVideosList().get(i).getVideosListId()));
            }

            // The size test adds an entry only when this iteration grew the request list. For
            // example, the entries [YP live, DM not live, SP live, unknown type live] give the
            // requests [episode, sponsored] and the entries [0, 2], so result 1 reads entry 2.
            if (mHomeEntries.size() < mRequests.size()) {
                mHomeEntries.add(homeModel.getHomeVideosList().get(i));
            }
        }

        // This stores the list and model in the fields before the first subscription, so a failure
        // on this very first batch can already be retried.
        setDataGloble(mRequests, homeModel);

        // The observer is bound to the activity's lifecycle. It fires with the inserted recent
        // items and, when the recent section exists, adds only the first item of each change.
        postViewModel.getInsertRecentData().observe(context, new Observer<List<Item>>() {
            @Override
            public void onChanged(@Nullable final List<Item> items) {

                // A non-empty list is required before get(0), and a missing recent section means
                // the change is ignored. Any exception from add is swallowed, so the feed keeps
                // running.
                if (mRecentSection != null && items.size() > 0) {
                    try {
                        mRecentSection.add(items.get(0));
                    } catch (Exception e) {
                        e.getMessage();
                    }
                }
            }
        });

    }

    /**
     * This is the single entry point for the main batch, shared by the constructor and the Retry
     * button. It keeps the requests and model in fields, then subscribes through setData.
     */
    private void setDataGloble(List<Observable<?>> mRequest, HomeModel mHomeModel) {

        this.mRequests = mRequest;
        this.homeModelHolder = mHomeModel;

        setData(mRequest, mHomeModel);
    }

    @SuppressLint("CheckResult")
    private void setData(List<Observable<?>> mRequests, final HomeModel homeModel) {

        // A new dialog is created on each call, so a retry shows its own dialog rather than
        // reusing the dismissed one.
        progressBar = new UtilityClass(mContext).getProgressDialog();
        progressBar.show();

        // zip waits until every request has emitted once, then passes their values as one Object[]
        // in list order. The network work runs on the io scheduler and the callbacks run on the
        // main thread, where sections may be added. If any single request fails, the whole batch
        // goes to the error consumer and no section is added.
        Observable.zip(mRequests, new Function<Object[], Object[]>() {
            @Override
            public Object[] apply(Object[] objects) throws Exception {

                return objects;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] o) {

                        try {

                            // The array length equals the number of requests, so each index
                            // matches the same index in mHomeEntries.
                            for (int i = 0; i < o.length; i++) {

                                // Each result has its own try, so a failed cast or a null list on
                                // one entry skips only that entry and the loop goes on with the
                                // rest.
                                try {

                                    // The first result is always read as a YTVideosModel and shown
                                    // as the top section, whatever its entry's type. A result of
                                    // another type fails the cast, the inner catch drops it, and
                                    // the loop continues.
                                    if (i == 0) {

                                        ArrayList<Item> videoList = new ArrayList<>(((YTVideosModel) (o[i])).getItems());

                                        BreakingTopVideos breakingTopVideos = new BreakingTopVideos(mContext, videoList, ((YTVideosModel) (o[i])).getNextPageToken());
                                        addSection(breakingTopVideos);
                                        notifySectionInserted(breakingTopVideos);

                                    } else {

                                        // Results are matched by their runtime class rather than
                                        // by the entry type. YP and EXT entries therefore fall
                                        // through to the final else, because their requests return
                                        // YTVideosModel.
                                        if (o[i] instanceof EpisodeVideos) {

                                            // A serial section is added only when the episode list
                                            // is non-empty and the server marks it active.
                                            // Otherwise the entry adds no rows.
                                            if (o[i] != null && ((EpisodeVideos) (o[i])).getSerialList().size() > 0 && ((EpisodeVideos) (o[i])).getActive()) {

                                                SerialSection mSerialSection = new SerialSection(mContext, (EpisodeVideos) (o[i]));
                                                addSection(mSerialSection);
                                                notifySectionInserted(mSerialSection);
                                            }

                                        } else if (o[i] instanceof SponceredModel) {

                                            if (o[i] != null && ((SponceredModel) (o[i])).getSpList().size() > 0) {

                                                // The home entry at the same index is handed to the
                                                // sponsored section along with its list, so the
                                                // section can read the entry's own fields.
                                                SponceredSection mSponceredSection = new SponceredSection(mContext, ((SponceredModel) (o[i])).getSpList(), mHomeEntries.get(i));
                                                addSection(mSponceredSection);

                                                notifySectionInserted(mSponceredSection);
                                            }

                                        } else if (o[i] instanceof BannerAds) {

                                            if (o[i] != null && ((BannerAds) (o[i])).getSpList().size() > 0) {

                                                // The two banner kinds share one section class. The
                                                // false here and the true in the BannerRecAds branch
                                                // choose between them, and the fetched list is only
                                                // checked for being non-empty.
                                                BannerAdsRecycleView mBannerSection = new BannerAdsRecycleView(mContext, false);
                                                addSection(mBannerSection);

                                                notifySectionInserted(mBannerSection);
                                            }

                                        } else if (o[i] instanceof BannerRecAds) {

                                            if (o[i] != null && ((BannerRecAds) (o[i])).getSpList().size() > 0) {

                                                BannerAdsRecycleView mBannerRecSection = new BannerAdsRecycleView(mContext, true);

                                                addSection(mBannerRecSection);

                                                notifySectionInserted(mBannerRecSection);
                                            }

                                        } else if (o[i] instanceof NativeAds) {

                                            if (o[i] != null && ((NativeAds) (o[i])).getSpList().size() > 0) {

                                                // Every native-ad section receives the single
                                                // NativeAdsManager given to the constructor, rather
                                                // than one of its own.
                                                NativeAdsRecycleView mNatvieSection = new NativeAdsRecycleView(mContext, mNativeAdsManager);
                                                addSection(mNatvieSection);

                                                notifySectionInserted(mNatvieSection);
                                            }

                                        } else if (o[i] instanceof DailyMotionModel) {

                                            if (o[i] != null && ((DailyMotionModel) (o[i])).getList().size() > 0) {

                                                // The Dailymotion items are rebuilt as playlist
                                                // Items tagged with type DM, so that MediaHeader and
                                                // MediaSection can show them like playlist videos.
                                                List<frametest.com.myapplication.ControllView.Dailymotion.List> list = ((DailyMotionModel) (o[i])).getList();

                                                List<Item> listVideos = new ArrayList<>();

                                                /* Reverse list postion */
                                                if (((DailyMotionModel) (o[i])).getPage() == 1) {

                                                    // For page 1 the list is walked backwards. For
                                                    // example, ids [a, b, c] become items [c, b, a],
                                                    // while any other page keeps [a, b, c].
                                                    for (int j = list.size() - 1; j >= 0; j--) {

                                                        Item listEntry = new Item();

                                                        listEntry.setId(list.get(j).getId());
                                                        listEntry.setType("DM");

                                                        Snippet snippet = new Snippet();
                                                        snippet.setTitle(list.get(j).getTitle());
                                                        // Both the default and the medium thumbnail use the
                                                        // same URL, built from the video id.
                                                        Default mDefault = new Default("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                        Medium mMedium = new Medium();
                                                        mMedium.setUrl("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                        Thumbnails thumbnails = new Thumbnails(mDefault);
                                                        thumbnails.setMedium(mMedium);

                                                        snippet.setThumbnails(thumbnails);
                                                        // The resource id carries the Dailymotion id, so
                                                        // code that reads snippet.resourceId receives the
                                                        // same id as the item's own id.
                                                        ResourceId resourceId = new ResourceId(list.get(j).getId());
                                                        snippet.setResourceId(resourceId);

                                                        listEntry.setSnippet(snippet);
                                                        listVideos.add(listEntry);
                                                    }

                                                } else {

                                                    // Pages other than 1 keep the server's order. The
                                                    // body of this loop otherwise matches the reversed
                                                    // loop above.
                                                    for (int j = 0; j < list.size(); j++) {

                                                        Item listEntry = new Item();

                                                        listEntry.setId(list.get(j).getId());
                                                        listEntry.setType("DM");
                                                        Snippet snippet = new Snippet();
                                                        snippet.setTitle(list.get(j).getTitle());

                                                        Default mDefault = new Default("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                        Medium mMedium = new Medium();
                                                        mMedium.setUrl("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                        Thumbnails thumbnails = new Thumbnails(mDefault);
                                                        thumbnails.setMedium(mMedium);

                                                        snippet.setThumbnails(thumbnails);

                                                        ResourceId resourceId = new ResourceId(list.get(j).getId());
                                                        snippet.setResourceId(resourceId);
                                                        listEntry.setSnippet(snippet);
                                                        listVideos.add(listEntry);

                                                    }
                                                }

                                                // An empty token is passed because the Dailymotion
                                                // response here has no next-page token. Unlike the
                                                // YouTube branch, the header and the section share
                                                // the same listVideos instance.
                                                MediaSection mMediaSection = new MediaSection(mContext, listVideos, "");
                                                MediaHeader mMediaHeader = new MediaHeader(mContext, listVideos, "", mHomeEntries.get(i));
                                                // The header is added before its media section, so
                                                // it appears directly above the list it describes.
                                                addSection(mMediaHeader);
                                                notifySectionInserted(mMediaHeader);

                                                addSection(mMediaSection);
                                                notifySectionInserted(mMediaSection);
                                            }

                                        } else if (o[i] instanceof AppAdsModel) {

                                            // App-ad results are added without an emptiness check,
                                            // unlike the other ad kinds, so an empty list still
                                            // produces a section.
                                            AppAdsBanner mAdsSection = new AppAdsBanner(mContext, ((AppAdsModel) (o[i])).getSpList());
                                            addSection(mAdsSection);
                                            notifySectionInserted(mAdsSection);

                                        } else {

                                            // Every other result is treated as a YouTube playlist.
                                            // The header and the section each get their own copy
                                            // of the items list, and both receive the same
                                            // next-page token.
                                            ArrayList<Item> videoList = new ArrayList<>(((YTVideosModel) (o[i])).getItems());

                                            MediaSection mMediaSection = new MediaSection(mContext, videoList, ((YTVideosModel) (o[i])).getNextPageToken());

                                            ArrayList<Item> videoMediaList = new ArrayList<>(((YTVideosModel) (o[i])).getItems());

                                            MediaHeader mMediaHeader = new MediaHeader(mContext, videoMediaList, ((YTVideosModel) (o[i])).getNextPageToken(), mHomeEntries.get(i));
                                            addSection(mMediaHeader);
                                            notifySectionInserted(mMediaHeader);

                                            addSection(mMediaSection);
                                            notifySectionInserted(mMediaSection);
                                        }
                                    }

                                } catch (Exception e) {

                                    e.getMessage();
                                }
                            }

                            // Its onPostExecute runs on the main thread only after this callback
                            // returns. By then the saved section is already at index 1, so the
                            // music section lands at index 2, and only after that is the extra
                            // batch requested. The recent check runs first on the same serial
                            // executor, so a recent row placed at 2 moves down to 3.
                            new LongOperation().execute();
                            new MusicOperation().execute();

                            // The saved section is inserted at index 1, right after whichever
                            // section was added first. That first section is normally the top
                            // videos section.
                            ExtrafavNoShar mSavedSectionPostion = new ExtrafavNoShar(mContext, postViewModel);
                            addSectionAt(1, mSavedSectionPostion);

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                        // The dialog is closed only after every section has been added. The
                        // showing check avoids dismissing a dialog that was already closed.
                        if (progressBar != null) {

                            if (progressBar.isShowing()) {

                                progressBar.dismiss();
                            }
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {

                        // Any single request failure ends up here, so the whole main batch is
                        // reported as one network error.
                        progressBar.dismiss();
                        // An empty text is passed, so sweetAlert falls back to its default retry
                        // message.
                        sweetAlert((Activity) mContext, "");
                    }
                }, () -> {
                    // zip ends without a value when no entry is live, so the dialog is closed here too.
                    if (progressBar.isShowing()) progressBar.dismiss();
                });
    }

    /**
     * The dialog is modal. Retry re-runs the stored main batch, while OK closes the activity, so
     * the user cannot stay on an empty feed.
     */
    private void sweetAlert(final Activity context, String text) {

        try {

            // An empty message is replaced with the default prompt, so callers may pass an empty
            // string.
            if (text.isEmpty()) {

                text = "Please Retry.";
            }

            // The activity must also implement AlertInterface. If it does not, this cast throws,
            // the outer catch swallows the exception, and no dialog appears.
            final AlertInterface mAlertInterface = (AlertInterface) context;

            SweetAlertDialog pDialog = new SweetAlertDialog(context, SweetAlertDialog.WARNING_TYPE);
            pDialog.setTitleText("Network Error!");
            pDialog.setContentText(text);
            pDialog.setConfirmText("Retry");
            pDialog.setCancelText("OK");
            // With cancelable set to false, back presses and outside taps cannot close the dialog,
            // so only the two buttons can.
            pDialog.setCancelable(false);

            pDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sDialog) {

                    sDialog.dismissWithAnimation();

                    try {

                        // Inside the listener, mRequests and homeModel name the fields, so the
                        // retry subscribes again to the same request list that setDataGloble
                        // saved.
                        setDataGloble(mRequests, homeModel);

                    } catch (Exception e) {

                        e.getMessage();
                    }
                }
            }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {

                    sweetAlertDialog.dismissWithAnimation();

                    // Declining the retry finishes the host activity.
                    context.finish();
                }
            })

                    .show();

        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Builds and starts the second batch from the model's extra list. It is called once the music
     * check has finished, so these sections land after everything the main batch added.
     */
    public void setExtraVideoList() {

        // A fresh local list is used, so the main-batch field used for retry is left untouched.
        List<Observable<?>> mRequests = new ArrayList<>();
        // The entries are reset on each call, so indices always refer to the current extra batch
        // only.
        mExtraEntries = new ArrayList<>();

        for (int i = 0; i < homeModel.getExtraHomeVideosList().size(); i++) {

            // The same type table as the main list is used here, but the live flag is read through
            // getLive on the extra entries.
            if (homeModel.getExtraHomeVideosList().get(i).getType().equals("YP") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getEpisode(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("DM") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getDailyMotionEpisode(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("EXT") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getEpisode(homeModel.getExtraHomeVideosList().get(i).getExtraLink()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("SP") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getSponceredEpisode(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("SR") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getSerial(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("APP-AD") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getAppAds(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("ADS-BANNER") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getBanner(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("ADS-REC-BANNER") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getBannerRec(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));

            } else if (homeModel.getExtraHomeVideosList().get(i).getType().equals("ADS-NATIVE") && homeModel.getExtraHomeVideosList().get(i).getLive()) {

                mRequests.add(apiService.getNative(homeModel.getExtraHomeVideosList().get(i).getVideosListId()));
            }

            // The same rule as the main batch applies: an entry is kept only when this iteration
            // added a request, so mExtraEntries stays index-aligned with the zip results.
            if (mExtraEntries.size() < mRequests.size()) {
                mExtraEntries.add(homeModel.getExtraHomeVideosList().get(i));
            }
        }

        setExtraData(mRequests, homeModel);
    }

    /**
     * This mirrors the main batch's result handling, but it shows no progress dialog, has no
     * special first result, and does not report failures.
     */
    @SuppressLint("CheckResult")
    private void setExtraData(List<Observable<?>> mRequests, final HomeModel homeModel) {

        // An empty request list makes zip complete without a value. Because no completion handler
        // is supplied, nothing further happens in that case.
        Observable.zip(mRequests, new Function<Object[], Object[]>() {
            @Override
            public Object[] apply(Object[] objects) throws Exception {

                return objects;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object[]>() {
                    @Override
                    public void accept(Object[] o) {

                        try {

                            for (int i = 0; i < o.length; i++) {

                                try {

                                    // There is no index-0 branch here, so the first extra result
                                    // goes through the same type dispatch as the rest.
                                    if (o[i] instanceof EpisodeVideos) {

                                        if (o[i] != null && ((EpisodeVideos) (o[i])).getSerialList().size() > 0 && ((EpisodeVideos) (o[i])).getActive()) {

                                            SerialSection mSerialSection = new SerialSection(mContext, (EpisodeVideos) (o[i]));
                                            addSection(mSerialSection);
                                            notifySectionInserted(mSerialSection);
                                        }

                                    } else if (o[i] instanceof SponceredModel) {

                                        if (o[i] != null && ((SponceredModel) (o[i])).getSpList().size() > 0) {

                                            // The sponsored section takes its entry from
                                            // mExtraEntries at the same index, not from the main
                                            // list.
                                            SponceredSection mSponceredSection = new SponceredSection(mContext, ((SponceredModel) (o[i])).getSpList(), mExtraEntries.get(i));
                                            addSection(mSponceredSection);

                                            notifySectionInserted(mSponceredSection);
                                        }

                                    } else if (o[i] instanceof BannerAds) {

                                        if (o[i] != null && ((BannerAds) (o[i])).getSpList().size() > 0) {

                                            BannerAdsRecycleView mBannerSection = new BannerAdsRecycleView(mContext, false);
                                            addSection(mBannerSection);

                                            notifySectionInserted(mBannerSection);
                                        }

                                    } else if (o[i] instanceof BannerRecAds) {

                                        if (o[i] != null && ((BannerRecAds) (o[i])).getSpList().size() > 0) {

                                            BannerAdsRecycleView mBannerRecSection = new BannerAdsRecycleView(mContext, true);

                                            addSection(mBannerRecSection);

                                            notifySectionInserted(mBannerRecSection);
                                        }

                                    } else if (o[i] instanceof NativeAds) {

                                        if (o[i] != null && ((NativeAds) (o[i])).getSpList().size() > 0) {

                                            NativeAdsRecycleView mNatvieSection = new NativeAdsRecycleView(mContext, mNativeAdsManager);
                                            addSection(mNatvieSection);

                                            notifySectionInserted(mNatvieSection);
                                        }

                                    } else if (o[i] instanceof DailyMotionModel) {

                                        if (o[i] != null && ((DailyMotionModel) (o[i])).getList().size() > 0) {

                                            List<frametest.com.myapplication.ControllView.Dailymotion.List> list = ((DailyMotionModel) (o[i])).getList();

                                            List<Item> listVideos = new ArrayList<>();

                                            /* Reverse list postion */
                                            if (((DailyMotionModel) (o[i])).getPage() == 1) {

                                                for (int j = list.size() - 1; j >= 0; j--) {

                                                    Item listEntry = new Item();

                                                    listEntry.setId(list.get(j).getId());
                                                    listEntry.setType("DM");

                                                    Snippet snippet = new Snippet();
                                                    snippet.setTitle(list.get(j).getTitle());
                                                    Default mDefault = new Default("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                    Medium mMedium = new Medium();
                                                    mMedium.setUrl("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                    Thumbnails thumbnails = new Thumbnails(mDefault);
                                                    thumbnails.setMedium(mMedium);

                                                    snippet.setThumbnails(thumbnails);
                                                    ResourceId resourceId = new ResourceId(list.get(j).getId());
                                                    snippet.setResourceId(resourceId);

                                                    listEntry.setSnippet(snippet);
                                                    listVideos.add(listEntry);
                                                }

                                            } else {

                                                for (int j = 0; j < list.size(); j++) {

                                                    Item listEntry = new Item();

                                                    listEntry.setId(list.get(j).getId());
                                                    listEntry.setType("DM");
                                                    Snippet snippet = new Snippet();
                                                    snippet.setTitle(list.get(j).getTitle());

                                                    Default mDefault = new Default("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                    Medium mMedium = new Medium();
                                                    mMedium.setUrl("https://www.dailymotion.com/thumbnail/video/" + list.get(j).getId());
                                                    Thumbnails thumbnails = new Thumbnails(mDefault);
                                                    thumbnails.setMedium(mMedium);

                                                    snippet.setThumbnails(thumbnails);

                                                    ResourceId resourceId = new ResourceId(list.get(j).getId());
                                                    snippet.setResourceId(resourceId);
                                                    listEntry.setSnippet(snippet);
                                                    listVideos.add(listEntry);

                                                }
                                            }

                                            MediaSection mMediaSection = new MediaSection(mContext, listVideos, "");
                                            // As in the main batch, the Dailymotion header and
                                            // section share listVideos and receive an empty token.
                                            MediaHeader mMediaHeader = new MediaHeader(mContext, listVideos, "", mExtraEntries.get(i));

                                            addSection(mMediaHeader);
                                            notifySectionInserted(mMediaHeader);

                                            addSection(mMediaSection);
                                            notifySectionInserted(mMediaSection);
                                        }

                                    } else if (o[i] instanceof AppAdsModel) {

                                        AppAdsBanner mAdsSection = new AppAdsBanner(mContext, ((AppAdsModel) (o[i])).getSpList());
                                        addSection(mAdsSection);
                                        notifySectionInserted(mAdsSection);

                                    } else {

                                        ArrayList<Item> videoList = new ArrayList<>(((YTVideosModel) (o[i])).getItems());

                                        MediaSection mMediaSection = new MediaSection(mContext, videoList, ((YTVideosModel) (o[i])).getNextPageToken());

                                        ArrayList<Item> videoMediaList = new ArrayList<>(((YTVideosModel) (o[i])).getItems());

                                        // The YouTube fallback reads its header entry from
                                        // mExtraEntries at the same index.
                                        MediaHeader mMediaHeader = new MediaHeader(mContext, videoMediaList, ((YTVideosModel) (o[i])).getNextPageToken(), mExtraEntries.get(i));
                                        addSection(mMediaHeader);
                                        notifySectionInserted(mMediaHeader);

                                        addSection(mMediaSection);
                                        notifySectionInserted(mMediaSection);
                                    }

                                } catch (Exception e) {

                                    e.getMessage();
                                }
                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }

                    }
                }, new Consumer<Throwable>() {
                    // Failures of the extra batch are ignored: the feed keeps only the main-batch
                    // sections and no message is shown.
                    @Override
                    public void accept(Throwable throwable) {


                    }
                });
    }

    /**
     * Reads the stored recent videos on a background thread, then adds the recent row on the main
     * thread when there are enough of them.
     */
    @SuppressLint("StaticFieldLeak")
    private class LongOperation extends AsyncTask<String, Void, List<VideoDb>> {

        /**
         * The DAO query runs here, off the main thread. Its result list is passed straight to
         * onPostExecute.
         */
        @Override
        protected List<VideoDb> doInBackground(String... arg) {

            /* Check Recent Media*/
            return DatabaseClient.getInstance(mContext).getAppDatabase()
                    .taskDao()
                    .getRecentData();

        }

        /**
         * This runs on the main thread, where inserting a section is allowed.
         */
        @Override
        protected void onPostExecute(List<VideoDb> list) {


            // flag is set, and the recent row added after the saved section, only when the recent
            // list holds three or more entries. A null or shorter list leaves both unchanged.
            if (list != null && list.size() >= 3) {
                // The flag is written only here and never cleared within this class.
                flag = true;
                mRecentSection = new RecentSection(mContext, list);
                // Assigning the field also enables the view-model observer, which from now on
                // appends newly inserted recent items to this section.
                addSectionAt(2, mRecentSection);
            }

        }
    }

    /**
     * Reads the music categories in the background, adds a music row near the top, and then starts
     * the extra batch.
     */
    @SuppressLint("StaticFieldLeak")
    private class MusicOperation extends AsyncTask<String, Void, List<String>> {

        @Override
        protected List<String> doInBackground(String... arg) {

            // The category query runs on the background thread.
            return DatabaseClient.getInstance(mContext).getAppDatabase().musicDao().getCategories();
        }

        @Override
        protected void onPostExecute(List<String> list) {

            // A null or empty category list adds no music row, but the extra batch below still
            // starts.
            if (list != null && list.size() > 0) {

                MusicSection mMusicSection = new MusicSection(mContext, list);
                // Index 2 places the music row directly after the saved section inserted at index
                // 1.
                addSectionAt(2, mMusicSection);
            }

            // The extra batch starts only from here, so it always waits for both database checks
            // to post their results first.
            setExtraVideoList();
        }
    }

}
