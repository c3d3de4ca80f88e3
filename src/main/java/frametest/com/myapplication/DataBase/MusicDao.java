/*
 * Room queries on the stored radio stations.
 */
package frametest.com.myapplication.DataBase;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface MusicDao {

    @Insert
    void insert(MusicDb musicDb);

    /**
     * Removes every stored station. Room's autoGenerate keys use AUTOINCREMENT, so new ids
     * continue from the old sequence instead of restarting.
     */
    @Query("DELETE FROM MusicDb")
    void deleted();

    @Query("SELECT DISTINCT cat FROM MusicDb ORDER BY id")
    List<String> getCategories();

    @Query("SELECT * FROM MusicDb ORDER BY id")
    List<MusicDb> getAll();
}
