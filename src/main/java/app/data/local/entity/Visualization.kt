/*
 * Defines the Room row for the userLibrary table, which is keyed by a string id that also has an
 * index.
 */
package app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
	tableName = "userLibrary",
	indices = [Index(value = ["id"])]
)
data class VisualizationEntity (
	@PrimaryKey val id: String,
	val recordId: String?,
	val title: String?,
	val author: String?,
	val cover: String?,
	val type: String?,
	val date: Long,
	val iconId: String?
)
