/*
 * Draws the title row above a group of videos, built from either a HomeVideosList or an
 * ExtraHomeVideosList plus the group's items and next-page token. onBind takes the title from
 * whichever model is present and copies it into the first item's etag. It shows the more control
 * only when that model's moreButton is true. Tapping more posts a MoreVideosEventListener carrying
 * the items and token on the default EventBus.
 */
package frametest.com.myapplication.Section;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.ControllView.HomeModel.ExtraHomeVideosList;
import frametest.com.myapplication.ControllView.HomeModel.HomeVideosList;
import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.EventBusListenerModel.MoreVideosEventListener;
import frametest.com.myapplication.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MediaHeader extends Section<MediaHeader.MiscSectionHolder> {
    private Context context;
    public List<Item> items;
    public String nextPageTocken;

    /**
     * Each two-model constructor sets exactly one of homeVideosList and extraHomeVideosList and
     * leaves the other null.
     */
    public HomeVideosList homeVideosList;
    public ExtraHomeVideosList extraHomeVideosList;

    /**
     * Leaves every field null; onBind needs context, items and one model to be set.
     */
    public MediaHeader() {
    }

    public MediaHeader(Context context, List<Item> items, String nextPageTocken, HomeVideosList homeVideosList) {
        this.context = context;
        this.items = items;
        this.nextPageTocken = nextPageTocken;
        this.homeVideosList = homeVideosList;
    }

    public MediaHeader(Context context, List<Item> items, String nextPageTocken, ExtraHomeVideosList extraHomeVideosList) {
        this.context = context;
        this.items = items;
        this.nextPageTocken = nextPageTocken;
        this.extraHomeVideosList = extraHomeVideosList;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.list_item_header;
    }

    @Override
    public void onBind(MiscSectionHolder holder, int position) {
        try {
            // The font is loaded from assets on every bind and applied to both text views.
            Typeface custom_font = Typeface.createFromAsset(context.getAssets(), "fonts/avenir_black.otf");
            holder.title.setTypeface(custom_font);
            holder.moreHeader.setTypeface(custom_font);
            // homeVideosList takes precedence when set; otherwise the extra model supplies the
            // title.
            if (homeVideosList != null) {
                holder.title.setText(homeVideosList.getTitle());
            } else {
                holder.title.setText(extraHomeVideosList.getTitle());
            }
            // Stores the header title in the first item's etag, when there is one.
            if (!items.isEmpty()) items.get(0).setEtag(holder.title.getText().toString());
            holder.moreHeader.setOnClickListener(v -> {
                // The event carries this header's own items list and token.
                EventBus.getDefault().post(new MoreVideosEventListener(items, nextPageTocken));
            });
            // && binds tighter than ||. A null moreButton counts as false.
            if (homeVideosList != null && Boolean.TRUE.equals(homeVideosList.getMoreButton()) || extraHomeVideosList != null && Boolean.TRUE.equals(extraHomeVideosList.getMoreButton())) {
                holder.moreHeader.setVisibility(View.VISIBLE);
            } else {
                holder.moreHeader.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            // Exceptions during binding are swallowed, so a missing context or model leaves the
            // row only partly bound.
            ex.getMessage();
        }
    }

    @Override
    public MiscSectionHolder getViewHolder(View view) {
        return new MiscSectionHolder(view);
    }

    static public class MiscSectionHolder extends RecyclerView.ViewHolder {
        TextView moreHeader, title;

        public MiscSectionHolder(View itemView) {
            super(itemView);
            // moreHeader is the tappable "more" control (R.id.header); title shows the list title.
            moreHeader = itemView.findViewById(R.id.header);
            title = itemView.findViewById(R.id.header2);
        }
    }


}
