/*
 * Connects a TutorsFieldRowViewHolder to its inflated row. It looks up each annotated view by id
 * and assigns it to the holder's fields, failing with the quoted field name when a required view
 * is missing or has the wrong type. The add and remove icons both route clicks into the holder's
 * single onClick, which tells them apart by view id. The title string is then loaded from
 * resources.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

public class TutorsFieldRowViewHolder_ViewBinding implements Unbinder {
    public TutorsFieldRowViewHolder_ViewBinding(final TutorsFieldRowViewHolder target, View source) {
        target.tutorTitle = Utils.findRequiredViewAsType(source, R.id.tutorTitle, "field 'tutorTitle'", TextInputLayout.class);
        target.tutorEmail = Utils.findRequiredViewAsType(source, R.id.tutorEmail, "field 'tutorEmail'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.addTutor, "field 'addTutor' and method 'onClick'");
        target.addTutor = Utils.castView(view, R.id.addTutor, "field 'addTutor'", AppCompatImageView.class);
        // The debouncing listener drops rapid repeat taps, so one tap adds or removes only one
        // row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.removeTutor, "field 'removeTutor' and method 'onClick'");
        target.removeTutor = Utils.castView(view, R.id.removeTutor, "field 'removeTutor'", AppCompatImageView.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Filled here because the holder's setTitleHint reads this field.
        target.title = source.getContext().getResources().getString(R.string.TUTORS_EMAIL);
    }

  @Override
  public void unbind() {
  }
}
