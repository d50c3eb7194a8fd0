/*
 * Spinner adapter that shows ClientLibrary names in both the closed spinner and its drop-down,
 * reusing recycled views. The constructor runs ButterKnife against the current activity to fill
 * strSelect from a string resource. When the list holds exactly one library, the closed view draws
 * it in a distinct color. The context has to be an AppCompatActivity, because views are inflated
 * through its layout inflater.
 */
package velvitro.reader.logIn.presenter.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SpinnerAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.utils.AppUtils;

public class ClientLibraryItemListAdapter extends BaseAdapter implements SpinnerAdapter {

    private List<ClientLibrary> libraries = new ArrayList<>();

    private final Context context;

    @BindString(R.string.REUSABLE_KEY_SELECT)
    String strSelect;

    public ClientLibraryItemListAdapter(Context context) {
        this.context = context;
        // Binding goes through ClientLibraryItemListAdapter_ViewBinding, which reads the string
        // from the resources of the activity it is given.
        ButterKnife.bind(this, App.getCurrentActivity());
    }

    @Override
    public int getCount() {
        return libraries.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the ClientLibrary typed as Object, so callers must cast it.
        return libraries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            // The cast fails if the adapter was built with a Context that is not an
            // AppCompatActivity.
            view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.spinner_view_text_item, null);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setText(libraries.get(position).name);
        // Only a one-entry list gets the library_spinner_item color; nothing here sets the color
        // back for other sizes.
        if (libraries.size() == 1) {
            ((androidx.appcompat.widget.AppCompatTextView) view.findViewById(R.id.text)).setTextColor(ContextCompat.getColor(App.getCurrentActivity(), R.color.library_spinner_item));
        }
        return view;

    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (convertView == null) {
            view = ((AppCompatActivity) context).getLayoutInflater().inflate(R.layout.spinner_drop_view_text_item, null);
        }
        ((androidx.appcompat.widget.AppCompatTextView) view).setText(libraries.get(position).name);

        return view;
    }

    /**
     * Package-visible comparator that orders libraries by name after AppUtils.removeDiacritics, so
     * other classes in this package can sort with it.
     */
    static Comparator<ClientLibrary> nameComparator =
            (o1, o2) -> AppUtils.removeDiacritics(o1.name)
                    .compareTo(AppUtils.removeDiacritics(o2.name));
}
