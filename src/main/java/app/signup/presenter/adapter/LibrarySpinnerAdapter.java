/*
 * Spinner adapter listing the register options, one entry per option in the given order. Each
 * entry keeps the option's library as its label, which getItem returns, and the option's name as
 * its value, which is the text shown in the row.
 */
package app.signup.presenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.widget.AppCompatTextView;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.main.model.network.config.AppConfig;

public class LibrarySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
    private List<LibraryItem> items = new ArrayList<>();
    private Context context;

    public LibrarySpinnerAdapter(List<AppConfig.RegisterOption> libraries) {
        // Rows are inflated with the activity that is current when the adapter is built, not with
        // the spinner's own context.
        context = App.getCurrentActivity();
        for (AppConfig.RegisterOption libraryName : libraries) {
            items.add(new LibraryItem(libraryName.getLibrary(), libraryName.getName()));
        }
    }

    @Override
    public String getItem(int position) {
        return items.get(position).getLabel();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View v = view;
        // A recycled view is reused as it is; only a null view is inflated.
        if (view == null) {
            v = LayoutInflater.from(context).inflate(R.layout.spinner_view_text_item, null, false);
        }
        AppCompatTextView text = v.findViewById(es.velvitro.vodafone.R.id.text);
        text.setText(items.get(position).getValue());
        return v;
    }

    @Override
    public long getItemId(int i) {
        // Ids are positions, because the item list does not change after construction.
        return i;
    }

    private static class LibraryItem {
        private final String label;
        private final String value;

        public LibraryItem(String label, String value) {
            this.label = label;
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public String getLabel() {
            return label;
        }
    }
}
