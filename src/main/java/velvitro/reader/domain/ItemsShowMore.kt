/*
 * Groups integer values, one per show-prefixed property, with one nested ItemMore value and no
 * behavior.
 */
package velvitro.reader.domain

/**
 * Private properties still count in equals, hashCode and copy.
 */
data class ItemsShowMore(
    val showHistory: Int,
    private var showLists: Int,
    val showVisualization: Int,
    val showBookclub: Int,
    val showStatistics: Int,
    val showHelp: Int,
    var showSettings: Int,
    val showPurchaseSuggestion: Int,
    var showIntroduction: Int,
    var showHold: Int,
    val showOnBoarding: Int,
    val showChallenges: Int,
    val showGamification: Int,
    val showSupport: Int,
    private var showRecommended: Int,
    private val showNotification: ItemMore,
    var showRecommend:Int
)
