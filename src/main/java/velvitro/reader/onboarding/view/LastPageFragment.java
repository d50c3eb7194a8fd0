/*
 * Shows the closing page of the onboarding flow. newInstance builds the fragment with an empty
 * argument bundle. onCreateView inflates the last-page layout and binds it with ButterKnife. The
 * onCreate and onViewCreated overrides only call through to the superclass.
 */
package velvitro.reader.onboarding.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

public class LastPageFragment extends Fragment {

    public static LastPageFragment newInstance() {
        LastPageFragment fragment = new LastPageFragment();

        Bundle args = new Bundle();
        // An empty bundle is still attached, so getArguments() returns a non-null Bundle for this
        // fragment.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_last_page_on_boarding, container, false);
        ButterKnife.bind(this, view);

        return view;
    }
}
