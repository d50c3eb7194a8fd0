/*
 * A lazily created singleton over one EncryptedPrefs file. The file's name joins a fixed prefix
 * with the package name, and its key comes from KeyVault. Plain values are read with a default and
 * written through the private put helpers. Objects such as the library, the configuration, the
 * patron and the tokens are stored as Gson JSON and read back with a fallback when missing.
 * Several getters, including the library id, the URLs, the share link and the per-library token,
 * derive their result from getClientLibrary, so they follow whichever library is stored.
 */
package velvitro.reader.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.velvitro.vodafone.R;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import secure.storage.EncryptedPrefs;
import velvitro.reader.base.view.App;
import velvitro.reader.catalogue.model.network.response.CatalogResponse;
import velvitro.reader.logIn.model.models.AccessToken;
import velvitro.reader.logIn.model.models.ClientLibrary;
import velvitro.reader.main.model.network.config.AppConfig;
import velvitro.reader.main.model.network.config.FooterItem;
import velvitro.reader.main.model.network.config.ParamsConfiguration;
import velvitro.reader.picture.model.network.response.PatronInfo;
import velvitro.reader.picture.model.network.response.PictureItem;
import velvitro.reader.search.model.network.data.SearchFilter;
import velvitro.reader.utils.analytics.CrashReporter;
import velvitro.reader.utils.keystore.KeyVault;

/*
 * Application preferences: session, library, configuration caches and user settings.
 * Uses the same encrypted store as app.prefs2.AppPreferences.
 */
public class AppPreferences {

    /**
     * The constructor appends the package name to this prefix, so each application id gets its own
     * file.
     */
    private static final String PREFERENCES_NAME = "com.adobe.reader.preferences_";

    /**
     * These strings are the keys on disk. Changing one leaves any value stored under the old
     * string unreachable.
     */
    private static final String SETTING_PENDING = "setting_pending";
    private static final String PATRONS_RESPONSE = "PatronsResponse";
    private static final String PATRONS_RESPONSE_TUTORS = "patrons_response_tutors";
    private static final String SETTINGS_LANGUAGE_CODE = "settings_language_code";
    private static final String SETTINGS_AUTO_ACCEPT_HOLDS = "settings_auto_accept_holds";
    private static final String PENDING_SETTINGS_AUTO_ACCEPT_HOLDS = "pending_settings_auto_accept_holds";
    private static final String SETTINGS_SCREEN_POWER_ON = "settings_screen_power_on";
    private static final String SETTINGS_MODE = "settings_mode";
    private static final String PENDING_SHOW_RECOMMENDATIONS = "pending_Settigns_show_recommendations";
    private static final String PENDING_SETTINGS_LANGUAGE = "pending_settings_lenguage";
    private static final String SETTINGS_DOWNLOAD_ONLY_WIFI = "settings_download_enable_only_wifi";
    private static final String SETTINGS_DOWNLOAD_LIMIT_SIZE = "settings_download_limit_size";
    private static final String SETTINGS_DOWNLOAD_TYPE = "settings_download_type";
    private static final String SESSION_ID = "sessionId";
    private static final String USER_ID = "userId";
    private static final String LAST_USER_ID = "lastUserId";
    private static final String LAST_LOGIN = "lastLogin";
    private static final String USER_NAME = "userName";
    private static final String PROFILE_USER = "rs_velvitro_profile_user";
    private static final String PROFILE_USER_PENDING = "rs_velvitro_profile_user_pending";
    private static final String PROFILE_URL = "ProfileUrl";
    private static final String VENDOR_NAME_ACTIVATED_USER = "VendorNameActivatedUser";
    private static final String ACTIVATE_USER_PASSWORD = "ActivateUserPassword_";
    private static final String ACTIVATION_ID = "ActivationId";
    private static final String CONFIGURATION_RESPONSE = "ConfigurationResponse";
    private static final String PARAMS_RESPONSE = "ParamsResponse";
    private static final String CATALOG_RESPONSE = "CatalogResponse";
    private static final String FOOTER_RESPONSE = "FooterResponse";
    private static final String SEARCH_FILTER_RESPONSE = "SearchFilterResponse";
    private static final String USER_INTERESTS = "UserInterests";
    private static final String USER_INTERESTS_RESPONSE = "UserInterestsResponse";
    private static final String APP_INTRO_PAGE_CONF = "appIntroPageConf";
    private static final String REFRESH_TOKEN = "RefreshToken";
    private static final String OAUTH_ACCESS_TOKEN = "OAUTHAccessToken";
    private static final String OAUTH_TOKEN = "OAUTHToken";
    private static final String REFRESH_TOKEN_EXPIRED_DATE = "refresh_token_expired_date";
    private static final String CLIENT_LIBRARY = "ClientLibrary";
    private static final String PREFERENCE_LIBRARY_URL = "PreferenceLibraryUrl";
    private static final String LIBRARY_ID = "LibraryId";
    private static final String PARTNER_LIBRARY_ID = "PartnerLibraryId";
    /**
     * This is a prefix. The library's client id is appended, so each library keeps its own token,
     * while OTK_TOKEN_EXPIRED_DATE below is a single key shared by all libraries.
     */
    private static final String OTK_TOKEN = "rs_otk_token_";
    private static final String OTK_TOKEN_EXPIRED_DATE = "rs_otk_token_expired_date";
    private static final String APP_SERVICE_TOKEN = "rs_app_service_token";
    private static final String BOOK_CLUB_TOKEN = "rs_book_club_token";
    private static final String FIREBASE_APP_TOKEN = "FirebaseAppToken";
    private static final String QUANEREL_API_KEY = "QuanerelApiKey";
    /**
     * This is a prefix. The license id is appended, giving one cookie per license, while
     * COOKIE_EXPIRED_DATE is shared by all of them.
     */
    private static final String QUANEREL_SESSION_COOKIE = "QuanerelSessionCookie_";
    private static final String COOKIE_EXPIRED_DATE = "cookie_expired_date";
    private static final String FIRST_TIME = "first_time";
    private static final String SHOW_TERMS_AND_CONDITIONS = "show_terms_and_conditions";
    private static final String SHOW_MSG_FILTER = "show_msg_filter";
    private static final String FILTER_BOOKMARK = "filter_bookmark";
    private static final String FILTER_ANNOTATIONS = "filter_annotations";
    private static final String PENDING_DEEPLINKING = "pending_deeplinking";
    private static final String PENDING_NAVIGATION_RESOURCE = "pending_navigation_resource";
    private static final String LAST_REFRESH_CATALOGUE = "last_refresh_catalogue";
    private static final String RUNNING_STATUS_SORT_PREFERENCE = "running_status_sort_preference";
    private static final String STREAM_URL = "stream_url";

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static AppPreferences instance;

    private final Context context;
    private final EncryptedPrefs prefs;
    /**
     * This one Gson instance serves every JSON read and write below.
     */
    private final Gson gson = new Gson();

    /**
     * The context comes from App, so App must provide it before the first getInstance call.
     */
    private AppPreferences() {
        context = App.getAppContext();
        prefs = new EncryptedPrefs(context,
                String.valueOf(KeyVault.getInstance().getPreferencesKey()),
                PREFERENCES_NAME + context.getPackageName());
    }

    public static AppPreferences getInstance() {
        if (instance == null) {
            instance = new AppPreferences();
        }
        return instance;
    }

    /**
     * Each put helper opens an editor for one value and commits it at once, so every setter is a
     * separate write.
     */
    private void putString(String key, String value) {
        prefs.edit().putString(key, value).commit();
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).commit();
    }

    private void putLong(String key, long value) {
        prefs.edit().putLong(key, value).commit();
    }

    private void putInt(String key, int value) {
        prefs.edit().putInt(key, value).commit();
    }

    /**
     * Removes every stored value
     */
    public void clearAll() {
        // This also drops the tokens, the session and the cached library and configuration.
        // Afterwards getClientLibrary falls back to the bundled library resources and
        // getConfiguration returns a new AppConfig.
        prefs.edit().clear().commit();
    }

    public String getSessionId() {
        return prefs.getString(SESSION_ID, "");
    }

    public void setSessionId(String sessionId) {
        putString(SESSION_ID, sessionId);
    }

    public String getUserId() {
        return prefs.getString(USER_ID, "");
    }

    public void setUserId(String userId) {
        putString(USER_ID, userId);
    }

    /**
     * The patron id used by the OPAC api is the user id
     */
    public String getPatronId() {
        return getUserId();
    }

    public String getLastUserId() {
        return prefs.getString(LAST_USER_ID, "");
    }

    /**
     * Remembers the current user id, to know on the next login whether the user changed
     */
    public void saveLastUserId() {
        // The user id is read at call time, so this stores whatever id is set then; after clearAll
        // it stores the empty string.
        putString(LAST_USER_ID, getUserId());
    }

    public boolean hasUserCredentials() {
        // A user counts as logged in when the stored user id is non-empty. The empty default makes
        // this false after clearAll.
        return !getUserId().isEmpty();
    }

    public void setLastLogin(long lastLogin) {
        putLong(LAST_LOGIN, lastLogin);
    }

    public String getUserName() {
        return prefs.getString(USER_NAME, "");
    }

    public void setUserName(String userName) {
        putString(USER_NAME, userName);
    }

    public boolean hasUserName() {
        return !getUserName().isEmpty();
    }

    public String getVendorNameActivatedUser() {
        return prefs.getString(VENDOR_NAME_ACTIVATED_USER, "");
    }

    public void setVendorNameActivatedUser(String vendorNameActivatedUser) {
        putString(VENDOR_NAME_ACTIVATED_USER, vendorNameActivatedUser);
    }

    public String getActivateUserPassword() {
        return prefs.getString(ACTIVATE_USER_PASSWORD, "");
    }

    public void setActivateUserPassword(String activateUserPassword) {
        putString(ACTIVATE_USER_PASSWORD, activateUserPassword);
    }

    public void setActivationId(String activationId) {
        putString(ACTIVATION_ID, activationId);
    }

    /**
     * @return url of the user's profile picture
     */
    public String getProfileUser() {
        return prefs.getString(PROFILE_USER, "");
    }

    public void setProfileUser(String profileUser) {
        putString(PROFILE_USER, profileUser);
    }

    public boolean isProfileUserSaved() {
        return !getProfileUser().isEmpty();
    }

    /**
     * @return true while the local profile picture has not been uploaded yet
     */
    public boolean isProfileUserPending() {
        return prefs.getBoolean(PROFILE_USER_PENDING, false);
    }

    /**
     * @return SSO profile url used to log in
     */
    public String getProfileUrl() {
        return prefs.getString(PROFILE_URL, "");
    }

    public void setProfileUrl(String profileUrl) {
        putString(PROFILE_URL, profileUrl);
    }

    /**
     * Returns the same value as getProfileUrl under another name.
     */
    public String getProfile() {
        return getProfileUrl();
    }

    public void setUserInterests(boolean userInterests) {
        putBoolean(USER_INTERESTS, userInterests);
    }

    public void setUserInterestsResponse(AppConfig.UserInterests userInterests) {
        putString(USER_INTERESTS_RESPONSE, gson.toJson(userInterests));
    }

    /**
     * @return true when the library asks for the interests form and the user has not filled it in
     */
    public boolean shouldShowOnboarding() {
        // Both conditions must hold. The configuration is the stored one, or a new AppConfig when
        // none is stored, and a USER_INTERESTS flag that was never written counts as false.
        return getConfiguration().isShowInterestsForm() && !prefs.getBoolean(USER_INTERESTS, false);
    }

    /**
     * @return the stored token, the OAUTH tokens when there is no usable one, or null
     */
    public AccessToken getRefreshToken() {
        // A missing key gives null, and the empty string written by setRefreshToken(null) gives
        // null too, because Gson returns null for both.
        AccessToken refreshToken = gson.fromJson(prefs.getString(REFRESH_TOKEN, null), AccessToken.class);

        // Falls back to the two OAUTH keys when no token is stored or its expiresIn is negative.
        // Both keys must be non-empty, otherwise the result is null. For example, a stored token
        // with expiresIn -1 and OAUTH values "a" and "r" gives a new token with access "a" and
        // refresh "r".
        if (refreshToken == null || refreshToken.getExpiresIn() < 0) {
            String oauthAccessToken = prefs.getString(OAUTH_ACCESS_TOKEN, "");
            String oauthToken = prefs.getString(OAUTH_TOKEN, "");

            if (!oauthAccessToken.isEmpty() && !oauthToken.isEmpty()) {
                refreshToken = new AccessToken();
                refreshToken.setAccessToken(oauthAccessToken);
                refreshToken.setRefreshToken(oauthToken);
            } else {
                return null;
            }
        }

        return refreshToken;
    }

    public void setRefreshToken(AccessToken refreshToken) {
        if (refreshToken != null) {
            // isValid only decides whether an extra log entry is made; the token is stored either
            // way.
            if (!refreshToken.isValid()) {
                CrashReporter.logInvalidToken(refreshToken);
            }
            // getRefreshToken runs before the new JSON is written, so it logs the token being
            // replaced, which may be one built from the OAUTH keys or null.
            CrashReporter.logOldToken(getRefreshToken());
            CrashReporter.logRefreshToken(refreshToken, "storeRefreshToken");
            putString(REFRESH_TOKEN, gson.toJson(refreshToken));
            // expiresIn is taken as seconds: 3600 stored at time t gives an expiry date of t +
            // 3,600,000 ms.
            setRefreshTokenExpiredDate(System.currentTimeMillis() + refreshToken.getExpiresIn() * 1000);
        } else {
            putString(REFRESH_TOKEN, "");
            // -1 is the expiry date written when no refresh token is stored.
            setRefreshTokenExpiredDate(-1);
        }
    }

    private void setRefreshTokenExpiredDate(long refreshTokenExpiredDate) {
        CrashReporter.logRefreshTokenExpireDate(refreshTokenExpiredDate);
        putLong(REFRESH_TOKEN_EXPIRED_DATE, refreshTokenExpiredDate);
    }

    public String getAccessToken() {
        AccessToken token = getRefreshToken();
        // The result is empty when getRefreshToken finds neither a stored token nor both OAUTH
        // values.
        return token != null ? token.getAccessToken() : "";
    }

    public String getOtkToken() {
        // The key depends on the current library's client id, so switching the stored library
        // exposes a different token.
        return prefs.getString(OTK_TOKEN + getClientLibrary().clientId, "");
    }

    public void setOtkToken(String otkToken) {
        // This writes under the same per-library key, so a token saved under one library is not
        // seen after switching to another.
        putString(OTK_TOKEN + getClientLibrary().clientId, otkToken);
    }

    public long getOtkTokenExpiredDate() {
        return prefs.getLong(OTK_TOKEN_EXPIRED_DATE, 0);
    }

    public void setOtkTokenExpiredDate(long expiredDate) {
        putLong(OTK_TOKEN_EXPIRED_DATE, expiredDate);
    }

    public void setAppServiceToken(String token) {
        putString(APP_SERVICE_TOKEN, token);
    }

    public String getBookClubToken() {
        return prefs.getString(BOOK_CLUB_TOKEN, "");
    }

    public void setBookClubToken(String token) {
        putString(BOOK_CLUB_TOKEN, token);
    }

    public String getFirebaseToken() {
        return prefs.getString(FIREBASE_APP_TOKEN, "");
    }

    public void setFirebaseAppToken(String token) {
        putString(FIREBASE_APP_TOKEN, token);
    }

    public void setQuanerelApiKey(String apiKey) {
        putString(QUANEREL_API_KEY, apiKey);
    }

    public String getQuanerelSessionCookie(String licenseId) {
        return prefs.getString(QUANEREL_SESSION_COOKIE + licenseId, "");
    }

    public void setQuanerelSessionCookie(String licenseId, String sessionCookie) {
        putString(QUANEREL_SESSION_COOKIE + licenseId, sessionCookie);
    }

    public long getCookieExpiredDate() {
        return prefs.getLong(COOKIE_EXPIRED_DATE, 0);
    }

    public void setCookieExpiredDate(long cookieExpiredDate) {
        putLong(COOKIE_EXPIRED_DATE, cookieExpiredDate);
    }

    /**
     * @return the stored library, or one built from the saved url and id with the bundled resources as defaults
     */
    public ClientLibrary getClientLibrary() {
        // This branch runs only when no library JSON is stored. The url and id then come from
        // their own keys, or else from the bundled resources, and appsId is a fixed one-element
        // array.
        ClientLibrary clientLibrary = gson.fromJson(prefs.getString(CLIENT_LIBRARY, null), ClientLibrary.class);
        if (clientLibrary == null) {
            clientLibrary = new ClientLibrary();
            clientLibrary.url = prefs.getString(PREFERENCE_LIBRARY_URL, context.getString(R.string.libraryUrl));
            clientLibrary.clientId = prefs.getString(LIBRARY_ID, context.getString(R.string.libraryId));
            clientLibrary.appsId = new String[]{"SAMPLE_APP"};
        }
        return clientLibrary;
    }

    public void setClientLibrary(ClientLibrary clientLibrary) {
        putString(CLIENT_LIBRARY, gson.toJson(clientLibrary));
    }

    /**
     * Every library getter below parses the stored library again on each call; nothing is cached.
     */
    public String getLibraryId() {
        return getClientLibrary().clientId;
    }

    public String getLibraryUrl() {
        return getClientLibrary().url;
    }

    /**
     * The base URL and the OPAC URL are the same stored library url that getLibraryUrl returns.
     */
    public String getBaseUrl() {
        return getClientLibrary().url;
    }

    public String getOpacUrl() {
        return getClientLibrary().url;
    }

    public String getLibraryName() {
        // The fallback built in getClientLibrary sets only url, clientId and appsId, so name,
        // favicon and logo_carnet come only from a stored library.
        return getClientLibrary().name;
    }

    public String getFavicon() {
        return getClientLibrary().favicon;
    }

    public String getLogoCarnet() {
        return getClientLibrary().logo_carnet;
    }

    public String getPartnerLibraryId() {
        return prefs.getString(PARTNER_LIBRARY_ID, "");
    }

    public void setPartnerLibraryIdValue(String partnerLibraryId) {
        putString(PARTNER_LIBRARY_ID, partnerLibraryId);
    }

    /**
     * Builds the public OPAC link of a record: library url + /info/ + title slug + record id
     *
     * @param title    record title
     * @param recordId record id
     * @return url to share
     */
    public String getShareUrl(String title, String recordId) {
        // NFD splits accents from their letters and \p{M} removes those marks. After lowercasing,
        // each run of characters other than a-z and 0-9 becomes one hyphen, and a hyphen at either
        // end is cut. For example, "Cien años de soledad" becomes "cien-anos-de-soledad".
        String slug = Normalizer.normalize(title == null ? "" : title, Normalizer.Form.NFD)
                .replaceAll("\\p{M}", "")
                .toLowerCase(Locale.ROOT)
                .replaceAll("[^a-z0-9]+", "-")
                .replaceAll("^-|-$", "");
        String url = getLibraryUrl();
        // The slash is added only when missing, so a url with or without a trailing slash gives
        // the same prefix.
        if (!url.endsWith("/")) {
            url = url.concat("/");
        }
        // An empty slug, from a null title or one with no letters or digits, leaves just info/
        // plus the id. For example, title "Cien años" and id "12" give url + "info/cien-anos-12".
        return url.concat("info/").concat(slug.isEmpty() ? "" : slug.concat("-")).concat(recordId);
    }

    /**
     * @return the stored library configuration, or an empty one
     */
    public AppConfig getConfiguration() {
        AppConfig configuration = gson.fromJson(prefs.getString(CONFIGURATION_RESPONSE, null), AppConfig.class);
        // When nothing is stored this returns a new AppConfig, so callers never get null and each
        // flag reads that object's default.
        return configuration != null ? configuration : new AppConfig();
    }

    public void setConfiguration(AppConfig configuration) {
        putString(CONFIGURATION_RESPONSE, gson.toJson(configuration));
    }

    /**
     * @return the stored library parameters, or the defaults (everything off)
     */
    public ParamsConfiguration getParamsResponse() {
        ParamsConfiguration params = gson.fromJson(prefs.getString(PARAMS_RESPONSE, null), ParamsConfiguration.class);
        return params != null ? params : new ParamsConfiguration();
    }

    public void setParamsResponse(ParamsConfiguration params) {
        putString(PARAMS_RESPONSE, gson.toJson(params));
    }

    /** The app-side settings of the remote configuration (see {@link #getParamsResponse()}). */
    public ParamsConfiguration getSettings() {
        return getParamsResponse();
    }

    public PatronInfo getPatronsResponse() {
        PatronInfo patron = gson.fromJson(prefs.getString(PATRONS_RESPONSE, null), PatronInfo.class);
        // When nothing is stored this returns a new PatronInfo, so callers never get null.
        return patron != null ? patron : new PatronInfo();
    }

    public void setPatronsResponse(PatronInfo patron) {
        putString(PATRONS_RESPONSE, gson.toJson(patron));
    }

    public List<PictureItem> getPatronsResponseTutors() {
        // The TypeToken keeps the element type, so Gson builds PictureItem objects. A missing key
        // gives a new empty list.
        List<PictureItem> tutors = gson.fromJson(prefs.getString(PATRONS_RESPONSE_TUTORS, null), new TypeToken<List<PictureItem>>() {}.getType());
        return tutors != null ? tutors : new ArrayList<>();
    }

    public void setPatronsResponseTutors(List<PictureItem> tutors) {
        putString(PATRONS_RESPONSE_TUTORS, gson.toJson(tutors));
    }

    /**
     * @return true when challenges are enabled for the library
     */
    public boolean hasPermissionF() {
        // Like the flag getters below, this parses the whole stored configuration on every call.
        return getConfiguration().isChallengeFeaturesShown();
    }

    /**
     * @return true when the record screen shows the total number of copies
     */
    public boolean hasRecommendations() {
        return getConfiguration().isShowCopies();
    }

    /**
     * @return true when the record screen shows the available copies
     */
    public boolean hasDownloadPermission() {
        return getConfiguration().isShowAvailableCopies();
    }

    /**
     * @return true when the record screen shows the total checkouts
     */
    public boolean hasConfigFlagK() {
        return getConfiguration().isShowTotalCheckouts();
    }

    /**
     * @return true when the record screen shows the total views
     */
    public boolean isConfigurationFlagSet() {
        return getConfiguration().isShowResourceTotalViews();
    }

    /**
     * @return true when the library shows recommendations
     */
    public boolean isConfigurationAccessGranted() {
        return getConfiguration().isShowRecommendations();
    }

    public void setAppIntroPageConf(AppConfig.AppIntroPage appIntroPage) {
        putString(APP_INTRO_PAGE_CONF, appIntroPage == null ? null : gson.toJson(appIntroPage));
    }

    /**
     * @return true when the library intro page has content that differs from the one already shown
     */
    public boolean isAccessAllowed() {
        AppConfig.AppIntroPage introPage = getConfiguration().getAppIntroPage();
        AppConfig.AppIntroPage shownPage = gson.fromJson(prefs.getString(APP_INTRO_PAGE_CONF, null), AppConfig.AppIntroPage.class);
        // True only when the configured page exists and has content, and either no page was saved
        // as shown or the saved one fails isSameAs. Saving the current page through
        // setAppIntroPageConf makes this false until the configured page changes.
        return introPage != null && introPage.hasContent() && (shownPage == null || !shownPage.isSameAs(introPage));
    }

    public CatalogResponse[] getCatalogResponse() {
        // The default is the JSON text [], so a missing key gives an empty array, not null.
        return gson.fromJson(prefs.getString(CATALOG_RESPONSE, "[]"), CatalogResponse[].class);
    }

    public void setCatalogResponse(List<CatalogResponse> catalogResponse) {
        putString(CATALOG_RESPONSE, gson.toJson(catalogResponse));
    }

    public FooterItem getFooterResponse() {
        // Unlike the configuration getters, this getter and getSearchFilterResponse return null
        // when nothing is stored.
        return gson.fromJson(prefs.getString(FOOTER_RESPONSE, null), FooterItem.class);
    }

    public void setFooterResponse(FooterItem footerItem) {
        putString(FOOTER_RESPONSE, gson.toJson(footerItem));
    }

    public SearchFilter[] getSearchFilterResponse() {
        return gson.fromJson(prefs.getString(SEARCH_FILTER_RESPONSE, null), SearchFilter[].class);
    }

    public void setSearchFilterResponse(List<SearchFilter> searchFilters) {
        putString(SEARCH_FILTER_RESPONSE, gson.toJson(searchFilters));
    }

    public long getLastRefreshCatalogue() {
        return prefs.getLong(LAST_REFRESH_CATALOGUE, 0);
    }

    public void setLastRefreshCatalogue(long nextRefresh) {
        putLong(LAST_REFRESH_CATALOGUE, nextRefresh);
    }

    /**
     * @return the saved language, or the default language of the app
     */
    public String getLanguageCode() {
        // The bundled languageDefault is used unless it is the literal "default", in which case
        // the device locale's language is used. A saved code overrides either one. For example,
        // with the resource set to "default" on a French device the result is "fr" until
        // setSettingsLanguageCode stores another code.
        String defaultLanguage = context.getString(R.string.languageDefault).equals("default")
                ? Locale.getDefault().getLanguage()
                : context.getString(R.string.languageDefault);
        return prefs.getString(SETTINGS_LANGUAGE_CODE, defaultLanguage);
    }

    public void setSettingsLanguageCode(String languageCode) {
        putString(SETTINGS_LANGUAGE_CODE, languageCode);
    }

    public String getPendingSettingsLanguage() {
        return prefs.getString(PENDING_SETTINGS_LANGUAGE, "");
    }

    public void setPendingSettingsLanguage(String languageCode) {
        putString(PENDING_SETTINGS_LANGUAGE, languageCode);
    }

    public boolean isSettingPending() {
        return prefs.getBoolean(SETTING_PENDING, false);
    }

    public void setSettingPending(boolean settingPending) {
        putBoolean(SETTING_PENDING, settingPending);
    }

    /**
     * @return true when the last settings update could not be saved on the server (it is still pending)
     */
    public boolean isSettingsSaveFailed() {
        return isSettingPending();
    }

    public void setAutoAcceptHolds(boolean autoAcceptHolds) {
        // This writes the settings key; the pending key has its own setter and getter below.
        putBoolean(SETTINGS_AUTO_ACCEPT_HOLDS, autoAcceptHolds);
    }

    public void setAutoAcceptHoldsValue(boolean autoAcceptHolds) {
        putBoolean(PENDING_SETTINGS_AUTO_ACCEPT_HOLDS, autoAcceptHolds);
    }

    public boolean isAutoAcceptHoldsSet() {
        return prefs.getBoolean(PENDING_SETTINGS_AUTO_ACCEPT_HOLDS, false);
    }

    public boolean isShowRecommendationsPending() {
        return prefs.getBoolean(PENDING_SHOW_RECOMMENDATIONS, false);
    }

    public void setShowRecommendationsPending(boolean showRecommendations) {
        putBoolean(PENDING_SHOW_RECOMMENDATIONS, showRecommendations);
    }

    /**
     * Defaults differ by key. Screen power, the bookmark and annotation filters, first time, terms
     * and the filter message default to true; the other flags default to false and the numbers to
     * 0.
     */
    public boolean isScreenPowerOn() {
        return prefs.getBoolean(SETTINGS_SCREEN_POWER_ON, true);
    }

    public boolean isSettingsModeEnabled() {
        return prefs.getBoolean(SETTINGS_MODE, false);
    }

    public boolean isDownloadOnlyWifi() {
        return prefs.getBoolean(SETTINGS_DOWNLOAD_ONLY_WIFI, false);
    }

    public int getDownloadLimitSize() {
        return prefs.getInt(SETTINGS_DOWNLOAD_LIMIT_SIZE, 0);
    }

    /**
     * @return ordinal of the automatic download mode (app.settings.model.ImageQualityMode)
     */
    public int getDownloadType() {
        return prefs.getInt(SETTINGS_DOWNLOAD_TYPE, 0);
    }

    public int getRunningStatusSortPreference() {
        return prefs.getInt(RUNNING_STATUS_SORT_PREFERENCE, 0);
    }

    public void setRunningStatusSortPreference(int sortPreference) {
        putInt(RUNNING_STATUS_SORT_PREFERENCE, sortPreference);
    }

    public boolean isFilterBookmark() {
        return prefs.getBoolean(FILTER_BOOKMARK, true);
    }

    public boolean isFilterAnnotations() {
        return prefs.getBoolean(FILTER_ANNOTATIONS, true);
    }

    public boolean isFirstTime() {
        return prefs.getBoolean(FIRST_TIME, true);
    }

    public void markFirstTimeDone() {
        // After this writes false, isFirstTime stays false until clearAll removes the key.
        putBoolean(FIRST_TIME, false);
    }

    public boolean shouldShowTerms() {
        return prefs.getBoolean(SHOW_TERMS_AND_CONDITIONS, true);
    }

    public void setShowTermsAndConditions(boolean showTermsAndConditions) {
        putBoolean(SHOW_TERMS_AND_CONDITIONS, showTermsAndConditions);
    }

    public boolean isShowMsgFilter() {
        return prefs.getBoolean(SHOW_MSG_FILTER, true);
    }

    public void disableMsgFilter() {
        putBoolean(SHOW_MSG_FILTER, false);
    }

    public String getPendingDeeplinking() {
        // The result is the empty string when nothing is pending, and the same holds for the
        // pending navigation resource below.
        return prefs.getString(PENDING_DEEPLINKING, "");
    }

    public void setPendingDeeplinking(String deeplinking) {
        putString(PENDING_DEEPLINKING, deeplinking);
    }

    public String getPendingNavigationResource() {
        return prefs.getString(PENDING_NAVIGATION_RESOURCE, "");
    }

    public void setPendingNavigationResource(String resourceId) {
        putString(PENDING_NAVIGATION_RESOURCE, resourceId);
    }

    public void saveStreamUrl(String streamUrl) {
        putString(STREAM_URL, streamUrl);
    }
}
