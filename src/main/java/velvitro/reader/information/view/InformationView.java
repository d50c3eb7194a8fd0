package velvitro.reader.information.view;

/**
 * View contract of the screens that open the information pages (terms, privacy, accessibility)
 * through app.information.InformationNavigator.
 */
public interface InformationView {
}
