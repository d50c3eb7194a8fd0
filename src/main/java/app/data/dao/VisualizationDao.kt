package app.data.dao

import app.data.local.entity.VisualizationEntity

/** Room DAO of the stored visualizations (AppDatabase.getUserDao). */
interface VisualizationDao {

    fun getAll(): List<VisualizationEntity>

    fun insert(visualization: VisualizationEntity)

    fun insertAll(visualizations: List<VisualizationEntity>)

    fun deleteAll()
}
