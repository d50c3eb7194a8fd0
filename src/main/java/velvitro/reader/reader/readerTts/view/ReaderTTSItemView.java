package velvitro.reader.reader.readerTts.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.vodafone.R;

import app.base.ui.BaseActivity;

import java.util.Locale;

import velvitro.reader.base.view.App;
import velvitro.reader.reader.containerReader.view.ContainerReaderContract;
import velvitro.reader.reader.navigationBar.view.settings.Theme;
import velvitro.reader.reader.readerTts.view.popup.LanguageWindow;
import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;
import velvitro.reader.utils.analytics.AnalyticsHelper;
import reader.session.model.Highlight;
import reader.tts.TtsController;

public class ReaderTTSItemView extends ConstraintLayout
        implements ReaderTTSView, ReaderTTSNavigation.TtsNavigationListener, MotionLayout.TransitionListener {

    @BindView(R.id.lyTtsText)
    LinearLayoutCompat lyTtsText;
    @BindView(R.id.tts_text)
    AppCompatTextView mTextTTS;
    @BindView(R.id.tts_reader_navigation)
    ReaderTTSNavigation tTsReaderNavigation;
    @BindView(R.id.container_tts_reader)
    MotionLayout mMotionToggle;
    @BindView(R.id.loading_view)
    View mLoadingView;

    private Theme readerTheme;
    private ContainerReaderContract.PageNavigationListener containerListener;
    private TtsController presenter;
    private LanguageWindow languageWindow;

    private boolean ttsActive = true;

    public ReaderTTSItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setUpView(context);
    }

    private void applyTheme() {
        mTextTTS.setBackground(readerTheme.getBackgroundPopUpDrawable());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mTextTTS.setElevation(10f);
        }
        mTextTTS.setTextColor(Color.parseColor(readerTheme.getBody2Color()));
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setUpView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.fragment_tts_reader, this, true);
        ButterKnife.bind(this);
        mMotionToggle.loadLayoutDescription(R.xml.scene_tts_reader);
        presenter = new TtsController(this);
        tTsReaderNavigation.setNavigationEvents(this);
        mMotionToggle.setTransitionListener(this);
        mMotionToggle.setOnTouchListener(this::onTouchToggle);
        mTextTTS.setMovementMethod(new ScrollingMovementMethod());
        hide();
    }

    private void hideContainer() {
        mMotionToggle.setVisibility(GONE);
    }

    private void hideLoading() {
        mLoadingView.setVisibility(GONE);
    }

    // A touch above the navigation controls closes the player.
    private boolean onTouchToggle(View v, MotionEvent event) {
        float controllersBottom = mMotionToggle.getHeight() - tTsReaderNavigation.getHeight();

        if (controllersBottom > event.getY()) {
            hide();
            return true;
        }

        return mMotionToggle.getCurrentState() == R.id.ending_set;
    }

    private void showLanguageWindow() {
        languageWindow.showAtLocation(mMotionToggle, Gravity.CENTER, 0, 0);
    }

    private void dismissLanguageWindow() {
        languageWindow.dismiss(); }

    private void showLoading() {
        mLoadingView.setVisibility(VISIBLE);
    }

    private void setTextTts(String text) {
        mTextTTS.setText(text, TextView.BufferType.SPANNABLE);
    }

    private void stopSpeech() {
        presenter.pauseSpeaking();
    }


    @Override
    public void onProgress(int progress) {
        tTsReaderNavigation.showPlaying();
    }

    @Override
    public void onPlayPauseClick() {
        if (ttsActive) presenter.togglePlayPause();
    }

    @Override
    public void onLanguageClick() {
        presenter.resetView();
    }

    @Override
    public void onRateChanged(double rate) {
        presenter.setSpeechRate(rate);
    }


    public void enterFullscreenIfExpanded() {
        if (mMotionToggle.getCurrentState() == R.id.ending_set) {
            if (App.getCurrentActivity() instanceof BaseActivity) {
                ((BaseActivity) App.getCurrentActivity()).enterFullscreen();
            }
        }
    }

    @Override
    public void toggleLanguage() {
        if (languageWindow == null) {
            languageWindow = new LanguageWindow(getContext(), presenter);
        }

        if (!presenter.isPickerOpen()) {
            App.getCurrentActivity().runOnUiThread(this::showLanguageWindow);
        } else {
            presenter.setPickerOpen(false);
            App.getCurrentActivity().runOnUiThread(this::dismissLanguageWindow);
        }
    }

    @Override
    public void onSpeechDone() {
        mLoadingView.post(this::hideLoading);
        ttsActive = true;
    }

    @Override
    public void showHighlight(Highlight highlight) {
        showText(highlight.getText());
    }

    @Override
    public void onPause() {
        ttsActive = false;
        containerListener.onNavigationPaused();
    }

    @Override
    public void onSkipPrevious() {
        if (ttsActive) presenter.previous();
    }

    @Override
    public void onSkipNext() {
        if (ttsActive) presenter.next();
    }

    @Override
    public void onStop() {
        showLoadingAsync();
        ttsActive = false;
        containerListener.onNavigationDetached();
    }

    @Override
    public boolean isShown() {
        return mMotionToggle.getVisibility() == VISIBLE;
    }

    @Override
    public void clearLocale() {
        tTsReaderNavigation.setTTSLocale(null);
    }

    @Override
    public void onResume() {
        ttsActive = false;
        containerListener.onSwipeForward();
    }

    @Override
    public void showText(String text) {
        ttsActive = true;
        mTextTTS.post(() -> setTextTts(text));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        loadLayoutDescription(R.xml.scene_tts_reader);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {
    }

    @Override
    public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {
    }

    @Override
    public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {
    }

    @Override
    public void onTransitionCompleted(MotionLayout motionLayout, int id) {
        if (id == R.id.starting_set) stopSpeech();
        else {
            resetMotion();
        }
    }

    private void resetMotion() {

    }

    public void hide() {
        if (getContext() instanceof BaseActivity) {
            ((BaseActivity) getContext()).hideActionBar();
        }

        presenter.pauseSpeaking();
        mMotionToggle.postDelayed(this::hideContainer, 500);
        mMotionToggle.transitionToStart();
    }

    public TtsController getPresenter() {
        return presenter;
    }

    public void setContainerTTSPlayerView(ContainerReaderContract.PageNavigationListener containerListener) {
        this.containerListener = containerListener;
    }

    public void setReaderTheme(Theme readerTheme) {
        this.readerTheme = readerTheme;
        tTsReaderNavigation.setStyleReader(readerTheme);
    }

    public void show() {
        if (getContext() instanceof BaseActivity) ((BaseActivity) getContext()).hideActionBar();
        AnalyticsHelper.getInstance().logEvent("EVENT_READER_OPEN_TTS");
        presenter.refreshReader();
        mMotionToggle.setVisibility(VISIBLE);
        mMotionToggle.transitionToEnd();

        if (readerTheme != null) setReaderTheme(readerTheme);
    }

    @Override
    public void setLocale(Locale locale) {
        tTsReaderNavigation.setTTSLocale(locale);
    }

    public void showWithTheme(Theme theme) {
        this.readerTheme = theme;
        applyTheme();
        show();
    }

    @Override
    public void onNavigationChanged(int chapterIndex, int pageIndex) {
        tTsReaderNavigation.showPaused();
    }

    @Override
    public void onChapterChange(int chapterIndex) {
        tTsReaderNavigation.showPaused();
    }

    public void showLoadingAsync() {
        mLoadingView.post(this::showLoading);
    }

    @Override
    public void highlightText(String text, int start, int end) {
        ttsActive = true;
        SpannableString string = new SpannableString(text);

        string.setSpan(new BackgroundColorSpan(Color.parseColor(readerTheme.getUnderlineTTsColor())),
                      start, end, 0
        );

        string.setSpan(new ForegroundColorSpan(Color.parseColor(readerTheme.getTextUnderlineColor())),
                      start, end, 0
        );

        mTextTTS.setText(string);
    }

    @Override
    public void installTtsData() {
        try {
            Intent intent = new Intent();
            intent.setAction(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA);
            getContext().startActivity(intent);
        }
        catch (ActivityNotFoundException anfe) {
            Log.e("Oops!", "The function is not available in your device.");
        }
    }

}
