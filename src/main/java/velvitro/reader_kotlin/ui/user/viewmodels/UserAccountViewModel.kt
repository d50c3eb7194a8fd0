/*
 * Loads account data and menu items once, when the model is built, and exposes them as LiveData
 * for the account screen. Menu clicks become one-shot navigation events that carry the item id.
 * Logout is handed to a new presenter on each call. The scope opened in init is closed in
 * onCleared.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.login.session.SessionManager
import app.usecase.flags2.ConfigUseCase
import app.usecase.flags2.ItemListUseCase
import app.ui.binding.SingleUseValue
import app.user.adapters.AccountMenuAdapter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import velvitro.reader.base.view.App
import velvitro.reader.logOut.presenter.LogOutPresenterImpl
import velvitro.reader.logOut.view.LogOutView
import velvitro.reader_kotlin.ui.commons.viewmodel.ScopedViewModel
import org.koin.core.component.inject

class UserAccountViewModel(
    uiDispatcher: CoroutineDispatcher,
    private val getUserAccountData: ConfigUseCase,
    private val getUserAccountMenu: ItemListUseCase
) : ScopedViewModel(uiDispatcher) {

    private val _userName = MutableLiveData<String>()
    val userName: LiveData<String> = _userName

    private val _visibilityLastLogin = MutableLiveData<Int>()
    val visibilityLastLogin: LiveData<Int> = _visibilityLastLogin

    private val _lastLogin = MutableLiveData<String>()
    val lastLogin: LiveData<String> = _lastLogin

    /**
     * The adapter is injected lazily, so it is created on first access, inside loadData.
     */
    val adapterMenu by inject<AccountMenuAdapter>()

    private val _navigateToInvitations = MutableLiveData<SingleUseValue<Int>>()
    val navigateToInvitations: LiveData<SingleUseValue<Int>> = _navigateToInvitations

    /**
     * initScope runs before loadData. The click handler is attached after the adapter has been
     * filled.
     */
    init {
        initScope()
        loadData()
        adapterMenu.onItemClick = {
            _navigateToInvitations.value = SingleUseValue(it.id)
        }
    }

    private fun loadData() {
        // The non-null assertion throws when getConfig returns null, so the view model cannot be
        // built without account data.
        val userAccountData = getUserAccountData.getConfig()!!
        val dateFormat = App.createDateFormat()
        val timeFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
        _userName.value = userAccountData.name
        _visibilityLastLogin.value = if (userAccountData.lastLogin.showLastLogin) View.VISIBLE else View.GONE
        // Date and time come from the same millisecond timestamp and are joined with " - ". An
        // access at 14:05 on some day gives the formatted date, then " - 14:05".
        _lastLogin.value = "${dateFormat.format(Date(userAccountData.lastLogin.lastAccess))} - ${
            timeFormat.format(
                Date(
                    userAccountData.lastLogin.lastAccess
                )
            )
        }"

        // Null items are dropped before the adapter receives the list.
        adapterMenu.setData(getUserAccountMenu.getItems().filterNotNull())
    }


    /**
     * A new presenter and SessionManager are created on every call, and no state is kept between
     * calls.
     */
    fun logOut(logOutView: LogOutView) {
        val logOutPresenter = LogOutPresenterImpl(logOutView, SessionManager())
        logOutPresenter.onDeactivateClicked()
    }

    /**
     * The scope is destroyed before the base class cleanup runs.
     */
    override fun onCleared() {
        destroyScope()
        super.onCleared()
    }
}
