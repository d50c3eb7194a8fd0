/*
 * Wires a MediaPopUpWindow to its inflated layout. Each required view is looked up by id in the
 * given root, cast to the expected widget type and stored in the matching field of the target. The
 * play/pause, next and previous buttons also get click listeners that all call the target's single
 * onClick, which has to tell them apart by the view passed in. Because Utils.findRequiredView
 * throws when an id is missing, the layout must contain every id used here. The description
 * strings only appear in those error messages.
 */
package velvitro.reader.reader.navigationBar.view.popups;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.vodafone.R;

public class MediaPopUpWindow_ViewBinding implements Unbinder {

    /**
     * The target's fields are filled in constructor order, so any code in the target that reads
     * them must run only after this constructor returns.
     */
    public MediaPopUpWindow_ViewBinding(MediaPopUpWindow target, View view) {
        target.mLyMain = Utils.findRequiredViewAsType(view, R.id.lyMain, "field 'mLyMain'", LinearLayout.class);
        // The lookup and the cast are separate steps because the same view is needed both as a
        // typed field and as the untyped view that receives the listener.
        View viewA = Utils.findRequiredView(view, R.id.toggleplay, "field 'mTogglePlay' and method 'onClick'");
        target.mTogglePlay = Utils.castView(viewA, R.id.toggleplay, "field 'mTogglePlay'", AppCompatImageButton.class);
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // on play/pause reaches onClick once.
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mVolumeSeekBar = Utils.findRequiredViewAsType(view, R.id.playrateseekbar, "field 'mVolumeSeekBar'", SeekBar.class);
        target.mSpeedSeekBar = Utils.findRequiredViewAsType(view, R.id.playspeedseekbar, "field 'mSpeedSeekBar'", SeekBar.class);
        target.mSpeedLabel = Utils.findRequiredViewAsType(view, R.id.speedratelabel, "field 'mSpeedLabel'", AppCompatTextView.class);
        // The next button shares the onClick handler with play/pause and previous.
        View viewB = Utils.findRequiredView(view, R.id.next, "field 'ibNext' and method 'onClick'");
        target.ibNext = Utils.castView(viewB, R.id.next, "field 'ibNext'", AppCompatImageButton.class);
        viewB.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        View viewC = Utils.findRequiredView(view, R.id.prev, "field 'ibPrev' and method 'onClick'");
        target.ibPrev = Utils.castView(viewC, R.id.prev, "field 'ibPrev'", AppCompatImageButton.class);
        viewC.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // These image views get no listener; they are only bound as fields.
        target.ivVolumeDown = Utils.findRequiredViewAsType(view, R.id.ivVolumeDown, "field 'ivVolumeDown'", AppCompatImageView.class);
        target.ivVolumeUp = Utils.findRequiredViewAsType(view, R.id.ivVolumeUp, "field 'ivVolumeUp'", AppCompatImageView.class);
        target.ivSpeed = Utils.findRequiredViewAsType(view, R.id.ivSpeed, "field 'ivSpeed'", AppCompatImageView.class);
        // The drawable is resolved with the root view's context, so resource qualifiers and the
        // theme of that context decide which variant is loaded.
        target.background = ContextCompat.getDrawable(view.getContext(), R.drawable.background_floating_pop_up_a);
    }

  @Override
  public void unbind() {
  }
}
