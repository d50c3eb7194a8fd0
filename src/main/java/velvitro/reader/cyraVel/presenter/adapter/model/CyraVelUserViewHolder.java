/*
 * Holds the views of one row of the patron's purchase suggestions; an adapter fills the
 * package-visible fields.
 */
package velvitro.reader.cyraVel.presenter.adapter.model;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import velvitro.reader.cyraVel.view.widgets.CyraVelStatusTextView;

/**
 * Row of the patron's own purchase suggestions (list_item_purchase_suggest): title, author, status,
 * request and response dates and the remove button.
 */
public class CyraVelUserViewHolder extends RecyclerView.ViewHolder {

    /**
     * Package-private so ButterKnife and same-package code can set these fields.
     */
    @BindView(R.id.suggest_title) TextView txTitle;
    @BindView(R.id.suggest_author) TextView txAuthor;
    @BindView(R.id.suggest_status) CyraVelStatusTextView statusTextView;
    @BindView(R.id.suggest_request) TextView txtRequestDate;
    @BindView(R.id.suggest_label_response) View labelResponse;
    @BindView(R.id.suggest_response) TextView txtResponseDate;
    @BindView(R.id.suggest_remove) ImageView suggestRemove;

    public CyraVelUserViewHolder(View view) {
        super(view);
        // ButterKnife.bind fills every @BindView field from the row view, and throws if a required
        // id is absent from the layout.
        ButterKnife.bind(this, view);
    }
}
