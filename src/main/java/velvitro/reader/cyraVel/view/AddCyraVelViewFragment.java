/*
 * Search screen for titles to suggest for purchase. It builds the search box, results list and
 * loading view, and passes queries and page requests to a CyraVelPresenter created in onCreate,
 * whose adapter feeds the list. The presenter answers through the CyraVelSearchView callbacks:
 * onLoadingChanged clears pageLoading so scrolling can request the next page, and onCountChanged
 * sets the action bar subtitle. Every new search resets nextPage to 1. The filter menu item shows
 * AddCyraVelFilterViewFragment through the activity, and secondaryVisible tracks it so
 * handleBackPress can send back presses there first.
 */
package velvitro.reader.cyraVel.view;

import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Locale;

import es.velvitro.vodafone.R;

import app.search.model.RecordItem;
import cyravel.presenter.CyraVelPresenter;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.utils.AppUtils;

/**
 * Search screen of AddCyraVelActivity: the patron looks for titles the library does not have and suggests
 * them for purchase. Results come page by page from CyraVelPresenter; the filters open in
 * AddCyraVelFilterViewFragment (the activity's drawer).
 */
public class AddCyraVelViewFragment extends BaseFragment implements CyraVelSearchView {

    // Same request code AddCyraVelActivity#onActivityResult waits for
    private static final int REQ_CODE_SPEECH_INPUT = 8;

    /**
     * Created in onCreate, which must run before onCreateView asks it for the adapter.
     */
    private CyraVelPresenter presenter;
    /**
     * Built on first use and reused each time the filters open.
     */
    private AddCyraVelFilterViewFragment filterFragment;

    private EditText searchText;
    private RecyclerView resultsView;
    private View loadingView;

    /**
     * True while the filters are treated as open; handleBackPress relies on it.
     */
    private boolean secondaryVisible = false;
    /**
     * Page number for the next scroll request; starts at 1, advances after each request and
     * returns to 1 on every search.
     */
    private int nextPage = 1;
    /**
     * True from a scroll request until onLoadingChanged reports loaded, so one gesture cannot
     * request the same page twice.
     */
    private boolean pageLoading = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment would never get onCreateOptionsMenu and the filter item would
        // not appear.
        setHasOptionsMenu(true);
        presenter = new CyraVelPresenter(this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_suggest_search, container, false);

        searchText = view.findViewById(R.id.search_text);
        resultsView = view.findViewById(R.id.suggest_search_results);
        loadingView = view.findViewById(R.id.suggest_search_loading);

        // Kept in a local because the scroll listener below reads its last visible position.
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        resultsView.setLayoutManager(layoutManager);
        resultsView.setAdapter(presenter.getAdapter());
        resultsView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Fires only on downward scrolls, when no page is loading and the last adapter
                // item is visible. For example, with 20 items, a last visible position of 19 is at
                // least 19, so a page is requested.
                if (!pageLoading && dy > 0 && layoutManager.findLastVisibleItemPosition() >= presenter.getAdapter().getItemCount() - 1) {
                    // Set before the request so further onScrolled events in the same gesture are
                    // ignored.
                    pageLoading = true;
                    // Post-increment passes the current number and then advances it; for example,
                    // it sends 1 and leaves 2.
                    presenter.fetchPage(AppUtils.getLargePadding(), nextPage++);
                }
            }
        });

        searchText.setOnEditorActionListener(this::onSearchAction);
        view.findViewById(R.id.search_mic).setOnClickListener(v -> startSpeechInput());

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // the search word that AddCyraVelIntent brings from the catalogue search
        String searchWord = requireActivity().getIntent().getStringExtra("extra_intent_search_parameters_search_word");
        // A null or empty extra starts the screen with an empty query instead.
        if (searchWord != null && !searchWord.isEmpty()) {
            applySearchText(searchWord);
        } else {
            presenter.onQueryChanged("");
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Added only when the menu lacks that id, so repeated menu creation does not duplicate the
        // item.
        if (menu.findItem(R.id.action_add_suggest_purchase_filter) == null) {
            menu.add(Menu.NONE, R.id.action_add_suggest_purchase_filter, Menu.NONE, R.string.STRING_SEARCH_FILTERS_TITLE)
                    .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Until the presenter holds a search request the tap is ignored, though it still reaches
        // super.
        if (item.getItemId() == R.id.action_add_suggest_purchase_filter && presenter.getSearchRequest() != null) {
            showFilters();
        }
        return super.onOptionsItemSelected(item);
    }

    private boolean onSearchAction(TextView textView, int actionId, KeyEvent event) {
        // Accepts the Search or Done IME actions or an Enter key event; event is null for plain
        // IME actions, hence the check.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(textView.getText().toString());
            return true;
        }
        return false;
    }

    private void search(String text) {
        // Reset before the query so scroll paging starts over for the new results.
        nextPage = 1;
        // Surrounding spaces are dropped; for example, "  dune " is sent as "dune".
        presenter.onQueryChanged(text.trim());
    }

    private void startSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        try {
            // Started on the activity, so the result reaches the activity's onActivityResult
            // rather than this fragment's.
            requireActivity().startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (android.content.ActivityNotFoundException e) {
            // With no speech recogniser installed, the search box gets focus instead of the app
            // crashing.
            onLayoutReady();
        }
    }

    private void showFilters() {
        if (filterFragment == null) {
            filterFragment = new AddCyraVelFilterViewFragment();
        }
        // Passed on every opening so the filters always act on this fragment's presenter.
        filterFragment.setPresenter(presenter);
        // Cleared again by onCloseRequested, by handleBackPress or through setSecundaryVisible.
        secondaryVisible = true;
        // Only an AddCyraVelActivity host is asked to show the filter fragment.
        if (getActivity() instanceof AddCyraVelActivity) {
            ((AddCyraVelActivity) getActivity()).showFilterFragment(filterFragment);
        }
    }

    /**
     * Runs a search with the text recognised by the speech input.
     */
    public void applySearchText(String text) {
        searchText.setText(text);
        // Places the cursor after the inserted text.
        searchText.setSelection(text.length());
        search(text);
    }

    /**
     * The speech input was cancelled: the search box gets the focus back.
     */
    public void onLayoutReady() {
        searchText.requestFocus();
    }

    /**
     * @return true when the back press closed the filters instead of the screen
     */
    public boolean handleBackPress() {
        // The press goes to the filters only while they are flagged visible and the fragment is
        // attached.
        if (secondaryVisible && filterFragment != null && filterFragment.isAdded()) {
            // If the filter fragment does not use the press itself, the filters count as closed;
            // in both cases the press is consumed here.
            if (!filterFragment.handleBackPress()) {
                secondaryVisible = false;
            }
            return true;
        }
        return false;
    }

    public void setSecundaryVisible(boolean visible) {
        secondaryVisible = visible;
    }

    // CyraVelSearchView

    @Override
    public void onCountChanged(int count) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                // A count of 0 or less removes the subtitle instead of showing "0".
                actionBar.setSubtitle(count > 0 ? String.valueOf(count) : null);
            }
        }
    }

    @Override
    public void onResultsChanged() {
        // The view may not exist yet or any more when the presenter reports.
        if (resultsView != null) {
            resultsView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoadingChanged(boolean loaded) {
        // loaded is false while a page is in flight, and pageLoading mirrors that so the scroll
        // listener waits.
        pageLoading = !loaded;
        if (loadingView != null) {
            // post queues the change on the view's UI thread, so the callback may arrive from
            // another thread.
            loadingView.post(() -> loadingView.setVisibility(loaded ? View.GONE : View.VISIBLE));
        }
    }

    @Override
    public void openBookInfo(RecordItem item) {
        // Only a MainView host can open the record; under other hosts the tap does nothing.
        if (getActivity() instanceof MainView) {
            ((MainView) getActivity()).showRecord(item);
        }
    }

    @Override
    public void onCloseRequested() {
        secondaryVisible = false;
        if (filterFragment != null && filterFragment.isAdded()) {
            // commitAllowingStateLoss lets the removal run even after the state is saved; such a
            // removal may be lost if the state is restored.
            getParentFragmentManager().beginTransaction().remove(filterFragment).commitAllowingStateLoss();
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.CONTENT_SUGGESTIONS_TITLE);
    }
}
