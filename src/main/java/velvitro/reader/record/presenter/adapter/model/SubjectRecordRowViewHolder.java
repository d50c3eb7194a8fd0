/*
 * Shows one subject label and turns a tap on it into a facet search through the shared
 * FacetClickListener. The search value comes from the item view's tag, not from the displayed
 * text, so the tag must be set when the row is bound.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.record.presenter.adapter.FacetClickListener;

public class SubjectRecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtSubject)
    TextView txtSubject;

    private final FacetClickListener facetListener;

    public SubjectRecordRowViewHolder(View view, FacetClickListener facetListener) {
        super(view);
        this.facetListener = facetListener;
        ButterKnife.bind(this, view);
    }

    public void setSubject(String subject) {
        txtSubject.setText(subject);
    }

    @OnClick
    public void onClick(View view) {
        // A tag equal to the REUSABLE_KEY_SIMULTANEOUS_USE string searches the fixed quoted value
        // simultaneousUse under the ppu facet. Any other tag is quoted and searched under the
        // materia facet.
        if(itemView.getTag().equals(App.getStringRes(R.string.REUSABLE_KEY_SIMULTANEOUS_USE))) {
            facetListener.onSearch("\"simultaneousUse\"",
                    "ppu_facet_ss:");
        }else {
            facetListener.onSearch("\"" + itemView.getTag() + "\"",
                    "materia_facet_ss:");
        }
    }
}
