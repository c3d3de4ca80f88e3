/*
 * Shows the feed's radio entry as a single row. onBind sets a fixed title, joins the stored
 * category names into one line and makes the whole row a tap target. A tap posts a
 * FragmentAddEventbus for the music fragment on the default EventBus.
 */
package frametest.com.myapplication.Section;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shaishavgandhi.sectionedrecyclerview.Section;

import frametest.com.myapplication.EventBusListenerModel.FragmentAddEventbus;
import frametest.com.myapplication.R;
import frametest.com.myapplication.Utility.OnSingleClickListener;
import frametest.com.myapplication.app.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The radio row: its title and the stored station categories. A tap anywhere on it opens the
 * music screen.
 */
public class MusicSection extends Section<MusicSection.MusicHolder> {
    private List<String> mCategories;

    public MusicSection(Context context, List<String> categories) {
        this.mCategories = categories;
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @Override
    public int getLayout() {
        return R.layout.row_music;
    }

    @Override
    public void onBind(MusicHolder holder, int position) {
        holder.title.setText(AppConstants.HINDI_MUSIC);
        // The names are joined with a spaced bullet: ["Pop", "Rock"] becomes "Pop  •  Rock", one
        // name stays as it is, and an empty list gives an empty line.
        holder.categories.setText(TextUtils.join("  •  ", mCategories));
        // The whole itemView takes the tap, and the single-click guard drops a second tap that
        // comes within a second of the first.
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                EventBus.getDefault().post(new FragmentAddEventbus(AppConstants.MUSIC_FRAGMENT));
            }
        });
    }

    @Override
    public MusicHolder getViewHolder(View view) {
        return new MusicHolder(view);
    }

    /**
     * The title reads from header2, the same view id that SerialHolder uses for its title.
     */
    public static class MusicHolder extends RecyclerView.ViewHolder {
        private TextView title, categories;

        public MusicHolder(View view) {
            super(view);
            title = view.findViewById(R.id.header2);
            categories = view.findViewById(R.id.categories);
        }
    }
}
