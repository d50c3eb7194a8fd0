/*
 * Shows a physical record's fascicles, grouped by year, in a RecyclerView and forwards primary
 * taps to the parent screen. onAttach captures the parent RecordView. onCreateView binds the list
 * and gets the adapter from a RecordPresenter. showFascicles turns the flat fascicle list into
 * FascicleGroup items before attaching the adapter. It uses the same layout and list ID as the
 * descendant fragment.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.search.model.FascicleGroup;
import app.feature.record.presenter.RecordPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.presenter.adapter.OnRecordActionListener;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;

public class PhysicalFascicleFragment extends BaseFragment implements OnRecordActionListener {
	/**
	 * Static, so all instances share one adapter, and the most recent onCreateView replaces it.
	 */
	private static PhysicalFascicleRecyclerAdapter adapter;
	private static RecordPresenter adapterFactory;

	@BindView(R.id.recyclePhysical)
	RecyclerView recycleFascicle;

	private RecordView recordNavigator;

	public static PhysicalFascicleFragment newInstance() {
		Bundle args = new Bundle();
		PhysicalFascicleFragment fragment = new PhysicalFascicleFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
		ButterKnife.bind(this, v);
		adapterFactory = new RecordPresenter(recordNavigator, getContext());
		// This fragment is the action listener, so row taps return to onPrimaryClick here.
		adapter = adapterFactory.getFascicleAdapter(this);
		setTitleAndShow(getString(R.string.PHYSICAL_FASCICLES_TABLE_TITLE));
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
	 * Groups consecutive fascicles that share the same year.
	 *
	 * @param fascicles flat list of fascicles
	 * @return grouped items for the adapter.
	 */
	private List<FascicleGroup> groupFascicles(List<RecordPhysicalInfo.Fascicle> fascicles) {

		// Result list. Each group holds one year and the entries of one unbroken run of fascicles
		// with that year.
		List<FascicleGroup> recordFascicle = new ArrayList<>();
		List<FascicleGroup.FascicleEntry> fascicleEntries = new ArrayList<>();

		FascicleGroup fascicleGroup = new FascicleGroup();
		// The first fascicle seeds the opening group, so an empty list throws
		// IndexOutOfBoundsException here; callers must pass at least one fascicle.
		fascicleGroup.setYear(fascicles.get(0).getYear());

		for (RecordPhysicalInfo.Fascicle fascicle : fascicles) {
			// Only adjacent fascicles merge: years 2001, 2001, 2002, 2001 give three groups, 2001
			// with two entries, 2002 with one, then 2001 again with one. A null year on a fascicle
			// throws NullPointerException here.
			if (fascicle.getYear().equals(fascicleGroup.getYear())) {
				fascicleEntries.add(new FascicleGroup.FascicleEntry(fascicle.getNumber(), fascicle.getRecordId()));

			} else {
				// Closes the current group before starting one for this fascicle's year. A fresh
				// entries list is created so the closed group keeps its own list.
				fascicleGroup.setEntries(fascicleEntries);
				recordFascicle.add(fascicleGroup);
				fascicleEntries = new ArrayList<>();
				fascicleGroup = new FascicleGroup();
				fascicleGroup.setYear(fascicle.getYear());
				fascicleEntries.add(new FascicleGroup.FascicleEntry(fascicle.getNumber(), fascicle.getRecordId()));
			}
		}
		// The last run never reaches the else branch, so it is closed and added after the loop.
		fascicleGroup.setEntries(fascicleEntries);
		recordFascicle.add(fascicleGroup);
		return recordFascicle;
	}

	/**
	 * Must run after onCreateView, because it needs the adapter and the bound list.
	 */
	public void showFascicles(List<RecordPhysicalInfo.Fascicle> fascicles){
		adapter.setItems(groupFascicles(fascicles));
		recycleFascicle.setVisibility(View.VISIBLE);
		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
		recycleFascicle.setLayoutManager(mLayoutManager);
		recycleFascicle.setAdapter(adapter);
		// Turning off nested scrolling leaves scrolling to an enclosing scrolling parent instead
		// of the list.
		recycleFascicle.setNestedScrollingEnabled(false);


	}

	@Override
	public void onPrimaryClick(String url) {
		recordNavigator.onOpenLink(url);

	}

	@Override
	public void onSecondaryClick(String url) {

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		if(menu!=null){
			menu.clear();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// A parent that is not a RecordView, or no parent at all, leaves recordNavigator null.
		if (getParentFragment() instanceof RecordView) {
			recordNavigator = (RecordView) getParentFragment();
		}
	}
}
