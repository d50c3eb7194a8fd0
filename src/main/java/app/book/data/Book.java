package app.book.data;

import velvitro.reader.base.view.App;

/**
 * Row of the `Book` table (BookDataSource): local reading state of a loan's book - download
 * progress, page reached and page count. Its descriptive data is the BookInfo row of the same record.
 */
public class Book {

    private String recordId;
    private String loanId;
    private int downloadProgress;
    private double pageNumber;
    private int totalPage;
    private boolean isAudioBook;

    public Book() {
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getLoanId() {
        return loanId;
    }

    public void setLoanId(String loanId) {
        this.loanId = loanId;
    }

    public int getDownloadProgress() {
        return downloadProgress;
    }

    public void setDownloadProgress(int downloadProgress) {
        this.downloadProgress = downloadProgress;
    }

    public double getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(double pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public boolean isAudioBook() {
        return isAudioBook;
    }

    public void setAudioBook(boolean audioBook) {
        isAudioBook = audioBook;
    }

    /** The stored BookInfo of this record, or an empty one for the record when none is stored yet. */
    public BookInfo getBookInfo() {
        BookInfo info = recordId == null ? null : App.getDatabase().getBookInfoDataSource().findProgress(recordId);
        if (info == null) {
            info = new BookInfo();
            info.setRecordId(recordId);
        }
        return info;
    }
}
