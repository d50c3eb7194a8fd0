/*
 * Does the binding that ButterKnife.bind(this, root) uses for NavigationBarView: it finds each
 * view in source by id and writes it into the target's package-private fields. Each of the five
 * buttons gets a DebouncingOnClickListener that calls target.onClick, and the pop-up background
 * drawable is loaded from source's context. unbind leaves every field and listener in place.
 */
package velvitro.reader.reader.navigationBar.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.CheckableImageButton;

public class NavigationBarView_ViewBinding implements Unbinder {

    public NavigationBarView_ViewBinding(final NavigationBarView target, View source) {
        // findRequiredView throws if the id is missing from source, and the quoted description is
        // used in the error message.
        target.lyMain = Utils.findRequiredView(source, R.id.lyMain, "field 'lyMain'");
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.seekbar, "field 'progressBar'", SeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.load_content, "field 'btLoadContent' and method 'onClick'");
        // castView checks that the found view is the expected class and throws if it is not, so a
        // layout using another widget type fails here.
        target.btLoadContent = Utils.castView(view, R.id.load_content, "field 'btLoadContent'", ImageButton.class);
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap reaches onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.load_content_bookmarks, "field 'btLoadContentBookmarks' and method 'onClick'");
        target.btLoadContentBookmarks = Utils.castView(view, R.id.load_content_bookmarks, "field 'btLoadContentBookmarks'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.font_size, "field 'btFontSize' and method 'onClick'");
        target.btFontSize = Utils.castView(view, R.id.font_size, "field 'btFontSize'", CheckableImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.theme_selector, "field 'btThemeSelector' and method 'onClick'");
        target.btThemeSelector = Utils.castView(view, R.id.theme_selector, "field 'btThemeSelector'", CheckableImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.media_overlay, "field 'btMediaOverlay' and method 'onClick'");
        target.btMediaOverlay = Utils.castView(view, R.id.media_overlay, "field 'btMediaOverlay'", CheckableImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Loaded with the context of source rather than of target, so it follows the inflated
        // layout's theme.
        target.background = ContextCompat.getDrawable(source.getContext(), R.drawable.background_floating_pop_up_a);
    }

  @Override
  public void unbind() {
  }
}
