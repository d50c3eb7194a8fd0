package velvitro.reader.main.view;

/**
 * Devolver true si ha manejado el backpess.
 */

public interface BackPressHandler {
    boolean handleBackPress();
}
