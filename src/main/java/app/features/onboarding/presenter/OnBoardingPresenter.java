/*
 * Drives the interests questionnaire. The constructor copies the form questions from the stored
 * app configuration into sections and creates the service. The answers live in responses, keyed by
 * question id: loadResponses fills it from the server, saveResponse fills it from the view, and
 * sendResponses reads it to build the request body. Each of the three requests (load, send and
 * skip) runs on the io scheduler and reports on the Android main thread. Each calls
 * setSaveEnabled(true) before it starts and setSaveEnabled(false) in both of its callbacks. A
 * successful send or skip sets the user-interests preference to true.
 */
package app.features.onboarding.presenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import retrofit2.Response;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.Section;
import velvitro.reader.onboarding.model.network.OnBoardingService;
import velvitro.reader.onboarding.model.network.OnBoardingServiceProvider;
import velvitro.reader.onboarding.model.network.response.OnBoardingResponse;
import velvitro.reader.onboarding.view.OnBoardingView;
import velvitro.reader.utils.AppPreferences;
import velvitro.reader.utils.analytics.AnalyticsHelper;

/**
 * Interests questionnaire (AppConfig.userInterests): intro, one page per question, and the answers
 * sent to GET|POST /opac/api/v2/patrons/{uid}/responses (or POST .../responses/skip).
 * Note: the OnBoardingActivity implementations do what their bodies say, not what their names say
 * (e.g. showLoading() finishes with RESULT_OK, hideLoading() shows the generic error).
 */
public class OnBoardingPresenter {

    private final OnBoardingView view;
    private final OnBoardingService service;
    /**
     * Page positions index into this list. It stays empty when the configuration, its user
     * interests or their form questions are null.
     */
    private final List<Section> sections = new ArrayList<>();
    /**
     * Holds one answer list per question id, and a later put for the same id replaces the earlier
     * one. Because this is a HashMap, the body that sendResponses posts has no fixed question
     * order.
     */
    private final Map<Integer, ArrayList<String>> responses = new HashMap<>();

    public OnBoardingPresenter(OnBoardingView view) {
        this.view = view;
        this.service = new OnBoardingServiceProvider().createService();

        AppConfig configuration = AppPreferences.getInstance().getConfiguration();
        if (configuration != null && configuration.getUserInterests() != null
                && configuration.getUserInterests().getFormQuestions() != null) {
            sections.addAll(configuration.getUserInterests().getFormQuestions());
        }
        // The user name is handed to the view once, on construction, before any of the flow
        // methods runs.
        view.showUserName(AppPreferences.getInstance().getUserName());
    }

    /**
     * Opened at start: the intro page is shown first (questions, counter and progress hidden).
     */
    public void resumeFlow() {
        view.hideIntro();
        view.showIntro();
        view.showNextPage();
        view.showPreviousPage();
    }

    /**
     * Shows the questions (intro hidden, page counter and progress shown).
     */
    public void loadQuestions() {
        view.showError();
        view.finishOnBoarding();
        view.showProgress();
        view.showQuestionnaire(sections);
    }

    public void markStarted() {
        AnalyticsHelper.getInstance().logEvent("EVENT_START_ONBOARDING_FORM");
    }

    /**
     * Loads the answers already given, then shows the questions again with them.
     */
    public void loadResponses() {
        view.setSaveEnabled(true);
        service.getResponse(AppPreferences.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Response<List<OnBoardingResponse>>>() {
                    @Override
                    public void onSuccess(Response<List<OnBoardingResponse>> response) {
                        view.setSaveEnabled(false);
                        // Answers are merged only from a successful response that has a body.
                        // Server entries overwrite local answers for the same question id and
                        // leave other ids untouched. A failed response or onError changes neither
                        // the map nor the view.
                        if (response.isSuccessful() && response.body() != null) {
                            for (OnBoardingResponse item : response.body()) {
                                responses.put(item.getQuestionId(), item.getResponse());
                            }
                            // The questionnaire is shown again after the merge, so later
                            // getResponses or hasResponses calls see the loaded answers.
                            view.showQuestionnaire(sections);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setSaveEnabled(false);
                    }
                });
    }

    /**
     * Returns false both for a question never answered and for one saved with an empty list.
     */
    public boolean hasResponses(int questionId) {
        ArrayList<String> saved = responses.get(questionId);
        return saved != null && !saved.isEmpty();
    }

    /**
     * A page can be passed without answering when it has no options to choose.
     */
    public boolean isPageSkippable(int position) {
        // A position past the end counts as skippable: with three sections, position 3 returns
        // true without reading the list.
        if (position >= sections.size()) return true;
        Section section = sections.get(position);
        // A section whose formResponses is null or empty has no options, so it can be passed
        // without an answer.
        return section.getFormResponses() == null || section.getFormResponses().isEmpty();
    }

    public void saveResponse(int questionId, ArrayList<String> response) {
        // Stores the caller's list itself, not a copy, so later changes to that list show up in
        // what sendResponses posts.
        responses.put(questionId, response);
    }

    public ArrayList<String> getResponses(int questionId) {
        return responses.get(questionId);
    }

    public void sendResponses() {
        List<OnBoardingResponse> body = new ArrayList<>();
        // Every entry is sent, including ones saved with an empty list.
        for (Map.Entry<Integer, ArrayList<String>> entry : responses.entrySet()) {
            OnBoardingResponse item = new OnBoardingResponse();
            item.setQuestionId(entry.getKey());
            item.setResponse(entry.getValue());
            body.add(item);
        }

        view.setSaveEnabled(true);
        service.postSendResponse(AppPreferences.getInstance().getUserId(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Response<List<OnBoardingResponse>>>() {
                    @Override
                    public void onSuccess(Response<List<OnBoardingResponse>> response) {
                        view.setSaveEnabled(false);
                        // Only a successful response sets the preference and calls showLoading. A
                        // non-successful response and onError both end in hideLoading.
                        if (response.isSuccessful()) {
                            AppPreferences.getInstance().setUserInterests(true);
                            view.showLoading();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setSaveEnabled(false);
                        view.hideLoading();
                    }
                });
    }

    /**
     * "Do not show again": the form is skipped on the server and not offered any more.
     */
    public void skipForm() {
        view.setSaveEnabled(true);
        // Sends no answers and leaves responses unchanged. Success sets the same preference as
        // sendResponses but then calls showCloseButton.
        service.postSkipResponse(AppPreferences.getInstance().getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Response<JSONObject>>() {
                    @Override
                    public void onSuccess(Response<JSONObject> response) {
                        view.setSaveEnabled(false);
                        if (response.isSuccessful()) {
                            AppPreferences.getInstance().setUserInterests(true);
                            view.showCloseButton();
                        } else {
                            view.hideLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        view.setSaveEnabled(false);
                        view.hideLoading();
                    }
                });
    }
}
