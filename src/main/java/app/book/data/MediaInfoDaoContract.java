package app.book.data;

import java.util.List;

/** Room DAO of the `MediaInfo` table (implemented by MediaInfoDao). */
public interface MediaInfoDaoContract {

    void deleteAll();

    void insertAll(List<AudioStream> infolist);

    List<AudioStream> findByResourceId(String resourceId);

    long getTotalSizeByResourceId(String resourceId);
}
