/*
 * Lists the radio stations stored in the local database. onCreateView starts LoadStations, which
 * reads every MusicDb row off the main thread and then, back on the main thread, installs a
 * StationAdapter with the result. A tap on a row posts a MusicEpisodeListener event on the default
 * EventBus, carrying the station's feed URL, its position and the whole list, so a subscriber can
 * play it and move through the others.
 */
package frametest.com.myapplication.Fragment;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import frametest.com.myapplication.Activity.MainActivity;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.MusicDb;
import frametest.com.myapplication.EventBusListenerModel.MusicEpisodeListener;
import frametest.com.myapplication.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The stored radio stations; tapping one posts MusicEpisodeListener so the radio plays it.
 */
@SuppressLint("ValidFragment")
public class MusicFragment extends Fragment {
    /**
     * Used only as the Context for DatabaseClient.
     */
    private MainActivity activity;
    private RecyclerView mRecyclerView;
    private TextView tvNoData;

    @SuppressLint("ValidFragment")
    public MusicFragment(MainActivity activity) {
        this.activity = activity;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list, container, false);
        mRecyclerView = view.findViewById(R.id.mRecyclerView);
        tvNoData = view.findViewById(R.id.tvNoData);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        new LoadStations().execute();
        return view;
    }

    /**
     * doInBackground runs the query on a worker thread, and onPostExecute runs on the main thread,
     * which is why only onPostExecute touches the views.
     */
    private class LoadStations extends AsyncTask<Void, Void, List<MusicDb>> {
        @Override
        protected List<MusicDb> doInBackground(Void... voids) {
            return DatabaseClient.getInstance(activity).getAppDatabase().musicDao().getAll();
        }

        @Override
        protected void onPostExecute(List<MusicDb> stations) {
            // The list has no adapter until the query returns, so it shows nothing while the read
            // runs.
            mRecyclerView.setAdapter(new StationAdapter(stations));
            // An empty table shows the no-data text; a non-empty one leaves its visibility as the
            // layout set it.
            if (stations.isEmpty()) {
                tvNoData.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Static, so it holds no reference to the fragment; it keeps the list it was given and never
     * changes it.
     */
    private static class StationAdapter extends RecyclerView.Adapter<StationAdapter.StationHolder> {
        private List<MusicDb> stations;

        StationAdapter(List<MusicDb> stations) {
            this.stations = stations;
        }

        @NonNull
        @Override
        public StationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new StationHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_station, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull StationHolder holder, int position) {
            MusicDb station = stations.get(position);
            holder.title.setText(station.getTitle());
            holder.titleHindi.setText(station.getTitleHindi());
            holder.cat.setText(station.getCat());
            // The position is read from the holder at tap time rather than taken from the bind, so
            // it matches the row's current place in the list.
            holder.itemView.setOnClickListener(v -> EventBus.getDefault().post(
                    new MusicEpisodeListener(station.getFeedUrl(), holder.getAdapterPosition(), stations)));
        }

        @Override
        public int getItemCount() {
            return stations.size();
        }

        static class StationHolder extends RecyclerView.ViewHolder {
            private TextView title, titleHindi, cat;

            StationHolder(View itemView) {
                super(itemView);
                title = itemView.findViewById(R.id.tvStationTitle);
                titleHindi = itemView.findViewById(R.id.tvStationTitleHindi);
                cat = itemView.findViewById(R.id.tvStationCat);
            }
        }
    }
}
