/*
 * Callbacks through which the presenter drives loading, error and confirmation UI.
 */
package velvitro.reader.deactivateDevice.view;

public interface DeactivateView {
  void showError(final String error);
  void showConfirmation();

  void hideLoading();
  void showLoading();
}
