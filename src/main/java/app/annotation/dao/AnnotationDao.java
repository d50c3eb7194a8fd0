package app.annotation.dao;

import java.util.List;

/**
 * Room DAO of the {@code Annotation} table.
 */
public interface AnnotationDao {

    List<Annotation2> getAll();

    List<Annotation2> getByBook(String bookId);

    List<Annotation2> getByChapter(String bookId, String idRef);

    Annotation2 getById(String bookId, String annotationId);

    Annotation2 findByCfi(String bookId, String cfi, String idRef);

    Annotation2 findByStrokeId(String bookId, String strokeId);

    /** Annotation of a chapter whose CFI lies between the two given CFIs (a page). */
    Annotation2 findByRange(String bookId, String idRef, String startCfi, String endCfi);

    Annotation2 findByStartCfi(String bookId, String cfi);

    void insert(Annotation2 annotation);

    void update(Annotation2 annotation);

    void delete(Annotation2 annotation);

    /** AppDatabase.clearAllData() empties the table through it. */
    default void deleteAll() {
        for (Annotation2 annotation : getAll()) {
            delete(annotation);
        }
    }
}
