/*
 * Shows a list of review entries in a RecyclerView, inflating one row layout per item and binding
 * each entry's text, counts and avatar into a view holder that shares the presenter. The adapter
 * owns one internal list; setComments, updateComment and removeComment change it and then tell the
 * RecyclerView what changed. Rows are tagged with their bound entry so the same object is not
 * bound twice.
 */
package review.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import review.presenter.ReviewPresenter;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.review.presenter.adapter.model.ReviewFullRowViewHolder;
import velvitro.reader.utils.AppPreferences;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewFullRowViewHolder> {

    private final ReviewPresenter presenter;
    private final List<ReviewEntry> comments;

    public ReviewAdapter(ReviewPresenter presenter) {
        comments = new ArrayList<>();
        this.presenter = presenter;
    }

    /**
     * When the pattern matches, it returns the first letter and the first letter of the last word,
     * e.g. "Ana Maria Lopez" gives "AL"; otherwise the name comes back unchanged, e.g. "Ana", or
     * "Ana B" because the last word needs at least two characters.
     */
    private String extractInitials(final String userName) {
        return userName
                .replaceAll("^\\s*([a-zA-Z]).*\\s+([a-zA-Z])\\S+$", "$1$2");
    }

    public List<ReviewEntry> getComments() {
        return comments;
    }

    @Override
    public void onBindViewHolder(ReviewFullRowViewHolder viewHolder, int position) {
        if (comments.size() > position) {
            ReviewEntry comment = comments.get(position);
            // The tag is compared by identity, so a holder already showing this exact entry object
            // skips rebinding.
            if (comment != null && viewHolder.itemView.getTag() != comment) {
                viewHolder.itemView.setTag(comment);

                viewHolder.setName(comment.getUsername());
                viewHolder.setDate(comment.getFormattedDate());
                viewHolder.setHour(comment.getFormattedTime());
                viewHolder.setComment(comment.getComment());
                viewHolder.setLikes(comment.getLikes());
                viewHolder.setDislikes(comment.getDislikes());

                // A gamification colour takes precedence over a picture URL; the initials come
                // from the gamification content when it is non-empty, else from the username.
                if (comment.getGamification().getColor() != null && !comment.getGamification().getColor().isEmpty()) {
                    String nickname = comment.getGamification().getContent().isEmpty() ?
                            comment.getUsername() : comment.getGamification().getContent();
                    viewHolder.bindUser(comment.getGamification().getColor(), extractInitials(nickname));
                } else if (comment.getGamification().getPictureUrl() != null && !comment.getGamification().getPictureUrl().isEmpty()) {
                    viewHolder.loadAvatar(comment.getGamification().getPictureUrl());
                }

                // The remove control shows only when the configuration enables it and the comment
                // belongs to the stored user.
                boolean hasBookClub = AppPreferences.getInstance().getConfiguration() != null
                        && AppPreferences.getInstance().getConfiguration().isShowDeleteComments();

                viewHolder.setRemoveVisible(hasBookClub && comment.getUserId()
                        .equals(AppPreferences.getInstance().getUserId()));
            }
            // This runs even when binding was skipped, so the last row always hides its divider.
            if (position == comments.size() - 1) {
                viewHolder.hideDivider();
            }
        }
    }

    @Override
    public ReviewFullRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_item_complete, parent, false);
        return new ReviewFullRowViewHolder(v, presenter);
    }

    public void removeComment(final String commentId) {
        int index = -1;
        // The index tracks the entry's adapter position, and break ends the loop right after
        // removal, before the iterator advances; only the first matching id is removed.
        for (ReviewEntry reviewEntry : comments) {
            index++;
            if (reviewEntry.getReviewId().equals(commentId)) {
                comments.remove(reviewEntry);
                notifyItemRemoved(index);
                break;
            }
        }
    }

    public void setComments(final List<ReviewEntry> comments) {
        this.comments.clear();
        this.comments.addAll(comments);
        notifyDataSetChanged();
    }

    /**
     * A replacement entry is a new object, so its row's tag no longer matches and the row rebinds
     * after the full refresh.
     */
    public void updateComment(ReviewEntry comment) {
        List<ReviewEntry> list = new ArrayList<>();
        for (ReviewEntry reviewEntry : comments) {
            if (reviewEntry.getReviewId().equals(comment.getReviewId())) {
                list.add(comment);
            } else {
                list.add(reviewEntry);
            }
        }

        setComments(list);
    }

    @Override
    public int getItemCount() {
        return comments.size();
    }
}
