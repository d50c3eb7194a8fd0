/*
 * Delivers the result of a follow-author request: either the followed author or the error.
 */
package app.feature.record.data;

import velvitro.reader.domain.u.FollowedAuthor;

public interface FollowAuthorCallback {
    void onFollowed(FollowedAuthor followedAuthor);

    void onError(Throwable e);
}
