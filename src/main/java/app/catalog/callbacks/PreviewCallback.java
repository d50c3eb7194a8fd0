/*
 * Takes the preview URL out of a RecordPreview result from an RxJava 1 Single and hands it to the
 * ActionListener's openNubePlayer. A null result or a failed request both send null, so the
 * listener must handle a missing URL.
 */
package app.catalog.callbacks;

import velvitro.reader.record.model.network.response.RecordPreview;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Preview (sample) of a record: opened in the web player. */
public class PreviewCallback extends SingleSubscriber<RecordPreview> {

    private final ActionListener listener;

    public PreviewCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(RecordPreview result) {
        // A null result sends null here; a result without a URL can also send null, because
        // getPreviewUrl is passed on unchecked.
        listener.openNubePlayer(result == null ? null : result.getPreviewUrl());
    }

    @Override
    public void onError(Throwable error) {
        listener.openNubePlayer(null);
    }
}
