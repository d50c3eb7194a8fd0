package app.data.dao

import velvitro.reader_kotlin.data.database.model.Holds

/** Room DAO of the stored holds (AppDatabase.getHoldsDao). */
interface BookDao {

    fun getAll(): List<Holds>

    fun insertAll(books: List<Holds>)

    fun insert(book: Holds) = insertAll(listOf(book))

    fun delete(book: Holds)

    fun deleteAll()

    /** The stored hold of a record; [recordKey] is the record id, followed by "_<issueDate>" for an issue. */
    fun getHold(recordKey: String): Holds? =
        getAll().firstOrNull { recordKey == it.recordId + if (it.issueDate.isNullOrEmpty()) "" else "_" + it.issueDate }
}
