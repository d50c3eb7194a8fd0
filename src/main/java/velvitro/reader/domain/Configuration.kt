/*
 * Gathers the settings that shape the app for one customer in a single immutable value: display
 * texts and links, feature toggles, the nested GmfConfig flags and the CustomerType.
 */
package velvitro.reader.domain

/**
 * Nullable fields such as bookClubUrl, termsUrlApps, registrationMessage and userInterests may be
 * absent, so callers must handle null; the Boolean flags and gmfConfig are never null.
 */
data class Configuration(
    val title: String,
    val theme: String,
    val languages: List<String>,
    val locale: String,
    val helpUrlApps: String,
    val appIntroPageConf: AppIntroPageConf?,
    val bookClubName: String,
    val bookClubUrl: String?,
    val showCheckoutHistory: Boolean,
    val showVisualizationHistory: Boolean,

    val showBookClubButton: Boolean,
    val showStatistics: Boolean,
    val showMelleRix: Boolean,
    val showChallengeFeatures: Boolean,
    val showInterestsForm: Boolean,
    val showZendesk: Boolean,
    val gmfConfig: GmfConfig,

    val userInterests: UserInterestProfile?,
    val termsUrlApps: String?,
    val privatePolicyApps: String?,
    val registrationMessage: String?,
    val showAccesibility: Boolean,
    val isCorporate: Boolean,
    val maxNumberInvitations : Int,
    val showInviteGuestAccount : Boolean,
    val inviteGuestAccountActive : Boolean,
    val customerType: CustomerType,
    val showHolds: Boolean,
)
