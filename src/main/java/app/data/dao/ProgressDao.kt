package app.data.dao

import app.data.local.entity.ProgressEntity

/** Room DAO of the `Reminder` table (implemented by ReminderDaoImpl). */
interface ProgressDao {

    fun getAll(): List<ProgressEntity>

    fun findById(id: Int): ProgressEntity?

    fun insertAndReturnId(reminder: ProgressEntity): Long

    fun update(reminder: ProgressEntity)

    fun delete(reminder: ProgressEntity)

    fun deleteAll()
}
