/*
 * Feeds an identity-document spinner whose first row is always the NULL placeholder. The remaining
 * rows are either the document codes the caller passes in or every IdentityType constant. Each row
 * shows the constant's string resource, except OTHER_IDENTIFICATION, which shows caller-supplied
 * text set through setOtherText. getItem returns the numeric code as a string, which makes the
 * selected value a code rather than a label.
 */
package velvitro.reader.utils.signup.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.utils.signup.options.IdentityType;

public class IdentityTypeSpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<IdentityType> items = new ArrayList<>();
    /**
     * Starts empty, so OTHER_IDENTIFICATION rows show no text until setOtherText is called.
     */
    private String otherText = "";
    private Context context;

    public IdentityTypeSpinnerAdapter(Context context, String[] onlyDocumentCodes) {
        this.context = context;
        // fromCode(100) resolves to NULL, so row 0 is the empty placeholder.
        items.add(IdentityType.fromCode(IdentityType.NULL.getCode()));

        if (onlyDocumentCodes != null) {
            for (String onlyDocumentCode : onlyDocumentCodes) {
                // Each entry must be a decimal integer, or parseInt throws NumberFormatException.
                // A code with no matching constant, such as "42", becomes OTHER through fromCode.
                int code = Integer.parseInt(onlyDocumentCode);
                items.add(IdentityType.fromCode(code));
            }
        } else {
            // values() includes NULL, so in this branch the placeholder also appears as the last
            // row after row 0.
            for (int i = 0; i < IdentityType.values().length; i++) {
                int code = IdentityType.values()[i].getCode();
                items.add(IdentityType.fromCode(code));
            }
        }
    }

    @Override
    public String getItem(int position) {
        // For example, a PASSPORT row returns "3" and the placeholder row returns "100".
        return String.valueOf(items.get(position).getCode());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setOtherText(String otherText) {
        this.otherText = otherText;
        // Redraws the spinner so rows already on screen pick up the new text.
        notifyDataSetChanged();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row, null, false);
        }
        if (items.get(position) == IdentityType.OTHER_IDENTIFICATION) {
            ((TextView) convertView).setText(otherText);
        } else {
            ((TextView) convertView).setText(items.get(position).getLabelRes());
        }
        // The colour is resolved through App.getCurrentActivity(), not the adapter's context, so a
        // current activity must exist when the dropdown is drawn.
        convertView.setBackgroundColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.color_02));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Unlike the dropdown rows, the collapsed view keeps the layout's own background.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.sign_up_item_row, null, false);
        }
        if (items.get(position) == IdentityType.OTHER_IDENTIFICATION) {
            ((TextView) convertView).setText(otherText);
        } else {
            ((TextView) convertView).setText(items.get(position).getLabelRes());
        }
        return convertView;
    }
}
