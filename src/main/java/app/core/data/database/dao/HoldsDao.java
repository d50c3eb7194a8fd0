package app.core.data.database.dao;

import app.data.dao.BookDao;

/** The `Holds` table DAO as AppDatabase_Impl names it; the callers use it through {@link BookDao}. */
public interface HoldsDao extends BookDao {
}
