/*
 * Takes a list of content items, derives per-type value arrays and their element-wise totals, and
 * drives a totals view. setItems replaces the list, clears and recomputes the arrays and totals,
 * hides options for types without values, shows count, time and rate figures and selects the all
 * option. The getters return arrays from the last setItems call, null for a type no item supplied.
 */
package app.stats.share;

import app.model.BaseContent;
import app.model.ContentItem;
import app.model.ScormItem;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.statistics_new.framework.ui.views.StatisticsTotalView;

public class StatsSummaryPresenter {
    private final ArrayList<Object> items = new ArrayList<>();
    private Integer[] videoValues;
    private Integer[] audioValues;
    private Integer[] ebookValues;
    private Integer[] scormValues;
    private Integer[] totalValues;
    private final StatisticsTotalView view;

    public StatsSummaryPresenter(StatisticsTotalView view) {
        this.view = view;
    }

    /**
     * Each item overwrites its type's array with its tags, a non-ContentItem counting as an ebook,
     * and the last array taken sets the totals length, 30 when none is. Totals add the four arrays
     * index by index, a null array adding 0, e.g. video {1, 2, 3} and ebook {0, 4, 1} give {1, 6,
     * 4}; each array present must reach that length or indexing throws.
     */
    private void computeTotals() {
        int i = 30;
        for (Object item : this.items) {
            if (item instanceof ContentItem) {
                ContentItem content = (ContentItem) item;
                switch (content.getType()) {
                    case VIDEO:
                        this.videoValues = content.getTags();
                        i = this.videoValues.length;
                        continue;
                    case SCORMS:
                        this.scormValues = content.getTags();
                        i = this.scormValues.length;
                        continue;
                    case AUDIO:
                        this.audioValues = content.getTags();
                        i = this.audioValues.length;
                        continue;
                    default:
                        continue;
                }
            }
            this.ebookValues = ((BaseContent) item).getTags();
            i = this.ebookValues.length;
        }
        this.totalValues = new Integer[i];
        i = 0;
        while (i < this.totalValues.length) {
            Integer[] numArr = this.videoValues;
            int i2 = 0;
            int intValue = numArr == null ? 0 : numArr[i];
            numArr = this.scormValues;
            intValue += numArr == null ? 0 : numArr[i];
            numArr = this.audioValues;
            intValue += numArr == null ? 0 : numArr[i];
            numArr = this.ebookValues;
            if (numArr != null) {
                i2 = numArr[i];
            }
            this.totalValues[i] = intValue + i2;
            i++;
        }
    }

    /**
     * Count and time sum progress or status and size over every item; only ScormItems feed the int
     * loaded and size sums. The rate is loaded times 3,600,000 over size in long arithmetic, e.g.
     * 10 and 1,800,000 give 20, and 0 when the size sum is zero.
     */
    private void updateSummaryViews() {
        long totalSize = 0;
        int totalProgress = 0;
        int totalConsumed = 0;
        int totalLoaded = 0;
        for (Object item : this.items) {
            if (item instanceof ContentItem) {
                ContentItem content = (ContentItem) item;
                totalProgress += content.getProgress();
                totalSize += content.getSize();
            } else {
                ScormItem scorm = (ScormItem) item;
                totalProgress += scorm.getStatus();
                totalSize += scorm.getSize();
                totalConsumed = (int) (((long) totalConsumed) + scorm.getLoadedBytes());
                totalLoaded = (int) (((long) totalLoaded) + scorm.getSize());
            }
        }
        this.view.showTotalCount(totalProgress);
        this.view.showTotalTime(totalSize);
        this.view.showTotalPageHours(String.valueOf(totalLoaded > 0 ? (int) ((((long) totalConsumed * 3600) * 1000) / totalLoaded) : 0));
    }

    /**
     * False for a missing array or one whose values sum to zero or less.
     */
    private boolean hasValues(Integer[] values) {
        if (values == null) {
            return false;
        }
        int totalInteractions = 0;
        for (int valor : values) {
            totalInteractions += valor;
        }
        return totalInteractions > 0;
    }

    private void showMissingTypes() {
        if (!hasValues(videoValues)) {
            view.hideVideoOption();
        }
        if (!hasValues(ebookValues)) {
            view.hideEBookOption();
        }
        if (!hasValues(scormValues)) {
            view.hideScormOption();
        }
        if (!hasValues(audioValues)) {
            view.hideAudioOption();
        }
    }

    public Integer[] getTotalValues() {
        return this.totalValues;
    }

    public Integer[] getAudioValues() {
        return this.audioValues;
    }

    public Integer[] getEbookValues() {
        return this.ebookValues;
    }

    public Integer[] getScormValues() {
        return this.scormValues;
    }

    public Integer[] getVideoValues() {
        return this.videoValues;
    }

    public void setItems(List<Object> items) {
        // Arrays are cleared before recomputing so a type absent from the new list keeps no old
        // values; showMissingTypes must follow computeTotals because it reads them.
        this.items.clear();
        this.items.addAll(items);
        this.videoValues = null;
        this.audioValues = null;
        this.ebookValues = null;
        this.scormValues = null;
        computeTotals();
        showMissingTypes();
        updateSummaryViews();
        this.view.selectAllOption();
    }
}
