package app.favorites.db;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/** Room DAO of the `Favorites` table. */
@Dao
public interface FavoritesDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(FavoriteEntity vararg);

    @Delete
    void delete(FavoriteEntity objects);

    @Query("DELETE FROM Favorites")
    void deleteAll();

    @Query("SELECT * FROM Favorites WHERE record_id LIKE :id LIMIT 1")
    FavoriteEntity findByRecordId(String id);

    /** Stores the entity over the row with the same id ({@link #insert} replaces on conflict). */
    default void replace(FavoriteEntity entity) {
        insert(entity);
    }
}
