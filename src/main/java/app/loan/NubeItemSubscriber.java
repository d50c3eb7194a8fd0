package app.loan;

import reactive.BaseSubscriber;

import bookmark.db.Bookmark;

import velvitro.reader.base.view.App;
import velvitro.reader.nubePlayer.model.network.dto.RemoteBookmark;

public class NubeItemSubscriber extends BaseSubscriber<RemoteBookmark> {

    private boolean adding;

    public NubeItemSubscriber(boolean adding){
        this.adding = adding;
    }
    @Override
    public void onNext(RemoteBookmark remoteBookmark) {
        if(adding) {
            App.getAppComponent().getBookmarkDao().insert(new Bookmark(remoteBookmark));
        } else {
            App.getAppComponent().getBookmarkDao().delete(new Bookmark(remoteBookmark));
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
