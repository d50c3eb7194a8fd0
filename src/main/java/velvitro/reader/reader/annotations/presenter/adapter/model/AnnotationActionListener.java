package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.view.View;

import app.annotation.dao.Annotation2;

/**
 * Actions on a row of the notes list: open its menu, save an edited note, delete it.
 */
public interface AnnotationActionListener {

    void onNoteClick(View view, int position, Annotation2 annotation);

    void editNote(int position, Annotation2 annotation, String text);

    void deleteNote(int position, Annotation2 annotation);
}
