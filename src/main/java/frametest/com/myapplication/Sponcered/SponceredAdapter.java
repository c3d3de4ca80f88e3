/*
 * Fills a RecyclerView with the logos of promoted apps, one ImageView per SpList. Glide loads each
 * logo URL into its view and shows a movie placeholder while the image loads. A tap sends an
 * ACTION_VIEW intent for that app's store URL through the context passed to the constructor.
 */
package frametest.com.myapplication.Sponcered;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.OnSingleClickListener;

import java.util.List;

/**
 * A row of sponsored app logos. A tap opens the app's store page.
 */
public class SponceredAdapter extends RecyclerView.Adapter<SponceredAdapter.LogoHolder> {
    private Context mContext;
    private List<SpList> mApps;

    public SponceredAdapter(Context context, List<SpList> apps) {
        this.mContext = context;
        this.mApps = apps;
    }

    @NonNull
    @Override
    public LogoHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of row_sponcered is taken to be an ImageView, because LogoHolder casts the
        // inflated view straight to one.
        return new LogoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sponcered, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LogoHolder holder, int position) {
        // The entry is captured as a final local, so each logo's listener opens the store page for
        // its own position.
        final SpList app = mApps.get(position);
        Glide.with(mContext).load(app.getImgLogo())
                .apply(new RequestOptions().placeholder(R.drawable.ic_movie_black_48dp))
                .into(holder.logo);
        holder.logo.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Uri.parse receives the URL as it came from the feed, and the system picks the
                // app that handles the view intent.
                mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getPlayStoreUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so changes made to that list appear after the
        // next notify.
        return mApps.size();
    }

    static class LogoHolder extends RecyclerView.ViewHolder {
        private ImageView logo;

        LogoHolder(View view) {
            super(view);
            logo = (ImageView) view;
        }
    }
}
