package app.quanerel.playback;

import velvitro.reader.quanerel.model.network.audiobook.SessionResponse;

/**
 * Receives the Findaway resources (session) of a loan, or the reason they could not be had.
 */
public interface FilterHost {

    void onError(String msg);

    void onBookReady(SessionResponse resources);
}
