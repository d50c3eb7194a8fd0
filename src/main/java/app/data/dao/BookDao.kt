package app.data.dao

import app.data.local.entity.BookEntity

/** Room DAO of the stored holds (AppDatabase.getHoldsDao). */
interface BookDao {

    fun getAll(): List<BookEntity>

    fun insertAll(books: List<BookEntity>)

    fun delete(book: BookEntity)

    fun deleteAll()
}
