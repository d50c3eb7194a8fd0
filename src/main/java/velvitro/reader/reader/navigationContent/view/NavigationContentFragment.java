/*
 * Shows the book's navigation entries in a list and lets the reader jump to one by tapping it.
 * onAttach builds a NavigationController from the host context, and that controller later supplies
 * the adapter and handles item taps. setNavigationModel must be called before
 * refreshNavigationList, because the theming step reads the stored Theme's colors.
 * refreshNavigationList must run before setCurrentLocation, because setCurrentLocation uses the
 * adapter that refreshNavigationList creates.
 */
package velvitro.reader.reader.navigationContent.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnItemClick;

import app.book.data.BookDetails;
import app.navigation.NavigationController;
import app.navigation.adapter.NavigationAdapter;

import es.velvitro.vodafone.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.base.view.ReaderViewCallbacks;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.utils.analytics.AnalyticsHelper;

public class NavigationContentFragment extends BaseFragment {

    @BindView(R.id.lstNavItems)
    ListView mListView;
    @BindString(R.string.STRING_CONTENTS)
    String strTitle;
    @BindView(R.id.clMain)
    ConstraintLayout clMain;
    NavigationController presenter;
    NavigationAdapter adapter;
    private Theme navigationModel;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException unless the host context implements
        // ReaderViewCallbacks.
        presenter = new NavigationController((ReaderViewCallbacks) context);
    }

    public static NavigationContentFragment newInstance() {
        return new NavigationContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_content, container, false);
        ButterKnife.bind(this, view);

        // strTitle is already filled at this point, because ButterKnife.bind above resolves the
        // string resource.
        setTitleAndShow(strTitle);

        return view;
    }

    /**
     * Applies the Theme colors to the host bars and background, then passes the Theme to the
     * adapter; a null navigationModel throws NullPointerException here.
     */
    private void setupContent() {
        applyColors();
        // Color.parseColor throws IllegalArgumentException if the theme's color string is not a
        // valid color.
        clMain.setBackgroundColor(Color.parseColor(navigationModel.getBkgColor()));
        adapter.setListener(navigationModel);
    }

    private void applyColors() {
        setActionBarColor(Color.parseColor(navigationModel.getBkgColor()));
        setTitleColor(Color.parseColor(navigationModel.getTextAppColor()));
        setHostLayout(Color.parseColor(navigationModel.getIconTintColor()));

    }

    @OnItemClick
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The analytics event is logged before the controller opens the item, so it is sent even
        // if opening fails.
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_GO_TO_CHAPTER_FROM_TOC");
        presenter.openItem(position);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void refreshNavigationList() {
        // A new adapter is built only when there is none or it holds no rows; an adapter that
        // already has rows is kept and only re-themed and re-attached.
        if (adapter == null || adapter.getCount() == 0) {
            adapter = presenter.createAdapter();
        }
        setupContent();
        mListView.setAdapter(adapter);
    }

    /**
     * The adapter stays null until refreshNavigationList has run, so calling this earlier throws
     * NullPointerException.
     */
    public void setCurrentLocation(BookDetails location) {
        adapter.setQuery(location);
    }


    public void setNavigationModel(Theme navigationModel) {
        this.navigationModel = navigationModel;
    }
}
