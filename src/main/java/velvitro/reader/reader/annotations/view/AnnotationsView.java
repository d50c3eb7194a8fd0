package velvitro.reader.reader.annotations.view;

import android.view.View;

import app.annotation.dao.Annotation2;

public interface AnnotationsView {

    void showEmptyState();

    void openFloatingMenu(View view, int position, Annotation2 annotationLocal);

    void hideEmptyState();

}
