package app.search.model;

/**
 * One issue date (yyyyMMdd) of a magazine/newspaper record; the first issue of each month carries the month header
 * (RecordPresenter#buildMonthHeaders, MagazineRecyclerAdapter).
 */
public class MagazineIssue {

    private final String issueDate;
    private boolean showHeader;
    private String headerText = "";
    private boolean selected;

    public MagazineIssue(String issueDate) {
        this.issueDate = issueDate;
    }

    public String getIssueDate() {
        return issueDate;
    }

    public boolean isMonthStart() {
        return showHeader;
    }

    public void setShowHeader(boolean showHeader) {
        this.showHeader = showHeader;
    }

    public String getMonthName() {
        return headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
