/*
 * Immutable settings of one intro page; every field but timer may be null.
 */
package velvitro.reader.domain

data class AppIntroPageConf(
    val header: String?,
    val description: String?,
    val imageUrl: String?,
    val urlLink: String?,
    val hyperlinkButtonText: String?,
    val timer: Long
)
