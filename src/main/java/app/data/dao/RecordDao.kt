package app.data.dao

import app.data.local.entity.RecordEntity

/** Room DAO of the `History` table (AppDatabase.getBookInfoDao). */
interface RecordDao {

    fun getAll(): List<RecordEntity>

    fun insert(record: RecordEntity)

    fun insertAll(records: List<RecordEntity>)

    fun deleteAll()
}
