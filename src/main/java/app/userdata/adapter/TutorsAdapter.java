/*
 * Backs a RecyclerView of editable tutor email rows, seeded from the stored tutors, with row
 * holders built around TutorsPresenter. Rows edit PictureItem emails in place through
 * setTutorValue. addTutorRow and removeTutorRow change the list and ask the presenter to relayout,
 * and getFilledTutors collects the non-empty emails. updateRowState shows add only on the last
 * row, and shows remove whenever more than one row exists.
 */
package app.userdata.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.vodafone.R;

import app.userdata.presenter.TutorsPresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.userData.presenter.adapter.model.TutorsFieldRowViewHolder;
import velvitro.reader.utils.AppPreferences;

public class TutorsAdapter extends RecyclerView.Adapter<TutorsFieldRowViewHolder> {

    private final TutorsPresenter presenter;
    private List<PictureItem> tutors = new ArrayList<>();
    private RecyclerView recyclerView;

    public TutorsAdapter(TutorsPresenter presenter) {
        this.presenter = presenter;

        // Starts with one blank row when nothing is stored, so the list is never empty;
        // addTutorRow reads the last element and relies on this.
        if (AppPreferences.getInstance().getPatronsResponseTutors() != null &&
                AppPreferences.getInstance().getPatronsResponseTutors().size() > 0) {
            tutors.addAll(AppPreferences.getInstance().getPatronsResponseTutors());
        } else {
            tutors.add(new PictureItem());
        }
    }

    @Override
    public TutorsFieldRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.user_data_tutor_list_layout, parent, false);
        return new TutorsFieldRowViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(TutorsFieldRowViewHolder holder, int position) {
        if (tutors.size() > position) {
            PictureItem tut = tutors.get(position);
            holder.itemView.setTag(tut);

            // The hint is the 1-based row number, e.g. position 0 shows 1.
            holder.setTitleHint(String.valueOf(position + 1));
            holder.bindEmail(tut.getEmail());

            updateRowState(position, holder);
        }
    }

    @Override
    public int getItemCount() {
        return tutors.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * Writes into the list's PictureItem directly; position must be a current row index.
     */
    public void setTutorValue(String value, int position) {
        tutors.get(position).setEmail(value);
    }

    public void removeTutorRow(int position) {
        // Removes a row only when another row holds a non-null email, which needs at least two
        // rows, so the last remaining row is never removed.
        if (position >= 0 && !isOtherRowEmpty(position)) {
            tutors.remove(position);
            notifyDataSetChanged();
            presenter.refresh();
        }
    }

    public void addTutorRow() {
        // Allows at most three rows, and adds one only once the current last row has a non-null
        // email; e.g. rows [a, null] get no new row.
        if (tutors.size() < 3 && tutors.get(getItemCount()-1).getEmail() != null) {
            tutors.add(new PictureItem());
            notifyItemInserted(getItemCount() - 1);
            // Posted so the buttons update after the RecyclerView lays out the new row, since its
            // view holder may not be available yet.
            recyclerView.post(this::refreshLastRows);
        }
    }

    private boolean isOtherRowEmpty(int position) {
        for (int i = 0; i < tutors.size(); i++) {
            if (i != position && tutors.get(i).getEmail() != null) {
                return false;
            }
        }
        return true;
    }

    private void refreshLastRows() {
        // The previous last row loses its add button and the new last row gains it; a null holder
        // for an off-screen row is skipped by updateRowState.
        updateRowState(getItemCount() -2, ((TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() -2)));
        updateRowState(getItemCount() -1, ((TutorsFieldRowViewHolder) recyclerView.findViewHolderForAdapterPosition(getItemCount() -1)));
        presenter.refresh();
    }

    private void updateRowState(int position, TutorsFieldRowViewHolder holder) {
        if (holder != null) {
            holder.setAddVisible(position == tutors.size()-1);
            holder.setRemoveVisible(tutors.size() > 1);
        }
    }

    /**
     * Null and empty emails are skipped; e.g. rows ["a@x", "", null] yield ["a@x"].
     */
    public List<String> getFilledTutors() {
        List<String> tuts = new ArrayList<>();
        for (PictureItem tut : tutors) {
            if (tut.getEmail() != null && !tut.getEmail().isEmpty()) {
                tuts.add(tut.getEmail());
            }
        }
        return tuts;
    }
}
