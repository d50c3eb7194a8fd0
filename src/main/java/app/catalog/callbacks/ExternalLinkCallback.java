/*
 * Checks an ExternalLink result from an RxJava 1 Single and reports it to the ActionListener. Only
 * a result with a non-empty link reaches onCommentPosted, together with its record id. Everything
 * else, including a failed request, ends in onExternalLinkError.
 */
package app.catalog.callbacks;

import velvitro.reader.record.model.network.response.ExternalLink;
import app.feature.record.data.ActionKind;
import app.feature.record.data.ActionListener;
import rx.SingleSubscriber;

/** Web link of a record (external resources). */
public class ExternalLinkCallback extends SingleSubscriber<ExternalLink> {

    private final ActionListener listener;

    public ExternalLinkCallback(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(ExternalLink result) {
        // A null result, a null link and an empty link are all treated like a failed request, so
        // onCommentPosted only ever sees a usable link.
        if (result == null || result.getExternalLink() == null || result.getExternalLink().isEmpty()) {
            listener.onExternalLinkError();
        } else {
            listener.onCommentPosted(result.getRecordId(), result);
        }
    }

    @Override
    public void onError(Throwable error) {
        listener.onExternalLinkError();
    }
}
