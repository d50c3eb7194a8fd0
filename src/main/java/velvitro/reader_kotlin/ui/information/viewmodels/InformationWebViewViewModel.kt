/*
 * Holds the privacy-policy and terms URLs for a web view screen as read-only LiveData. The URLs
 * are copied from the library info returned by the use case, and only when getPrivacy or getTerms
 * is called. Each public property exposes its private mutable backing field.
 */
package velvitro.reader_kotlin.ui.information.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.usecase.GetLibraryInfoUseCase

import kotlinx.coroutines.CoroutineDispatcher

import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

class InformationWebViewViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getConfiguration: GetLibraryInfoUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _urlTerms: MutableLiveData<String> = MutableLiveData()
    val urlTerms: LiveData<String> = _urlTerms

    private val _privatePolicyApps: MutableLiveData<String> = MutableLiveData()
    val privatePolicyApps: LiveData<String> = _privatePolicyApps

    private val _forgotPassword: MutableLiveData<String> = MutableLiveData()
    val forgotPassword: LiveData<String> = _forgotPassword

    private val _register: MutableLiveData<String> = MutableLiveData()
    val register: LiveData<String> = _register

    fun getPrivacy() {
        // If getLibraryInfo returns null or the field is null, observers get an empty string
        // instead of null; setting value directly means this must run on the main thread.
        _privatePolicyApps.value = getConfiguration.getLibraryInfo()?.privatePolicyApps.orEmpty()
    }

    fun getTerms() {
        _urlTerms.value = getConfiguration.getLibraryInfo()?.termsUrlApps.orEmpty()
    }
}
