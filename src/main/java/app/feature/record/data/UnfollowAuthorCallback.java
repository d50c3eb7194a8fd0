/*
 * Delivers the result of an unfollow-author request: either the author or the error.
 */
package app.feature.record.data;

import velvitro.reader.domain.u.FollowedAuthor;

public interface UnfollowAuthorCallback {
    void onUnfollowed(FollowedAuthor followedAuthor);

    void onError(Throwable e);
}
