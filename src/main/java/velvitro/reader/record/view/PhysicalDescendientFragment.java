/*
 * Shows a list of descendant entries for a physical record in a RecyclerView and forwards taps on
 * them to the parent screen. onAttach captures the parent fragment as the navigator. onCreateView
 * binds the list and builds the adapter through a RecordPresenter. showDescendients then fills
 * that adapter and attaches it. Both click callbacks pass the tapped URL to the navigator's
 * onOpenLink, so the fragment has to be nested inside a RecordView parent for taps to work.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.record.presenter.RecordPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.presenter.adapter.OnRecordActionListener;
import velvitro.reader.record.presenter.adapter.PhysicalDescendientsRecyclerAdapter;

public class PhysicalDescendientFragment extends BaseFragment implements OnRecordActionListener {
	/**
	 * Static, so every instance of this fragment shares one adapter, and any instance that creates
	 * its view replaces it.
	 */
	private static PhysicalDescendientsRecyclerAdapter adapter;
	private static RecordPresenter adapterFactory;

	@BindView(R.id.recyclePhysical)
	RecyclerView recyclePhysical;

	/**
	 * Parent fragment that receives link taps. It stays null unless onAttach finds that the parent
	 * implements RecordView.
	 */
	private RecordView recordNavigator;

	/**
	 * Carries an empty argument bundle; the list data arrives later through showDescendients.
	 */
	public static PhysicalDescendientFragment newInstance() {
		Bundle args = new Bundle();
		PhysicalDescendientFragment fragment = new PhysicalDescendientFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View v = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
		ButterKnife.bind(this, v);
		// Fragment lifecycle runs onAttach before onCreateView, so recordNavigator is already set,
		// or null, when it is handed to the presenter.
		adapterFactory = new RecordPresenter(recordNavigator, getContext());
		// Passing this fragment as the OnRecordActionListener routes row taps back to
		// onPrimaryClick and onSecondaryClick.
		adapter = adapterFactory.getDescendientsAdapter(this);
		setTitleAndShow(getString(R.string.PHYSICAL_LOWER_LEVEL_TITLE));
		// Without this the system never calls onCreateOptionsMenu, and the menu would not be
		// cleared.
		setHasOptionsMenu(true);
		return v;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Must run after onCreateView, because it uses both the adapter and the bound RecyclerView. It
	 * sets the items first, then attaches a vertical layout manager and the adapter.
	 */
	public void showDescendients(List<RecordPhysicalInfo.Descendant> descendients){
		adapter.setItems(descendients);
		recyclePhysical.setVisibility(View.VISIBLE);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
		recyclePhysical.setLayoutManager(mLayoutManager);
		recyclePhysical.setAdapter(adapter);
		// host comes from BaseFragment and is the context used to build the divider and load its
		// drawable.
		DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(host, DividerItemDecoration.VERTICAL);
		Drawable verticalDivider = ContextCompat.getDrawable(host, R.drawable.line_divider);
		// Replaces the default list divider with the app's line_divider drawable.
		dividerItemDecoration.setDrawable(verticalDivider);
		recyclePhysical.addItemDecoration(dividerItemDecoration);
	}

	@Override
	public void onPrimaryClick(String url) {
		recordNavigator.onOpenLink(url);

	}

	@Override
	public void onSecondaryClick(String url) {
		recordNavigator.onOpenLink(url);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		// Removes every item already added to the shared options menu, so this screen shows none.
		if(menu!=null){
			menu.clear();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// instanceof is false for null, so a fragment that has no RecordView parent leaves
		// recordNavigator null.
		if (getParentFragment() instanceof RecordView) {
			recordNavigator = (RecordView) getParentFragment();
		}
	}
}
