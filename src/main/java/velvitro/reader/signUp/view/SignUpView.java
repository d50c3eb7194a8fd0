package velvitro.reader.signUp.view;

/**
 * View contract for the sign-up screen.
 */
public interface SignUpView {

    /**
     * Shows a dialog telling the user that the account needs no approval.
     */
    void showNoApprovalDialog();

    /**
     * Enables or disables the register button, together with its translucency, depending on the
     * terms checkbox and the given value.
     *
     * @param enable whether the filled fields allow registering.
     */
    void setRegisterEnabled(boolean enable);

    /**
     * Shows a dialog with a message or a basic error message depending on the given flag.
     *
     * @param message      string resource id of the message
     * @param isShowDialog {@code true} to show a dialog, {@code false} to show an error message
     */
    void showMessageOrDialog(final int message, final boolean isShowDialog);

    /**
     * Initializes layout parameters after the adapter is set.
     */
    void initViews();

    /**
     * Sets a loading progress bar.
     *
     * @param isLoading {@code true} if it should show the progressbar, {@code false} otherwise.
     */
    void setLoading(boolean isLoading);

    /**
     * Show a proper message for various cases where an error occurs and some message should be shown
     * to the user.
     *
     * @param messageId the message to be shown.
     */
    void showErrorMessage(String messageId);

    void showWarningMessage(String messageId);

    void showValidateCodeContainer();

    void onCodeSent(String code);
}
