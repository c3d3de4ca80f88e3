/*
 * Builds the Room database on the first getInstance call and returns that same instance to every
 * later caller.
 */
package frametest.com.myapplication.DataBase;

import android.content.Context;

import androidx.room.Room;

/**
 * Holds the one database of the process, opened on first use.
 */
public class DatabaseClient {
    private static DatabaseClient mInstance;
    private AppDatabase appDatabase;

    private DatabaseClient(Context context) {
        // The application context is used so that the singleton never keeps the calling activity
        // alive.
        appDatabase = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "FrameTest").build();
    }

    /**
     * Synchronized so that two threads calling it first cannot build two databases; the context
     * passed on later calls is ignored.
     */
    public static synchronized DatabaseClient getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new DatabaseClient(context);
        }
        return mInstance;
    }

    public AppDatabase getAppDatabase() {
        return appDatabase;
    }
}
