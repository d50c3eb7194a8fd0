/*
 * Menu entry holding Int id and title, a drawable icon, and an AccountType tag.
 */
package velvitro.reader.domain.account

import androidx.annotation.DrawableRes

data class UserAccountMenuOption(
    val id: Int,
    val title: Int,
    @DrawableRes val icon: Int,
    val type: AccountType
)
