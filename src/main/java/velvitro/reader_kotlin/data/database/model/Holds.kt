package velvitro.reader_kotlin.data.database.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Hold stored in the `Holds` table (see AppDatabase_Impl).
 */
@Entity(tableName = "Holds")
data class Holds(
	@PrimaryKey @ColumnInfo(name = "id") val id: String,
	@ColumnInfo(name = "record_id") val recordId: String?,
	@ColumnInfo(name = "available") val isAvailable: Boolean,
	@ColumnInfo(name = "start_time") val startTime: Long,
	@ColumnInfo(name = "notified_time") val notifiedTime: Long,
	@ColumnInfo(name = "available_until_time") val availableUntilTime: Long,
	@ColumnInfo(name = "status") val status: String?,
	@ColumnInfo(name = "issue_date") val issueDate: String?,
	@ColumnInfo(name = "title") val title: String?,
	@ColumnInfo(name = "author") val author: String?,
	@ColumnInfo(name = "cover_url") val cover: String?,
	@ColumnInfo(name = "format") val format: String?,
	@ColumnInfo(name = "special_format") val specialFormat: String?,
	@ColumnInfo(name = "parent_record_id") val parentRecordId: String?
)
