/*
 * Binds the reading fragment's views and resource values from the inflated layout in one
 * constructor. Each required view is looked up by id and cast to its field's type, and binding
 * fails with the quoted field description if the view is missing or has the wrong type. The reader
 * frame also gets a long-click listener that forwards to the fragment. Booleans, pixel sizes and
 * label strings are copied from resources, and unbind is empty, so the fields keep their
 * references.
 */
package velvitro.reader.reader.containerReader.view;

import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.reader.navigationBar.view.NavigationBarView;
import velvitro.reader.reader.readerTts.view.ReaderTTSItemView;
import velvitro.reader.reader.selectedText.view.widget.WidgetSelectedTextView;
import velvitro.reader.utils.widgets.ImageViewLoading;

public class ContainerReaderFragment_ViewBinding implements Unbinder {
    public ContainerReaderFragment_ViewBinding(ContainerReaderFragment target, View source) {
        target.mNavigationBarView = Utils.findRequiredViewAsType(source, R.id.nav_bar, "field 'mNavigationBarView'", NavigationBarView.class);
        target.mWidgetSelectedText = Utils.findRequiredViewAsType(source, R.id.widget_selected_word, "field 'mWidgetSelectedText'", WidgetSelectedTextView.class);
        target.mImageViewLoading = Utils.findRequiredViewAsType(source, R.id.cover_image, "field 'mImageViewLoading'", ImageViewLoading.class);
        View view;
        // This view is fetched as a plain View because it gets both a field and a listener, and
        // the description names both for the error message.
        view = Utils.findRequiredView(source, R.id.container_reader_item, "field 'mContainerFrameLayout' and method 'onLongClick'");
        target.mContainerFrameLayout = Utils.castView(view, R.id.container_reader_item, "field 'mContainerFrameLayout'", FrameLayout.class);
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View p0) {
                // Returns the fragment's result, so true consumes the long click and false lets it
                // pass on.
                return target.onLongClick(p0);
            }
        });
        target.mReadiumBookmark = Utils.findRequiredViewAsType(source, R.id.readium_bookmark, "field 'mReadiumBookmark'", AppCompatImageView.class);
        target.mContainerReaderPageInfo = Utils.findRequiredViewAsType(source, R.id.container_reader_page_info, "field 'mContainerReaderPageInfo'", TextView.class);
        target.mContainerReaderPageProgress = Utils.findRequiredViewAsType(source, R.id.container_reader_page_progress, "field 'mContainerReaderPageProgress'", TextView.class);
        target.mMotionToggle = Utils.findRequiredViewAsType(source, R.id.motion_container_reader, "field 'mMotionToggle'", MotionLayout.class);
        target.mReaderTTSItemView = Utils.findRequiredViewAsType(source, R.id.reader_tts_item, "field 'mReaderTTSItemView'", ReaderTTSItemView.class);
        target.viewDivider = Utils.findRequiredView(source, R.id.viewDivider, "field 'viewDivider'");
        target.toolbarShadow = Utils.findRequiredView(source, R.id.toolbar_shadow, "field 'toolbarShadow'");
        target.container_reader_loading_view = Utils.findRequiredViewAsType(source, R.id.container_reader_loading_view, "field 'container_reader_loading_view'", ConstraintLayout.class);
        target.clProgressInfo = Utils.findRequiredViewAsType(source, R.id.clProgressInfo, "field 'clProgressInfo'", ConstraintLayout.class);
        // Resources come from the context of the inflated view.
        Resources res = source.getContext().getResources();
        target.showWidgetText = res.getBoolean(R.bool.showWidgetText);
        // getDimensionPixelSize converts a dimension to whole pixels; for example, 48dp at density
        // 2.0 gives 96.
        target.navigationHeight = res.getDimensionPixelSize(R.dimen.dimen_navigation_bar_reader_height);
        // Two translation offsets for the bookmark image, one stored for its hidden position and
        // one for its shown position.
        target.bookmarkTranslationHide = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_hide);
        target.bookmarkTranslationShow = res.getDimensionPixelSize(R.dimen.dimen_readium_bookmark_image_translation_show);
        // Two progress label strings, stored in separate fields for the two progress display
        // styles.
        target.mEpubProgressLabel = res.getString(R.string.STRING_READER_LABEL_COUNT_PROGRESS);
        target.mPdfProgressLabel = res.getString(R.string.STRING_READER_LABEL_LEFT_PROGRESS);
    }

    @Override
    public void unbind() {
    }
}
