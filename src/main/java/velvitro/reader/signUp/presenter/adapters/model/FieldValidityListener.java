/*
 * Single-method callback that receives a boolean validity flag.
 */
package velvitro.reader.signUp.presenter.adapters.model;

public interface FieldValidityListener {
    void onValidityChanged(boolean isValid);
}
