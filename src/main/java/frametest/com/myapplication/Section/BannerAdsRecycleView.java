/*
 * Shows one ad row whose AdView is created and loaded anew on every bind: a 250dp medium rectangle
 * or a 50dp banner, depending on the flag given at construction. The AdView is attached to the
 * holder's container only once its ad loads, replacing and destroying any earlier one. A load
 * error hides the container.
 */
package frametest.com.myapplication.Section;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.R;

public class BannerAdsRecycleView extends Section<BannerAdsRecycleView.MiscSectionHolder> {
    private Context mContext;
    /**
     * Fixed per section; true selects the medium rectangle size and its placement.
     */
    private boolean rectangle;

    public BannerAdsRecycleView(Context mContext,boolean rectangle) {
        this.mContext = mContext;
        this.rectangle = rectangle;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.banner_ads;
    }

    @Override
    public void onBind(MiscSectionHolder holder, int position) {
        try {
            final AdView adView;
            // A rectangle row gets a 250dp medium rectangle, any other a 50dp banner. Each size
            // uses its own placement id from AppController.
            if (rectangle) {
                adView = new AdView(mContext, AppController.getMediumRectangleAds(),
                        AdSize.RECTANGLE_HEIGHT_250);
            } else {
                adView = new AdView(mContext, AppController.getBannerleAds(),
                        AdSize.BANNER_HEIGHT_50);
            }

            AdListener adListener = new AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Hiding the container keeps a failed ad from leaving an empty gap in the
                    // list.
                    holder.adsLayout.setVisibility(View.GONE);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // A recycled holder may still contain the AdView from an earlier bind, so it
                    // is freed and cleared before adding this one.
                    if (holder.adsLayout.getChildCount() > 0) ((AdView) holder.adsLayout.getChildAt(0)).destroy();
                    holder.adsLayout.removeAllViews();
                    holder.adsLayout.addView(adView);
                    holder.adsLayout.setVisibility(View.VISIBLE);
                }

                // Clicks and impressions need no handling here.
                @Override
                public void onAdClicked(Ad ad) {
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }
            };
            // Full width and wrapped height, centred horizontally inside the LinearLayout
            // container.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
            adView.setLayoutParams(layoutParams);
            // Loading is asynchronous. Until onAdLoaded or onError fires, the container keeps
            // whatever it held and its previous visibility.
            adView.loadAd(
                    adView.buildLoadAdConfig()
                            .withAdListener(adListener)
                            .build());
        } catch (Exception ex) {
            // Any exception while creating or loading the ad is swallowed, so a bind does not
            // crash the list.
            ex.getMessage();
        }
    }

    @Override
    public MiscSectionHolder getViewHolder(View view) {
        return new MiscSectionHolder(view);
    }

    static public class MiscSectionHolder extends RecyclerView.ViewHolder {

        private LinearLayout adsLayout;

        public MiscSectionHolder(View itemView) {
            super(itemView);
            // adsLayout is the container that receives the loaded AdView.
            adsLayout = itemView.findViewById(R.id.adsLayout);
        }
    }
}
