/*
 * Builds the app's main screen. The home feed is built from a list of HomeModel read from the
 * launching intent, and a draggable panel holds a YouTubePlayer on top and a PlayerBottomView
 * below it. Most navigation arrives as EventBus events while the activity is started: play
 * requests, requests to open list fragments, favorite additions and radio status strings. Video
 * and radio play requests share one counter in shared preferences, and that counter decides when
 * an interstitial ad runs before playback. onCreate has to read the intent before it builds the
 * home fragment, the search view or the ads, because all three read homeModels.
 */
package frametest.com.myapplication.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.AudienceNetworkAds;
import com.github.pedrovgs.DraggableListener;
import com.kobakei.ratethisapp.RateThisApp;
import com.miguelcatalan.materialsearchview.MaterialSearchView;
import com.minibugdev.drawablebadge.BadgePosition;
import com.minibugdev.drawablebadge.DrawableBadge;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import frametest.com.myapplication.ControllView.AlertInterface;
import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.ControllView.FavModel;
import frametest.com.myapplication.ControllView.FullScreenListener;
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.PlayListModel.Default;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.ControllView.PlayListModel.ResourceId;
import frametest.com.myapplication.ControllView.PlayListModel.Snippet;
import frametest.com.myapplication.ControllView.PlayListModel.Thumbnails;
import frametest.com.myapplication.ControllView.SerialModel.EpisodeVideos;
import frametest.com.myapplication.Dailymotion.DailymotionPlayer;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.FragmentAddEventbus;
import frametest.com.myapplication.EventBusListenerModel.FragmentWithDataAddEventbus;
import frametest.com.myapplication.EventBusListenerModel.MoreVideosEventListener;
import frametest.com.myapplication.EventBusListenerModel.MusicEpisodeListener;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.Fragment.FavNorificationFragment;
import frametest.com.myapplication.Fragment.HomeFragment;
import frametest.com.myapplication.Fragment.MoreVideoFragment;
import frametest.com.myapplication.Fragment.MusicFragment;
import frametest.com.myapplication.Fragment.PlayerBottomView;
import frametest.com.myapplication.Fragment.SearchVideoFragment;
import frametest.com.myapplication.Fragment.SerialDetailsFragment;
import frametest.com.myapplication.Fragment.SerialFragment;
import frametest.com.myapplication.Fragment.YouTubePlayer;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.InputSenderDialog;
import frametest.com.myapplication.Utility.SharedPreferenceHelper;
import frametest.com.myapplication.Utility.UtilityClass;
import frametest.com.myapplication.app.AppConstants;
import frametest.com.myapplication.databinding.ActivityMainBinding;
import frametest.com.myapplication.player.RadioService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import static frametest.com.myapplication.Utility.SharedPreferenceHelper.getSharedPreferenceInt;
import static frametest.com.myapplication.Utility.SharedPreferenceHelper.setSharedPreferenceInt;
import static frametest.com.myapplication.app.AppConstants.FATCH_DATA;
import static frametest.com.myapplication.app.AppConstants.FAVORITE_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.FAVORITE_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.HINDI_MUSIC;
import static frametest.com.myapplication.app.AppConstants.MUSIC_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_RATING;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_SHARE;
import static frametest.com.myapplication.app.AppConstants.NOTIFICATION_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.PUSH_SEND;
import static frametest.com.myapplication.app.AppConstants.RECENT_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.SEARCH_VIDEOS;
import static frametest.com.myapplication.app.AppConstants.SERIAL_FRAGMENT;
import static frametest.com.myapplication.app.AppConstants.SERIAL_MORE_FRAGMENT;

/**
 * Also receives full-screen enter and exit callbacks from the YouTube player and the retry
 * callback from the network error alert.
 */
public class MainActivity extends BaseActivity implements FullScreenListener, AlertInterface {

    /**
     * The binding for activity_main. Every view here (toolbar, search view, draggable panel, ads
     * layout, the angryBtn radio control) is reached through it.
     */
    private ActivityMainBinding activityMainBinding;
    /**
     * The top fragment of the draggable panel, created once in onCreate. loadPlayer and setVideo
     * load video ids into it, and pauseVideo and playVideo reach it through the panel's
     * getTopFragment.
     */
    private YouTubePlayer youTubePlayer;
    /**
     * The bottom fragment of the panel. loadPlayer gives it the current list and position, and
     * updatePosition moves its focus.
     */
    private PlayerBottomView playerBottomView;
    /**
     * Set once from utilityClass.getHeight169. It is the panel's top height in portrait, at setup,
     * on leaving full screen and on a portrait configuration change.
     */
    private int default169RatioVideoSize;
    private UtilityClass utilityClass;
    private PostViewModel postViewModel;
    /**
     * Read from the FATCH_DATA intent extra. setAds takes its ad settings from element 0, and the
     * home, search and serial details fragments each receive the whole list.
     */
    private ArrayList<HomeModel> homeModels;
    /**
     * The progress bar inside the angryBtn radio control. It is shown only while the radio reports
     * PlaybackStatus_LOADING.
     */
    private ProgressBar progress_bar;
    /**
     * Assigned in onCreateOptionsMenu. addFragment and onBackPressed change its visibility through
     * hideActionBarMenuItem.
     */
    private MenuItem searchItem;
    /**
     * The notification popup. It is static, so setPop_up can see a popup still showing from an
     * earlier instance and skip building a second one.
     */
    public static Dialog dialog;
    /**
     * Set to true only in onMaximized and reset by the other three panel callbacks. onBackPressed
     * reads it to close a maximized panel before it touches the fragment stack.
     */
    boolean minimizeFlag = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The fragments take their data through their constructors, so none is restored from a
        // saved state: the screen is built again from its intent below.
        super.onCreate(null);
        // Any exception during setup is caught and dropped. The activity then stays open with only
        // the steps before the failure done.
        try {

            // The screen is locked to portrait here. Only onYouTubePlayerEnterFullScreen switches
            // to landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activityMainBinding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
            progress_bar = activityMainBinding.angryBtn.findViewById(R.id.progress_bar);
            // The ViewModel is scoped to this activity, so every fragment it is passed to shares
            // the same instance.
            postViewModel = ViewModelProviders.of(this).get(PostViewModel.class);
            setSupportActionBar((Toolbar) activityMainBinding.toolbar);
            utilityClass = new UtilityClass(this);
            setUtilityClass(utilityClass);
            // This has to run before initializeDraggablePanel, which uses the value as the panel's
            // top height.
            default169RatioVideoSize = utilityClass.getHeight169(this);

            youTubePlayer = new YouTubePlayer(MainActivity.this);
            playerBottomView = new PlayerBottomView();
            initializeDraggablePanel(youTubePlayer, playerBottomView);

            // This fills homeModels. replaceFragment, searchView and adsSetUp all read it, so it
            // must come before them.
            getIntentValue();
            replaceFragment();
            searchView();
            // The radio control stays hidden until a PlaybackStatus_LOADING status makes it
            // visible.
            activityMainBinding.angryBtn.setVisibility(View.GONE);
            ((ImageView) activityMainBinding.angryBtn.findViewById(R.id.backClosed)).setImageResource(R.drawable.exo_icon_play);
            /*Initialization Ads*/
            adsSetUp();

            Intent intent = new Intent(MainActivity.this, RadioService.class);
            // The service is enqueued only when isMyServiceRunning reports that it is not running,
            // so reopening the screen does not queue it again.
            if (!utilityClass.isMyServiceRunning(RadioService.class, this))
                RadioService.enqueueWork(this, intent);
            // The radio button toggles: it pauses when the radio manager reports playing and plays
            // otherwise.
            activityMainBinding.angryBtn.findViewById(R.id.backClosed).setOnClickListener(view -> {
                if (AppController.getRadioManagere().isPlaying()) AppController.getRadioManagere().pause();
                else AppController.getRadioManagere().play();
            });

            // The disclaimer dialog is shown once. The DECLAIMER flag is written right after
            // showing it, so later launches skip it.
            if (!SharedPreferenceHelper.getSharedPreferenceBoolean(MainActivity.this, "DECLAIMER", false)) {
                showDialog();
                SharedPreferenceHelper.setSharedPreferenceBoolean(MainActivity.this, "DECLAIMER", true);
            }
            RateThisApp.init(new RateThisApp.Config(1, 2));
            // The launch is recorded with RateThisApp before showRateDialogIfNeeded checks the
            // configured conditions.
            RateThisApp.onCreate(MainActivity.this);
            RateThisApp.showRateDialogIfNeeded(MainActivity.this);
            String title = "", image = "", id = "";
            // These extras come with a launch from a notification. On a normal launch getExtras
            // can be null, the exception is swallowed, and the strings stay empty.
            try {
                title = getIntent().getExtras().getString("DATA_TITLE");
                image = getIntent().getExtras().getString("DATA_IMAGE");
                id = getIntent().getExtras().getString("DATA_ID");
            } catch (Exception e) {
                e.getMessage();
            }
            // The popup is offered only when a non-empty title arrived. Image and id may still be
            // null.
            if (title != null && !title.isEmpty()) {
                try {
                    setPop_up(image, title, id);
                } catch (Exception e) {
                    e.getMessage();
                }
            }
        } catch (Exception ex) {
            ex.getMessage();
        }
    }


    /**
     * Shows the notification popup: the image loaded with Glide and the app name above the title.
     * OK dismisses it and starts a Notification task for id, which finds that video among the
     * stored notification records and plays it. The close area only dismisses.
     */
    private void setPop_up(String image, String title, String id) {


        // When the popup from an earlier call is still on screen, the method returns without
        // building another.
        if (dialog != null) {
            if (dialog.isShowing()) return;
        }
        dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.custom_popup);
        (dialog.getWindow().getAttributes()).windowAnimations = R.style.animationdialog;
        ImageView img_notification = dialog.findViewById(R.id.image_);
        // While loading and on failure the movie icon is shown. The image skips Glide's memory
        // cache and uses automatic disk caching.
        RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_movie_black_48dp)
                .error(R.drawable.ic_movie_black_48dp).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).skipMemoryCache(true);
        // Glide is bound to the application rather than the activity, so the request is not tied
        // to this activity's lifecycle.
        Glide.with(MainActivity.this.getApplication()).load(image).transition(DrawableTransitionOptions.withCrossFade())
                .apply(requestOptions).into(img_notification);

        ((TextView) dialog.findViewById(R.id.title)).setText(getString(R.string.app_name) + "\n" + title);

        Button ok = dialog.findViewById(R.id.ok);
        dialog.findViewById(R.id.cancle_rl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(view -> {
            dialog.dismiss();
            try {
                // The record lookup runs on a background thread in the AsyncTask. The play request
                // is posted from onPostExecute.
                new Notification(id).execute();
            } catch (Exception ex) {
                ex.getMessage();
            }
        });
        dialog.show();

    }

    /**
     * Loads a video with no playlist and records it as recent. The stored record uses the
     * snippet's resource id, title, channel title and default thumbnail, and the videoId argument
     * is used only for loading.
     */
    public void setVideo(String videoId, Item item) {
        youTubePlayer.load(videoId, null);
        VideoDb videoDb = new VideoDb();
        videoDb.setVideoid(item.getSnippet().getResourceId().getVideoId());
        videoDb.setTitle(item.getSnippet().getTitle());
        videoDb.setDesc(item.getSnippet().getChannelTitle());
        videoDb.setThumbnail(item.getSnippet().getThumbnails().getDefault());
        videoDb.setType(RECENT_VIDEOS);
        // The matching record is deleted before it is inserted again, the same order loadPlayer
        // uses for recent videos.
        postViewModel.delete(videoDb);
        postViewModel.insert(videoDb);
    }

    /**
     * Initializes the Audience Network SDK only when it is not already initialized. setAds runs in
     * the init callback in that case, and at once otherwise.
     */
    private void adsSetUp() {
        if (!AudienceNetworkAds.isInitialized(MainActivity.this)) {
            AudienceNetworkAds.buildInitSettings(MainActivity.this).withInitListener(new AudienceNetworkAds.InitListener() {
                @Override
                public void onInitialized(AudienceNetworkAds.InitResult initResult) {
                    setAds();
                }
            }).initialize();
        } else setAds();
    }

    /**
     * Acts only when the first HomeModel's ad block is active. It fills the bottom banner, sets
     * the interstitial unit and stores the reward and banner units on AppController for use
     * elsewhere.
     */
    public void setAds() {
        if (homeModels.get(0).getAds().getActive()) {
            setBottomAds(MainActivity.this, homeModels.get(0).getAds().getBannerAdsUnite(), activityMainBinding.adsLayout);
            setFullScreenAds(homeModels.get(0).getAds().getFullAdsUnite());
            AppController.setMediumRectangleAds(homeModels.get(0).getAds().getRewardVideosAdsUnite());
            AppController.setBannerleAds(homeModels.get(0).getAds().getBannerAdsUnite());
        }
    }

    /**
     * Voice search is off. Submitting a query stacks a SearchVideoFragment for it, titles the bar
     * SEARCH_VIDEOS with an up arrow, and expands the app bar.
     */
    public void searchView() {
        activityMainBinding.searchView.setVoiceSearch(false);
        activityMainBinding.searchView.setCursorDrawable(R.drawable.custom_cursor);
        activityMainBinding.searchView.setEllipsize(true);

        activityMainBinding.searchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                addFragment(new SearchVideoFragment(postViewModel, MainActivity.this, query, homeModels));
                Objects.requireNonNull(getSupportActionBar()).setTitle(SEARCH_VIDEOS);
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                activityMainBinding.appbar.setExpanded(true, true);
                // Returning false lets MaterialSearchView carry on with its own handling after a
                // submit.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                return false;
            }
        });
    }

    private void getIntentValue() {
        // Returns null when the extra is absent. Everything that reads homeModels assumes the list
        // was sent.
        homeModels = getIntent().getParcelableArrayListExtra(FATCH_DATA);
    }

    /**
     * Sets the item's icon to a badged notification drawable. The count passed to get is 99, above
     * the maximumCounter of 45.
     */
    public void setNotificationBadge(MenuItem item) {
        item.setIcon(new DrawableBadge.Builder(getBaseContext())
                .drawableResId(R.drawable.notifications)
                .badgeColor(R.color.colorItemThems)
                .badgePosition(BadgePosition.TOP_RIGHT)
                .textColor(R.color.colorWhite)
                .showBorder(true)
                .badgeBorderColor(R.color.colorWhite)
                .maximumCounter(45)
                .build()
                .get(99));
    }

    /**
     * Replaces the holder's contents with a fresh HomeFragment and adds nothing to the back stack.
     * It runs at startup and again when the network error alert's retry calls alertinterface.
     */
    public void replaceFragment() {
        Fragment fragment = new HomeFragment(MainActivity.this, postViewModel, homeModels);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.holderFragment, fragment, "");
        fragmentTransaction.commit();
    }

    /**
     * Stacks a fragment over the current one in the same holder, tagged "More", with slide
     * animations, and puts it on the back stack. onBackPressed undoes it with popBackStack.
     */
    public void addFragment(Fragment fragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_left, R.anim.slide_out_right, R.anim.slide_in_right);
        fragmentTransaction.add(R.id.holderFragment, fragment, "More");
        fragmentTransaction.addToBackStack(MainActivity.class.getName());
        fragmentTransaction.commit();
        // This needs searchItem, which exists only after onCreateOptionsMenu has run.
        hideActionBarMenuItem(false);
    }

    /**
     * The fragment manager, both fragments and the top height must all be set before
     * initializeView.
     */
    private void initializeDraggablePanel(YouTubePlayer youTubePlayer, PlayerBottomView playerBottomView) throws Resources.NotFoundException {
        activityMainBinding.draggablePanel.setFragmentManager(getSupportFragmentManager());
        activityMainBinding.draggablePanel.setTopFragment(youTubePlayer);
        activityMainBinding.draggablePanel.setBottomFragment(playerBottomView);
        activityMainBinding.draggablePanel.setTopViewHeight(default169RatioVideoSize);
        hookDraggablePanelListeners();
        // The panel stays hidden until the first YouTube play request. loadPlayer makes it visible
        // and maximizes it.
        activityMainBinding.draggablePanel.setVisibility(View.GONE);
        activityMainBinding.draggablePanel.initializeView();
        activityMainBinding.draggablePanel.stopDragging();
    }

    @Override
    public void onYouTubePlayerEnterFullScreen() {
        //YouTubePlayer In Full Screen Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // In landscape the top view takes the height utilityClass.getHeight reports.
        activityMainBinding.draggablePanel.setTopViewHeightLand(utilityClass.getHeight());
        activityMainBinding.draggablePanel.setScrollingEnable(false);
    }

    @Override
    public void onYouTubePlayerExitFullScreen() {
        //YouTubePlayer In Portrait Mode
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        activityMainBinding.draggablePanel.setTopViewHeightPort(default169RatioVideoSize);
        // Scrolling stays off in portrait, as it does in landscape.
        activityMainBinding.draggablePanel.setScrollingEnable(false);
    }


    /**
     * Keeps the panel in step with the orientation. Portrait shows the navigation bar and restores
     * the 16:9-derived top height. Landscape hides the navigation bar and uses the full height.
     * Scrolling is off in both.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            utilityClass.showNavBar(MainActivity.this);
            activityMainBinding.draggablePanel.setTopViewHeightPort(default169RatioVideoSize);
            activityMainBinding.draggablePanel.setScrollingEnable(false);
        } else {
            utilityClass.hideNavBar(MainActivity.this);
            activityMainBinding.draggablePanel.setTopViewHeightLand(utilityClass.getHeight());
            activityMainBinding.draggablePanel.setScrollingEnable(false);
        }
    }

    /**
     * minimizeFlag follows the panel state. Maximizing also resumes the video, and closing to
     * either side pauses it, so a dismissed panel stops playing.
     */
    private void hookDraggablePanelListeners() {
        activityMainBinding.draggablePanel.setDraggableListener(new DraggableListener() {
            @Override
            public void onMaximized() {
                //Maximized
                playVideo();
                minimizeFlag = true;

            }

            @Override
            public void onMinimized() {
                //Minimized
                minimizeFlag = false;

            }

            @Override
            public void onClosedToLeft() {
                //Close to Left
                minimizeFlag = false;
                pauseVideo();
            }

            @Override
            public void onClosedToRight() {
                //Close to Right
                minimizeFlag = false;
                pauseVideo();
            }
        });
    }

    private void pauseVideo() {
        // The instanceof check also fails when there is no top fragment, so this returns quietly
        // instead of failing the cast.
        if (activityMainBinding.draggablePanel.getTopFragment() instanceof YouTubePlayer) {
            ((YouTubePlayer) activityMainBinding.draggablePanel.getTopFragment()).pause();
        }
    }

    private void playVideo() {
        // This uses the same guard as pauseVideo before resuming playback.
        if (activityMainBinding.draggablePanel.getTopFragment() instanceof YouTubePlayer) {
            ((YouTubePlayer) activityMainBinding.draggablePanel.getTopFragment()).play();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Events are delivered only between onStart and onStop. A play or navigation event posted
        // while the activity is stopped does not reach it.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }


    // The counter cycles 0..4; an interstitial is shown when it reads 1 or 4.
    public void adsLoadSnario(PlayEventbus event) {
        if ((getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) == 1) ||
                getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) == 4) {
            showAds(event);
            // The counter is read again after showAds, so the stored value moves on whether the ad
            // actually showed or fell back to direct playback.
            if (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) >= 4) {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0);
            } else {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) + 1));
            }
        } else {
            if (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) >= 4) {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0);
            } else {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) + 1));
            }
            // On the no-ad path the counter is updated before playback starts.
            loadPlayer(event);
        }
    }

    /**
     * When the full-screen ad is loaded, the event is handed to setPlayEventbus before the ad
     * shows, to be played later. Otherwise the video plays at once, so the request is not lost.
     */
    private void showAds(PlayEventbus event) {

        if (isLoadFullBanner()) {
            setPlayEventbus(event, this, null);
            getmInterstitialAd().show();
        } else {
            loadPlayer(event);
        }
    }


    /**
     * Sends a play request to one of two players. Items of type "DM" open DailymotionPlayer as a
     * separate activity. All other requests load into the embedded YouTube player, which is then
     * shown maximized. Any exception is swallowed, and the request does nothing.
     */
    public void loadPlayer(PlayEventbus event) {
        try {

            if (event.getItem().getType().equalsIgnoreCase("DM")) {

                // The position is saved as POS before the other activity starts, and it is also
                // sent as an intent extra.
                setSharedPreferenceInt(MainActivity.this, "POS", event.getPostion());
                // The radio is paused only when the manager is bound and playing, so both never
                // play together.
                if (AppController.getRadioManagere().isBind()&&AppController.getRadioManagere().isPlaying())
                    AppController.getRadioManagere().pause();
                // A maximized panel is closed to the left, which pauses its video through the
                // listener, and is then hidden.
                if(activityMainBinding.draggablePanel.isMaximized())  activityMainBinding.draggablePanel.closeToLeft();
                activityMainBinding.draggablePanel.setVisibility(View.GONE);
                // The list is passed to DailymotionPlayer through AppController, not the intent.
                // Only the position travels as an extra.
                AppController.getInstance().setItemList(event.getItemsList());
                Intent intent = new Intent(MainActivity.this, DailymotionPlayer.class);
                intent.putExtra("POS", event.getPostion());
                startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

            } else {
                VideoDb videoDb = new VideoDb();
                // A playlist item (no stored record, no search item) is loaded with its list and
                // saved as recent.
                if (event.getVideoDb() == null && event.getItemSearch() == null) {
                    youTubePlayer.load(event.getItem().getSnippet().getResourceId().getVideoId(), event.getItemsList());
                    videoDb.setVideoid(event.getItem().getSnippet().getResourceId().getVideoId());
                    videoDb.setTitle(event.getItem().getSnippet().getTitle());
                    videoDb.setDesc(event.getItem().getSnippet().getChannelTitle());
                    videoDb.setThumbnail(event.getItem().getSnippet().getThumbnails().getDefault());
                    videoDb.setType(RECENT_VIDEOS);
                    postViewModel.delete(videoDb);
                    postViewModel.insert(videoDb);

                } else if (event.getVideoDb() == null && event.getItem() == null) {
                    youTubePlayer.load(event.getItemSearch().getId().getVideoId(), null);
                    videoDb.setVideoid(event.getItemSearch().getId().getVideoId());
                    videoDb.setTitle(event.getItemSearch().getSnippet().getTitle());
                    videoDb.setDesc(event.getItemSearch().getSnippet().getChannelTitle());
                    videoDb.setThumbnail(event.getItemSearch().getSnippet().getThumbnails().getDefault());
                    videoDb.setType(RECENT_VIDEOS);
                    postViewModel.delete(videoDb);
                    postViewModel.insert(videoDb);
                } else {
                    // When a stored record is given, the video is replayed from its id with no new
                    // recent entry.
                    youTubePlayer.load(event.getVideoDb().getVideoid(), event.getItemsList());
                }

                setSharedPreferenceInt(MainActivity.this, "POS", event.getPostion());
                // The bottom view receives the list and position even when the list is null.
                playerBottomView.setListVideo(event.getItemsList(), event.getPostion());
                activityMainBinding.draggablePanel.setVisibility(View.VISIBLE);
                // The panel is maximized last, which fires onMaximized. That starts playback and
                // sets minimizeFlag.
                activityMainBinding.draggablePanel.maximize();
            }

        } catch (Exception e) {
            e.getMessage();
        }

    }


    /**
     * The radio counterpart of showAds. It passes the music event to setPlayEventbus when an ad is
     * ready, and otherwise calls playOrPause with the event's feed, position and list at once.
     */
    private void showAds(MusicEpisodeListener event) {

        if (isLoadFullBanner()) {
            setPlayEventbus(null, this, event);
            getmInterstitialAd().show();
        } else {
            AppController.getRadioManagere().playOrPause(event.getFeedUrl(), event.getPosition(),event.getItemsList());}

    }


    /**
     * Uses the same adsFlag counter and steps as adsLoadSnario. Video and radio plays both move
     * one shared counter, so a radio play can be the one that lands on an ad.
     */
    @Subscribe
    public void onEvent(MusicEpisodeListener event) {
        if ((getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) == 1) ||
                getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) == 4) {
            showAds(event);
            if (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) >= 4) {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0);
            } else {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) + 1));
            }
        } else {
            if (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) >= 4) {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0);
            } else {
                setSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, (getSharedPreferenceInt(MainActivity.this, AppConstants.adsFlag, 0) + 1));
            }
            AppController.getRadioManagere().playOrPause(event.getFeedUrl(), event.getPosition(),event.getItemsList());
        }

    }

    @Subscribe
    public void onEvent(PlayEventbus event) {
        // Every video play request on the bus goes through the ad counter before loadPlayer.
        adsLoadSnario(event);

    }

    @Subscribe
    public void onEvent(FavModel favModel) {
        try {
            // The favorite lookup and insert run on a background thread. A second favorite request
            // for the same video gets the "Already added" toast.
            new LongOperation(favModel).execute();
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @SuppressLint("StaticFieldLeak")
    private class Notification extends AsyncTask<String, Void, List<VideoDb>> {
        String id;

        public Notification(String id){
            this.id=id;

        }

        @Override
        protected List<VideoDb> doInBackground(String... voids) {
            // The query runs off the main thread in doInBackground. Only onPostExecute touches the
            // list and the bus.
            return DatabaseClient.getInstance(MainActivity.this).getAppDatabase()
                    .taskDao().getNotificationData();
        }

        @Override
        protected void onPostExecute(List<VideoDb> favModels) {

            // A null or empty result posts nothing, so an OK tap on the popup plays nothing.
            if (favModels != null && favModels.size() > 0) {
                List<Item> searchItems = new ArrayList<>();

                int i=0;
                for (int co = 0; co < favModels.size(); co++) {
                    Item searchItem = new Item();
                    // The database id is copied as a string into the Item id. The video id goes
                    // into the snippet's ResourceId, which loadPlayer reads.
                    searchItem.setId(favModels.get(co).getId()+"");
                    Snippet snippet = new Snippet();
                    snippet.setResourceId(new ResourceId(favModels.get(co).getVideoid()));
                    snippet.setTitle(favModels.get(co).getTitle());
                    snippet.setDescription(favModels.get(co).getDesc());
                    // The stored desc fills both the description and the channel title, which
                    // mirrors setVideo storing the channel title as desc.
                    snippet.setChannelTitle(favModels.get(co).getDesc());
                    snippet.setThumbnails(new Thumbnails(new Default(favModels.get(co).getThumbnail())));
                    searchItem.setSnippet(snippet);
                    searchItems.add(searchItem);
                    // A case-insensitive match sets the start index. A later match overwrites an
                    // earlier one, and with no match the index stays 0, the first record.
                    if(favModels.get(co).getVideoid().equalsIgnoreCase(id))i=co;
                }

                // The list is posted with the chosen item and its index, so the bottom view can
                // show the whole notification list around the video being played.
                EventBus.getDefault().post(new PlayEventbus(searchItems.get(i), searchItems,i));

            }


        }

    }

    @SuppressLint("StaticFieldLeak")
    private class LongOperation extends AsyncTask<String, Void, Boolean> {
        private FavModel favModel;

        private LongOperation(FavModel favModel) {
            this.favModel = favModel;

        }

        @Override
        protected Boolean doInBackground(String... voids) {

            // Duplicates are checked by video id only, before anything is inserted.
            List<VideoDb> favorites = DatabaseClient.getInstance(getBaseContext()).getAppDatabase()
                    .taskDao().isFavAvailable(favModel.getVideoDb().getVideoid());
            if (favorites.size() > 0) {

                return false;
            } else {
                DatabaseClient.getInstance(getBaseContext()).getAppDatabase()
                        .taskDao().insert(favModel.getVideoDb());
                return true;
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {

            try {
                if (!aBoolean) {
                    Toast.makeText(getBaseContext(), "Already added in Favorite!", Toast.LENGTH_SHORT).show();
                } else {
                    // With a star icon in the event, the star is filled. Without one, a toast
                    // confirms the addition.
                    if (favModel.getFavIcon() != null) {
                        favModel.getFavIcon().setImageResource(R.drawable.star_fill);
                    } else {
                        Toast.makeText(getBaseContext(), "added in Favorite!", Toast.LENGTH_SHORT).show();
                    }
                }
            } catch (Exception e) {
                e.getMessage();
            }

        }
    }

    /**
     * Retry of a Network Error alert shown over this screen: the home feed is built again.
     */
    @Override
    public void alertinterface() {
        replaceFragment();
    }

    public void updatePosition(int position) {
        // Moves the highlighted row in the bottom view's list to position.
        playerBottomView.updateFocus(position);

    }

    /**
     * Despite the name, the argument is the visibility: false hides the search item and true shows
     * it.
     */
    public void hideActionBarMenuItem(boolean visible) {
        searchItem.setVisible(visible);
    }




    /**
     * Opens serial screens. The type of event data depends on the fragment type: EpisodeVideos for
     * SERIAL_FRAGMENT and a String for SERIAL_MORE_FRAGMENT. Any other type is ignored.
     */
    @Subscribe
    public void onEvent(FragmentWithDataAddEventbus event) {

        if (event.getFragmentType().equals(SERIAL_FRAGMENT)) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(SERIAL_FRAGMENT);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
            addFragment(new SerialFragment(MainActivity.this, ((EpisodeVideos) event.getData())));
        } else if (event.getFragmentType().equals(SERIAL_MORE_FRAGMENT)) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(SERIAL_MORE_FRAGMENT);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
            addFragment(new SerialDetailsFragment(MainActivity.this, postViewModel, homeModels, (String) event.getData()));
        }

    }

    /**
     * Opens screens named by constant: favorites, notifications or music, each stacked with a
     * title and up arrow. The rating and share types launch intents instead, and unknown types do
     * nothing.
     */
    @Subscribe
    public void onEvent(FragmentAddEventbus event) {
        if (event.getFragmentType().equals(FAVORITE_FRAGMENT)) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(FAVORITE_VIDEOS);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
            // The favorites and notifications screens share one fragment class, and the constant
            // passed in selects which list it shows.
            addFragment(new FavNorificationFragment(MainActivity.this, postViewModel, FAVORITE_FRAGMENT));
        } else if (event.getFragmentType().equals(NOTIFICATION_FRAGMENT)) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(NOTIFICATION_VIDEOS);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
            addFragment(new FavNorificationFragment(MainActivity.this, postViewModel, NOTIFICATION_FRAGMENT));
        } else if (event.getFragmentType().equals(MUSIC_FRAGMENT)) {
            Objects.requireNonNull(getSupportActionBar()).setTitle(HINDI_MUSIC);
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
            addFragment(new MusicFragment(MainActivity.this));
        }else if (event.getFragmentType().equals(NOTIFICATION_RATING)) {
            rateApp();
        }else if (event.getFragmentType().equals(NOTIFICATION_SHARE)) {
            shareApp();
        }

    }
    /**
     * Offers a plain-text share of a recommendation with this package's store address. If starting
     * the chooser throws, nothing happens.
     */
    public void shareApp() {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            String shareMessage = "\nLet me recommend you this application\n\n";
            shareMessage = shareMessage + "https://play.google.com/store/apps/details?id=" + getPackageName() + " \n\n";
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
            startActivity(Intent.createChooser(shareIntent, "choose one"));
        } catch (Exception e) {
        }
    }
    /**
     * Opens the store app for this package. If no activity handles the market URI, it opens the
     * web store page instead.
     */
    public void rateApp(){
        Uri uri = Uri.parse("market://details?id="+getPackageName());
        Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and later the store opens as its own document, kept out of history, rather
            // than on top of this task.
            myAppLinkToMarket.addFlags( Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        try {
            startActivity(myAppLinkToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="+getPackageName())));
        }
    }


    /**
     * Stacks a MoreVideoFragment. With items, it shows a copy of them along with the event's
     * next-page value and is titled from the first item's etag. With no items, it shows the
     * event's stored records under the RECENT_VIDEOS title.
     */
    @Subscribe
    public void onEvent(MoreVideosEventListener event) {
        try {
            if (event.getItems() != null && event.getItems().size() > 0) {
                // Copied into a new ArrayList because the fragment's constructor takes that type.
                ArrayList<Item> items = new ArrayList<>(event.getItems());
                addFragment(new MoreVideoFragment(MainActivity.this, postViewModel, items, event.getNextTocket()));
                Objects.requireNonNull(getSupportActionBar()).setTitle(event.getItems().get(0).getEtag());
            } else {
                addFragment(new MoreVideoFragment(MainActivity.this, postViewModel, event.videoDbs));
                Objects.requireNonNull(getSupportActionBar()).setTitle(RECENT_VIDEOS);
            }
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            activityMainBinding.appbar.setExpanded(true, true);
        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public void onBackPressed() {

        try {

            if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((YouTubePlayer) activityMainBinding.draggablePanel.getTopFragment()).exitFullScreen();
                return;
            } else if (activityMainBinding.draggablePanel != null && minimizeFlag) {
                activityMainBinding.draggablePanel.closeToLeft();
                return;
            }
        } catch (Exception e) {
            e.getMessage();
        }


        // The screen on top is found by container id, which after addFragment is the most recently
        // added fragment.
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.holderFragment);
        if (f instanceof MoreVideoFragment || f instanceof SearchVideoFragment || f instanceof FavNorificationFragment
                || f instanceof MusicFragment || f instanceof SerialFragment) {
            // Leaving a list screen returns to home: the up arrow goes away, the app name is
            // restored and search is shown again.
            getSupportFragmentManager().popBackStack();
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.app_name));
            hideActionBarMenuItem(true);
        } else if (f instanceof SerialDetailsFragment) {

            // The fragment before the top in the manager's list decides where to return. A
            // SerialFragment keeps the up arrow and its title, and anything else returns to the
            // home state.
            if (getSupportFragmentManager().getFragments().get(getSupportFragmentManager().getFragments().size() - 2) instanceof SerialFragment) {
                getSupportFragmentManager().popBackStack();
                Objects.requireNonNull(getSupportActionBar()).setTitle(SERIAL_FRAGMENT);
            } else {
                getSupportFragmentManager().popBackStack();
                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(false);
                getSupportActionBar().setTitle(getString(R.string.app_name));
                hideActionBarMenuItem(true);
            }
        } else {

            // On the home screen, Yes finishes the activity and the cancel button closes the
            // dialog.
            SweetAlertDialog pDialog = new SweetAlertDialog(this, SweetAlertDialog.WARNING_TYPE)
                    .setTitleText("Are you sure?")
                    .setContentText("")
                    .setConfirmText("Yes")
                    .setCancelText("No")
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog pDialog) {
                            finish();
                        }
                    })
                    .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.dismiss();
                        }
                    }).setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();
                        }
                    });
            pDialog.show();


        }


    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The notification action opens the code prompt. The up arrow goes through onBackPressed,
        // so toolbar up and the system back button act the same.
        switch (item.getItemId()) {
            case R.id.action_notification:
                adminPanel();
                return false;
            case android.R.id.home:
                onBackPressed();
                return false;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Asks for a code. A case-insensitive match sets the PUSH_SEND preference to true and shows
     * "Unlock!". Any other code in onOK does nothing, and cancelling shows the wrong-password
     * toast.
     */
    private void adminPanel() {

        InputSenderDialog inputDialog = new InputSenderDialog(this, new InputSenderDialog.InputSenderDialogListener() {
            @Override
            public void onOK(String number) {

                if (number.equalsIgnoreCase("ADMIN_CODE_PLACEHOLDER")) {
                    SharedPreferenceHelper.setSharedPreferenceBoolean(MainActivity.this.getApplication(), PUSH_SEND, true);
                    Toast.makeText(MainActivity.this.getApplication(), "Unlock!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancel(String number) {
                Toast.makeText(MainActivity.this.getApplication(), "Sorry! Password wrong!", Toast.LENGTH_SHORT).show();
            }
        });
        inputDialog.setNumber("").show();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_search, menu);
        // searchItem is set here, and addFragment and onBackPressed depend on it. The search view
        // takes it as its toggle.
        searchItem = menu.findItem(R.id.action_search);
        activityMainBinding.searchView.setMenuItem(searchItem);
        return true;
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The radio manager is bound each time the screen resumes if it is not bound already.
        if (!AppController.getRadioManagere().isBind())AppController.getRadioManagere().bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Subscribe
    public void onEvent(String status) {
        switch (status) {
            case "PlaybackStatus_IDLE":

                break;
            case "PlaybackStatus_ERROR":
                utilityClass.stationErrorAlert();
                activityMainBinding.angryBtn.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_STOPPED":
                activityMainBinding.angryBtn.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_LOADING":
                // While loading, the button icon is hidden and the spinner shown. The control
                // becomes visible here for the first time.
                activityMainBinding.angryBtn.findViewById(R.id.backClosed).setVisibility(View.INVISIBLE);
                progress_bar.setVisibility(View.VISIBLE);
                activityMainBinding.angryBtn.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_PAUSED":
                activityMainBinding.angryBtn.findViewById(R.id.backClosed).setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                break;
            case "PlaybackStatus_PLAYING":
                activityMainBinding.angryBtn.findViewById(R.id.backClosed).setVisibility(View.VISIBLE);
                progress_bar.setVisibility(View.GONE);
                break;
        }

        ((ImageView) activityMainBinding.angryBtn.findViewById(R.id.backClosed)).setImageResource(status.equals("PlaybackStatus_PLAYING")
                ? R.drawable.pause : R.drawable.play);
        // When the radio starts playing, the YouTube video is paused so both do not play together.
        if(status.equals("PlaybackStatus_PLAYING"))
            pauseVideo();

    }

    /**
     * Shows the privacy policy from an HTML string resource. The dialog cannot be cancelled, so
     * only OK closes it.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(MainActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.fragment_dialog);

        TextView textView = dialog.findViewById(R.id.privacy_policy);
        Button yes = dialog.findViewById(R.id.ok);
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        textView.setText(Html.fromHtml(getString(R.string.privacy_policy)));
        dialog.show();
    }


}
