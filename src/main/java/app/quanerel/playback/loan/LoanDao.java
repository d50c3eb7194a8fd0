package app.quanerel.playback.loan;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

/**
 * Room DAO of the Findaway loans (table QuanerelLoan, entity {@link LoanRecord}); generated as {@link LoanDaoImpl}.
 */
@Dao
public interface LoanDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(LoanRecord loanRecord);

    @Query("DELETE FROM QuanerelLoan WHERE loan_id LIKE ? ")
    void deleteLoan(String loandId);

    @Query("SELECT * FROM QuanerelLoan WHERE loan_id = ?")
    LoanRecord findByLoanId(String loandId);

    @Query("SELECT * FROM QuanerelLoan WHERE contentId = ?")
    LoanRecord findByContentId(String contentId);

    @Query("DELETE FROM QuanerelLoan")
    void deleteAll();
}
