package app.annotation.dao;

import java.util.List;

/**
 * Room DAO of the {@code Annotation} table.
 */
public interface AnnotationDao {

    List<Annotation> getAll();

    List<Annotation> getByBook(String bookId);

    List<Annotation> getByChapter(String bookId, String idRef);

    Annotation getById(String bookId, String annotationId);

    Annotation findByCfi(String bookId, String cfi, String idRef);

    Annotation findByStrokeId(String bookId, String strokeId);

    /** Annotation of a chapter whose CFI lies between the two given CFIs (a page). */
    Annotation findByRange(String bookId, String idRef, String startCfi, String endCfi);

    Annotation findByStartCfi(String bookId, String cfi);

    void insert(Annotation annotation);

    void update(Annotation annotation);

    void delete(Annotation annotation);

    /** AppDatabase.clearAllData() empties the table through it. */
    default void deleteAll() {
        for (Annotation annotation : getAll()) {
            delete(annotation);
        }
    }
}
