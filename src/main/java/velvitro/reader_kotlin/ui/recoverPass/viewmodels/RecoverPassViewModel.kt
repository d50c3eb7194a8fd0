/*
 * Drives a password-recovery request and reports its progress as a single state stream. The
 * constructor opens the coroutine scope, and onCleared closes it. sendRecoverPass launches in that
 * scope, logs an analytics event, then collects the flow that sendRecoverPass returns for the
 * identifier, moving viewState from SuccessState to SentState or to RequestFailure.
 */
package velvitro.reader_kotlin.ui.recoverPass.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.usecase.flags.IdentifierFlagObserver
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import velvitro.reader.utils.analytics.AnalyticsHelper as AnalyticsTracker
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class RecoverPassViewModel(
  uiDispatcher: CoroutineDispatcher,
  private val sendRecoverPass: IdentifierFlagObserver
) : ScopedViewModel(uiDispatcher) {

  private val _identifier: MutableLiveData<String> = MutableLiveData()
  val identifier: LiveData<String> = _identifier

  private val _viewState = MutableStateFlow<ViewState>(ViewState.InitialState)
  val viewState: StateFlow<ViewState> = _viewState

  init {
    initScope()
  }

  override fun onCleared() {
    destroyScope()
    super.onCleared()
  }

  /**
   * A null or empty identifier gives a Job that only finishes, leaving viewState unchanged. The
   * returned Job lets the caller join or cancel the request.
   */
  fun sendRecoverPass(identifier: String?): Job {
    return launch {
      if (!identifier.isNullOrEmpty()) {
        AnalyticsTracker.getInstance().logEvent("EVENT_RESET_PASSWORD")
        sendRecoverPass.observeIdentifierFlag(identifier)
          .onStart {
            // onStart runs before the upstream flow, so SuccessState is set as soon as collection
            // begins, before any response arrives.
            _viewState.value = ViewState.SuccessState
          }.catch { throwable ->
            // Without a connection the error message is left empty
            if (isConnectionAvailable()) {
              // catch only sees upstream errors, and collection then ends without reaching
              // SentState.
              _viewState.value = ViewState.RequestFailure(throwable.localizedMessage)
            } else {
              _viewState.value = ViewState.RequestFailure("")
            }
          }.collect {
            // Each emitted value sets SentState again. StateFlow ignores equal values, so repeats
            // do not notify collectors.
            _viewState.value = ViewState.SentState
          }
      }
    }
  }

  sealed class ViewState {
    object InitialState : ViewState()
    object SuccessState : ViewState()
    object SentState : ViewState()
    data class RequestFailure(val error: String?) : ViewState()
  }
}
