/*
 * Lists subject strings, one row each, and hands the presenter to every row holder. setSubjects
 * copies the given list, and each position is its own id and view type.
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

import velvitro.reader.record.presenter.adapter.model.SubjectRecordRowViewHolder;

public class SubjectRecordAdapter extends RecyclerView.Adapter<SubjectRecordRowViewHolder> {

    private final RecordPresenter listener;
    private List<String> subjects;

    public SubjectRecordAdapter(RecordPresenter listener) {
        this.listener = listener;
        this.subjects = new ArrayList<>();
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(SubjectRecordRowViewHolder holder, int position) {
        String item;
        if (subjects.size() > position) {
            item = subjects.get(position);

            // Strings are compared by reference, so an equal but distinct string object is bound
            // again.
            if (holder.itemView.getTag() != item) {
                holder.itemView.setTag(item);

                holder.setSubject(item);
            }
        }
    }

    @Override
    public SubjectRecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.record_subjetcs_item_layout, parent, false);
        return new SubjectRecordRowViewHolder(view, listener);
    }

    public void setSubjects(List<String> subjects) {
        this.subjects.clear();
        this.subjects.addAll(subjects);
    }

    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }
}
