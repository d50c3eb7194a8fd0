/*
 * Fills the sort dialog with one radio-button row per label. Rows 1 and 3 get a down arrow, rows 2
 * and 4 an up arrow, and the others no icon. setSelection must be called before any row is tapped:
 * a tap records the position, redraws so only that row is checked, and reports the position to the
 * listener stored by setSelection.
 */
package velvitro.reader.search.view.searchResult.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import es.velvitro.vodafone.R;

public class SortAdapter extends ArrayAdapter<CharSequence> {

    /**
     * Index of the checked row, set by setSelection and by row taps.
     */
    private int selectedPosition = 0;
    private OnSortSelectedListener listener;

    public SortAdapter(Context context, int resource, CharSequence[] items) {
        super(context, resource, items);
    }

    private void onItemSelected(int position, View radioButton) {
        selectedPosition = position;
        notifyDataSetChanged();
        listener.onSelected(position);
    }

    public void setSelection(int selected, OnSortSelectedListener listener) {
        this.listener = listener;
        selectedPosition = selected;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View itemView = convertView;
        if (itemView == null) {
            // The context given to the constructor must be an Activity, or this cast fails.
            itemView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.custom_dialog_sort, null, false);
            ConstraintLayout constraintLayout = itemView.findViewById(R.id.constraintLayout);
        }
        RadioButton radioButton = itemView.findViewById(R.id.text1);
        ConstraintLayout constraintLayout = itemView.findViewById(R.id.constraintLayout);

        radioButton.setText(getItem(position));

        if (position == 1 || position == 3) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.i_arrow_downward_24, 0);
        } else if (position == 2 || position == 4) {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.i_arrow_upward_24, 0);
        } else {
            radioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // Only the row whose index equals selectedPosition is checked, so at most one radio button
        // shows as selected.
        radioButton.setChecked(position == selectedPosition);
        // The listener sits on the whole row container, so a tap anywhere in the row selects it;
        // the position is captured on every bind, so recycled rows report their current index.
        constraintLayout.setOnClickListener(v -> onItemSelected(position, v));
        return itemView;
    }

    public interface OnSortSelectedListener {
        void onSelected(int position);
    }
}
