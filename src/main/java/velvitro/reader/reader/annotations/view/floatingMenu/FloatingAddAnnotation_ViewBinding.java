/*
 * Wires the popup_add_annotations views into a FloatingAddAnnotation's fields and routes cancel,
 * accept and close clicks to its onClick; ButterKnife.bind(this, view) in initView reaches this
 * constructor.
 */
package velvitro.reader.reader.annotations.view.floatingMenu;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.widgets.ButtonView;

public class FloatingAddAnnotation_ViewBinding implements Unbinder {

    public FloatingAddAnnotation_ViewBinding(final FloatingAddAnnotation target, View source) {
        // findRequiredViewAsType throws IllegalStateException, quoting the given field
        // description, when the id is absent from the layout or the view has another type.
        target.clMain = Utils.findRequiredViewAsType(source, R.id.clMain, "field 'clMain'", ConstraintLayout.class);
        target.mEditText = Utils.findRequiredViewAsType(source, R.id.editText,
                "field 'mEditText'", EditText.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'mTvTitle'", AppCompatTextView.class);
        // Reused for each clickable id: the view is looked up once, cast into its field, then
        // given the click listener.
        View view;
        view = Utils.findRequiredView(source, R.id.cancel_edit_note, "field 'btCancel' and method 'onClick'");
        target.btCancel = Utils.castView(view, R.id.cancel_edit_note, "field 'btCancel'", ButtonView.class);
        // DebouncingOnClickListener drops further clicks on any debounced view until the main
        // thread runs its posted re-enable, so a quick double tap on accept reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.accept_edit_note, "field 'btAccept' and method 'onClick'");
        target.btAccept = Utils.castView(view, R.id.accept_edit_note, "field 'btAccept'", ButtonView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvText = Utils.findRequiredViewAsType(source, R.id.tvText, "field 'tvText'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.ivClose, "field 'ivClose' and method 'onClick'");
        target.ivClose = Utils.castView(view, R.id.ivClose, "field 'ivClose'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

  @Override
  public void unbind() {
  }
}
