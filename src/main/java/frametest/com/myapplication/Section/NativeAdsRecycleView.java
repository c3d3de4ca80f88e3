package frametest.com.myapplication.Section;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;
import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.R;

/**
 * Single-row section showing one native ad as text: an "Ad" label, the advertiser name and the
 * body. The row stays empty until an ad has loaded and is hidden when a load fails.
 */
public class NativeAdsRecycleView extends Section<NativeAdsRecycleView.NativeAdHolder> {
    private Context mContext;
    private NativeAdsManager mNativeAdsManager;

    public NativeAdsRecycleView(Context context, NativeAdsManager nativeAdsManager) {
        this.mContext = context;
        this.mNativeAdsManager = nativeAdsManager;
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
    public void onBind(final NativeAdHolder holder, int position) {
        // The manager is shared by every native row, so the listener is set for the row being
        // bound, and each bind asks for a fresh ad.
        mNativeAdsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                NativeAd nativeAd = mNativeAdsManager.nextNativeAd();
                TextView text = new TextView(mContext);
                int padding = (int) (8 * mContext.getResources().getDisplayMetrics().density);
                text.setPadding(padding, padding, padding, padding);
                text.setText("Ad · " + nativeAd.getAdvertiserName() + "\n" + nativeAd.getAdBodyText());
                holder.adsLayout.removeAllViews();
                holder.adsLayout.addView(text);
                holder.adsLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdError(AdError adError) {
                holder.adsLayout.setVisibility(View.GONE);
            }
        });
        mNativeAdsManager.loadAds();
    }

    @Override
    public NativeAdHolder getViewHolder(View view) {
        return new NativeAdHolder(view);
    }

    public static class NativeAdHolder extends RecyclerView.ViewHolder {
        private LinearLayout adsLayout;

        public NativeAdHolder(View view) {
            super(view);
            adsLayout = view.findViewById(R.id.adsLayout);
        }
    }
}
