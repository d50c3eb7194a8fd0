/*
 * Backs the download settings screen with four LiveData values, all refilled by notifyOnResume
 * from stored ints and a flag. Each user choice is written straight through a use case. The three
 * mode methods store an ImageQualityMode ordinal under one key, while the size and wifi choices go
 * through their own use cases.
 */
package velvitro.reader_kotlin.ui.settings.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.settings.model.ImageQualityMode
import app.usecase.GetIntSettingUseCase
import app.usecase.SetFontSizeUseCase
import app.usecase.SetIntSettingUseCase
import app.usecase.SetOnboardingUseCase
import app.usecase.UpdateFlagUseCase
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel

/**
 * Download settings (bookshelves): automatic download mode (settings_download_type, an ImageQualityMode ordinal),
 * size limit in MB for the LIMIT_SIZE mode (settings_download_limit_size) and download only on wifi
 * (settings_download_enable_only_wifi). Read by LoanDownloader.
 */
class SettingsBookshelvesViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val setDownloadLimitSize: SetFontSizeUseCase,
    private val setDownloadOnlyWifi: SetOnboardingUseCase,
    private val setIntSetting: SetIntSettingUseCase,
    private val getIntSetting: GetIntSettingUseCase,
    private val getFlag: UpdateFlagUseCase
) : ScopedViewModel(uiDispatcher) {

    companion object {
        private const val DOWNLOAD_TYPE_KEY = "settings_download_type"
        private const val DOWNLOAD_LIMIT_SIZE_KEY = "settings_download_limit_size"
        private const val DOWNLOAD_ONLY_WIFI_KEY = "settings_download_enable_only_wifi"
    }

    // Size limits offered in the spinner (MB)
    val sizeList: Array<String> = arrayOf("10", "25", "50", "100", "250", "500")

    private val _status = MutableLiveData<ImageQualityMode>()
    val status: LiveData<ImageQualityMode> = _status

    /**
     * Text form of the chosen size, set on resume and by selectSizeDownload.
     */
    private val _position = MutableLiveData<String>()
    val position: LiveData<String> = _position

    /**
     * Numeric size, set only on resume.
     */
    private val _spinnerValue = MutableLiveData<Int?>()
    val spinnerValue: LiveData<Int?> = _spinnerValue

    private val _onlywifi = MutableLiveData<Boolean>()
    val onlywifi: LiveData<Boolean> = _onlywifi

    fun notifyOnResume() {
        val type = getIntSetting.getIntSetting(DOWNLOAD_TYPE_KEY)
        // An ordinal outside the enum's range, such as -1, falls back to ALWAYS.
        _status.value = ImageQualityMode.values().getOrElse(type) { ImageQualityMode.ALWAYS }

        val storedSize = getIntSetting.getIntSetting(DOWNLOAD_LIMIT_SIZE_KEY)
        // Only sizes offered in sizeList are kept. A stored 25 stays 25, while 0 or 30 becomes 10,
        // the list's first entry.
        val size = if (sizeList.contains(storedSize.toString())) storedSize else sizeList[0].toInt()
        _spinnerValue.value = size
        _position.value = size.toString()

        _onlywifi.value = getFlag.updateFlag(DOWNLOAD_ONLY_WIFI_KEY, false)
    }

    fun notifyWifiSwitchChanged(enabled: Boolean) {
        setDownloadOnlyWifi.setOnboarding(enabled)
    }

    fun selectSizeDownload(size: Int) {
        setDownloadLimitSize.setFontSize(size)
        // Only the text position follows the choice; spinnerValue keeps the value read on resume.
        _position.value = size.toString()
    }

    fun setAlwaysDownload() {
        // The stored int is the enum's ordinal, so reordering ImageQualityMode's constants would
        // change what earlier stored values mean. The same holds for the two methods below.
        setIntSetting.setIntSetting(DOWNLOAD_TYPE_KEY, ImageQualityMode.ALWAYS.ordinal)
    }

    fun notifyNeverDownload() {
        setIntSetting.setIntSetting(DOWNLOAD_TYPE_KEY, ImageQualityMode.NEVER.ordinal)
    }

    fun notifySelectSizeDownload() {
        setIntSetting.setIntSetting(DOWNLOAD_TYPE_KEY, ImageQualityMode.LIMIT_SIZE.ordinal)
    }
}
