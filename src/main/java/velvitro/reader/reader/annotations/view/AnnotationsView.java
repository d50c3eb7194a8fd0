/*
 * View contract for an annotation list, handed to AnnotationListPresenter: toggling the empty
 * state and opening one entry's menu at a position.
 */
package velvitro.reader.reader.annotations.view;

import android.view.View;

import app.annotation.dao.Annotation;

public interface AnnotationsView {

    void showEmptyState();

    void openFloatingMenu(View view, int position, Annotation annotationLocal);

    void hideEmptyState();

}
