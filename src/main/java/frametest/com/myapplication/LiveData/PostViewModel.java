package frametest.com.myapplication.LiveData;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import frametest.com.myapplication.ControllView.PlayListModel.Item;
import frametest.com.myapplication.DataBase.DatabaseClient;
import frametest.com.myapplication.DataBase.VideoDb;
import frametest.com.myapplication.app.AppConstants;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes videos off the main thread, one at a time in call order, and reports each newly stored
 * recent video as the first Item of getInsertRecentData().
 */
public class PostViewModel extends AndroidViewModel {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final MutableLiveData<List<Item>> insertRecentData = new MutableLiveData<>();

    public PostViewModel(@NonNull Application application) {
        super(application);
    }

    public void insert(VideoDb videoDb) {
        executor.execute(() -> {
            DatabaseClient.getInstance(getApplication()).getAppDatabase().taskDao().insert(videoDb);
            if (AppConstants.RECENT_VIDEOS.equals(videoDb.getType())) {
                insertRecentData.postValue(Collections.singletonList(videoDb.toItem()));
            }
        });
    }

    /**
     * Deletes the rows of the same video and type; the caller's VideoDb has no id.
     */
    public void delete(VideoDb videoDb) {
        executor.execute(() -> DatabaseClient.getInstance(getApplication()).getAppDatabase().taskDao()
                .delete(videoDb.getVideoid(), videoDb.getType()));
    }

    public LiveData<List<Item>> getInsertRecentData() {
        return insertRecentData;
    }
}
