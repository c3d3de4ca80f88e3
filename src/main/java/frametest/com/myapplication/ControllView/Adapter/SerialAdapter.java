/*
 * Binds a list of SerialList entries to card rows inflated from row_serial. Each card loads its
 * poster with Glide and shows the title. A tap posts a FragmentWithDataAddEventbus on the default
 * EventBus with SERIAL_MORE_FRAGMENT and the serial's playlist id, so the adapter opens nothing
 * itself and whichever subscriber handles the event decides what follows. The list is stored by
 * reference, so later changes to it appear only after the caller notifies the adapter.
 */
package frametest.com.myapplication.ControllView.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import frametest.com.myapplication.ControllView.SerialModel.SerialList;
import frametest.com.myapplication.EventBusListenerModel.FragmentWithDataAddEventbus;
import frametest.com.myapplication.R;
import frametest.com.myapplication.app.AppConstants;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serial cards (poster and title). A tap opens the serial's episodes.
 */
public class SerialAdapter extends RecyclerView.Adapter<SerialAdapter.SerialHolder> {
    private Context mContext;
    /**
     * The caller's list, read by position when binding and sized for the item count; it must not
     * be null.
     */
    private List<SerialList> mSerials;

    public SerialAdapter(Context context, List<SerialList> serials) {
        this.mContext = context;
        this.mSerials = serials;
    }

    @NonNull
    @Override
    public SerialHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SerialHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_serial, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SerialHolder holder, int position) {
        final SerialList serial = mSerials.get(position);
        // The placeholder drawable fills the image view while the poster URL is loading.
        Glide.with(mContext).load(serial.getImgUrl())
                .apply(new RequestOptions().placeholder(R.drawable.ic_movie_black_48dp))
                .into(holder.poster);
        holder.title.setText(serial.getTitle());
        // The listener is set again on every bind because holders are reused for other rows. The
        // lambda captures this row's serial, so a recycled holder posts the playlist id of the
        // serial it shows now.
        holder.itemView.setOnClickListener(v -> EventBus.getDefault()
                .post(new FragmentWithDataAddEventbus(AppConstants.SERIAL_MORE_FRAGMENT, serial.getPlaylistId())));
    }

    @Override
    public int getItemCount() {
        return mSerials.size();
    }

    static class SerialHolder extends RecyclerView.ViewHolder {
        private ImageView poster;
        private TextView title;

        SerialHolder(View view) {
            super(view);
            poster = view.findViewById(R.id.imgItem);
            title = view.findViewById(R.id.tvItem);
        }
    }
}
