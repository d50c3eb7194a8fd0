/*
 * Shows up to ten reviews, each with author, date, time, comment and an avatar of either coloured
 * initials or a picture. setReviews keeps the full list in allReviews and the first ten in
 * reviews, and only reviews sets the item count. A tap on any row asks the presenter to show all
 * comments. Stable ids are not turned on here.
 */
package velvitro.reader.record.presenter.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.feature.record.presenter.RecordPresenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.record.model.network.response.ReviewEntry;
import velvitro.reader.record.presenter.adapter.model.carousel.reviews.ReviewRowViewHolder;

public class ReviewRecordAdapter extends RecyclerView.Adapter<ReviewRowViewHolder> {

    private final RecordPresenter listener;
    /**
     * The visible subset, never more than ten entries.
     */
    private List<ReviewEntry> reviews = new ArrayList<>();

    /**
     * A full copy of the last list passed to setReviews.
     */
    private List<ReviewEntry> allReviews = new ArrayList<>();


    public ReviewRecordAdapter(RecordPresenter listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ReviewRowViewHolder holder, int position) {
        if (reviews.size() > position) {
            ReviewEntry item = reviews.get(position);

            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);


                holder.setName(item.getUsername());
                holder.setDate(item.getFormattedDate());
                holder.setHour(item.getFormattedTime());
                holder.setComment(item.getComment());



                // A non-empty colour takes priority, and its initials come from the gamification
                // content, or from the username when the content is empty. A non-empty picture URL
                // is used only when no colour is set; with neither, no avatar method is called.
                if (item.getGamification().getColor() != null && !item.getGamification().getColor().isEmpty()) {

                    String dName;
                    if (item.getGamification().getContent().isEmpty()) {
                        dName = item.getUsername();
                    } else {
                        dName = item.getGamification().getContent();
                    }

                    holder.showInitials(item.getGamification().getColor(),
                            initials(dName));
                } else if (item.getGamification().getPictureUrl() != null && !item.getGamification().getPictureUrl().isEmpty()) {
                    holder.showAvatarImage(item.getGamification().getPictureUrl());
                }

            }
        }
    }

    @Override
    public ReviewRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.review_item_adapter_layout, parent, false);

        // Attached once when the row is created, and calls the presenter no matter which review
        // was tapped.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.showAllComments();
            }
        });

        return new ReviewRowViewHolder(view, listener);
    }

    public void setReviews(List<ReviewEntry> reviews) {
        allReviews.clear();
        allReviews.addAll(reviews);

        // Example: 25 reviews leave 25 in allReviews and put the first 10 in reviews.
        this.reviews.clear();

        // Only the first 10 reviews are shown
        if (this.allReviews.size() > 10) {
            this.reviews.addAll(this.allReviews.subList(0, 10));
        } else {
            this.reviews.addAll(this.allReviews);
        }

    }

    @Override
    public int getItemCount() {
        return reviews.size();
    }


    /**
     * Returns up to two upper-case letters from the first words of name, or a single space for an
     * empty name. For example, "ana" gives "A" and "ana lopez" gives "AL".
     */
    private String initials(String name) {
        String result = " ";
        if (!name.isEmpty()) {
            String[] names = name.split(" ");
            if (names.length == 1) {
                result = names[0].substring(0, 1).toUpperCase();
            } else {
                try {
                    result = names[0].substring(0, 1).concat(names[1].substring(0, 1)).toUpperCase();
                } catch (IndexOutOfBoundsException e) {
                    StringBuilder letters = new StringBuilder();
                    for (String part : names) {
                        if (!part.isEmpty() && letters.length() < 2) {
                            letters.append(part.charAt(0));
                        }
                    }
                    if (letters.length() > 0) {
                        result = letters.toString().toUpperCase();
                    }
                }
            }
        }
        return result;
    }
}
