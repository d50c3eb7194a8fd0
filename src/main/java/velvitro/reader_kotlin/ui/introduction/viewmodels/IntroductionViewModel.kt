/*
 * Runs an introduction screen from its loaded configuration. notifyViewCreated reads the
 * intro-page settings, copies their texts into LiveData, starts a ProgressTimer when a timer is
 * set, and then moves the view state to Image. The view state starts as Idle and becomes Finished
 * on skip, on navigation or when ProgressTimer completes. ProgressTimer writes straight into the
 * internal progress and view-state holders. initScope runs at construction, and destroyScope runs
 * when the model is cleared.
 */
package velvitro.reader_kotlin.ui.introduction.viewmodels

import android.os.CountDownTimer
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.prefs2.isNetworkUrl
import app.usecase.GetLibraryInfoUseCase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import velvitro.reader.main.view.intents.BrowserIntent
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.CustomItemAnimator
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class IntroductionViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLibraryInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _description = MutableLiveData<String>()
    val description: LiveData<String> = _description

    private val _hyperlinkButtonText = MutableLiveData<String>()
    val hyperlinkButtonText: LiveData<String> = _hyperlinkButtonText

    private val _header = MutableLiveData<String>()
    val header: LiveData<String> = _header

    private val _urlLink = MutableLiveData<String>()
    val urlLink: LiveData<String> = _urlLink

    /**
     * Internal so ProgressTimer can push percentages into it.
     */
    internal val _progressBar: MutableLiveData<Int> = MutableLiveData()
    val progressBar: LiveData<Int> = _progressBar

    private var mCountDownTimer: CountDownTimer? = null

    val customAnimator: CustomItemAnimator = CustomItemAnimator()
    /**
     * Internal so ProgressTimer can set Finished when the countdown ends.
     */
    internal val _viewState = MutableStateFlow<ViewState>(ViewState.Idle)
    val viewState: StateFlow<ViewState> = _viewState

    sealed class ViewState {
        data class Image(val urlImage: String) : ViewState()
        object Idle : ViewState()
        object Finished : ViewState()
    }

    init {
        initScope()
    }

    /**
     * A timer of 5 becomes a 5000 ms countdown, with progress reset to 0 before the first tick.
     */
    private fun initTimer(timer: Long) {
        _progressBar.value = 0
        // timer is given in seconds
        mCountDownTimer = ProgressTimer(timer * 1000, this).also { it.start() }
    }

    fun initUiState() {
        _viewState.value = ViewState.Idle
    }

    fun onCloseView(view: View) {
        AnalyticsHelper.getInstance().logEvent("EVENT_SKIP_INTRO_PAGE")
        _viewState.value = ViewState.Finished
    }

    /**
     * The screen always finishes, but a browser opens only for network URLs. Any other URL just
     * closes the intro.
     */
    fun navigateTo(view: View, url: String) {
        _viewState.value = ViewState.Finished
        if (url.isNetworkUrl) {
            view.context.startActivity(BrowserIntent(url))
        }
    }

    fun notifyViewCreated() = launch {
        // The !! throws, and this coroutine fails, if no library info or intro-page configuration
        // is returned. Null texts below become empty strings.
        val configuration = getConfiguration.getLibraryInfo()?.appIntroPageConf!!
        _description.value = configuration.description ?: ""
        _header.value = configuration.header ?: ""
        _hyperlinkButtonText.value = configuration.hyperlinkButtonText ?: ""
        _urlLink.value = configuration.urlLink ?: ""
        // A timer of zero or less starts no countdown, so progress stays unset.
        if (configuration.timer > 0) initTimer(configuration.timer)

        // Image is published only after the texts and any timer are in place.
        _viewState.value = ViewState.Image(configuration.imageUrl ?: "")
    }

    override fun onCleared() {
        // The scope is torn down before the superclass clears.
        destroyScope()
        super.onCleared()
    }
}
