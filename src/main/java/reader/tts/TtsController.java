/*
 * Drives Android TextToSpeech over an ordered list of Highlight elements and reports progress to a
 * ReaderTTSView. speakQueue queues the current element and every later one, each tagged with its
 * list index as the utterance id. The progress listener maps those ids back to elements to move
 * currentElement, highlight spoken ranges and react when an element finishes. Pausing stores the
 * spoken position in the element's start offset, so the next speakQueue resumes there. The
 * elementsUpdated and restartPending flags link listener callbacks with updateElements, which
 * takes in a new batch and then speaks it. chooseLanguage must run before the picker methods,
 * because it is what builds the LanguageAdapter.
 */
package reader.tts;

import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.widget.ListAdapter;
import android.widget.Toast;

import es.velvitro.vodafone.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.readerTts.view.ReaderTTSView;
import velvitro.reader.reader.readerTts.view.popup.LanguageWindow;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import reader.session.model.Highlight;
import reader.tts.languages.LanguageAdapter;
import timber.log.Timber;

public class TtsController implements LanguageWindow.LanguageSource {

    /**
     * Set only when the engine reports successful initialisation.
     */
    private boolean ttsReady;

    private ReaderTTSView view;

    private TextToSpeech tts;

    /**
     * The element speech starts from; null until getCurrentElement fills it, and moved by onStart
     * as queued utterances begin.
     */
    private Highlight currentElement;

    private List<Highlight> elements = new ArrayList<>();

    /**
     * When set, the next runPendingRestart call speaks the queue again; that call comes from
     * updateElements or a language change.
     */
    private boolean restartPending;
    /**
     * Set by updateElements; next and onDone only hand control to the view for a new batch while
     * it is set, and they clear it when they do.
     */
    private boolean elementsUpdated;

    private boolean pickerOpen;
    private boolean speaking;

    private LanguageAdapter languageAdapter;
    private Locale locale;

    private ArrayList<Locale> availableLocales = new ArrayList<>();
    /**
     * Start of the last range reported by onRangeStart, relative to the text actually spoken; -1
     * until a range arrives.
     */
    private int rangeStart = -1;

    public TtsController(ReaderTTSView view) {
        this.view = view;
        initTts();
    }

    /**
     * Used when there is nothing to speak: marks a restart and stops the view.
     */
    private void requestRestart() {
        restartPending = true;
        view.onStop();
    }

    /**
     * While speaking, speech restarts at the new element; otherwise only its text is shown.
     */
    private void selectElement(Highlight element) {
        currentElement = element;
        if (tts.isSpeaking()) speakQueue();
        else view.showText(currentElement.getText());
    }

    private void applyLocale(Locale locale) {
        this.locale = locale;
        tts.setLanguage(locale);
        view.setLocale(locale);
    }

    /**
     * Speaks only when a locale is set and the engine has data for it; otherwise the view is asked
     * to install voice data and a toast is shown.
     */
    private void playIfLanguageAvailable() {
        if (locale != null && tts.isLanguageAvailable(locale) != TextToSpeech.LANG_MISSING_DATA && tts.isLanguageAvailable(locale) != TextToSpeech.LANG_NOT_SUPPORTED) speakQueue();
        else {
            view.installTtsData();
            Toast.makeText(App.getAppContext(), R.string.TTS_UNSUPPORTED_LANGUAGE, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The current element is spoken from its start offset with QUEUE_FLUSH, which drops anything
     * already queued. Elements before it are skipped, and each one after it is appended with
     * QUEUE_ADD. With elements [a, b, c] and current b, this speaks b from its offset as id 1,
     * then c as id 2.
     */
    private synchronized void speakQueue() {
        if (elements.isEmpty()) requestRestart();
        else {
            view.showText(getCurrentElement().getText());
            view.onProgress(elements.indexOf(getCurrentElement()));
            boolean started = false;
            for (Highlight highlight : elements) {
                HashMap<String, String> params = new HashMap<>();
                // the utterance id is the element's index in the list
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, String.valueOf(elements.indexOf(highlight)));
                if (started) tts.speak(highlight.getText(), TextToSpeech.QUEUE_ADD, params);
                else if (getCurrentElement() == highlight) {
                    started = true;
                    tts.speak(
                            highlight.getText().substring(Math.max(highlight.getStartOffset(), 0)),
                            TextToSpeech.QUEUE_FLUSH,
                            params);
                }
            }
        }
    }

    private synchronized void pauseAtCurrent() {
        // The offset only moves when stop succeeds. Example: a start offset of 10 and a last range
        // start of 25 give 35, so the next speakQueue resumes 25 characters into the text that was
        // being spoken.
        if (tts.isSpeaking() && tts.stop() == TextToSpeech.SUCCESS) {
            getCurrentElement().setStartOffset(Math.max(getCurrentElement().getStartOffset(), 0) + Math.max(rangeStart, 0));
            view.onChapterChange(elements.indexOf(getCurrentElement()));
        }
    }

    private void runPendingRestart() {
        // The flag is cleared whether or not speech was restarted.
        if (restartPending) {speakQueue();}
        restartPending = false;
    }

    private Highlight getCurrentElement() {
        // Falls back to the first element, or to a blank Highlight when the list is empty, and
        // keeps that choice; a blank one is not in the list, so indexOf returns -1 for it.
        currentElement = currentElement != null
                ? currentElement
                : (elements.isEmpty()
                ? new Highlight()
                : elements.get(0));
        return currentElement;
    }

    private void initTts() {
        tts = new TextToSpeech(App.getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int i) {
                if (i == TextToSpeech.SUCCESS) {
                    Timber.tag(getClass().getName()).d("TextToSpeech was initialized successfully.");
                    ttsReady = true;
                } else {
                    Timber.tag(getClass().getName()).e("Initilization of TextToSpeech Failed!");
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onBeginSynthesis(String utteranceId, int sampleRateInHz, int audioFormat, int channelCount) {
                super.onBeginSynthesis(utteranceId, sampleRateInHz, audioFormat, channelCount);
                Timber.tag(getClass().getName()).i("onBeginSynthesis: %s", utteranceId);
            }

            @Override
            public void onAudioAvailable(String utteranceId, byte[] audio) {
                super.onAudioAvailable(utteranceId, audio);
                Timber.tag(getClass().getName()).i("onAudioAvailable: %s", utteranceId);
            }

            @Override
            public void onStart(String s) {
                speaking = true;
                // Ids are list indices set by speakQueue; the bounds check skips ids left over
                // after the list shrank.
                int index = Integer.valueOf(s);
                if (index < elements.size()) currentElement = elements.get(index);
            }


            @Override
            public void onDone(String s) {
                Timber.tag(getClass().getName()).i("TextToSpeech: %s", s);
                int position = Integer.valueOf(s);
                // Shows the highlight for the element after the finished one.
                if (position + 1 < elements.size()) {
                    view.showHighlight(elements.get(position + 1));
                }
                // After a new batch has arrived, finishing an element that canGoForward allows
                // resumes the view. A restart is requested when that element was the last one, or
                // when the next element is empty and not continued.
                if (elementsUpdated && position < elements.size() && canGoForward(elements.get(position))) {
                    elementsUpdated = false;
                    restartPending = position == elements.size() - 1;
                    // The size test comes first, so the following get is only reached while a next
                    // element exists.
                    if (elements.size() <= position + 1 || (elements.get(position + 1) != null
                            && elements.get(position + 1).getText().isEmpty() && !elements.get(position + 1).isContinued()
                    )) {
                        restartPending = true;
                    }
                    view.onResume();
                }
            }

            @Override
            public void onStop(String utteranceId, boolean interrupted) {
                super.onStop(utteranceId, interrupted);
                Timber.tag(getClass().getName()).i("onStop: %s", utteranceId);
            }

            @Override
            public void onError(String s) {
                Timber.tag(getClass().getName()).e("TextToSpeech: %s", s);
            }

            @Override
            public void onError(String utteranceId, int errorCode) {
                super.onError(utteranceId, errorCode);
                Timber.tag(getClass().getName()).i("onError: %s", utteranceId);
                // Only an error on the element that is now current reaches the view; errors from
                // other queued ones are just logged.
                if (elements.indexOf(getCurrentElement()) == Integer.parseInt(utteranceId)) {
                    view.onNavigationChanged(Integer.parseInt(utteranceId), errorCode);
                }
            }

            @Override
            public void onRangeStart(String utteranceId, int start, int end, int frame) {
                super.onRangeStart(utteranceId, start, end, frame);
                Timber.tag(getClass().getName()).i("onRangeStart: %s", utteranceId);
                // Ranges are relative to the substring spoken from the start offset, so the view
                // gets that same substring.
                if (Integer.parseInt(utteranceId) >= elements.size()) return;
                Highlight currentElement = elements.get(Integer.parseInt(utteranceId));
                view.highlightText(currentElement.getText().substring(Math.max(currentElement.getStartOffset(), 0)), start, end);
                rangeStart = start;
            }
        });
    }

    /**
     * True when the element is not continued or the one before it is not. Index 0 always allows
     * it, and an element not in the list (-1) never does.
     */
    private boolean canGoBack(Highlight highlight) {
        int index = elements.indexOf(highlight);
        if (index > 0) return !elements.get(index).isContinued() ||
                (elements.get(index).isContinued() && !elements.get(index - 1).isContinued());
        else return index == 0;
    }

    /**
     * Mirrors canGoBack but looks at the following element. The last index allows it; with an
     * empty list, indexOf's -1 equals size - 1, so it returns true.
     */
    private boolean canGoForward(Highlight highlight) {
        int index = elements.indexOf(highlight);
        if (index >= 0 && index < elements.size() - 1) return !elements.get(index).isContinued() ||
                (elements.get(index).isContinued() && !elements.get(index + 1).isContinued());
        else return index == elements.size() - 1;
    }

    /**
     * Compares against each available locale's language code, ignoring case.
     */
    private boolean isNewLanguage(String language) {
        for (Locale locale : availableLocales) {
            if (locale.getLanguage().equalsIgnoreCase(language)) return false;
        }
        return true;
    }

    public void shutdown() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
        }
    }

    public void previous() {
        // When going back is allowed, the current element is paused in place; otherwise the
        // previous element, if any, is selected.
        if (canGoBack(getCurrentElement())) {
            pauseAtCurrent();
            view.onPause();
        } else {
            if (elements.indexOf(getCurrentElement()) > 0)
                selectElement(elements.get(elements.indexOf(currentElement) - 1));
        }
    }

    public void setSpeechRate(double rate) {
        tts.setSpeechRate((float)rate);
        // Re-speaks from the current element so speech already in progress restarts at the new
        // rate.
        if (tts.isSpeaking()) speakQueue();
    }

    public void updateElements(List<Highlight> newElements) {
        Timber.tag(TtsController.class.getName()).i("update Elements");
        this.elementsUpdated = true;
        // When idle, the new batch replaces the list and its first element is selected.
        if (!tts.isSpeaking()) {
            view.onSpeechDone();
            elements.clear();
            elements.addAll(newElements);
            selectElement(elements.isEmpty() ? new Highlight() :elements.get(0));
        } else {
            // An empty batch while speaking clears the list and returns early, so
            // runPendingRestart is not reached on this path.
            if (newElements.size() == 0) {
                elements.clear();
                next();
                return;
            }
            // While speaking, the list object is kept, so queued utterance ids still match. Only
            // continued and location are copied onto old elements whose text matches a new one,
            // ignoring case.
            for (Highlight oldItem : elements) {
                for (Highlight newItem : newElements) {
                    if (oldItem.getText().equalsIgnoreCase(newItem.getText())) {
                        oldItem.setContinued(newItem.isContinued());
                        oldItem.setLocation(newItem.getLocation());
                    }
                }
            }
        }
        // Speaks the list if onDone or speakQueue flagged a restart.
        runPendingRestart();
    }

    public void togglePlayPause() {
        if (!tts.isSpeaking()) {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_PLAY_TTS");
            playIfLanguageAvailable();
        } else {
            AnalyticsHelper.getInstance().logEvent("EVENT_READER_PAUSE_TTS");
            pauseAtCurrent();
        }
    }

    public void setPickerOpen(boolean pickerOpen) {
        this.pickerOpen = pickerOpen;
    }

    public void next() {
        // After a new batch, leaving an element that canGoForward allows blanks the text and hands
        // control back to the view.
        if (elementsUpdated && canGoForward(getCurrentElement())) {
            elementsUpdated = false;
            view.showText("");
            view.onResume();
        } else if (!elements.isEmpty()) {
            // Stays on the last element instead of running past it; a current element not in the
            // list (-1) moves to index 0.
            int advance = elements.indexOf(currentElement) < elements.size() - 1 ? 1 : 0;
            selectElement(elements.get(elements.indexOf(currentElement) + advance));
        }
    }

    @Override
    public int getSelectedIndex() {
        // Reading the selection also marks the picker open.
        pickerOpen = true;
        return languageAdapter.getSelectedIndex();
    }

    @Override
    public void onLanguageSelected(int position) {
        pickerOpen = false;
        languageAdapter.setSelectedIndex(position);
        // Speech restarts in the new locale only if it was running when the choice was made.
        restartPending = tts.isSpeaking();
        applyLocale((Locale)languageAdapter.getItem(position));
        runPendingRestart();
    }

    @Override
    public ListAdapter getAdapter() {
        return languageAdapter;
    }

    public void refreshReader() {
        view.onStop();
    }

    public boolean isPickerOpen() {
        return pickerOpen;
    }

    public void pauseSpeaking() {
        pauseAtCurrent();
    }

    public void resetView() {
        view.toggleLanguage();
    }

    public void chooseLanguage(String defaultLanguage) {
        // Nothing is done when an available locale already has this language code.
        if (isNewLanguage(defaultLanguage)) {
            availableLocales = new ArrayList<>();
            // A value such as English-US splits into a display language, English, matched against
            // each locale's display language, and a suffix, US, matched against country codes.
            String localeSuffix = defaultLanguage.contains("-") ? defaultLanguage.split("-")[1] : "";
            String adaptedLanguage = defaultLanguage.contains("-") ? defaultLanguage.split("-")[0] : defaultLanguage;
            for (Locale locale : Locale.getAvailableLocales()) {
                if (locale.getDisplayLanguage().equalsIgnoreCase(adaptedLanguage)) {
                    try {
                        // Only locales the engine supports down to the country are kept; an
                        // IllegalArgumentException from the engine just skips that locale.
                        if (tts.isLanguageAvailable(locale) == TextToSpeech.LANG_COUNTRY_AVAILABLE) {
                            availableLocales.add(locale);
                        }
                    } catch (IllegalArgumentException ex) {
                        //ignore
                    }
                }
            }
            if (!availableLocales.isEmpty()) {
                // The device default wins if it is listed; otherwise the first listed locale is
                // used when there is no suffix.
                if (availableLocales.contains(Locale.getDefault())) {
                    applyLocale(Locale.getDefault());
                } else if (localeSuffix.isEmpty()) {
                    applyLocale(availableLocales.get(0));
                } else {
                    // The loop does not break, so the last locale with a matching country is
                    // applied; the first one is the fallback only while no locale has ever been
                    // applied.
                    for (Locale locale : availableLocales) {
                        if (locale.getCountry().equalsIgnoreCase(localeSuffix)) {
                            applyLocale(locale);
                        }
                    }
                    if (this.locale == null) applyLocale(availableLocales.get(0));
                }
            } else if (!Locale.getDefault().getDisplayLanguage().equalsIgnoreCase(defaultLanguage)) {
                chooseLanguage(Locale.getDefault().getDisplayLanguage());
            } else view.clearLocale();
            // The adapter wraps availableLocales itself; a nested call has already replaced that
            // field, so the outer call's adapter shows the nested result.
            languageAdapter = new LanguageAdapter(App.getAppContext(), availableLocales);
        }
    }
}
