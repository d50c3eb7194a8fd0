package velvitro.reader.userData.presenter.adapter.model;

/**
 * Told when the edit field of a user data row gains or loses the focus.
 */
public interface FieldListener {
    void onFocusChanged(boolean hasFocus);
}
