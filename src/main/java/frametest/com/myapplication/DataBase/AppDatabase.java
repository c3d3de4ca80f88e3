/*
 * Room database for the stored VideoDb and MusicDb rows, reached through taskDao and musicDao; it
 * is at version 1 and exports no schema.
 */
package frametest.com.myapplication.DataBase;

import androidx.room.Database;
import androidx.room.RoomDatabase;

@Database(entities = {VideoDb.class, MusicDb.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public abstract TaskDao taskDao();

    public abstract MusicDao musicDao();
}
