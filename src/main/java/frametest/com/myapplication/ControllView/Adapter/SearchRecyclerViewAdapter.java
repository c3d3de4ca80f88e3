/*
 * Feeds a RecyclerView with search-result video items and shows every position as a plain video
 * row. It keeps the caller's list and appends to it in place through add and addAll. Binding a row
 * starts a background database check that sets the star icon, loads the default thumbnail with
 * Glide with all caching off, and shows the title and description. Taps post PlayEventbus or
 * FavModel events on the default EventBus.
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
import frametest.com.myapplication.ControllView.HomeModel.HomeModel;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.Custom169ImageView;
import frametest.com.myapplication.app.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private PostViewModel postViewModel;

    private LayoutInflater mInflater;
    /**
     * Backing list, held by reference, so appends made here also appear in the caller's list.
     */
    private List<Item> items;


    public SearchRecyclerViewAdapter(MainActivity context, PostViewModel postViewModel, List<Item> items, ArrayList<HomeModel> topRated) {
        this.context = context;
        this.postViewModel = postViewModel;
        this.items = items;
        this.mInflater = LayoutInflater.from(this.context);

    }

    /**
     * Adds items one at a time, each raising its own insertion notice; an empty list changes
     * nothing.
     */
    public void addAll(List<Item> mcList) {
        for (Item mc : mcList) {
            add(mc);
        }
    }

    /**
     * Notifies the index just filled: a list of 3 becomes 4 and index 3 is announced.
     */
    public void add(Item mc) {
        items.add(mc);
        notifyItemInserted(items.size() - 1);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Chooses a layout and holder for each of the three known view types; any other viewType
        // leaves holder null.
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

        // An exception from missing item data, such as a null snippet or resource id, stops
        // binding of this row here instead of reaching RecyclerView.
        try {
            if (holder instanceof MyViewHolder) {

                MyViewHolder viewHolder = ((MyViewHolder) holder);

                // Caching is off both on disk and in memory, so every bind fetches the thumbnail
                // again from its source.
                RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_movie_black_48dp)
                        .error(R.drawable.ic_movie_black_48dp)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true);

                // A new background lookup starts on every bind; it sets the star image only after
                // the query returns, which is after the rest of this method has run.
                new chalkFavorite(viewHolder.favIcon, items.get(position).getSnippet().getResourceId().getVideoId()).execute();

                Glide.with(context).load(items
                        .get(position)
                        .getSnippet().getThumbnails().getDefault())
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(viewHolder.imgItem);
                // The appended platform line separator leaves a line break after the title text.
                viewHolder.title.setText(items.get(position).getSnippet().getTitle() + System.getProperty("line.separator"));
                viewHolder.subtitle.setText(items.get(position).getSnippet().getDescription());

                // The star stays hidden even though the lookup above and the listener below still
                // update it.
                viewHolder.favIcon.setVisibility(View.GONE);
                // Uses the bind-time position and stores the item's description as desc, along
                // with the default thumbnail, title and video id, then posts the record together
                // with the icon view.
                viewHolder.favIcon.setOnClickListener(v -> {

                    VideoDb videoDb = new VideoDb();
                    videoDb.setType(AppConstants.FAVORITE_VIDEOS);
                    videoDb.setThumbnail(items.get(position).getSnippet().getThumbnails().getDefault());
                    videoDb.setTitle(items.get(position).getSnippet().getTitle());
                    videoDb.setDesc(items.get(position).getSnippet().getDescription());
                    videoDb.setVideoid(items.get(position).getSnippet().getResourceId().getVideoId());
                    EventBus.getDefault().post(new FavModel(videoDb, viewHolder.favIcon));

                });


            } else if (holder instanceof LoadingViewHolder) {
                LoadingViewHolder loadingVH = (LoadingViewHolder) holder;
                // Loader rows carry no item data, so binding only keeps the bar spinning with no
                // fixed progress.
                loadingVH.progressBar.setIndeterminate(true);

            } else if (holder instanceof AdViewBannerAds) {
                AdViewBannerAds viewHolder = ((AdViewBannerAds) holder);
                AdView adView;
                // A fresh ad view is created on each bind from the medium-rectangle placement id
                // at the 250-high size, and it is added to the row only after loading succeeds.
                adView = new AdView(context, AppController.getMediumRectangleAds(), AdSize.RECTANGLE_HEIGHT_250);
                AdListener adListener = new AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // On error the ad row collapses, so no blank space is left behind.
                        viewHolder.adsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Clears whatever the container held before adding the newly loaded ad.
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

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER_HORIZONTAL;
                adView.setLayoutParams(params);
                // The load is asynchronous; the listener above decides whether the row is shown or
                // hidden.
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());

            }

        } catch (Exception e) {
            e.getMessage();
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Every position is reported as a video row, whatever its id, so onCreateViewHolder
        // inflates row_more for every item.
        return AppConstants.DATA_LOADING;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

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

            // Passes the row's current index, which can differ from its bind-time position after
            // items are inserted.
            onItemClick(v, getAdapterPosition());
        }
    }

    /**
     * Posts the tapped item together with the whole list and its index, so a subscriber can play
     * this item and reach the items around it.
     */
    private void onItemClick(View view, int position) {
        EventBus.getDefault().post(new PlayEventbus(items.get(position), items, position));
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);

            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Queries isFavAvailable for videoId off the main thread and counts any non-empty result as a
     * favourite; onPostExecute then sets a filled or empty star on the main thread.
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
     * Holder for an ad row; adsLayout receives the loaded AdView or is hidden when loading fails.
     */
    private class AdViewBannerAds extends RecyclerView.ViewHolder {
        LinearLayout adsLayout;

        AdViewBannerAds(View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.adsLayout);
        }
    }
}
