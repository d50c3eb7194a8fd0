package app.reader.annotations.menu.listener;

import java.util.List;

import reader.session.model.Highlight;
import velvitro.reader.reader.navigationBar.view.settings.HighlightColor;

/**
 * Selection and annotation actions of the reader page: the highlight/note pop-up menus and the
 * page report them to the reading session.
 */
public interface AnnotationActionListener {

    /** A highlight was tapped in the page. */
    void onAnnotationSelected(String selectedText, String position);

    /** The selection menu was closed without action. */
    void onAnnotationDeselected();

    void onHighlightColorChosen(HighlightColor color);

    /** Text of a note typed in the note editor. */
    void onNoteTextSubmitted(String text);

    /** Open the note editor for the selected highlight. */
    void onEditNoteRequested();

    /** The note editor was dismissed: keep the note of the selected highlight. */
    void onPersistNote();

    /** Remove the note/bookmark at the current position. */
    void saveCurrentNote();

    void onHighlightsLoaded(List<Highlight> highlights);

    void onTextSelected(String text);

    void onSelectionChanged(boolean active);
}
