/*
 * Shows a list of Challenge objects in a RecyclerView, one row per challenge. Each row shows name,
 * creator, icon, start date, remaining days or result, a progress bar and a goal description. The
 * adapter owns the backing list: addChallenges appends and notifies, removeChallenge drops one
 * entry and notifies, and replaceChallenges swaps the contents without notifying. The
 * constructor's layoutType picks card or list rows, and ViewHolder.bind fills a row, reading
 * layoutType and removeListener from the adapter. Remove clicks go to the RemoveListener, and
 * pagination moves go to the optional RangeListener.
 */
package velvitro.reader.challenge.presenter.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import velvitro.reader.challenge.model.network.response.Challenge;
import velvitro.reader.challenge.view.ChallengeStatus;
import velvitro.reader.challenge.view.ChallengeType;
import velvitro.reader.challenge.view.Frequency;
import velvitro.reader.utils.AppUtils;
import velvitro.reader.utils.widgets.recyclerview.PaginationRecyclerView;

public class ChallengesRecyclerAdapter extends RecyclerView.Adapter<ChallengesRecyclerAdapter.ViewHolder> implements PaginationRecyclerView.PaginationListener {

    /**
     * getChallenges hands out this same list, so changes made through it reach the RecyclerView
     * only if the caller notifies the adapter.
     */
    private final List<Challenge> challenges = new ArrayList<>();
    /**
     * 1 selects the card row layout and changes the creator labels on tablets; any other value
     * selects the plain list row.
     */
    private int layoutType;
    /**
     * Must be set before any remove icon is clicked, since onRemoveClicked calls it without a null
     * check.
     */
    private RemoveListener removeListener;
    private RangeListener rangeListener;

    public ChallengesRecyclerAdapter(int layoutType) {
        this.layoutType = layoutType;
    }

    public void addChallenges(List<Challenge> challenges) {
        // Taken before addAll so the notified range starts at the first new row. With 10 rows and
        // 5 new challenges this notifies positions 10 to 14; an empty argument notifies a range of
        // zero.
        int insertionIndex = this.challenges.size();
        this.challenges.addAll(challenges);
        notifyItemRangeInserted(insertionIndex, challenges.size());
    }

    public List<Challenge> getChallenges() {
        return challenges;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View listItem;
        if(layoutType == 1){
            listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_challenge_card_view, parent, false);
        }else {
            listItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_challenge, parent, false);
        }
        return new ViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        viewHolder.bind(challenges.get(i));
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, so this adapter never mixes holders of the two
        // layouts.
        return layoutType;
    }

    public void removeChallenge(Challenge challenge){
        // The index is read before removal, because afterwards the challenge is no longer in the
        // list. Challenge does not override equals, so indexOf and remove only match the very
        // instance held in the list, not an equal copy.
        int show = challenges.indexOf(challenge);
        challenges.remove(challenge);
        notifyItemRemoved(show);
    }

    public void replaceChallenges(List<Challenge> replaceChallenges){
        // No notify call follows, so the RecyclerView shows the new contents only once the caller
        // notifies the adapter.
        challenges.clear();
        challenges.addAll(replaceChallenges);
    }

    public void setRemoveListener(RemoveListener removeListener){
        this.removeListener = removeListener;
    }

    public void setRangeListener(RangeListener rangeListener){
        this.rangeListener = rangeListener;
    }

    @Override
    public void onItemsMoved(int from, int to) {
        // The range listener is optional; without one, moves reported by the pagination view are
        // dropped.
        if(rangeListener != null) {
            rangeListener.onRangeMoved(from, to);
        }
    }

    public interface RemoveListener {
        void onRemoveClick(Challenge challenge);
    }

    public interface RangeListener {
        void onRangeMoved(int from, int to);
    }

    /**
     * Inner rather than static, so each holder reads the adapter's current layoutType and
     * removeListener.
     */
    public class ViewHolder  extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        protected AppCompatTextView tvName;

        @BindView(R.id.ivIcon)
        protected AppCompatImageView ivIcon;

        @BindView(R.id.ivRemove)
        protected AppCompatImageView ivRemove;

        @BindView(R.id.tvDescription)
        protected AppCompatTextView tvDescription;

        @BindView(R.id.tvDaysRemaining)
        protected AppCompatTextView tvDaysRemaining;

        @BindView(R.id.tvCreatedBy)
        protected AppCompatTextView tvCreatedBy;

        @BindView(R.id.tvStartDate)
        protected AppCompatTextView tvStartDate;

        @BindView(R.id.progressBar)
        protected ProgressBar progressBar;

        @BindView(R.id.ivCircleState)
        protected AppCompatImageView ivCircleState;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, so every id must exist in whichever layout
            // was inflated.
            ButterKnife.bind(this, itemView);
        }

        /**
         * Maps a challenge type with no time unit to a description string, using the singular text
         * when amount is exactly 1 and the plural one otherwise. This is the only helper that
         * accepts CHECKOUT_TITLES_CHALLENGE.
         */
        private int getTotalDescriptionRes(ChallengeType challengeType, int amount){
            int resIdDescription;
            switch (challengeType) {
                case CHECKOUT_TITLES_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_BORROW_1_BOOK : R.string.CHALLENGES_DESCRIPTION_BORROW_X_BOOKS;
                    break;
                case READING_TIME_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR : R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS;
                    break;
                case TITLES_READ_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_END_1_BOOK : R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + challengeType);
            }
            return resIdDescription;
        }
        /**
         * Like the weekly and monthly helpers, this handles only titles-read and reading-time
         * challenges and throws IllegalStateException for any other type.
         */
        private int getDailyDescriptionRes(ChallengeType challengeType, int amount){
            int resIdDescription;
            switch (challengeType) {
                case TITLES_READ_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_DAY : R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_DAY;
                    break;
                case READING_TIME_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_DAY : R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_DAY;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + challengeType);
            }
            return resIdDescription;
        }
        private int getMonthlyDescriptionRes(ChallengeType challengeType, int amount){
            int resIdDescription;
            switch (challengeType) {
                case TITLES_READ_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_MONTH : R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_MONTH;
                    break;
                case READING_TIME_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_MONTH : R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_MONTH;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + challengeType);
            }
            return resIdDescription;
        }
        private int getWeeklyDescriptionRes(ChallengeType challengeType, int amount){
            int resIdDescription;
            switch (challengeType) {
                case TITLES_READ_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_END_1_BOOK_PER_WEEK : R.string.CHALLENGES_DESCRIPTION_END_X_BOOKS_PER_WEEK;
                    break;
                case READING_TIME_CHALLENGE:
                    resIdDescription = amount == 1 ? R.string.CHALLENGES_DESCRIPTION_SPEND_1_HOUR_PER_WEEK : R.string.CHALLENGES_DESCRIPTION_SPEND_X_HOURS_PER_WEEK;
                    break;
                default:
                    throw new IllegalStateException("Unexpected value: " + challengeType);
            }
            return resIdDescription;
        }

        private void bindRemoveClick(final Challenge challenge) {
            // Set on every bind, so a recycled holder replaces the listener and a click reports
            // the challenge currently shown.
            ivRemove.setOnClickListener(v -> onRemoveClicked(challenge, v));
        }

        private void onRemoveClicked(final Challenge challenge, View v) {
            removeListener.onRemoveClick(challenge);
        }

        @SuppressLint("SetTextI18n")
        private void bindCreatedBy(String createdBy) {
            // On tablets, card rows use the CHALLENGES_CREATED_BY strings and list rows the
            // REUSABLE_KEY administrator/you strings; phones use the CHALLENGES_CREATED_BY
            // strings. createdBy must be non-null, since equals is called on it.
            if(AppUtils.isTablet()) {
                if(layoutType == 1) {
                    if (createdBy.equals("ADMIN")) {
                        tvCreatedBy.setText(R.string.CHALLENGES_CREATED_BY_ADMIN);
                    } else {
                        tvCreatedBy.setText(R.string.CHALLENGES_CREATED_BY_USER);
                    }
                } else {
                    if (createdBy.equals("ADMIN")) {
                        tvCreatedBy.setText(R.string.REUSABLE_KEY_ADMINISTRATOR);
                    } else {
                        tvCreatedBy.setText(R.string.REUSABLE_KEY_YOU);
                    }
                }
            } else {
                if (createdBy.equals("ADMIN")) {
                    tvCreatedBy.setText(R.string.CHALLENGES_CREATED_BY_ADMIN);
                } else {
                    tvCreatedBy.setText(R.string.CHALLENGES_CREATED_BY_USER);
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private void bindState(ChallengeStatus status, boolean isSuccess, long endDate) {
            // A finished challenge shows the state circle, tinted and labelled as completed or not
            // completed by isSuccess. Any other status hides the circle and counts the days to
            // endDate.
            if(status == ChallengeStatus.FINISHED){
                if (isSuccess) {
                    ivCircleState.setColorFilter(ContextCompat.getColor(ivCircleState.getContext(), R.color.color_104));
                    tvDaysRemaining.setText(itemView.getContext().getString(R.string.REUSABLE_KEY_COMPLETED));
                }else{
                    ivCircleState.setColorFilter(ContextCompat.getColor(ivCircleState.getContext(), R.color.color_110));
                    tvDaysRemaining.setText(itemView.getContext().getString(R.string.REUSABLE_KEY_NOT_COMPLETED));
                }
                ivCircleState.setVisibility(View.VISIBLE);
            }else {
                ivCircleState.setVisibility(View.GONE);
                // diff is milliseconds until endDate. The day length 1000*60*60*24 = 86,400,000
                // fits in an int, and dividing the long diff by it truncates toward zero.
                long diff = endDate - System.currentTimeMillis();
                // Despite its type and name, this holds the leftover milliseconds of a partial day
                // and is used only to round the day count up.
                double preciseRestDays = (diff % (1000 * 60 * 60 * 24));
                int restDays = (int) (diff / (1000 * 60 * 60 * 24));
                // Truncation gives 0 for anything under one day on either side of now. 10 hours
                // left gives 36,000,000 / 86,400,000 = 0, and so does 10 hours past, so both read
                // as ending today; only a full day or more past gives a negative count.
                if(restDays == 0){
                    tvDaysRemaining.setText(itemView.getContext().getString(R.string.REUSABLE_KEY_ENDS_TODAY));
                }else if(restDays < 0){
                    tvDaysRemaining.setText(itemView.getContext().getString(R.string.CHALLENGES_STATUS_FINISHED));
                }else {
                    // a started day counts as a whole remaining day
                    restDays = preciseRestDays > 0 ? restDays + 1 : restDays;
                    // With 2.5 days left, diff is 216,000,000, restDays is 2 and the remainder
                    // 43,200,000 raises it to 3. The row then shows the remaining-days label
                    // followed by 3; exactly 2 days left leaves no remainder and shows 2.
                    String daysRemaining = itemView.getContext().getString(R.string.REUSABLE_KEY_REMAINING_DAYS) + " ";
                    tvDaysRemaining.setText(daysRemaining + String.valueOf(restDays));
                }
            }
        }

        @SuppressLint("SetTextI18n")
        private void bindDescription(Challenge challenge) {
            // The parsed amount both chooses between singular and plural text and is inserted into
            // the plural strings.
            int amount = AppUtils.parseIntSafe(challenge.getAmount());
            // DateFormat.format accepts a Number and treats it as epoch milliseconds, so the long
            // endDate is shown as a medium date in the device locale.
            DateFormat using = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            String endDate = using.format(challenge.getEndDate());
            int resIdDescription = -1;
            Frequency frequency = Frequency.fromString(challenge.getTimeUnit());
            switch (frequency) {
                case DAY:
                    resIdDescription = getDailyDescriptionRes(ChallengeType.fromString(challenge.getType()), amount);
                    break;
                case WEEK:
                    resIdDescription = getWeeklyDescriptionRes(ChallengeType.fromString(challenge.getType()), amount);
                    break;
                case MONTH:
                    resIdDescription = getMonthlyDescriptionRes(ChallengeType.fromString(challenge.getType()), amount);
                    break;
                case NO_TIME_UNIT:
                    resIdDescription = getTotalDescriptionRes(ChallengeType.fromString(challenge.getType()), amount);
                    break;
            }
            String description;
            // Singular strings take only the end date, and plural strings take the amount and then
            // the end date. This matches the helpers, which also chose singular text on amount ==
            // 1.
            if(amount == 1){
                description = String.format(tvDescription.getContext().getString(resIdDescription), endDate);
            }else{
                description = String.format(tvDescription.getContext().getString(resIdDescription), amount, endDate);
            }
            tvDescription.setText(description);
        }

        private void bindIcon(String type) {
            ChallengeType challengeType = ChallengeType.fromString(type);
            switch (challengeType) {
                case CHECKOUT_TITLES_CHALLENGE:
                    ivIcon.setImageResource(R.drawable.i_loan_24);
                    break;
                case READING_TIME_CHALLENGE:
                    ivIcon.setImageResource(R.drawable.i_clock_24);
                    break;
                case TITLES_READ_CHALLENGE:
                    ivIcon.setImageResource(R.drawable.i_book_24);
                    break;
            }
        }

        @SuppressLint("SetTextI18n")
        private void bindProgress(String progress, String target) {
            int maxTarget = AppUtils.parseIntSafe(target);
            int actualProgress = AppUtils.parseIntSafe(progress);
            // Max is set before progress because ProgressBar clamps progress to the current max.
            // In the other order, progress 150 with a target of 200 would be cut to the default
            // max of 100.
            progressBar.setMax(maxTarget);
            progressBar.setProgress(actualProgress);
        }


        @SuppressLint("SetTextI18n")
        private void bindStartDate(long startDate) {
            DateFormat medium = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
            String startDateStr = medium.format(startDate);
            tvStartDate.setText(startDateStr);
        }

        @SuppressLint("SetTextI18n")
        private void bindRemoveVisibility(boolean progress){
            ivRemove.setVisibility(progress ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets every part of the row from one challenge on each call, because holders are recycled
         * and anything left unset would keep the previous row's value.
         */
        public void bind(final Challenge challenge) {
            bindRemoveClick(challenge);
            tvName.setText(challenge.getName());
            bindCreatedBy(challenge.getCreatedBy());
            bindIcon(challenge.getType());
            bindStartDate(challenge.getStartDate());
            // valueOf needs the status string to be exactly a ChallengeStatus constant name. Any
            // other string throws IllegalArgumentException, and null throws NullPointerException.
            bindState(ChallengeStatus.valueOf(challenge.getStatus()), challenge.isSuccess(), challenge.getEndDate());
            bindProgress(challenge.getProgress(), challenge.getTarget());
            bindDescription(challenge);
            // Compares the raw status string with the FINISHED name, so the remove icon shows for
            // every other status.
            bindRemoveVisibility(!challenge.getStatus().equals(ChallengeStatus.FINISHED.name()));
        }
    }
}
