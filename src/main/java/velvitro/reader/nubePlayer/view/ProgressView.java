/*
 * Callback interface that the player activity implements to hide its loading progress bar.
 */
package velvitro.reader.nubePlayer.view;

public interface ProgressView {
    void hideProgress();
}
