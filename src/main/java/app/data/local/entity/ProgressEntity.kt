package app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Reading reminder stored in the `Reminder` table (see ReminderDaoImpl).
 */
@Entity(tableName = "Reminder")
data class ProgressEntity(
	@PrimaryKey(autoGenerate = true) @ColumnInfo(name = "reminder_id") val reminderId: Int,
	@ColumnInfo(name = "title") val title: String?,
	@ColumnInfo(name = "is_active") val isActive: Boolean,
	@ColumnInfo(name = "time") val time: Long,
	@ColumnInfo(name = "repeat") val repeat: String?
)
