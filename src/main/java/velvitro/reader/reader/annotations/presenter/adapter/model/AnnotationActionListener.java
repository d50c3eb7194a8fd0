package velvitro.reader.reader.annotations.presenter.adapter.model;

import android.view.View;

import app.annotation.dao.Annotation;

/**
 * Actions on a row of the notes list: open its menu, save an edited note, delete it.
 */
public interface AnnotationActionListener {

    void onNoteClick(View view, int position, Annotation annotation);

    void editNote(int position, Annotation annotation, String text);

    void deleteNote(int position, Annotation annotation);
}
