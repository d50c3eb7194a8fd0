/*
 * Visibility flags for the gamification section, ranking, points and badges, plus ranking-scope
 * strings.
 */
package velvitro.reader.domain

data class GmfConfig(
    val showGamificationSection: Boolean,
    val showRanking: Boolean,
    val showPoints: Boolean,
    val showBadges: Boolean,
    val rankingScope: String,
    val rankingScopeAsEnum: String,
)
