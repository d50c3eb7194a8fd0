/*
 * Shows the physical copies of a record by handing them to a PhysicalFrameView bound from its
 * layout. onCreateView inflates the layout, binds the view, sets the screen title and turns on the
 * options-menu callback. showPhysicalRecords later passes the copy list and a presenter straight
 * to the view's setItems, so it must be called only after onCreateView. Unlike the two list
 * fragments, it keeps no navigator and takes the presenter from its caller.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.network.response.RecordPhysicalInfo;
import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment extends BaseFragment{

	@BindView(R.id.physicalFragment)
	PhysicalFrameView physicalFragment;


	public static PhysicalFragment newInstance() {
        Bundle args = new Bundle();
		PhysicalFragment fragment = new PhysicalFragment();
        fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.fragment_physicial, container, false);
		ButterKnife.bind(this, v);
		setTitleAndShow(getString(R.string.PHYSICAL_TABLE_TITLE));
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

	public void showPhysicalRecords(List<RecordPhysicalInfo.CopyInfo> copies, RecordPresenter presenter){
		physicalFragment.setItems(copies, presenter);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Removes the items already placed in the options menu, so this screen shows none.
		if(menu!=null){
			menu.clear();
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
	}
}
