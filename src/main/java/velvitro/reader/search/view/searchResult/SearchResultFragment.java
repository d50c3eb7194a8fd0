package velvitro.reader.search.view.searchResult;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import es.velvitro.vodafone.R;

import app.catalogue.section.CatalogSection;
import app.search.ui2.SearchResultUi;

import velvitro.reader.base.view.BaseFragment;

public class SearchResultFragment extends BaseFragment {

    private static SearchResultFragment instance;

    public static SearchResultFragment getInstance() {
        if (instance == null) {
            instance = new SearchResultFragment();
        }
        return instance;
    }

    public static SearchResultFragment newInstance() {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceByCatalog(CatalogSection catalogSection) {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceByList(SearchResultUi searchResult) {
        return new SearchResultFragment();
    }

    public static SearchResultFragment newInstanceBySubject(String subject, String viewId) {
        return new SearchResultFragment();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitle("", true);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_search_not_found_with_add_suggest_view, container, false);
    }
}
