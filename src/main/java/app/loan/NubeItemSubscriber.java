/*
 * Mirrors each emitted remote bookmark into the local bookmark table, inserting or deleting it by
 * a flag fixed at construction; completion and errors are ignored.
 */
package app.loan;

import rx.Subscriber;

import bookmark.db.Bookmark;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public class NubeItemSubscriber extends Subscriber<RemoteBookmark> {

    /**
     * Set once per subscriber, so one subscriber never mixes inserts and deletes.
     */
    private boolean adding;

    public NubeItemSubscriber(boolean adding){
        this.adding = adding;
    }
    @Override
    public void onNext(RemoteBookmark remoteBookmark) {
        if(adding) {
            App.getDatabase().getBookmarkDao().insert(new Bookmark(remoteBookmark));
        } else {
            App.getDatabase().getBookmarkDao().delete(new Bookmark(remoteBookmark));
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
