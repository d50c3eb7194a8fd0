package app.data.local.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Entidade que representa um livro no banco de dados local (Room).
 *
 * @property id Identificador único do livro.
 * @property title Título do livro.
 * @property favorite Indica se o livro está marcado como favorito.
 * @property creationDate Timestamp da criação do registo do livro.
 * @property modificationDate Timestamp da última modificação do registo do livro.
 * @property lastRead Timestamp da última leitura.
 * @property publisher Nome do editor.
 * @property author Autor principal.
 * @property subtitle Subtítulo ou descrição auxiliar.
 * @property cover Capa do livro.
 * @property path Caminho local do ficheiro.
 * @property format Formato do ficheiro.
 * @property status Estado atual do livro.
 */
@Entity(
	tableName = "libraryEbooks",
	indices = [Index(value = ["id"])]
)
class BookEntity(
	@PrimaryKey val id: String = "",
	val title: String? = "",
	val favorite: Boolean = false,
	val creationDate: Long = 0L,
	val modificationDate: Long = 0L,
	val lastRead: Long = 0L,
	val publisher: String? = "",
	val author: String? = "",
	val subtitle: String? = "",
	val cover: String? = "",
	val path: String? = "",
	val format: String? = "",
	val status: String? = "",
	@ColumnInfo(name = "external_file_id") val notes: String? = ""
)
