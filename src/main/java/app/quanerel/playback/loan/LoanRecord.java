/*
 * Room entity for the QuanerelLoan table. Each row is keyed by loan id, holds a content id, and
 * keeps the session resources as JSON text in the findawaResources column. getResources parses
 * that JSON into a SessionResponse on every call. getLoanTitle looks up the book by loan id and
 * returns its file key, or "" when no book is found.
 */
package app.quanerel.playback.loan;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import app.book.data.ReadingBook;

import com.google.gson.Gson;

import velvitro.reader.base.view.App;
import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

@Entity(tableName = "QuanerelLoan")
public class LoanRecord {

    /**
     * LoanRepository fills this from the book's remote id, and inserts replace any row with the
     * same value.
     */
    @ColumnInfo(name = "loan_id")
    @PrimaryKey(autoGenerate = false)
    @NonNull
    private String loanId;

    @ColumnInfo(name = "contentId")
    private String contentId;

    @ColumnInfo(name = "findawaResources")
    private String resourcesJson;

    public String getContentId() {
        return contentId;
    }

    @NonNull
    public String getLoanId() {
        return loanId;
    }

    public SessionResponse getResources() {
        return new Gson().fromJson(resourcesJson, SessionResponse.class);
    }

    public String getResourcesJson() {
        return resourcesJson;
    }

    @Ignore
    public String getLoanTitle() {
        ReadingBook diskBook = App.getDatabase().getBookDao().findById(loanId);
        return diskBook == null ? "" : diskBook.getFileKey();
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setResourcesJson(String resourcesJson) {
        this.resourcesJson = resourcesJson;
    }

    public void setLoanId(@NonNull String loanId) {
        this.loanId = loanId;
    }

}
