package app.data.dao

import app.data.local.entity.SuggestionEntity

/** Room DAO of the `CyraVelUser` table of purchase suggestions (implemented by CyraVelUserDaoImpl). */
interface SuggestionDao {

    fun getAll(): List<SuggestionEntity>

    fun findByNInf(nInf: String): SuggestionEntity?

    fun insert(purchaseUser: SuggestionEntity)

    fun insertAll(purchaseUser: List<SuggestionEntity>)

    fun delete(purchaseUser: SuggestionEntity)

    fun deleteAll()

    /** Replaces the stored row with the same id (used by CyraVelRepository when the server answers). */
    fun update(purchaseUser: SuggestionEntity) {
        delete(purchaseUser)
        insert(purchaseUser)
    }
}
