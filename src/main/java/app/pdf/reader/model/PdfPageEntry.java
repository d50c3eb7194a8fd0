package app.pdf.reader.model;

/**
 * One file of a PDF book: the whole document, or a part of a PDF delivered in several files
 * (pages startPage .. startPage + pageCount - 1 of the book).
 */
public class PdfPageEntry {

    private int index;
    private String fileName = "";
    private long startPage;
    private long pageCount;

    public PdfPageEntry() {
    }

    public PdfPageEntry(int index, String fileName, long startPage, long pageCount) {
        this.index = index;
        this.fileName = fileName;
        this.startPage = startPage;
        this.pageCount = pageCount;
    }

    public int getIndex() {
        return index;
    }

    public String getFileName() {
        return fileName;
    }

    public long getStartPage() {
        return startPage;
    }

    public long getPageCount() {
        return pageCount;
    }

    /** Whether the book page falls in this file. */
    public boolean contains(int page) {
        return page >= startPage && (pageCount <= 0 || page < startPage + pageCount);
    }
}
