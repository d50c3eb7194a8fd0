/*
 * Turns audio engine download events for one session into calls on a DownloadCallback. Error
 * events clear the stored session cookie for the checkout's account and report a readable message.
 * Code 40001 reports completion with the session, and a stream failure passes the throwable's
 * localized message to the view.
 */
package app.download.errors;

import app.book.data.ReadingRepository;
import app.quanerel.playback.DownloadCallback;

import io.audioengine.mobile.DownloadEvent;

import rx.Observer;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;
import velvitro.reader.utils.AppPreferences;

public class DownloadSubscriber implements Observer<DownloadEvent> {

    private DownloadCallback view;
    private SessionResponse book;

    public DownloadSubscriber(SessionResponse book, DownloadCallback view){
        this.book = book;
        this.view = view;
        new ReadingRepository();
    }

    /**
     * Maps known error codes to user messages; 31050 and 41021 both give the network message, and
     * any other code yields an empty string, which onNext still passes to the view.
     */
    private String errorMessage(DownloadEvent event){
        if(event.getCode().equals(31052)){
            return "Permission denied. Please check username and password.";
        }else if(event.getCode().equals(31053)){
            return "You do not have access to this book.";
        }else if(event.getCode().equals(31010)){
            return "Unable to find requested book.";
        }else if(event.getCode().equals(31011)){
            return "Invalid chapter requested.";
        }else if(event.getCode().equals(31050) || event.getCode().equals(41021)){
            return "A network error has occurred. Please check you connection and try again.";
        }

        return "";
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        view.onError(e.getLocalizedMessage());
    }

    @Override
    public void onNext(DownloadEvent downloadEvent) {
        if(downloadEvent.isError()){
            // The cookie is blanked before the error is reported, so after any error event the
            // stored cookie for this account is empty.
            AppPreferences.getInstance().setQuanerelSessionCookie(this.book.checkout.accountId , "");
            view.onError(errorMessage(downloadEvent));
        }else{
            if(downloadEvent.getCode().equals(40001)){
                view.onComplete(book);
            }else{
                // other download codes need no handling
                downloadEvent.getCode().intValue();
            }
        }
    }
}
