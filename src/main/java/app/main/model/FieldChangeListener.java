package app.main.model;

/** Told when the library's configuration and start data have been loaded. */
public interface FieldChangeListener {

    void onLibraryReady();
}
