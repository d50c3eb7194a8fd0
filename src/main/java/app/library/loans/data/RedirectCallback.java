package app.library.loans.data;


/** Result of resolving a streaming link: the redirect URL. */
public interface RedirectCallback {

    void onSuccess(String result);

    void onError(String message);
}
