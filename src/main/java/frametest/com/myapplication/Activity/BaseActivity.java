/*
 * Shows a 50dp banner ad inside a given layout and manages one full-screen interstitial ad, using
 * the Facebook Audience Network library. When the interstitial is dismissed, it loads the next
 * interstitial and then resumes playback. A stored PlayEventbus is passed to
 * MainActivity.loadPlayer; otherwise the radio manager plays or pauses the stored episode.
 * setPlayEventbus should therefore run before a dismissal, and setFullScreenAds must run before
 * isLoadFullBanner can return true. onDestroy destroys whichever banner and interstitial were
 * created last.
 */
package frametest.com.myapplication.Activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.EventBusListenerModel.MusicEpisodeListener;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.Utility.UtilityClass;

public class BaseActivity extends AppCompatActivity {
  /**
   * Replaced on each setFullScreenAds call; the dismissal listener always reads the current value.
   */
  private InterstitialAd mInterstitialAd;
  private AdView mAdView;
  /**
   * Stored so that each reload after a dismissal reuses the same listener.
   */
  private InterstitialAd.InterstitialLoadAdConfig loadAdConfig;
  private PlayEventbus playEventbus;
  private MainActivity activity;
  private MusicEpisodeListener musicEpisodeListener;
  private UtilityClass utilityClass;

  @Override protected void onStart() {
    super.onStart();
  }

  @Override protected void onDestroy() {
    // Frees the ads this screen made, whose listeners hold it.
    if (mAdView != null) mAdView.destroy();
    if (mInterstitialAd != null) mInterstitialAd.destroy();
    super.onDestroy();
  }

  /**
   * The banner is added to the layout only once it loads, and the layout is hidden on error. Each
   * call overwrites mAdView, so onDestroy frees only the most recent banner.
   */
  public void setBottomAds(Context context, String placementId, LinearLayout linearLayout) {
    AdView adView = new AdView(context, placementId, AdSize.BANNER_HEIGHT_50);
    mAdView = adView;
    // Initiate a request to load an ad.
    AdListener adListener = new AdListener() {
      @Override public void onError(Ad ad, AdError adError) {
        linearLayout.setVisibility(View.GONE);
      }

      @Override public void onAdLoaded(Ad ad) {
        // Clearing first keeps the layout to a single banner. It also detaches this view if it was
        // added before, since a view that already has a parent cannot be added again.
        linearLayout.removeAllViews();
        linearLayout.addView(adView);
        linearLayout.setVisibility(View.VISIBLE);
      }

      @Override public void onAdClicked(Ad ad) {

      }

      @Override public void onLoggingImpression(Ad ad) {

      }
    };
    adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
  }

  public void setUtilityClass(UtilityClass utilityClass) {
    this.utilityClass = utilityClass;
  }

  public void setFullScreenAds(String placementId) {
    // Uses this activity as the ad's context.
    mInterstitialAd = new InterstitialAd(this, placementId);
    // Set the Listener for callback
    // Implement the Ad Listener
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
      @Override public void onInterstitialDisplayed(Ad ad) {
      }

      @Override public void onInterstitialDismissed(Ad ad) {
        // Loads a fresh ad right away so the next show has one ready.
        mInterstitialAd.loadAd(loadAdConfig);
        // A non-null PlayEventbus takes precedence over the music episode.
        if (playEventbus != null) {
          activity.loadPlayer(playEventbus);
        } else {
          AppController.getRadioManagere()
              .playOrPause(musicEpisodeListener.getFeedUrl(), musicEpisodeListener.getPosition(),
                  musicEpisodeListener.getItemsList());
        }
      }

      @Override public void onError(Ad ad, AdError adError) {
      }

      @Override public void onAdLoaded(Ad ad) {
        // Ad is loaded
      }

      @Override public void onAdClicked(Ad ad) {
      }

      @Override public void onLoggingImpression(Ad ad) {

      }
    };
    loadAdConfig =
        mInterstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build();
    mInterstitialAd.loadAd(loadAdConfig);
  }

  /**
   * These three values are read only in the interstitial's dismissal handler, so the latest call
   * decides what plays after an ad.
   */
  public void setPlayEventbus(PlayEventbus playEventbus, MainActivity activity,
      MusicEpisodeListener musicEpisodeListener) {
    this.playEventbus = playEventbus;
    this.activity = activity;
    this.musicEpisodeListener = musicEpisodeListener;
  }

  /**
   * True only after setFullScreenAds has run and its ad has finished loading.
   */
  public boolean isLoadFullBanner() {
    return mInterstitialAd != null && mInterstitialAd.isAdLoaded();
  }

  public InterstitialAd getmInterstitialAd() {
    return mInterstitialAd;
  }
}
