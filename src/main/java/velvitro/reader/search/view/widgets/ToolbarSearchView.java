/*
 * A search toolbar with a text field, a clear button, a microphone and a search-type toggle
 * animated by a MotionLayout. Submissions from the keyboard search action or the Enter key, clear
 * clicks, text edits and toggle changes all go to the ToolbarListener set by setToolBarSearch.
 * Most of these paths call the listener without a null check, so it must be set before any of them
 * fire. The microphone starts speech recognition through the host activity.
 */
package velvitro.reader.search.view.widgets;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.AppUtils;

public class ToolbarSearchView extends ConstraintLayout implements TextWatcher {
    @BindView(R.id.search_view)
    AppCompatEditText searchEditText;
    @BindView(R.id.search_mic)
    ImageView searchMic;
    @BindView(R.id.search_filter_type_arrow)
    ImageView searchFilterTypeArrow;
    @BindView(R.id.search_filter_type)
    ImageView searchFilterType;
    @BindView(R.id.motion_toolbar_search)
    MotionLayout motionLayout;
    @BindView(R.id.cancel_edit)
    View cancelEditView;
    @BindString(R.string.STRING_SEARCH_TYPE_CONTRACT)
    String contentTypeContract;
    @BindString(R.string.STRING_SEARCH_TYPE_EXPAND)
    String contentTypeExpand;
    /**
     * startVoiceSearch casts this to AppCompatActivity, so the view must be created with such an
     * activity as its context.
     */
    private Context context;
    private ToolbarListener listener;

    public ToolbarSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(true);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_toolbar_search_view, this, true);
        // Binding runs after inflation so the fields exist before the listeners below are
        // attached.
        ButterKnife.bind(this);
        searchEditText.addTextChangedListener(this);
        // The microphone is hidden on devices that AppUtils.isOfflineReaderDevice reports.
        searchMic.setVisibility(AppUtils.isOfflineReaderDevice() ? GONE : VISIBLE);

        searchEditText.setOnEditorActionListener((v, actionId, event) -> onEditorAction(v, actionId, event));
        searchEditText.setOnKeyListener((v, keyCode, event) -> onKey(v, keyCode, event));
    }

    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Empty text goes to onEmptySearch instead of onSearch; returning true consumes the
        // action.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (v.getText().toString().isEmpty()) listener.onEmptySearch();
            else listener.onSearch(v.getText().toString());
            return true;
        }
        return false;
    }

    private boolean onKey(View v, int keyCode, KeyEvent event) {
        // Any Enter key event is handled and consumed here, whatever its action.
        if ((keyCode == KeyEvent.KEYCODE_ENTER)) {
            if (searchEditText.getText().toString().isEmpty()) listener.onEmptySearch();
            else listener.onSearch(searchEditText.getText().toString());
            return true;
        }
        return false;
    }

    @OnClick
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_mic:
                startVoiceSearch();
                break;
            case R.id.cancel_edit:
                // Clearing the text fires afterTextChanged, so onSearchTextChanged reaches the
                // listener before onClearClicked does.
                searchEditText.setText("");
                listener.onClearClicked();
                break;
            case R.id.search_filter_type:
            // The icon and the arrow both toggle the type panel.
            case R.id.search_filter_type_arrow:
                toggleFilterType();
                break;
            default:
                break;
        }
    }

    private void startVoiceSearch() {
        try {
            Intent listenIntent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
            listenIntent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, "es.velvitro.vodafone");
            listenIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
            // Asks for only one recognition result; the answer goes to the activity's
            // onActivityResult under the request code below.
            listenIntent.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1);
            ((AppCompatActivity) context).startActivityForResult(listenIntent, 8);
        } catch (ActivityNotFoundException e) {
            // If google recognitioner not found in the device
            String googleRecognitioner = "com.google.android.googlequicksearchbox";
            // When no speech-recognition activity exists, the store page of a recognizer app is
            // opened instead.
            context.startActivity(new Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/" + "details?id=" + googleRecognitioner)));
        }
    }

    public void clearSearchText() {
        // Setting the text still fires the text watcher, so the listener receives the change.
        searchEditText.setText("");
    }

    /**
     * Runs after a type is picked: it updates the hint, icon and description, then flips the
     * panel, which closes it if it was open.
     */
    public void setSearchFilterType(Drawable icon, String strType) {
        searchEditText.setHint(strType);
        searchFilterType.setImageDrawable(icon);
        searchFilterType.setContentDescription(strType);
        toggleFilterType();
    }

    public void toggleFilterType() {
        // Only the exact starting state opens the panel and reports true; any other state,
        // including one in mid-transition, moves to the start and reports false.
        if (motionLayout.getCurrentState() == R.id.starting_set) {
            motionLayout.transitionToEnd();
            searchFilterTypeArrow.setContentDescription(contentTypeContract);
            listener.onFilterTypeToggled(true);
        } else {
            motionLayout.transitionToStart();
            searchFilterTypeArrow.setContentDescription(contentTypeExpand);
            listener.onFilterTypeToggled(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // INVISIBLE hides the clear button but keeps its space, so the layout does not shift as
        // text appears.
        cancelEditView.setVisibility(s.toString().isEmpty() ? INVISIBLE : VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Fires for every edit, including programmatic setText calls.
        listener.onSearchTextChanged(s);
    }

    public String getSearchText() {
        // Returns "" if the fields have not been bound yet.
        return (searchEditText != null) ? searchEditText.getText().toString() : "";
    }

    public void setSearchText(String word) {
        // setText first triggers onSearchTextChanged; onSearch then runs with the same word.
        searchEditText.setText(word);
        listener.onSearch(word);
    }

    public void setToolBarSearch(ToolbarListener toolbarListener) {
        this.listener = toolbarListener;
    }

    public interface ToolbarListener {
        void onSearch(String queryString);

        void onEmptySearch();

        void onClearClicked();

        void onFilterTypeToggled(boolean show);

        void onSearchTextChanged(CharSequence s);
    }
}
