/*
 * Shows one list, either bookmarks or notes, chosen by the filter integer that newInstance stores
 * in the arguments. onAttach must run before onCreateView, which builds the
 * AnnotationListPresenter from readerHost, takes the list adapter from it and creates the floating
 * menu and note editor. onViewCreated then reads the filter, sets the empty message and loads the
 * list. Opening an entry's menu stores its position and annotation, and the later edit, remove and
 * note-submit callbacks act on that stored pair. A Theme can be set at any time; it is kept and
 * applied once the adapter exists.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import app.annotation.dao.Annotation;
import app.annotations.presenter.AnnotationListPresenter;
import app.reader.annotations.AnnotationAdapter;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingMenuAnnotationsAdapter;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.navigationBar.view.settings.Theme;

/**
 * Fragment to show bookmarks or annotations
 */

public class AnnotationsViewFragment extends BaseFragment implements AnnotationsView,
		FloatingMenuAnnotationsAdapter.AnnotationMenuListener, FloatingAddAnnotation.NoteSubmitListener {

    @BindView(R.id.bookmarksListView)
	RecyclerView mRecyclerView;
	@BindView(R.id.vwEmptyList)
	View emptyView;
	@BindView(R.id.clMain)
	ConstraintLayout clMain;
	@BindView(R.id.tvMessage)
	AppCompatTextView tvMessage;
    @BindView(R.id.ivSection1)
    AppCompatImageView ivSection1;
    @BindView(R.id.ivSection2)
    AppCompatImageView ivSection2;
    @BindView(R.id.ivSection3)
    AppCompatImageView ivSection3;
    @BindView(R.id.ivSection4)
    AppCompatImageView ivSection4;
	@BindString(R.string.ANNOTATION_AND_BOOKMARK)
    String strTitle;

    /**
     * Set by openFloatingMenu and read by onEdit, onRemove and onNoteSubmitted; reset to -1 and
     * null after a delete.
     */
    private int selectedPosition;
    private Annotation selectedAnnotation;

	private AnnotationListPresenter presenter;
	private FloatingAddAnnotation floatingAddAnnotation;
	private FloatingMenuAnnotationsAdapter floatingMenuAdapter;
	private Theme colorScheme;
	/**
	 * Either BOOKMARK_LIST or ANNOTATION_LIST, read from the arguments in onViewCreated and passed
	 * to presenter.reload.
	 */
	private int filter;

	public static final int BOOKMARK_LIST = 0;
	public static final int ANNOTATION_LIST = 1;

	private static final String KEY_FILTER_BM = "key_filter_annotations_bookmarks";

    ReaderViewCallbacks readerHost;
    AnnotationAdapter listAdapter;
	
	public AnnotationsViewFragment() { /* Required empty public constructor */ }

	/**
	 * Stores the filter in the arguments bundle so it survives when the framework recreates the
	 * fragment.
	 */
	public static AnnotationsViewFragment newInstance(int filter) {
			
		AnnotationsViewFragment fragment = new AnnotationsViewFragment();
		Bundle bundle = new Bundle();
        bundle.putInt(KEY_FILTER_BM, filter);
        fragment.setArguments(bundle);

		return fragment;
	}

	@Override
	public void onNoteSubmitted(String s) {
		// Applies the submitted text to the entry stored by the last openFloatingMenu call.
		presenter.editNote(selectedPosition, selectedAnnotation, s);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

        if (getArguments() != null) {
            // A missing key defaults to 0, the bookmark list, and any value other than 1 is
            // treated as bookmarks.
            filter = getArguments().getInt(KEY_FILTER_BM, 0);
            if (filter != ANNOTATION_LIST) {
                tvMessage.setText(getString(R.string.EREADER_NO_BOOKMARKS));
            } else {
                if(presenter != null && presenter.isReadOnly()) {
                    tvMessage.setText(getString(R.string.EREADER_NO_NOTES));
                } else {
                    tvMessage.setText(getString(R.string.EREADER_NOTES_NOT_AVAILABLE));
                }
            }
            // Loading happens only when arguments exist, and newInstance always sets them.
            refreshAnnotations();
        }
		applyColors();
	}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        readerHost = (ReaderViewCallbacks) context;
    }

    public void setColorScheme(Theme colorScheme) {
		this.colorScheme = colorScheme;
		// applyColors dereferences listAdapter and the bound views, so before onCreateView the
		// theme is only stored. The parent's getItem calls this before the child view exists, and
		// onViewCreated applies the theme later.
		if(listAdapter != null) applyColors();
	}

	private void applyColors() {
		if (colorScheme != null) {
			listAdapter.applyTheme(colorScheme);

			clMain.setBackgroundColor(Color.parseColor(colorScheme.getBkgColor()));
			tvMessage.setTextColor(Color.parseColor(colorScheme.getBody2Color()));
            // Each of the four empty-state images gets its own tint, painted with SRC_IN over the
            // image's shape.
            ivSection1.setColorFilter(Color.parseColor(colorScheme.getEmptySection1Color()), PorterDuff.Mode.SRC_IN);
            ivSection2.setColorFilter(Color.parseColor(colorScheme.getEmptySection2Color()), PorterDuff.Mode.SRC_IN);
            ivSection3.setColorFilter(Color.parseColor(colorScheme.getEmptySection3Color()), PorterDuff.Mode.SRC_IN);
            ivSection4.setColorFilter(Color.parseColor(colorScheme.getEmptySection4Color()), PorterDuff.Mode.SRC_IN);
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_annotations_layout, container, false);
		ButterKnife.bind(this,view);
		setHasOptionsMenu(true);
		// readerHost was assigned in onAttach, which runs before onCreateView.
		presenter = new AnnotationListPresenter(readerHost, this);
		listAdapter = presenter.getAdapter(false);
		setupRecyclerView();  
		floatingMenuAdapter = new FloatingMenuAnnotationsAdapter(requireContext(), this);
		floatingAddAnnotation = new FloatingAddAnnotation(host, this);

		return view;
	}   

	private void setupRecyclerView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(host));
		mRecyclerView.setAdapter(listAdapter);
		mRecyclerView.setHasFixedSize(true);
		mRecyclerView.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
	}

	private void reloadList() {
		presenter.refreshAll();
	}

	@Override
	public void showEmptyState() {
		mRecyclerView.setVisibility(View.GONE);
		emptyView.setVisibility(View.VISIBLE);
	}

	@Override
	public void openFloatingMenu(View view, int position, Annotation annotationLocal) {
		selectedPosition = position;
		selectedAnnotation = annotationLocal;
		// The selection is stored before the menu opens so the menu's later onEdit or onRemove
		// callback finds it.
		runOnHost(() -> showFloatingMenu(view, annotationLocal));
	}

	@Override
	public void hideEmptyState() {
		mRecyclerView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}

	@Override
	public void onRemove() {
		presenter.deleteNote(selectedPosition, selectedAnnotation);
		selectedPosition = -1;
		selectedAnnotation = null;
	}

	private void showFloatingMenu(View view, Annotation annotation){
		// The last argument is true when the note is null or empty, telling the menu whether the
		// entry has note text.
		floatingMenuAdapter.showMenu(view, colorScheme, annotation.getNote() == null || annotation.getNote().isEmpty());
	}

	public void refreshAnnotations() {
		// Reloads with the current filter first; if the list already has its adapter, a full
		// refresh is queued with post so it runs on the UI thread after the current pass.
		// mRecyclerView is dereferenced, so the view must be bound.
		presenter.reload(filter);
		if (mRecyclerView.getAdapter() != null) {
			mRecyclerView.post(this::reloadList);
		}
	}

	public void clearAdapter() {
			// Called by the parent for any options item while this list is the active tab.
			listAdapter.showDefaultTitle();
	}
	
	@Override
	public void onEdit() {
		// Opens the editor with the stored entry's note and text, and the submitted text comes
		// back through onNoteSubmitted.
		floatingAddAnnotation.show(selectedAnnotation.getNote(), selectedAnnotation.getText(), colorScheme);
		host.invalidateOptionsMenu(); host.hideActionBar();
	}
}
