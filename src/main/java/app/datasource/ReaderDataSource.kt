/*
 * Declares a suspend-only contract for storing and reading the reader's holds, Notification items,
 * purchase suggestions, RecordHistory orders and Visualization topics. Every member must be called
 * from a coroutine, and the contract fixes no threading. Bulk save, update and delete methods sit
 * beside single-item ones, and the clear methods each take no arguments.
 */
package app.datasource

import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.domain.Visualization

interface ReaderDataSource {

    suspend fun clearAll()

    suspend fun reset()

    suspend fun getRecords(): List<Hold>

    suspend fun saveOrder(history: RecordHistory)

    suspend fun deleteItem(hold: Hold)

    suspend fun getAllItems(): List<Notification>

    suspend fun saveNote(purchaseSuggestion: PurchaseSuggestion)

    suspend fun clearNotes()

    suspend fun saveTopic(visualization: Visualization)

    suspend fun saveTopics(topics: List<Visualization>)

    suspend fun getTopics(): List<Visualization>


    /**
     * The return is non-null, so the signature gives no way to report an unknown notificationID,
     * unlike getRecord.
     */
    suspend fun getItemAt(notificationID: Int): ScheduledReminder

    suspend fun storeItem(notification: Notification)

    suspend fun deleteRecord(notification: ScheduledReminder)

    /**
     * Returns an Int for the given reminder, and the signature sets no range on it.
     */
    suspend fun countItems(localNotification: ScheduledReminder): Int

    suspend fun updateItem(localNotification: ScheduledReminder)

    suspend fun saveRecords(loans: List<Notification>)

    /**
     * The nullable result lets an implementation report an unknown loanId without throwing, so
     * callers must handle null.
     */
    suspend fun getRecord(loanId: String): Notification?

    suspend fun deleteRecords(loans: List<Notification>)

    suspend fun getOrders(): List<RecordHistory>

    suspend fun updateItems(holds: List<Hold>)

    suspend fun saveNotes(melleRix: List<PurchaseSuggestion>)

    suspend fun deleteOrders(history: List<RecordHistory>)

    suspend fun clearHistory()

    suspend fun getLoans(): List<ScheduledReminder>

    suspend fun clearTopics()
}
