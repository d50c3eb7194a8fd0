package bookmark.db;

import java.util.List;

/**
 * Room DAO of the {@code Bookmark} table (media bookmarks).
 */
public interface BookmarkStore {

    void deleteAll();

    Bookmark findById(String id);

    List<Bookmark> findByMediaId(String mediaId);

    List<Bookmark> getAll();

    void insert(Bookmark bookmark);

    void delete(Bookmark bookmark);
}
