package reader.session.model;

/**
 * Current position of the e-book reader: chapter (spine idref and href), CFI of the page and
 * pagination inside the chapter.
 */
public class ReadingPosition {

    private String href = "";
    private String chapterHref = "";
    private String chapterId = "";
    private String location = "";
    private String selectedText = "";
    private int pageIndex;
    private int pageCount;
    private int totalPages;

    public void setHref(String href) {
        this.href = href;
    }

    public String getChapterHref() {
        return chapterHref;
    }

    public void setChapterHref(String chapterHref) {
        this.chapterHref = chapterHref == null ? "" : chapterHref;
    }

    public String getChapterId() {
        return chapterId;
    }

    public void setChapterId(String chapterId) {
        this.chapterId = chapterId == null ? "" : chapterId;
    }

    /** CFI of the current page. */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location == null ? "" : location;
    }

    /** CFI of the current page (the position saved and bookmarked). */
    public String getCfi() {
        return location;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
