package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.R;

import java.util.List;

/**
 * The draggable panel's top view: a WebView page that plays a YouTube embed through the IFrame
 * player API. When a queued video ends, the next entry of the queue plays and the activity moves
 * the bottom list's mark through updatePosition. The embed's full-screen button shows the
 * WebView's custom view over the player and tells the activity through FullScreenListener.
 */
@SuppressLint("ValidFragment")
public class YouTubePlayer extends Fragment {
    /** VIDEO_ID is replaced with the id; the page calls Android.onEnded() when the video ends. */
    private static final String PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>html,body{margin:0;height:100%;background:#000}#player{width:100%;height:100%}</style>"
            + "</head><body><div id=\"player\"></div>"
            + "<script src=\"https://www.youtube.com/iframe_api\"></script><script>"
            + "var player;function onYouTubeIframeAPIReady(){player=new YT.Player('player',{"
            + "videoId:'VIDEO_ID',playerVars:{autoplay:1,playsinline:1,fs:1},events:{"
            + "onReady:function(e){e.target.playVideo();},"
            + "onStateChange:function(e){if(e.data==YT.PlayerState.ENDED)Android.onEnded();}}});}"
            + "</script></body></html>";

    private final MainActivity activity;
    private FrameLayout mRoot;
    private WebView mWebView;
    private String mVideoId;
    private List<Item> mQueue;
    private int mIndex;
    private View mCustomView;
    private WebChromeClient.CustomViewCallback mCustomViewCallback;

    @SuppressLint("ValidFragment")
    public YouTubePlayer(MainActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_youtube_player, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRoot = view.findViewById(R.id.playerRoot);
        mWebView = view.findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.addJavascriptInterface(new PlayerBridge(), "Android");
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View customView, CustomViewCallback callback) {
                mCustomView = customView;
                mCustomViewCallback = callback;
                mRoot.addView(customView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                activity.onYouTubePlayerEnterFullScreen();
            }

            @Override
            public void onHideCustomView() {
                hideCustomView();
            }
        });
        // A load made before the view existed is played now.
        if (mVideoId != null) loadVideo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mWebView.destroy();
        mWebView = null;
    }

    /**
     * Plays videoId. queue (may be null) is what plays on after it; the position is found by the
     * items' resource video ids (-1 when videoId is not in it).
     */
    public void load(String videoId, List<Item> queue) {
        mVideoId = videoId;
        mQueue = queue;
        mIndex = -1;
        if (queue != null) {
            for (int i = 0; i < queue.size(); i++) {
                // A more-videos list's ad and loader rows have no snippet.
                if (queue.get(i).getSnippet() != null && videoId.equals(queue.get(i).getSnippet().getResourceId().getVideoId())) {
                    mIndex = i;
                    break;
                }
            }
        }
        if (mWebView != null) loadVideo();
    }

    public void play() {
        runPlayer("player.playVideo()");
    }

    public void pause() {
        runPlayer("player.pauseVideo()");
    }

    /**
     * Leaves full screen. With no custom view shown the activity is still told, so back in
     * landscape returns to portrait.
     */
    public void exitFullScreen() {
        if (mCustomView != null) {
            mCustomViewCallback.onCustomViewHidden();
            // The WebView may already have called onHideCustomView; then this does nothing.
            hideCustomView();
        } else {
            activity.onYouTubePlayerExitFullScreen();
        }
    }

    private void hideCustomView() {
        if (mCustomView == null) return;
        mRoot.removeView(mCustomView);
        mCustomView = null;
        mCustomViewCallback = null;
        activity.onYouTubePlayerExitFullScreen();
    }

    private void loadVideo() {
        mWebView.loadDataWithBaseURL("https://www.youtube.com", PAGE.replace("VIDEO_ID", mVideoId),
                "text/html", "utf-8", null);
    }

    /** Does nothing before a video was loaded or while there is no view. */
    private void runPlayer(String script) {
        if (mVideoId != null && mWebView != null) mWebView.evaluateJavascript(script, null);
    }

    /** Called by the page (as "Android") on a WebView thread. */
    public class PlayerBridge {
        @JavascriptInterface
        public void onEnded() {
            activity.runOnUiThread(() -> {
                if (mQueue == null || mIndex < 0) return;
                int next = mIndex + 1;
                while (next < mQueue.size() && mQueue.get(next).getSnippet() == null) next++;
                if (next >= mQueue.size()) return;
                mIndex = next;
                mVideoId = mQueue.get(mIndex).getSnippet().getResourceId().getVideoId();
                if (mWebView != null) loadVideo();
                activity.updatePosition(mIndex);
            });
        }
    }
}
