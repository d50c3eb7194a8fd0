package app.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Entidade Room que representa uma notificação armazenada localmente.
 *
 * Campos:
 * - `notificationId`: Identificador único da notificação (chave primária).
 * - `title`: Título da notificação (pode ser nulo).
 * - `message`: Mensagem associada à notificação (pode ser nula).
 * - `timestamp`: Momento em que a notificação foi criada.
 * - `read`: Indica se a notificação já foi lida pelo utilizador.
 *
 * @property notificationId Identificador único da notificação.
 * @property title Título ou assunto breve (nullable).
 * @property message Corpo ou conteúdo principal da notificação (nullable).
 * @property timestamp Data e hora da notificação.
 * @property read Estado de leitura da notificação (`true` se já lida).
 * @param externalFileId Sem uso; não é armazenado.
 */
@Entity(
	tableName = "notifications",
	indices = [Index(value = ["notificationId"])]
)
class NotificationEntity(
	@PrimaryKey var notificationId: String = "",
	var title: String? = "",
	var message: String? = "",
	var timestamp: Long = 0,
	@get:JvmName("isRead") var read: Boolean = false,
	externalFileId: Boolean = false
)
