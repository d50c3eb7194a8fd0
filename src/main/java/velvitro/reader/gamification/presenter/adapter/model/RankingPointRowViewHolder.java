/*
 * Holds one row of the points detail, with a setter for each of its four text views.
 */
package velvitro.reader.gamification.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

/**
 * Row of the points detail: concept, points per action, number of actions and subtotal.
 */
public class RankingPointRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtConcept)
    AppCompatTextView txtConcept;
    @BindView(R.id.txtValue)
    AppCompatTextView txtValue;
    @BindView(R.id.txtAmount)
    AppCompatTextView txtAmount;
    @BindView(R.id.txtSubtotal)
    AppCompatTextView txtSubtotal;

    /**
     * ButterKnife binds the four text views from the row layout.
     */
    public RankingPointRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Writes the given concept text into txtConcept.
     */
    public void setCount(String concept) {
        txtConcept.setText(concept);
    }

    public void setPoints(int points) {
        // String.valueOf matters: setText(int) would treat the number as a string resource id.
        txtValue.setText(String.valueOf(points));
    }

    public void setMaxPoints(int amount) {
        // Writes the amount into txtAmount as text.
        txtAmount.setText(String.valueOf(amount));
    }

    public void setLimit(int subtotal) {
        // Writes the subtotal into txtSubtotal as text, for the same reason as setPoints.
        txtSubtotal.setText(String.valueOf(subtotal));
    }
}
