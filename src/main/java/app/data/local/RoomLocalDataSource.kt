/*
 * Implements ReaderDataSource on Room by forwarding every suspend override to one of six DAOs
 * taken from the database. Each write first converts domain models into entities with the mapper
 * extension functions. Each read converts the rows it gets back into domain objects. The class
 * keeps no state other than the DAO references, so any ordering between calls is the caller's
 * responsibility.
 */
package app.data.local

import app.data.dao.BookDao
import app.data.dao.NotificationDao
import app.data.dao.ProgressDao
import app.data.dao.RecordDao
import app.data.dao.SuggestionDao
import app.data.dao.VisualizationDao
import app.datasource.ReaderDataSource
import app.mapper.toAuthorEntity
import app.mapper.toBookCacheEntity
import app.mapper.toBookEntityFromDetails
import app.mapper.toBookInfo
import app.mapper.toLocalPrice
import app.mapper.toPublisherDomain
import app.mapper.toPublisherEntity
import app.mapper.toRemoteCourse
import app.mapper.toRemoteLoan
import app.mapper.toSubjectDomain
import app.mapper.toSubjectEntity
import velvitro.reader.base.view.AppDatabase
import velvitro.reader.domain.Hold
import velvitro.reader.domain.Notification
import velvitro.reader.domain.PurchaseSuggestion
import velvitro.reader.domain.RecordHistory
import velvitro.reader.domain.ScheduledReminder
import velvitro.reader.domain.Visualization

/**
 * Implementação do ReaderDataSource para armazenamento local utilizando Room.
 *
 * Essa classe delega as operações às DAOs do banco de dados local.
 *
 * @param db Instância do banco de dados Room.
 */
class RoomLocalDataSource(db: AppDatabase) : ReaderDataSource {
    /**
     * All six DAOs are fetched once in the constructor, so every method of one instance shares the
     * same DAO objects for its whole lifetime.
     */
    private val bookDao: BookDao = db.getHoldsDao()
    private val recordDao: RecordDao = db.getBookInfoDao()
    private val visualizationDao: VisualizationDao = db.getUserDao()
    private val notificationDao: NotificationDao = db.getRecommendedDao()
    private val progressDao: ProgressDao = db.getProgressDao()
    private val suggestionDao: SuggestionDao = db.getSuggestDao()

    // Implementações para notificações
    override suspend fun getRecord(recordLoanId: String): Notification? {
        // The safe call applies toLocalPrice only to a found row, so an unknown id yields null
        // instead of a mapped object.
        return notificationDao.findById(recordLoanId)?.toLocalPrice()
    }

    override suspend fun saveRecords(records: List<Notification>) {
        // The whole list is mapped first and handed to a single insertAll call; an empty list
        // still makes that one call with no entities.
        notificationDao.insertAll(records.map { rec -> rec.toRemoteLoan() })
    }

    override suspend fun deleteRecord(p: ScheduledReminder) {
        progressDao.delete(p.toPublisherEntity())
    }

    override suspend fun clearAll() {
        recordDao.deleteAll()
    }

    override suspend fun countItems(p: ScheduledReminder): Int {
        return progressDao.insertAndReturnId(p.toPublisherEntity()).toInt()
    }

    override suspend fun updateItem(p: ScheduledReminder) {
        progressDao.update(p.toPublisherEntity())
    }

    override suspend fun getRecords(): List<Hold> {
        // Every book row is read and each one is converted into a Hold; an empty table gives an
        // empty list.
        return bookDao.getAll().map { it.toBookInfo() }
    }

    override suspend fun reset() {
        notificationDao.deleteAll()
    }

    override suspend fun saveTopic(p: Visualization) {
        visualizationDao.insert(p.toSubjectEntity())
    }

    override suspend fun saveTopics(topics: List<Visualization>) {
        // This batch counterpart of saveTopic uses the same toSubjectEntity mapping, so single and
        // bulk saves produce identical rows.
        visualizationDao.insertAll(topics.map { it.toSubjectEntity() })
    }

    override suspend fun saveOrder(p: RecordHistory) {
        recordDao.insert(p.toBookCacheEntity())
    }

    override suspend fun saveNote(p: PurchaseSuggestion) {
        suggestionDao.insert(p.toRemoteCourse())
    }

    override suspend fun storeItem(p: Notification) {
        notificationDao.update(p.toRemoteLoan())
    }

    override suspend fun deleteItem(p: Hold) {
        bookDao.delete(p.toBookEntityFromDetails())
    }

    override suspend fun deleteRecords(records: List<Notification>) {
        // Unlike saveRecords, this issues one DAO delete per element, so three notifications cause
        // three separate delete calls and an empty list causes none.
        records.forEach { notificationDao.delete(it.toRemoteLoan()) }
    }

    override suspend fun deleteOrders(orders: List<RecordHistory>) {
        recordDao.insertAll(orders.map { it.toBookCacheEntity() })
    }

    override suspend fun clearNotes() {
        visualizationDao.deleteAll()
    }

    override suspend fun clearHistory() {
        suggestionDao.deleteAll()
    }

    override suspend fun getTopics(): List<Visualization> {
        // Rows come back through toSubjectDomain, the reverse of the toSubjectEntity mapping used
        // by saveTopic and saveTopics.
        return visualizationDao.getAll().map { it.toSubjectDomain() }
    }

    override suspend fun clearTopics() {
        bookDao.deleteAll()
    }

    override suspend fun getItemAt(index: Int): ScheduledReminder {
        return progressDao.findById(index)!!.toPublisherDomain()
    }

    override suspend fun getAllItems(): List<Notification> {
        return notificationDao.getAll().map { it.toLocalPrice() }
    }

    override suspend fun updateItems(p: List<Hold>) {
        // This uses the same toBookEntityFromDetails mapping as deleteItem, so holds written here
        // and holds deleted there are converted identically.
        bookDao.insertAll(p.map { it.toBookEntityFromDetails() })
    }

    override suspend fun getLoans(): List<ScheduledReminder> {
        return progressDao.getAll().map { it.toPublisherDomain() }
    }

    override suspend fun saveNotes(orders: List<PurchaseSuggestion>) {
        // This is the bulk form of saveNote and uses the same toRemoteCourse conversion for each
        // suggestion.
        suggestionDao.insertAll(orders.map { it.toRemoteCourse() })
    }

    override suspend fun getOrders(): List<RecordHistory> {
        return recordDao.getAll().map { it.toAuthorEntity() }
    }
}
