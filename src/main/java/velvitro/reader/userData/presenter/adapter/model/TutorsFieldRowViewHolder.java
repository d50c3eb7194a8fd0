/*
 * Binds one tutor email row in a list. ButterKnife attaches the views, and the add and remove
 * icons call the presenter's adapter to insert a row or to drop this row by its adapter position.
 * A text watcher checks each edit and writes the result into the adapter's entry for this row's
 * position: the typed address when it is valid, null when it is not. The add and remove icons are
 * shown or hidden from outside through the two visibility setters.
 */
package velvitro.reader.userData.presenter.adapter.model;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;

import es.velvitro.vodafone.R;

import app.userdata.presenter.TutorsPresenter;

import velvitro.reader.userData.view.widgets.SelectorWithTitle;
import velvitro.reader.utils.EmailValidator;

public class TutorsFieldRowViewHolder extends RecyclerView.ViewHolder
        implements SelectorWithTitle.SelectionListener {

    @BindView(R.id.tutorTitle)
    TextInputLayout tutorTitle;
    @BindView(R.id.tutorEmail)
    AppCompatEditText tutorEmail;
    @BindView(R.id.addTutor)
    AppCompatImageView addTutor;
    @BindView(R.id.removeTutor)
    AppCompatImageView removeTutor;

    @BindString(R.string.TUTORS_EMAIL)
    String title;

    private TutorsPresenter presenter;

    /**
     * The presenter is stored before binding so that clicks and text changes can reach its
     * adapter.
     */
    public TutorsFieldRowViewHolder(View v, TutorsPresenter toPresenter) {
        super(v);
        this.presenter = toPresenter;
        ButterKnife.bind(this, v);
    }

    public void setTitleHint(String titleHint) {
        tutorTitle.setHint(title);
    }

    public void bindEmail(String hint) {
        tutorEmail.setText(hint);
        tutorEmail.addTextChangedListener(new TutorEmailWatcher());
    }

    public void setAddVisible(boolean visible) {
        addTutor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRemoveVisible(boolean visible) {
        removeTutor.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.addTutor:
                presenter.getAdapter().addTutorRow();
                break;
            case R.id.removeTutor:
                // The current adapter position is read at click time, so the row removed is the
                // one this holder shows now.
                presenter.getAdapter().removeTutorRow(getAdapterPosition());
                break;
            default:
                break;
        }
    }

    @Override
    public void onIndexSelected(int index) {
    }

    private class TutorEmailWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable emailTyped) {
            // Invalid input, including empty text, stores null for the row, so the adapter keeps
            // no partial address.
            if (emailTyped != null && tutorTitle.getEditText() != null
                    && !EmailValidator.isValidEmail(emailTyped.toString())
            ) {
                if (!emailTyped.toString().isEmpty()) {
                    // A single-space error puts the layout into its error state without a readable
                    // message.
                    tutorTitle.setError(" ");
                } else {
                    // Empty text is treated as not yet entered: the error is cleared, but the
                    // row's value is still set to null.
                    tutorTitle.setErrorEnabled(false);
                }
                presenter.getAdapter().setTutorValue(null, getAdapterPosition());
            } else {
                if (emailTyped != null) {
                    // A valid address is stored first, then any error from an earlier invalid edit
                    // is removed.
                    presenter.getAdapter().setTutorValue(emailTyped.toString(), getAdapterPosition());
                    tutorTitle.setErrorEnabled(false);
                }
            }
        }
    }
}
