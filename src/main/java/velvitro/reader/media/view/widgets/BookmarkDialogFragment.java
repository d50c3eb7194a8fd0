/*
 * Dialog that asks for a bookmark name and hands it to a listener. newInstance stores the player
 * mode, and the view reads it back to log an audio or a video open event. A text watcher dims the
 * save button while the name is empty, and the click handler treats full opacity as the sign that
 * saving is allowed. The dialog closes on every save click, whether or not a name was delivered.
 */
package velvitro.reader.media.view.widgets;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.vodafone.R;

import velvitro.reader.utils.analytics.AnalyticsHelper;

public class BookmarkDialogFragment extends DialogFragment {

    @BindView(R.id.edt_name)
    AppCompatEditText nameBookmark;
    @BindView(R.id.save_bookmark_button)
    AppCompatButton saveBookmark;
    @BindView(R.id.title)
    AppCompatTextView title;

    private View rootView;

    /**
     * This is the only place that sets the MODE argument, and onCreateView reads it back, so a
     * fragment created another way has no arguments to read.
     */
    public static BookmarkDialogFragment newInstance(int mode){
        BookmarkDialogFragment bookmarkDialogFragment = new BookmarkDialogFragment();
        Bundle bundle = new Bundle();

        bundle.putInt("MODE",mode);
        bookmarkDialogFragment.setArguments(bundle);
        return bookmarkDialogFragment;
    }

    private void logOpenEvent(int mode) {
        if(mode == ExoPlayerMotionView.MODE_VIDEO) {
            AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_BOOKMARKS_LIST_VIDEO");
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        }
    }

    private BookmarkSaveListener saveListener;

    public void setSaveListener(BookmarkSaveListener saveListener){
        this.saveListener = saveListener;
    }

    public interface BookmarkSaveListener{
        void onBookmarkSaved(String name);
    }

    public void show(FragmentManager fragmentManager){
        super.show(fragmentManager, BookmarkDialogFragment.class.getName());
    }

    @OnClick(R.id.save_bookmark_button)
    public void onSaveBookmarkButtonClicked(){
        // a dimmed button means the name field is empty
        if (saveListener != null && saveBookmark.getAlpha() == 1.0F){
            // Clears the field once the name is delivered. Nothing is sent while no listener is
            // set.
            saveListener.onBookmarkSaved(nameBookmark.getText().toString());
            nameBookmark.setText("");
        }
        // Runs whether or not a name was sent, so tapping the dimmed button just closes the
        // dialog.
        if (getDialog() != null) dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bookmark_layout, container);
        ButterKnife.bind(BookmarkDialogFragment.this,rootView);

        // getInt returns 0 when MODE is missing. That logs the audio event, since only MODE_VIDEO
        // (1) selects the video one.
        int mode = getArguments().getInt("MODE");
        logOpenEvent(mode);
        setCancelable(true);
        setRetainInstance(true);
        nameBookmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // Half opacity marks the state that the click handler refuses. For example,
                // deleting the last character sets 0.5 and blocks saving.
                saveBookmark.setAlpha((s.toString().isEmpty() ? 0.5F : 1.0F));
            }
        });
        return rootView;
    }
}
