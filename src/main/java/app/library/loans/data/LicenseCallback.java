package app.library.loans.data;


/** Result of the licence request of a loan: the player URL. */
public interface LicenseCallback {

    void onSuccess(String result);

    void onError(String message);
}
