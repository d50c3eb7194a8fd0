/*
 * Two-member closed set of account kinds, used to tag menu options.
 */
package velvitro.reader.domain.account

sealed class AccountType {
    object Member : AccountType()
    object Guest : AccountType()
}
