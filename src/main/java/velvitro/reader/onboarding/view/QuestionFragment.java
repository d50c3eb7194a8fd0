/*
 * Shows one onboarding question and its selectable responses. newInstance stores a question index
 * and an optional list of chosen responses in the arguments. onCreate reads them back and builds a
 * QuestionPresenter with this fragment as its QuestionView. After the views are bound, the
 * presenter is asked to load the question. It drives the text, description and list layout through
 * the QuestionView methods. Selections come back through onResponseSelected and are passed to the
 * host activity, which must implement Callback.
 */
package velvitro.reader.onboarding.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feature.onboarding.presenter.QuestionPresenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import ui.widget.flow.layout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends Fragment implements QuestionView {

    /**
     * Index of the question to show. It stays 0 when there are no arguments.
     */
    private int position;
    /**
     * Previously chosen responses. It is null when newInstance was given null or there are no
     * arguments.
     */
    private List<String> responses;
    /**
     * The host activity, captured in onAttach. Selection results are delivered to it.
     */
    private Callback callback;
    private QuestionPresenter presenter;

    @BindView(R.id.tvQuestion)
    protected AppCompatTextView tvQuestion;

    @BindView(R.id.rvResponses)
    protected RecyclerView rvResponses;

    @BindView(R.id.tvDescription)
    protected AppCompatTextView tvDescription;


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onCreateView has already bound the views by this point, so any QuestionView callback the
        // presenter makes can touch tvQuestion, tvDescription and rvResponses.
        presenter.loadQuestion(position);
    }

    @Override
    public void hideDescription() {
        tvDescription.setVisibility(View.GONE);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context must implement Callback. Otherwise the cast failure is rethrown
            // with a message naming that context, and the fragment never attaches.
            callback = (QuestionFragment.Callback) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement Callback ");
        }
    }

    @Override
    public void showQuestion(String question) {
        tvQuestion.setText(question);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // These keys must match the ones written in newInstance. A missing key gives 0 for the
            // position and null for the list.
            position = getArguments().getInt("position_question");
            responses = getArguments().getStringArrayList("response_question");
        }
        // The presenter is created even without arguments, in which case it receives a null
        // response list.
        presenter = new QuestionPresenter(this, responses);
    }

    @Override
    public void showDescription(String description) {

        tvDescription.setVisibility(View.VISIBLE);
        tvDescription.setText(description);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_question, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void setResponseType(String responseType) {

        // The exact string "RADIOBUTTON" selects a vertical LinearLayoutManager, and every other
        // value falls through to FlowLayoutManager. A null responseType throws here.
        if (responseType.equals("RADIOBUTTON")) {
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(requireContext());
            rvResponses.setLayoutManager(linearLayoutManager);
        } else {
            FlowLayoutManager flowLayoutManager = new FlowLayoutManager(requireContext(), 0);
            flowLayoutManager.setOrientation(0);
            rvResponses.setLayoutManager(flowLayoutManager);
        }
        // The adapter is owned by the presenter and is attached after the layout manager,
        // whichever branch ran.
        rvResponses.setAdapter(presenter.getAdapter());
        // Nested scrolling is turned off for the response list.
        rvResponses.setNestedScrollingEnabled(false);
    }


    public static QuestionFragment newInstance(int position, ArrayList<String> responses) {
        QuestionFragment fragment = new QuestionFragment();

        Bundle args = new Bundle();
        args.putInt("position_question", position);
        // A null list is not stored at all, so onCreate later reads null for "response_question".
        if (responses != null) {

            args.putStringArrayList("response_question", responses);
        }
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onResponseSelected(int position, ArrayList<String> responses, boolean showProgress) {
        // The callback is only set in onAttach, so this must not run before the fragment is
        // attached.
        callback.onResponse(position, responses, showProgress);
    }

    /**
     * Contract the host activity implements to receive the question position, the chosen responses
     * and the progress flag.
     */
    interface Callback {
        void onResponse(int position, ArrayList<String> responses, boolean showProgress);
    }
}
