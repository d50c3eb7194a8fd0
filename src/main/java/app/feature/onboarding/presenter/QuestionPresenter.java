/*
 * Drives one questionnaire page. loadQuestion reads the section at a position from the stored
 * AppConfig, fills the view and creates the ResponsesAdapter, which calls back into this presenter
 * on clicks. shownResponses mirrors the list the adapter currently displays, so adapter positions
 * index into it; it is rebuilt whenever a level is shown. The selected uuids start from the
 * answers passed in and are sent to the view after each change. loadQuestion must run before
 * getAdapter or any callback, since section and adapter are null until then.
 */
package app.feature.onboarding.presenter;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.FormResponse;
import velvitro.reader.main.model.network.config.Section;
import velvitro.reader.onboarding.adapters.ResponsesAdapter;
import velvitro.reader.onboarding.view.QuestionView;
import velvitro.reader.utils.AppPreferences;

/**
 * One page of the interests questionnaire: the question (a Section of AppConfig.userInterests) and its
 * options. RADIOBUTTON questions take one option and may nest options under a header; other types are tags
 * that are toggled. The chosen options (their uuids) are reported to the view.
 */
public class QuestionPresenter implements ResponsesAdapter.OnResponseListener {

    private static final String RADIOBUTTON = "RADIOBUTTON";
    /**
     * Uuid of the extra first row put before the options of a nested level.
     */
    private static final String BACK_UUID = "<-";

    private final QuestionView view;
    private final ArrayList<String> selected = new ArrayList<>();
    private ResponsesAdapter adapter;
    private Section section;
    private List<FormResponse> shownResponses = new ArrayList<>();

    /**
     * responses holds previously chosen uuids, and null starts with none.
     */
    public QuestionPresenter(QuestionView view, List<String> responses) {
        this.view = view;
        if (responses != null) {
            selected.addAll(responses);
        }
    }

    public void loadQuestion(int position) {
        AppConfig configuration = AppPreferences.getInstance().getConfiguration();
        // Returns without a change when the config or its questions are missing or when position
        // is past the end, leaving section and adapter as before.
        if (configuration == null || configuration.getUserInterests() == null
                || configuration.getUserInterests().getFormQuestions() == null
                || configuration.getUserInterests().getFormQuestions().size() <= position) {
            return;
        }
        section = configuration.getUserInterests().getFormQuestions().get(position);

        view.showQuestion(section.getTitle());
        if (section.getDescription() == null || section.getDescription().isEmpty()) {
            view.hideDescription();
        } else {
            view.showDescription(section.getDescription());
        }

        adapter = new ResponsesAdapter(section.getType());
        adapter.setOnResponseListener(this);
        showResponses(section.getFormResponses(), false);
        view.setResponseType(section.getType());
    }

    public ResponsesAdapter getAdapter() {
        return adapter;
    }

    private void showResponses(List<FormResponse> responses, boolean withBack) {
        adapter.setResponses(buildResponses(responses, withBack));
    }

    private List<FormResponse> buildResponses(List<FormResponse> responses, boolean withBack) {
        shownResponses = new ArrayList<>();
        if (withBack) {
            FormResponse back = new FormResponse();
            back.setUuid(BACK_UUID);
            shownResponses.add(back);
        }
        if (responses != null) {
            for (FormResponse response : responses) {
                // The required flag of each option is set to whether its uuid is among the
                // selected ones.
                response.setRequired(selected.contains(response.getUuid()));
                shownResponses.add(response);
            }
        }
        return shownResponses;
    }

    @Override
    public void onNodeClicked(FormResponse actualNode, int position) {
        FormResponse node = shownResponses.get(position);
        // The nested level gets a back row first, so the node's children start at position 1 of
        // the rebuilt shownResponses.
        adapter.openSubResponses(node, buildResponses(node.getFormResponses(), true));
    }

    @Override
    public void onOptionSelected(FormResponse actualNode, int position) {
        FormResponse option = shownResponses.get(position);
        // Single choice: tapping the chosen option again clears it, and tapping another replaces
        // it. Example: selected is [a]; tapping b clears the list and adds b, giving [b]; tapping
        // b again gives [].
        if (RADIOBUTTON.equals(section.getType()) || !section.isMultiple()) {
            boolean wasSelected = option.isSelected();
            selected.clear();
            adapter.clearSelection();
            if (!wasSelected) {
                selected.add(option.getUuid());
                adapter.toggleSelection(position);
            }
        } else {
            if (option.isSelected()) {
                selected.remove(option.getUuid());
            } else {
                selected.add(option.getUuid());
            }
            adapter.toggleSelection(position);
        }
        // A copy is sent, so later changes to selected do not reach the list the view holds.
        view.onResponseSelected(section.getId(), new ArrayList<>(selected), false);
    }

    @Override
    public void onBackNavigated(FormResponse actualNode) {
        // A null node brings back the section's own options without a back row; otherwise the
        // node's children are shown after one.
        if (actualNode == null) {
            showResponses(section.getFormResponses(), false);
        } else {
            showResponses(actualNode.getFormResponses(), true);
        }
    }
}
