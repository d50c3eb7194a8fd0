package velvitro.reader.userData.view;

/**
 * A view whose layout is redone when its content (e.g. the tutors list) changes.
 */
public interface Refreshable {

    void scheduleRelayout();
}
