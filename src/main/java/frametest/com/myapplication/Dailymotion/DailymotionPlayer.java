/*
 * Shows the title of a chosen video and plays it from the Dailymotion embed page inside a WebView.
 * The video is taken from AppController's shared item list at the index passed in "POS", so that
 * list must be filled before this activity starts.
 */
package frametest.com.myapplication.Dailymotion;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.R;

/**
 * Plays a Dailymotion video in a WebView embed. The "POS" extra indexes the list that
 * MainActivity.loadPlayer left in AppController.
 */
public class DailymotionPlayer extends AppCompatActivity {
    private WebView mWebView;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dailymotion_player);
        // A missing "POS" extra falls back to 0, the first item. An index past the end of the list
        // throws IndexOutOfBoundsException.
        Item item = AppController.getInstance().getItemList().get(getIntent().getIntExtra("POS", 0));
        ((TextView) findViewById(R.id.tvTitle)).setText(item.getSnippet().getTitle());
        mWebView = findViewById(R.id.webView);
        // The embedded player needs JavaScript. Turning off the user-gesture requirement lets the
        // "autoplay=1" parameter start playback without a tap.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        mWebView.setWebChromeClient(new WebChromeClient());
        mWebView.loadUrl("https://www.dailymotion.com/embed/video/"
                + item.getSnippet().getResourceId().getVideoId() + "?autoplay=1");
    }

    @Override
    protected void onDestroy() {
        // Destroying the WebView stops the sound when the screen closes.
        mWebView.destroy();
        // super.onDestroy runs after the WebView is destroyed, so the view is released while the
        // activity still exists.
        super.onDestroy();
    }
}
