/*
 * A list adapter for table-of-contents entries that keeps one selected entry and draws that row
 * highlighted. setQuery stores a BookDetails and picks the selection in one of two ways. With an
 * empty href, findItemByPage treats the content CFI as a page number. Otherwise findItemByQuery
 * matches hrefs and file names, and for entries with sections it uses comparePaths to find the
 * section path nearest the stored CFI. getView indents each row by its level and colours it from
 * the Theme listener when one is set, or from fixed colour resources otherwise.
 */
package app.navigation.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import app.reader.toc.ChapterInfo;

import app.book.data.BookDetails;

import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.StringUtils;

public class NavigationAdapter extends BaseAdapter {

    /**
     * The constructor stores the list reference, so changes the caller makes to that list appear
     * in the adapter.
     */
    final List<ChapterInfo> items;
    /**
     * The selection is located with indexOf, so ChapterInfo equality decides which row is
     * highlighted, and only the first of several equal entries is highlighted.
     */
    private ChapterInfo selectedItem;
    private BookDetails query;
    private Theme listener;

    public NavigationAdapter(final List<ChapterInfo> items) {
        this.items = items;
    }

    /**
     * Walks both paths segment by segment up to the shorter length and sums the signed differences
     * of the bracketed integers. Segments whose bracketed text does not parse are skipped. For
     * example, "a[2]/b[5]" against "a[2]/b[3]" gives 0 + 2 = 2 from two pairs. Opposite
     * differences can cancel to 0, which the caller treats as an exact match.
     */
    private Integer comparePaths(String path1, String path2) {
        String[] split1 = path1.split("/");
        String[] split2 = path2.split("/");

        Integer rs = null;
        int count = 0;
        for (int i = 0; i < Math.min(split1.length, split2.length); i++) {
            try {
                int a = Integer.parseInt(StringUtils.substringBetween(split1[i], "[", "]"));
                int b = Integer.parseInt(StringUtils.substringBetween(split2[i], "[", "]"));
                // rs starts at 0 on the first parsed pair, so null means no pair parsed.
                rs = (rs == null ? 0 : rs) + (a - b);
                count++;
            } catch (NumberFormatException e) {

            }
        }
        return count > 1 ? rs : null; // At least two numeric parts are needed for a result
    }

    private boolean isSelectedPosition(int position) {
        return items.indexOf(selectedItem) == position;
    }

    /**
     * Assumes the entries' page strings ascend. It returns the exact match, otherwise the entry
     * before the first larger page; with pages 1, 10, 20 a query of 15 returns page 10, and a
     * query of 0 returns page 1. A query past the last page returns the last entry, an empty list
     * returns a new blank entry, and a non-numeric query or entry page returns null.
     */
    private ChapterInfo findItemByPage(String query) {
        try {
            int pageQuery = Integer.parseInt(query);
            for (int i = 0; i < items.size(); i++) {
                int pageItem = Integer.parseInt(items.get(i).getPage());
                if (pageItem == pageQuery) {
                    return items.get(i);
                } else {
                    if (pageItem > pageQuery) {
                        if(i != 0)
                            return items.get(i - 1);
                        else return items.get(i);
                    }
                }
            }

            return items.isEmpty() ? new ChapterInfo() : items.get(items.size()-1);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Relies on this.query already being set, because setQuery assigns it before calling this.
     */
    private ChapterInfo findItemByQuery(String query) {
        ChapterInfo rs = null;
        for (ChapterInfo item : items) {
            String number = trimPagePath(item.getHref());
            // rs keeps the latest case-insensitive href or file-name match and is the fallback
            // result.
            if (item.getHref().equalsIgnoreCase(query) || item.getFileName().equalsIgnoreCase(query)) {
                rs = item;
            }

            // Once a match exists, the first entry without sections, whether the match itself or a
            // later one, ends the search with that match.
            if (rs != null && item.getSections().isEmpty()) return rs;

            // For a sectioned entry whose href (after trimPagePath) starts with the query, finds
            // the section closest to the stored CFI. A difference of 0 returns the entry at once,
            // and ties go to the later section because of <=.
            if (number.startsWith(query) && !item.getSections().isEmpty()) {
                Integer minValue = null;
                String href = null;
                String anchor = null;

                for (ChapterInfo.NavigationItemSection section : item.getSections()) {
                    Integer result = comparePaths(this.query.getContentCfi(), section.getPath());
                    if (result != null) {
                        if (result == 0) return item;
                        if (minValue == null || Math.abs(result) <= Math.abs(minValue)) {
                            minValue = result;
                            href = section.getHref();
                            anchor = section.getAnchor();
                        }
                    }
                }

                if (anchor != null && !anchor.isEmpty()) {
                    // indexOf returns -1 when there is no '#', so substring(0) then compares the
                    // whole href. On a mismatch the loop moves on to the next entry.
                    if (item.getHref().substring(item.getHref().indexOf("#") + 1)
                            .equalsIgnoreCase(anchor)) {
                        return item;
                    }
                } else if (href != null && !href.isEmpty()) {
                    // Returns the first entry whose trimmed href is a prefix of the best section's
                    // fragment.
                    String anchor1 = href.substring(href.indexOf("#") + 1);
                    for (ChapterInfo item1 : items) {
                        if (anchor1.startsWith(trimPagePath(item1.getHref()))) {
                            return item1;
                        }
                    }
                } else {
                    // No section gave a comparable path, so the entry itself is chosen.
                    return item;
                }
            }
        }
        return rs;
    }

    /**
     * Drops everything through the first '/' and everything from the first '#'. For example,
     * "Text/ch03.xhtml#s2" becomes "ch03.xhtml".
     */
    private String trimPagePath(String input) {
        String output = input;
        if (input.contains("/")) {
            output = input.substring(input.indexOf("/") + 1);
        }
        if (output.contains("#")) {
            output = output.substring(0, output.indexOf("#"));
        }
        return output;
    }

    @Override
    public ChapterInfo getItem(int position) {
        return items.size() > position ? items.get(position) : null;
    }

    public void setQuery(BookDetails query) {
        this.query = query;
        // An empty href switches to page lookup, where the content CFI string is parsed as a page
        // number.
        if (query.getHRef().isEmpty()) {
            selectedItem = findItemByPage(query.getContentCfi());
        } else selectedItem = findItemByQuery(query.getHRef());
        // Redraws the rows so the highlight moves to the new selection.
        notifyDataSetChanged();
    }

    public void setListener(Theme listener) {
        this.listener = listener;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a row only when there is no recycled view to reuse.
        if (convertView == null) {
            LayoutInflater inflater = App.getCurrentActivity().getLayoutInflater();
            convertView = inflater.inflate(R.layout.layout_navigation_content_item, null);
        }
        boolean selected = isSelectedPosition(position);

        AppCompatTextView textView = convertView.findViewById(R.id.cellTextView);
        // getItem is non-null here because the list asks only for positions below getCount.
        textView.setText(getItem(position).getTitle());

        ConstraintLayout cellView = convertView.findViewById(R.id.lyMain);

        View viewSeparation = convertView.findViewById(R.id.viewSelected);

        if (listener != null) {
            cellView.setBackgroundColor(Color.parseColor(this.listener.getBkgColor()));
        }

        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) textView.getLayoutParams();
        // Indents 12dp per level. Level 0 has no indent and level 2 is indented 24dp, converted to
        // pixels.
        int left = AppUtils.dpToPixels(12) * getItem(position).getLevel();
        params.setMargins(left, 0, 0, 0);
        textView.setLayoutParams(params);

        // With a theme, the selection is shown only by the visibility of the separator view, and
        // every row gets the same text colour. Without a theme, the selected row's background
        // changes instead.
        if (listener != null) {
            viewSeparation.setBackgroundColor(Color.parseColor(this.listener.getBkgItemSelectedColor()));
            viewSeparation.setVisibility(selected ? View.VISIBLE : View.GONE);
            textView.setTextColor(Color.parseColor(listener.getTextItemSelectedColor()));
        } else {
            cellView.setBackgroundResource(selected ? R.color.app_color : R.color.color_02);
            textView.setTextColor(
                    ContextCompat.getColor(App.getCurrentActivity(), R.color.text_color_base));
        }
        return convertView;
    }
}
