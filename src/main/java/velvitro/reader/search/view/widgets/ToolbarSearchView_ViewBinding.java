/*
 * Binds ToolbarSearchView's fields to its layout. It finds and type-checks the search field,
 * microphone, the two filter-type images, the MotionLayout and the clear view, failing if any id
 * is missing. Four of them (filter type, arrow, microphone and clear) also get a debouncing click
 * listener that forwards to target.onClick, which switches on the view id. The two descriptions
 * for the toggle arrow are read from resources last.
 */
package velvitro.reader.search.view.widgets;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class ToolbarSearchView_ViewBinding implements Unbinder {
    public ToolbarSearchView_ViewBinding(ToolbarSearchView target, View source) {
        View view;
        // The description string appears in the exception thrown when the view is missing.
        view = Utils.findRequiredView(source, R.id.search_filter_type, "field 'searchFilterType' and method 'onClick'");
        target.searchFilterType = Utils.castView(view, R.id.search_filter_type, "field 'searchFilterType'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow' and method 'onClick'");
        target.searchFilterTypeArrow = Utils.castView(view, R.id.search_filter_type_arrow, "field 'searchFilterTypeArrow'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The search field and, below, the MotionLayout are looked up without a click handler;
        // keyboard input is wired separately in init.
        target.searchEditText = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'searchEditText'", AppCompatEditText.class);
        view = Utils.findRequiredView(source, R.id.search_mic, "field 'searchMic' and method 'onClick'");
        target.searchMic = Utils.castView(view, R.id.search_mic, "field 'searchMic'", ImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.motionLayout = Utils.findRequiredViewAsType(source, R.id.motion_toolbar_search, "field 'motionLayout'", MotionLayout.class);
        view = Utils.findRequiredView(source, R.id.cancel_edit, "field 'cancelEditView' and method 'onClick'");
        // Stored as a plain View, because only its visibility and clicks are used.
        target.cancelEditView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // The strings come from the resources of the layout's own context.
        Resources resources = source.getContext().getResources();

        target.contentTypeContract = resources.getString(R.string.STRING_SEARCH_TYPE_CONTRACT);
        target.contentTypeExpand = resources.getString(R.string.STRING_SEARCH_TYPE_EXPAND);
    }

  @Override
  public void unbind() {
  }
}
