/*
 * Feeds a RecyclerView with playlist video items, choosing for each position between a video row,
 * a loading-spinner row and a banner-ad row from marker text in the item's id. The adapter keeps
 * the list it was given and appends to it in place through add and addAll, so the caller and the
 * adapter share one list. Binding a video row loads its medium thumbnail with Glide and shows a
 * trimmed title. Tapping the row or its star posts a PlayEventbus or FavModel event on the default
 * EventBus. Ad rows build and load a fresh medium-rectangle ad view on each bind.
 */
package frametest.com.myapplication.ControllView.Adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.ControllView.AppController;
import frametest.com.myapplication.ControllView.FavModel;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.Custom169ImageView;
import frametest.com.myapplication.app.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PostViewModel postViewModel;

    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference rather than copied, so add and addAll change the caller's
     * list as well.
     */
    private List<Item> items;


    public MoreRecyclerViewAdapter(MainActivity context, PostViewModel postViewModel, List<Item> items) {
        this.context = context;
        this.postViewModel = postViewModel;
        this.mInflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    /**
     * Appends in order and raises one insertion notice per item rather than one range notice; an
     * empty list changes nothing.
     */
    public void addAll(List<Item> mcList) {
        for (Item mc : mcList) {
            add(mc);
        }
    }

    /**
     * Appends at the end and notifies the index just filled: with 5 items before the call, the new
     * item lands at index 5, and size() - 1 gives 5.
     */
    public void add(Item mc) {
        items.add(mc);
        notifyItemInserted(items.size() - 1);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        View view;

        if (viewType == AppConstants.DATA_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
            holder = new MyViewHolder(view);
        } else if (viewType == AppConstants.VIEW_TYPE_LOADING) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
            holder = new LoadingViewHolder(view);
        } else if (viewType == AppConstants.ADS_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
            holder= new AdViewBannerAds(view);
        }


        return holder;

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Any exception thrown while binding, for instance from a missing snippet, thumbnail or
        // resource id in the item data, ends binding of that row here instead of reaching
        // RecyclerView.
        try {
            if (holder instanceof MyViewHolder) {

                MyViewHolder viewHolder = ((MyViewHolder) holder);

                // DiskCacheStrategy.ALL keeps both the source and the transformed image on disk,
                // so a row scrolled back into view can reuse the cached thumbnail.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_movie_black_48dp)
                        .error(R.drawable.ic_movie_black_48dp)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(context).load(items
                        .get(position)
                        .getSnippet().getThumbnails().getMedium().getUrl())
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.imgItem);
                // Strip recurring prefixes/suffixes from the video title for display
                String cutTitle = items
                        .get(position).getSnippet().getTitle().replace("Ramanand Sagars", "")
                        .replace("With English Subtitles", "")
                        .replace("BY RAMANAND SAGAR", "")
                        .replace("जय गंगा मैया !! ", "")
                        .replace("RAMANAND SAGAR", "")
                        .trim();
                viewHolder.title.setText(cutTitle);
                // The star is hidden and reset to the empty image on every bind, so a recycled
                // view never keeps a filled star from an earlier row; its click listener is still
                // attached below.
                viewHolder.favIcon.setVisibility(View.GONE);
                viewHolder.favIcon.setImageResource(R.drawable.star_empty);
                // The listener uses the bind-time position. It saves the raw, untrimmed title, the
                // channel title as the description and the medium thumbnail URL, then sends the
                // record together with the icon view inside a FavModel.
                viewHolder.favIcon.setOnClickListener(view -> {

                    VideoDb videoDb = new VideoDb();
                    videoDb.setType(AppConstants.FAVORITE_VIDEOS);
                    videoDb.setThumbnail(items.get(position).getSnippet().getThumbnails().getMedium().getUrl());
                    videoDb.setTitle(items.get(position).getSnippet().getTitle());
                    videoDb.setDesc(items.get(position).getSnippet().getChannelTitle());
                    videoDb.setVideoid(items.get(position).getSnippet().getResourceId().getVideoId());
                    EventBus.getDefault().post(new FavModel(videoDb, viewHolder.favIcon));

                });

                // Every video row shows the app name as its subtitle rather than text from the
                // item.
                viewHolder.subtitle.setText(context.getString(R.string.app_name));


            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingVH = (LoadingViewHolder) holder;
                // Loader rows carry no item data, so binding only keeps the bar spinning with no
                // fixed progress.
                loadingVH.progressBar.setIndeterminate(true);
            }else if(holder instanceof AdViewBannerAds){
                AdViewBannerAds viewHolder=((AdViewBannerAds) holder);
                AdView adView;
                // A new ad view is built on every bind from the medium-rectangle placement id in
                // AppController at the 250-high rectangle size; it is placed in the row only after
                // it has loaded.
                adView = new AdView(context, AppController.getMediumRectangleAds(), AdSize.RECTANGLE_HEIGHT_250);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // A failed load collapses the whole ad row, so no empty gap is left in the
                        // list.
                        viewHolder.adsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // The container is cleared first, and its old ad freed, so it never holds
                        // more than one ad after a load.
                        if (viewHolder.adsLayout.getChildCount() > 0) ((AdView) viewHolder.adsLayout.getChildAt(0)).destroy();
                        viewHolder.adsLayout.removeAllViews();
                        viewHolder.adsLayout.addView(adView);
                        viewHolder.adsLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }


                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }
                };

                // Full width, height wrapped to the ad, centred horizontally inside the
                // LinearLayout container.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adView.setLayoutParams(params);
                // Loading runs asynchronously; the listener above decides whether the row ends up
                // shown or collapsed.
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    // Ad and loader placeholder rows are marked through their id
    @Override
    public int getItemViewType(int position) {
        // Matching is a case-sensitive substring test. "Ads" is checked first, so an id such as
        // "Ads-loader" becomes an ad row. A null id always gives a video row.
        if(items.get(position).getId()!=null && items.get(position).getId().contains("Ads"))
        {
            return AppConstants.ADS_ITEM;
        }else if( items.get(position).getId()!=null && items
                .get(position).getId().contains("loader"))
        {
            return AppConstants.VIEW_TYPE_LOADING;
        }else
        {
           return AppConstants.DATA_LOADING;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the views of one video row and turns a tap anywhere on the row into onItemClick.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private LinearLayout clickParent;
        private Custom169ImageView imgItem;
        private TextView title;
        private TextView subtitle;
        private ImageView favIcon;


        public MyViewHolder(View itemView) {
            super(itemView);
            imgItem = itemView.findViewById(R.id.imgItem);
            title = itemView.findViewById(R.id.tvItem);
            subtitle = itemView.findViewById(R.id.tvSubItem);
            favIcon = itemView.findViewById(R.id.favIcon);



            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {

            // getAdapterPosition gives the row's current index, which can differ from its
            // bind-time position after items are inserted.
            onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Posts the tapped item together with the whole list and its index, so a PlayEventbus
     * subscriber receives both the video and the items around it.
     */
    private void onItemClick(View view, int position) {
        EventBus.getDefault().post(new PlayEventbus(items.get(position),items,position));
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }
    /**
     * Checks off the main thread whether videoId is stored in the local database through
     * isFavAvailable, then sets the star to filled or empty back on the main thread; any non-empty
     * result counts as a favourite.
     */
    private class chalkFavorite extends AsyncTask<String, Void, Boolean> {

        ImageView favIcon;
        String videoId;

        public chalkFavorite(ImageView favIcon, String videoId) {
            this.favIcon = favIcon;
            this.videoId = videoId;
        }

        protected Boolean doInBackground(String... urls) {

            List<VideoDb> taskList = DatabaseClient
                    .getInstance(context)
                    .getAppDatabase()
                    .taskDao()
                    .isFavAvailable(videoId);

            if (taskList.size() > 0) {
                return true;
            } else {
                return false;
            }
        }

        protected void onPostExecute(Boolean isFav) {
            if (isFav) {
                favIcon.setImageResource(R.drawable.star_fill);
            } else {
                favIcon.setImageResource(R.drawable.star_empty);
            }
        }
    }
    /**
     * Holder for an ad row; adsLayout is the container that receives the loaded AdView or is
     * hidden on error.
     */
    private class AdViewBannerAds extends RecyclerView.ViewHolder {
        LinearLayout adsLayout;
        AdViewBannerAds(View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.adsLayout);
        }
    }
}
