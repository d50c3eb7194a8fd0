package app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.Expose

/**
 * Entidade que representa uma sugestão de compra de um utilizador no banco de dados local (Room).
 */
@Entity(
	tableName = "suggestions"
)
data class SuggestionEntity(
	@PrimaryKey
	val id: Int,
	@Expose val nInf: String?,
	@Expose val title: String?,
	@Expose val author: String?,
	@Expose val creationDate: Long,
	@Expose val modificationDate: Long,
	@Expose var status: String?
)
