/*
 * Copies one account menu option into observable title and icon values. It also derives two
 * display flags from the option's type and id.
 */
package velvitro.reader_kotlin.ui.user.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.account.ui.UserAccountFragment
import velvitro.reader.domain.account.AccountType
import velvitro.reader.domain.account.UserAccountMenuOption
import velvitro.reader_kotlin.ui.commons.viewmodel.BaseViewModel

class UserAccountMenuOptionViewModel : BaseViewModel() {

    private val _title = MutableLiveData<Int>()
    val title: LiveData<Int> = _title

    private val _icon = MutableLiveData<Int>()
    val icon: LiveData<Int> = _icon

    /**
     * These flags are plain vars, not LiveData, so observers are not told when bind changes them.
     */
    var isSeparator = false
    var isNextButtonVisible = false

    /**
     * The next button shows only when the type is not Member and the id is not the logout id. A
     * Member option gets a separator and no next button. A non-Member logout option gets neither.
     */
    fun bind(userAccountMenuOption: UserAccountMenuOption) {
        _title.value = userAccountMenuOption.title
        _icon.value = userAccountMenuOption.icon
        isSeparator = userAccountMenuOption.type == AccountType.Member
        isNextButtonVisible = userAccountMenuOption.type != AccountType.Member && userAccountMenuOption.id != UserAccountFragment.AccountOption.LOGOUT.getId()
    }
}
