/*
 * Wraps the loan DAO from the app database. saveLoan parses the resources JSON only to read the
 * audiobook id, which becomes the contentId column. The row is keyed by the book's remote id.
 * findLoan matches by content id, and findLoanForBook and deleteLoan match by remote id.
 */
package app.quanerel.playback.loan;

import app.book.data.ReadingBook;

import com.google.gson.Gson;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

public class LoanRepository {

    private final LoanDao loanDao = App.getDatabase().getLoanDao();

    public void saveLoan(ReadingBook diskBook, String findawaResources) {
        SessionResponse resources = new Gson().fromJson(findawaResources, SessionResponse.class);
        LoanRecord record = new LoanRecord();
        record.setLoanId(diskBook.getRemoteId());
        record.setContentId(resources.getAudiobook().id);
        record.setResourcesJson(findawaResources);
        loanDao.insert(record);
    }

    public void deleteLoan(ReadingBook diskBook) {
        loanDao.deleteLoan(diskBook.getRemoteId());
    }

    public LoanRecord findLoan(String contentId) {
        return loanDao.findByContentId(contentId);
    }

    public LoanRecord findLoanForBook(ReadingBook diskBook) {
        return loanDao.findByLoanId(diskBook.getRemoteId());
    }

}
