/*
 * Search field with a clear icon and a microphone button. Typing toggles the clear icon through
 * afterTextChanged, and a touch on that icon empties the field, which in turn removes the icon.
 * The keyboard search action and the Enter key send the current text to a SearchListener set
 * through setSearchText. The microphone starts a voice search from the current activity.
 */
package velvitro.reader.utils.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.App;
import velvitro.reader.main.view.intents.VoiceSearchIntent;

public class SearchTextView extends ConstraintLayout implements TextWatcher {

    @BindView(R.id.search_text)
    AppCompatEditText searchSuggestText;
    @BindView(R.id.search_mic)
    AppCompatImageView searchMic;
    @BindDrawable(R.drawable.i_close_24)
    Drawable icClose;

    /**
     * Receives searches; must be set through setSearchText before the user can submit, as both
     * submit paths call it directly.
     */
    private SearchListener searchListener;

    public interface SearchListener {

        /**
         * Called with the field's text at submit time.
         */
        void onSearch(String value);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Binding with this view as target and the inflated view as source fills the view fields
        // and the close drawable, and wires the microphone click handler.
        ButterKnife.bind(this, inflater.inflate(R.layout.view_search_suggest, this, true));
        searchSuggestText.addTextChangedListener(this);
        searchSuggestText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchSuggestText.setOnTouchListener((v, event) -> onTouchClear(v, event));
        searchSuggestText.setOnKeyListener((v, keyCode, event) -> onKeyEnter(v, keyCode, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The search action forwards the text even when it is empty, unlike onKeyEnter.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            searchListener.onSearch(searchSuggestText.getText().toString());
            return true;
        }
        return false;
    }

    private boolean onTouchClear(View v, MotionEvent event) {
        // check whether the clear icon at the end of the field was touched
        if (searchSuggestText.getCompoundDrawables()[2] != null) {
            // A touch counts when it falls to the right of the right edge minus the right padding
            // and the icon width; for example, width 600, padding 16 and icon 48 make any touch
            // with x above 536 count.
            boolean iconClosed = (event.getX() > (searchSuggestText.getWidth() - searchSuggestText.getPaddingRight() - searchSuggestText.getCompoundDrawables()[2].getBounds().width()));
            if (iconClosed) {
                // Clears only on release, but every event in the zone returns true, so the field's
                // own touch handling never sees touches on the icon.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    searchSuggestText.setText("");
                }
                return true;
            }
        }
        return false;
    }

    private boolean onKeyEnter(View v, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter key events are always consumed; the listener is called only when the text is
            // non-empty.
            if (!searchSuggestText.getText().toString().isEmpty())
                searchListener.onSearch(searchSuggestText.getText().toString());
            return true;
        }
        return false;
    }

    public void setSearchEditText(String value) {
        // Posting defers the change to the field's message queue, so it runs after work already
        // queued on the UI thread rather than inside the caller's call.
        searchSuggestText.post(() -> setTextDeferred(value));
    }

    private void setTextDeferred(String value){
        searchSuggestText.setText(value);
    }

    private void setIconDrawable() {
        // The close icon sits at the end position only while there is text, so emptying the field,
        // including by the clear touch, removes it.
        searchSuggestText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                searchSuggestText.getText().toString().isEmpty() ? null : icClose, null);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        setIconDrawable();
    }

    /**
     * Stores the listener used by both submit paths; a later call replaces it.
     */
    public void setSearchText(SearchListener searchListener) {
        this.searchListener = searchListener;
    }

    public String getSearchSuggestText() {
        return searchSuggestText.getText().toString();
    }

    /**
     * Wired to the microphone view by SearchTextView_ViewBinding; the view argument is not used.
     */
    @OnClick
    public void onClick(View view) {
        new VoiceSearchIntent(App.getCurrentActivity()).launchVoiceSearch();
    }
}
