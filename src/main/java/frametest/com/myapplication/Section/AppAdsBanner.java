/*
 * Renders a one-row section promoting an app ad picked at random from the list given at
 * construction. onBind loads that ad's logo with Glide, with a placeholder and error image, and
 * opens its store URL in a view intent when the row is tapped. Because the pick happens once in
 * the constructor, every bind of this section shows the same ad.
 */
package frametest.com.myapplication.Section;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.R;
import frametest.com.myapplication.Sponcered.SpList;
import frametest.com.myapplication.Utility.OnSingleClickListener;

import java.util.List;
import java.util.Random;

public class AppAdsBanner extends Section<AppAdsBanner.MiscSectionHolder> {
    private Context mContext;
    private SpList appAd;

    public AppAdsBanner(Context mContext, List<SpList> appAds) {
        this.mContext = mContext;
        // nextInt(size) yields an index from 0 to size-1, for example 0, 1 or 2 for three ads. An
        // empty list makes nextInt throw IllegalArgumentException.
        this.appAd = appAds.get(new Random().nextInt(appAds.size()));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.app_ads_banner;
    }

    @Override
    public void onBind(MiscSectionHolder holder, int position) {
        try {
            // The movie icon serves as both placeholder and error image, and ALL caches both the
            // source and the transformed image on disk.
            RequestOptions requestOptions = new RequestOptions()
                    .placeholder(R.drawable.ic_movie_black_48dp)
                    .error(R.drawable.ic_movie_black_48dp)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(mContext).load(appAd.getImgLogo())
                    .apply(requestOptions)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.bannerAds);

            holder.parentClick.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    // ACTION_VIEW on the parsed URL lets the system choose the app that opens it.
                    // No new-task flag is added, so mContext needs to be an Activity context.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appAd.getPlayStoreUrl())));
                }
            });

        } catch (Exception ex) {
            // Failures while binding are swallowed, leaving the row as inflated.
            ex.getMessage();
        }
    }

    @Override
    public MiscSectionHolder getViewHolder(View view) {
        return new MiscSectionHolder(view);
    }

    static public class MiscSectionHolder extends RecyclerView.ViewHolder {

        private ImageView bannerAds, share, notificationIcon;
        private RelativeLayout parentClick;

        public MiscSectionHolder(View itemView) {
            super(itemView);
            // Only bannerAds and parentClick are looked up from the layout.
            bannerAds = itemView.findViewById(R.id.bannerAds);
            parentClick = itemView.findViewById(R.id.parentClick);
        }
    }
}
