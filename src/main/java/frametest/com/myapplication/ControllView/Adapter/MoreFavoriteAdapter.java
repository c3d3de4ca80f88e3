/*
 * RecyclerView adapter that lists saved videos with a thumbnail, a shortened title and a delete
 * icon, and shows a banner ad row for any item whose id contains "Ads". It holds the caller's list
 * rather than a copy, and add, addAll and remove change that list directly and send matching item
 * notifications. Delete taps and the empty-list case call into the fragment given through
 * setFragmentObject. A tap on a row posts a PlayEventbus event on the default EventBus carrying
 * the item, the whole list and its position.
 */
package frametest.com.myapplication.ControllView.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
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
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.EventBusListenerModel.PlayEventbus;
import frametest.com.myapplication.Fragment.FavNorificationFragment;
import frametest.com.myapplication.LiveData.PostViewModel;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.Custom169ImageView;
import frametest.com.myapplication.app.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MoreFavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater mInflater;
    /**
     * Held by reference, so changes made here appear in the caller's list and changes made there
     * must be followed by a notify call.
     */
    private List<Item> items;
    private PostViewModel postViewModel;
    /**
     * Null until setFragmentObject is called.
     */
    private FavNorificationFragment favNorificationFragment;

    public MoreFavoriteAdapter(MainActivity context, PostViewModel postViewModel, List<Item> items) {
        this.context = context;
        this.postViewModel = postViewModel;
        mInflater = LayoutInflater.from(this.context);
        this.items = items;

    }

    /**
     * Adds items one at a time so each gets its own insert notification; an empty list changes
     * nothing.
     */
    public void addAll(List<Item> mc) {
        for (Item mcl : mc) {
            add(mcl);
        }
    }

    /**
     * Appends at the end, so the notified position is the new last index; a list of 3 items gets
     * the new item at index 3.
     */
    public void add(Item mc) {
        items.add(mc);
        notifyItemInserted(items.size() - 1);

    }

    /**
     * The range notification from this position onward rebinds the rows that moved up, which
     * refreshes the positions captured by their delete listeners. Removing index 2 from 5 items
     * leaves 4, and rows 2 and 3 are rebound. When the list becomes empty, the fragment is told to
     * show its empty state.
     */
    public void remove(int position) {
        items.remove(position);
        notifyItemRemoved(position);
        notifyItemRangeChanged(position, items.size());
        if (items.size() == 0) {
            favNorificationFragment.setNodataAvailable();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each AppConstants view type picks its own layout and matching holder class.
        if (viewType == AppConstants.DATA_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_more, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == AppConstants.VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.load_more, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == AppConstants.ADS_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_ads, parent, false);
            return new AdViewBannerAds(view);
        }
        return null;

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Any exception thrown while binding, such as one from a null snippet or title, ends in
        // the catch below, where it is dropped and the row keeps what it showed before.
        try {
            if (holder instanceof MyViewHolder) {
                MyViewHolder myViewHolder = (MyViewHolder) holder;
                // The same icon appears while the image loads and when loading fails, and
                // DiskCacheStrategy.ALL stores both the source image and the resized image on
                // disk.
                RequestOptions requestOptions = new RequestOptions()
                        .placeholder(R.drawable.ic_movie_black_48dp)
                        .error(R.drawable.ic_movie_black_48dp)
                        .diskCacheStrategy(DiskCacheStrategy.ALL);

                Glide.with(context).load(items.get(position).getSnippet().getThumbnails().getDefault())
                        .apply(requestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(myViewHolder.imgItem);

                // String.replace is case-sensitive and runs in the order shown; "BY RAMANAND
                // SAGAR" is removed before the shorter "RAMANAND SAGAR", so "BY " is not left
                // behind. The final trim then drops the spaces left around the removed text.
                myViewHolder.title.setText(items.get(position).getSnippet().getTitle().replace("Ramanand Sagars", "").replace("With English Subtitles", "").replace("BY RAMANAND SAGAR", "").replace("जय गंगा मैया !! ", "").replace("RAMANAND SAGAR", "").trim());
                myViewHolder.subtitle.setText(context.getString(R.string.app_name));

                // Only FAVORITE_VIDEOS rows are switched here to a visible delete icon.
                if (items.get(position).getType().equals(AppConstants.FAVORITE_VIDEOS)) {
                    myViewHolder.favIcon.setVisibility(View.VISIBLE);
                    myViewHolder.favIcon.setImageResource(R.drawable.delete_emty);
                }

                // The lambda keeps the position from bind time; the fragment receives the list and
                // that index to perform the delete.
                myViewHolder.favIcon.setOnClickListener((View view) -> {
                    if (items.get(position).getType().equals(AppConstants.FAVORITE_VIDEOS)) {
                        favNorificationFragment.deletFav(items, position);
                    }
                });
            } else if (holder instanceof LoadingViewHolder) {
                ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            } else if (holder instanceof AdViewBannerAds) {
                AdViewBannerAds bannerholder = (AdViewBannerAds) holder;
                // A new AdView is built on every bind, using the medium-rectangle placement id
                // that AppController holds statically; that id is null until setMediumRectangleAds
                // has run.
                final AdView adView = new AdView(context, AppController.getMediumRectangleAds(), AdSize.RECTANGLE_HEIGHT_250);
                AdListener adListener = new AdListener() {

                    @Override
                    public void onError(Ad ad, AdError adError) {
                        // When the ad fails to load, the whole ad row is hidden.
                        bannerholder.adsLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                        // Clearing first drops, and frees, any ad left in a recycled holder before
                        // the new one is added.
                        if (bannerholder.adsLayout.getChildCount() > 0) ((AdView) bannerholder.adsLayout.getChildAt(0)).destroy();
                        bannerholder.adsLayout.removeAllViews();
                        bannerholder.adsLayout.addView(adView);
                        bannerholder.adsLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                };
                // Makes the ad span the container's width and centres it horizontally inside the
                // LinearLayout.
                LinearLayout.LayoutParams llLP = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                llLP.gravity = Gravity.CENTER_HORIZONTAL;
                adView.setLayoutParams(llLP);
                // Loading runs asynchronously, and the view is only placed in the layout once
                // onAdLoaded fires.
                adView.loadAd(adView.buildLoadAdConfig().withAdListener(adListener).build());
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad rows are found by a case-sensitive "Ads" substring in the id; a null id makes the row
        // an ordinary video row.
        return items.get(position).getId() != null && items.get(position).getId().contains("Ads") ? AppConstants.ADS_ITEM : AppConstants.DATA_LOADING;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holder for video rows; a tap anywhere on the row is routed to onItemClick with the position
     * read at tap time.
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
            onItemClick(v, getAdapterPosition());
        }
    }

    private class LoadingViewHolder extends RecyclerView.ViewHolder {
        public ProgressBar progressBar;

        public LoadingViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * Holds the container that a loaded AdView is put into, or that is hidden when loading fails.
     */
    private class AdViewBannerAds extends RecyclerView.ViewHolder {

        LinearLayout adsLayout;

        AdViewBannerAds(View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.adsLayout);
        }
    }

    /**
     * Must be called before remove or any delete tap, because both of them call into this
     * fragment.
     */
    public void setFragmentObject(FavNorificationFragment favNorificationFragment) {
        this.favNorificationFragment = favNorificationFragment;
    }


    /**
     * Subscribers get the same list instance the adapter holds, along with the tapped index.
     */
    private void onItemClick(View view, int position) {
        EventBus.getDefault().post(new PlayEventbus(items.get(position), items, position));
    }


}
