package app.data.dao

import app.data.local.entity.NotificationEntity

/** Room DAO of the `Notification` table (implemented by NotificationDaoImpl). */
interface NotificationDao {

    fun getAll(): List<NotificationEntity>

    fun findById(id: String): NotificationEntity?

    fun insertAll(notification: List<NotificationEntity>)

    fun update(notification: NotificationEntity)

    fun delete(notification: NotificationEntity)

    fun deleteAll()
}
