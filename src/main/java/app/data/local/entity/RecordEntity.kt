package app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Checkout history entry stored in the `History` table.
 */
@Entity(tableName = "History")
data class RecordEntity(
	@PrimaryKey @ColumnInfo(name = "checkout_id") val checkoutId: String,
	@ColumnInfo(name = "record_id") val recordId: String?,
	@ColumnInfo(name = "title") val title: String?,
	@ColumnInfo(name = "author") val author: String?,
	@ColumnInfo(name = "cover") val cover: String?,
	@ColumnInfo(name = "format") val format: String?,
	@ColumnInfo(name = "start_time") val startTime: Long,
	@ColumnInfo(name = "end_time") val endTime: Long,
	@ColumnInfo(name = "special_format") val specialFormat: String?
)
