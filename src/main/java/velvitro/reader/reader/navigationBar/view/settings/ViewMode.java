package velvitro.reader.reader.navigationBar.view.settings;

/**
 * State of the reader screen: loading the book, reading, editing settings (menus shown) or
 * working on an annotation/selection.
 */
public enum ViewMode {
    VIEW_MODE_LOADING,
    VIEW_MODE_READING,
    VIEW_MODE_EDIT,
    VIEW_MODE_ANNOTATION
}
