/*
 * Sits in the OkHttp chain to add JSON content type, user agent, API version and cookies, plus an
 * API key, a bearer OTK token, an auth v3 token or an OAuth token depending on the URL or a caller
 * header. Stale tokens are refreshed with synchronous calls before the request proceeds. After the
 * response it follows 301/307 itself, retries a 401 once after fetching a new OTK token, turns
 * other failures into ResponseException and passes results to handleResponse, which stores login
 * cookies and clears state on logout. Shared state lives in AppPreferences, CookieHelper,
 * loginRequest (replayed by requestOtkToken) and retryEnabled (limits the 401 retry and is reset
 * by handleResponse).
 */
package velvitro.reader_kotlin.data.server

import android.content.Context
import android.net.Uri
import app.prefs2.AppPreferences
import app.web.CookieHelper
import app.web.UserAgent
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import es.velvitro.vodafone.R
import velvitro.reader.base.view.App
import velvitro.reader.logIn.model.models.AccessToken
import velvitro.reader.logIn.model.network.dto.OtkTokenResponse
import velvitro.reader.logIn.view.LoginActivity
import velvitro.reader.main.model.network.config.AppConfig
import velvitro.reader.main.model.network.config.SessionToken
import velvitro.reader.main.view.intents.LogoutIntent
import velvitro.reader.main.view.intents.MessageIntent
import velvitro.reader.utils.DateUtils
import velvitro.reader.utils.analytics.AnalyticsHelper
import velvitro.reader.utils.analytics.CrashReporter
import velvitro.reader.utils.network.NetworkTimeouts
import velvitro.reader.utils.errors.LoginErrorResolver
import velvitro.reader.utils.errors.model.ErrorPayload
import velvitro.reader.utils.network.exceptions.KRSResponseException
import velvitro.reader.utils.network.exceptions.ResponseException
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import org.koin.java.KoinJavaComponent.inject
import java.io.IOException
import java.net.URLDecoder
import java.util.Date
import java.util.Locale

class AuthInterceptor(private val context: Context) : Interceptor {

    private val jsonMediaType = MediaType.parse("application/json; charset=utf-8")
    private val apiVersion = "3"
    /**
     * Guards the 401 retry. It is cleared just before the retry and on ERROR_ALREADY_LOGGED, and
     * set back to true at the end of every handleResponse call, so a 401 inside the retried call
     * is not retried again.
     */
    private var retryEnabled = true
    /**
     * Last API request sent to a login endpoint, kept without the headers this class adds;
     * requestOtkToken replays it after getting a new token. It is cleared on a 401 to a /login
     * URL, on DELETE /registrations, on logout and on ERROR_ALREADY_LOGGED.
     */
    private var loginRequest: Request? = null

    /**
     * Resolved through Koin on the first access to value, not at construction.
     */
    private val session: Lazy<AppPreferences> = inject(AppPreferences::class.java)
    private val cookieStore: Lazy<CookieHelper> = inject(CookieHelper::class.java)

    override fun intercept(chain: Interceptor.Chain): Response {

        val request = chain.request()
        // A non-empty CONNECT_TIMEOUT, READ_TIMEOUT or WRITE_TIMEOUT header overwrites the shared
        // NetworkTimeouts value. RetrofitServiceFactory reads these values when it builds a
        // client, so the change affects later clients, not this call. A missing or empty header
        // keeps the current value. A non-numeric value throws NumberFormatException here, before
        // the try, so it is not wrapped in ResponseException.
        NetworkTimeouts.connectTimeout = request.header("CONNECT_TIMEOUT")?.takeIf { it.isNotEmpty() }?.toInt() ?: NetworkTimeouts.connectTimeout
        NetworkTimeouts.readTimeout = request.header("READ_TIMEOUT")?.takeIf { it.isNotEmpty() }?.toInt() ?: NetworkTimeouts.readTimeout
        NetworkTimeouts.writeTimeout = request.header("WRITE_TIMEOUT")?.takeIf { it.isNotEmpty() }?.toInt() ?: NetworkTimeouts.writeTimeout

        var response: Response
        CrashReporter.logRequest(request)
        // Headers are added to this copy. chain.request() stays as the caller built it, and that
        // is what the URL and header checks below and the redirect branch read.
        val request2 = request.newBuilder()

        try {
            addRequestHeaders(chain, request2)
            response = chain.proceed(request2.build())
            CrashReporter.logRestResponse(response)

            // There are three cases. A 301 or 307 is followed here, and a 401 may be retried. Any
            // other non-2xx throws ResponseException, except on login endpoints, whose error
            // responses fall through and are returned so the caller can read the body. A non-KRS
            // 401 that is not retried also falls through and is returned.
            if (response.code() == 307 || response.code() == 301) {
                // Redirection
                val redirectUrl = response.header("Location")
                // Built from the caller's request, so headers added by addRequestHeaders are not
                // carried over. Location must be present and absolute; otherwise the !! or url()
                // throws and the catch below reports a ResponseException.
                var location = chain.request().newBuilder().url(redirectUrl!!).build()
                // Same origin means the same scheme, the same host ignoring case, and the same
                // port. On any difference, the credential headers the caller set are removed
                // before the redirect is followed.
                if (!isSameOrigin(chain.request().url(), location.url())) {
                    location = location.newBuilder()
                        .removeHeader("Authorization")
                        .removeHeader("Cookie")
                        .removeHeader("OAuth-Token")
                        .removeHeader("Api-Token")
                        .removeHeader("Api-Key")
                        .build()
                }

                // Sent on a new client with no interceptors, so the redirected response skips
                // logging, 401 handling and handleResponse.
                return FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(location))

            } else if (response.code() == 401) {

                // Any 401 on a URL containing /login drops the stored login, so requestOtkToken
                // will not replay it.
                if (chain.request().url().toString().contains("/login")) {
                    loginRequest = null
                }

                // The Authorisation was rejected by the server

                // try to request a new token

                try {
                    // peekBody copies the body without consuming it, so the response can still be
                    // returned. A body containing KRS, or any 401 from the login URL, becomes an
                    // IOException carrying the body. The outer catch rethrows that unchanged for
                    // login requests and wraps it in ResponseException otherwise.
                    val responseBody = response.peekBody(Long.MAX_VALUE).string()
                    if (responseBody.contains("KRS") || isLoginRequest(chain)) {
                        // It is a KRS error, let the UI manage it
                        throw IOException(responseBody)
                    }
                } catch (e: IllegalStateException) {
                    // the body could not be read
                }

                // Only API calls that are not login calls are retried, and only once.
                // requestOtkToken stores a new token (or throws), then intercept runs again with
                // the same chain and rebuilds the headers with that token. The retried response
                // then continues below and goes through handleResponse a second time.
                if (isApiRequest(chain) && retryEnabled && !isLoginRequest(chain)) {
                    // retry the request
                    retryEnabled = false
                    requestOtkToken(chain)
                    response.close()
                    response = intercept(chain)
                }

            } else if (!response.isSuccessful && !isLoginEndpoint(chain.request())) {

                // notify that the server ResponseException has happened
                "${response.code()} -> ${chain.request().url()}".run({ throw ResponseException(response) })

            }

            val url = chain.request().url().toString()
            val method = chain.request().method()

            // Deleting a registration clears the stored login request
            if (url.contains("/registrations") && method.contains("DELETE")) {
                loginRequest = null
            }

            // Every response reaching this point is logged with its URL decoded as UTF-8. A
            // malformed percent escape makes decode throw IllegalArgumentException, which the
            // catch turns into a ResponseException.
            CrashReporter.logError(
                this.javaClass.name,
                "${response.code()} -> ${chain.request().method()} : ${java.net.URLDecoder.decode(chain.request().url().toString(), "UTF-8")}"
            )
            // May throw IOException even for a successful response, when its x-cache header
            // reports an error.
            handleResponse(response)
            return response

        } catch (exception: Exception) {

            // Every exception raised inside the try is recorded. ResponseException and
            // KRSResponseException pass through unchanged, and so does anything from a login
            // request. Every other exception becomes a ResponseException carrying the URL and its
            // messages.
            CrashReporter.recordThrowable(exception)
            "${request.url()} -> ${exception.localizedMessage}".run({

                when {
                    exception is ResponseException -> throw exception
                    exception is KRSResponseException -> throw exception
                    isLoginRequest(chain) -> throw exception
                    else -> throw ResponseException(
                        chain.request().url().toString(),
                        exception.localizedMessage,
                        exception.message
                    )
                }
            })
        }
    }

    /**
     * Chooses headers by inspecting chain.request(), the caller's URL and headers, even when
     * builder belongs to another request, as when requestOtkToken replays the login. Token
     * refreshes run synchronously before each header is read, so the header carries the value just
     * stored. Those refreshes can throw KRSResponseException, ResponseException or IOException.
     */
    private fun addRequestHeaders(chain: Interceptor.Chain, builder: Request.Builder) {

        // header() replaces any value the caller set, so every request goes out as
        // application/json whatever body it carries.
        builder.header("Content-Type", "application/json")
        builder.header("User-Agent", UserAgent.getUserAgent(context))
        builder.header("api-version", apiVersion)

        // COOKIES
        if (cookieStore.value.cookies.length > 0 &&
                !isLoginEndpoint(chain.request()) &&
                !isConfigurationRequest(chain.request())) {
            // No cookies are sent to login endpoints or, unless needSSOLoginAtOpening is set, to
            // the configuration request.
            builder.header("Cookie", cookieStore.value.cookies)
        }

        // APIKEY
        if (isApiKeyRequest(chain) && session.value.quanerelApiKey.isNotEmpty()) {
            // Sent only when the URL matches isApiKeyRequest and a key is stored.
            builder.header("Api-Key", session.value.quanerelApiKey)
        }

        // OTK HEADER - a new token is only requested when there is a user id
        if (isApiRequest(chain)) {

            if (isLoginEndpoint(chain.request())) {
                // Stores the caller's request, without added headers, so a later OTK refresh can
                // replay the login.
                loginRequest = chain.request()
            }

            // A new OTK token is fetched only when a user id is stored and the token is empty or
            // expired. Otherwise the stored token is sent as it is; if it is empty, the header is
            // Bearer with nothing after it.
            if (session.value.userId.isNotEmpty() && (session.value.otkToken.isEmpty() || isOtkExpired())) {
                requestOtkToken(chain)
            }

            builder.header("Authorization", "Bearer " + session.value.otkToken)
        }

        // AuthV3 Header
        if (isBaseUrlRequest(chain)) {

            // Check expiration
            if (isTokenExpired()) {
                // Only a 200 replaces the stored token, so on any other status the old or empty
                // token is sent.
                requestAuthV3Token()
            }
            builder.header("Api-Token", session.value.appServiceToken)
        }

        // OAuth TOken
        if (hasOAuthToken(chain)) {

            // Without a stored refresh token the request fails with KRS-3
            val accessToken = session.value.refreshToken
            if (accessToken == null) {
                "KRS-3".run({

                    val payload = ErrorPayload()
                    // this is the string KRS-3 from run, used as the error code.
                    payload.code = this

                    val e = KRSResponseException(payload)
                    throw e
                })
            }

            // check if the current refresh token is expired
            if (session.value.refreshTokenExpiredDate < System.currentTimeMillis()) {
                // The expiry is in epoch milliseconds. refreshOAuthToken either stores a new token
                // or clears it and throws, so the header below only ever reads a token that is in
                // place after the refresh.
                CrashReporter.logError(
                    "RequestRefreshToken",
                    "Expired -> " + session.value.refreshTokenExpiredDate.toString()
                )
                // accessToken is non-null here because the null case threw above.
                refreshOAuthToken(accessToken!!.refreshToken)
            }

            // The caller's OAuth-Token header only marks the request; its value is replaced with
            // the stored access token.
            builder.header("OAuth-Token", session.value.refreshToken!!.accessToken)
        }
    }

    /**
     * HttpUrl.port() returns the scheme's default port when none is given, so an explicit :443 on
     * https matches an implicit one.
     */
    private fun isSameOrigin(original: HttpUrl, target: HttpUrl): Boolean {
        return original.scheme() == target.scheme() &&
                original.host().equals(target.host(), ignoreCase = true) &&
                original.port() == target.port()
    }

    /**
     * A missing token counts as expired. The expiry is compared as epoch milliseconds.
     */
    private fun isTokenExpired(): Boolean {
        return (session.value.appServiceToken.isEmpty() || session.value.appServiceExpiredDate < System.currentTimeMillis())
    }

    private fun isApiKeyRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url().toString().contains("findawayworld")
    }

    /**
     * This is a substring match, so it also covers deeper paths such as /login/sso, /login/oauth
     * and /login/external/refresh. A null chain gives false.
     */
    private fun isLoginRequest(chain: Interceptor.Chain?): Boolean {
        return chain?.request()?.url()?.toString()?.contains("/opac/api/v2/login") ?: false
    }

    private fun isLoginEndpoint(request: Request): Boolean {
        return request.url().toString().contains("/opac/api/v2/login") ||
                request.url().toString().contains("/opac/api/v2/login/sso") ||
                request.url().toString().contains("/opac/api/v2/login/oauth")
    }

    /**
     * True for every URL under /opac/api/v2, including the login, token and configuration calls.
     */
    private fun isApiRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url().toString().contains("/opac/api/v2")
    }

    /**
     * Checks only that the caller set the header, not its value.
     */
    private fun hasOAuthToken(chain: Interceptor.Chain): Boolean {
        return chain.request().header("OAuth-Token") != null
    }

    /**
     * Matches when the URL contains the BASE_URL string resource, the same base that
     * requestAuthV3Token posts to.
     */
    private fun isBaseUrlRequest(chain: Interceptor.Chain): Boolean {
        return chain.request().url().toString().contains(App.getAppContext().getString(R.string.BASE_URL))
    }

    /**
     * The expiry is set in requestOtkToken as the current time plus the server's expiresIn
     * seconds.
     */
    private fun isOtkExpired(): Boolean {
        return session.value.otkTokenExpiredDate < System.currentTimeMillis()
    }


    /**
     * Posts clientId2, userId and the encryption key bytes to BASE_URL auth/v3 on a client without
     * interceptors. The bytes are decoded as UTF-8, the default for Kotlin's String(ByteArray).
     */
    private fun requestAuthV3Token() {

        val url = context.getString(R.string.BASE_URL) + "auth/v3"

        val request = Request.Builder().apply {
            url(url)
            val json = JSONObject()

            try {
                // A JSONException is ignored, so a partly filled body may be sent.
                json.put("libraryId", session.value.clientId2).put("userId", session.value.userId).put("password", String(session.value.encryptionKey))
            } catch (e: JSONException) {
            }

            post(RequestBody.create(jsonMediaType, json.toString()))
        }.build()

        // Call synchronously
        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))

        // Only a 200 is read. Any other status leaves the stored token and expiry unchanged and
        // raises no error, so the next request checks the expiry again.
        if (response.code() == 200) {
            val responseStr = response.body()!!.string()
            val tokenResponse = Gson().fromJson(responseStr, SessionToken::class.java)
            session.value.appServiceToken = tokenResponse.token
            // expirationTime is stored as received and compared with System.currentTimeMillis() in
            // isTokenExpired, so it is treated as epoch milliseconds.
            session.value.appServiceExpiredDate = tokenResponse.expirationTime
        }
    }

    /**
     * Loads the configuration for the stored language, sending the current cookies and OTK token,
     * and stores it through setConfigurationResponse. A failed call or an unparseable body leaves
     * the stored configuration as it was. handleResponse calls this after a successful login when
     * needSSOLoginAtOpening is set.
     */
    private fun fetchConfiguration() {
        val url = session.value.clientUrl + "/opac/api/v2/configuration?locale=" + session.value.languageCode

        val request = Request.Builder().apply {
            url(url)
            header("Cookie", cookieStore.value.cookies)
            header("Authorization", "Bearer " + session.value.otkToken)
            header("api-version", apiVersion)
            get()
        }.build()

        // Call synchronously
        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        val gson = Gson()
        if (response.isSuccessful) {
            try {
                session.value.setConfigurationResponse(gson.fromJson(response.body()!!.string(), AppConfig::class.java))
            } catch (e: JsonSyntaxException) {
                // the configuration could not be parsed
            }
        }
        response.close()
    }


    /**
     * Gets an OTK token with a client-credentials form post, authenticated by the encryption key
     * string, on a client without interceptors. On a 200 it stores the token and, if a login
     * request is remembered, replays it through the rest of the chain. Any non-200 throws
     * IOException, which aborts the request being intercepted.
     */
    private fun requestOtkToken(chain: Interceptor.Chain) {

        val url = session.value.clientUrl + "/opac/api/v2/token"

        val request = Request.Builder().apply {
            url(url)
            header("Authorization", session.value.getEncryptionKeyString())
            header("Content-Type", "application/x-www-form-urlencoded")
            header("api-version", apiVersion)
            val formBody = FormBody.Builder()
            formBody.add("grant_type", "client_credentials")
            post(formBody.build())
        }.build()

        CrashReporter.logRequest(request)

        // Call synchronously
        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))
        CrashReporter.logRestResponse(response)

        val serviceCallMessage = "${response.code()} -> GET : /opac/api/v2/token"
        var errorMessage: String? = null

        if (response.code() == 200) {

            val tokenResponse = Gson().fromJson(response.body()!!.string(), OtkTokenResponse::class.java)
            response.close()

            session.value.otkToken = tokenResponse.token
            // expiresIn is in seconds, so 3600 gives an expiry one hour after the current time, in
            // epoch milliseconds.
            session.value.otkTokenExpiredDate = System.currentTimeMillis() + tokenResponse.expiresIn * 1000

            loginRequest?.let { request ->

                val builder = request.newBuilder()

                // Headers are chosen from the current chain's request, not the login request, so
                // the URL checks in addRequestHeaders see the call that triggered the refresh.
                addRequestHeaders(chain, builder)

                // Re-execute the last login call
                val loginResponse = chain.proceed(builder.build())
                CrashReporter.logRestResponse(loginResponse)

                "${loginResponse.code()} -> POST :/opac/api/v2/login".run({

                    if (loginResponse.isSuccessful) {
                        // This response's request is the login request, so handleResponse stores
                        // its cookies and may fetch the configuration.
                        handleResponse(loginResponse)
                        loginResponse.close()
                    } else {
                        // A failed replay is logged. Only ERROR_ALREADY_LOGGED aborts; any other
                        // error keeps the new token and lets the current request go on.
                        val responseError = LoginErrorResolver.resolve(loginResponse.body()?.string())
                        "${loginResponse.code()} - $responseError -> POST :/opac/api/v2/login".run {

                            CrashReporter.logLoginError(responseError)
                            CrashReporter.recordThrowable(Throwable(responseError))

                            when {
                                responseError.contains("ERROR_ALREADY_LOGGED") -> {

                                    // Dropping the login and disabling the retry stops further
                                    // replays. The logout screen is launched unless the login
                                    // screen is already shown, and the IOException aborts the
                                    // current request.
                                    loginRequest = null
                                    retryEnabled = false

                                    loginResponse.close()
                                    if (App.getCurrentActivity() !is LoginActivity) {
                                        LogoutIntent(responseError, true).launch()
                                    }

                                    throw IOException()
                                }

                                else -> {
                                }
                            }
                        }
                        loginResponse.close()
                    }
                })

            }

        } else {

            // On a non-200 from the token endpoint, the user sees the failure message, the error
            // body is recorded and an analytics event is logged before the request is aborted.
            MessageIntent(App.getAppContext().getString(R.string.ERROR_TOKEN_CALL_FAILS)).launch()

            Throwable("--LOGIN REQUEST IN INTERCEPTOR IS NULL--").run {
                errorMessage = response.body()?.string()
                CrashReporter.recordThrowable(Throwable(errorMessage))
            }

            AnalyticsHelper.getInstance().logEvent("EVENT_OTK_UNAVAILABLE")

            response.close()
            throw IOException() // stop current request
        }
    }

    // Requests a new OAuth access token with the given refresh token
    private fun refreshOAuthToken(currentRefreshToken: String) {

        // The refresh token travels as a query parameter with an empty JSON body, on a client
        // without interceptors. A success carrying a refresh token replaces the stored
        // AccessToken. A success without one, a 400 or a KRS body clears the stored token,
        // launches logout and throws. Any other failure throws ResponseException and keeps the
        // stored token.
        CrashReporter.logError("RequestRefreshToken", "Request")

        val url = session.value.clientUrl + "/opac/api/v2/login/external/refresh?client=app&refresh_token=" +
                currentRefreshToken

        val request = Request.Builder().apply {
            url(url)
            header("Cookie", cookieStore.value.cookies)
            header("Authorization", "Bearer " + session.value.otkToken)
            header("api-version", apiVersion)
            post(RequestBody.create(null, JSONObject().toString()))
        }.build()

        val response = FirebasePerfOkHttpClient.execute(OkHttpClient().newCall(request))

        if (response.isSuccessful) {

            CrashReporter.logError("RequestRefreshToken", "Success")

            // We store the new access token
            val gson = Gson()
            val accessToken = gson.fromJson(response.body()!!.string(), AccessToken::class.java)

            // A null refresh token and an empty one both count as missing.
            if ((accessToken.refreshToken != null && accessToken.refreshToken.isNotEmpty())) {
                session.value.refreshToken = accessToken


            } else {

                // KRS-3: If the refresh token is not present in the response, the refresh token is removed
                session.value.refreshToken = null

                // We redirect to the login
                LogoutIntent(context.getString(R.string.KB_LOGIN_ERROR_KRS3), false).launch()

                throw ResponseException(
                    request.url().toString(),
                    context.getString(R.string.KB_LOGIN_ERROR_KRS3),
                    ""
                )
            }

        } else {

            val body = response.body()!!.string()
            CrashReporter.logError("RequestRefreshToken", "Error -> " + body)

            // On a 400 or a KRS error the refresh token is removed
            if (response.code() == 400 || body.contains("KRS")) {

                session.value.refreshToken = null

                if (body.contains("KRS")) {
                    // The KRS body is parsed as an ErrorPayload, and the exception's message is
                    // shown on the logout screen.
                    val payload = Gson().fromJson(body, ErrorPayload::class.java)
                    val gson = KRSResponseException(payload)

                    LogoutIntent(gson.localizedMessage, false).launch()

                    throw gson
                }

                // A 400 without a KRS body logs out with the default message.
                LogoutIntent().launch()
                throw IOException()
            }

            // Other errors keep the refresh token and carry the raw body as both messages.
            val krsResponse = body
            throw ResponseException(
                response.request().url().toString(), krsResponse, krsResponse
            )
        }
    }

    /**
     * When needSSOLoginAtOpening is set this always returns false, so configuration calls get
     * cookies and handleResponse treats them like any other call.
     */
    private fun isConfigurationRequest(request: Request): Boolean {

        if (context.resources.getBoolean(R.bool.needSSOLoginAtOpening)) return false

        val url = request.url().toString()
        return url.contains("/opac/api/v2/configuration")
    }

    /**
     * An x-cache header containing error on a 2xx throws first, and a Date header goes to
     * saveServerDate. Ordinary calls then reset retryEnabled and return; for a logout, the token,
     * login and cookies are cleared first whatever the status. Only successful login or
     * configuration responses reach the cookie handling below.
     */
    @Throws(IOException::class)
    private fun handleResponse(response: Response) {

        if (response.header("x-cache") != null && response.isSuccessful &&
                response.header("x-cache")!!.lowercase(Locale.getDefault()).contains("error")
        ) {
            throw IOException(response.header("x-cache"))
        }
        if (response.header("date") != null) {
            saveServerDate(response.header("date")!!)
        }

        if (!isLoginEndpoint(response.request()) && !isConfigurationRequest(response.request())) {
            if (response.request().url().toString().contains("/opac/api/v2/logout")) {
                // Is valid the logout if the response is successful or not
                loginRequest = null
                session.value.otkToken = ""

                // Clean cookies
                cookieStore.value.clearCookies()
            }
            retryEnabled = true
            return
        }

        if (response.isSuccessful) {

            // Cookies are stored under the host of clientUrl; host!! throws if that URL has no
            // host.
            val host = Uri.parse(session.value.clientUrl).host

            // With no Set-Cookie header the store is emptied. Otherwise each received cookie is
            // set and the existing ones stay.
            if (response.headers("Set-Cookie").isEmpty()) {
                cookieStore.value.clearCookies()
            }

            for (oneCookie in response.headers("Set-Cookie")) {
                cookieStore.value.setCookie(host!!, oneCookie)
            }

            // Added after every successful login or configuration response, then persisted by
            // flushCookies.
            cookieStore.value.setCookie(host!!, "cookiesPanelInfoClosed")
            cookieStore.value.flushCookies()

            // Fetch configuration when SSO login is needed at opening
            if (context.resources.getBoolean(R.bool.needSSOLoginAtOpening)) {
                // isConfigurationRequest is false whenever this flag is set, so only login
                // responses reach this call.
                fetchConfiguration()
            }
        }

        retryEnabled = true
    }

    /**
     * Only checks that the header is non-empty. checkTimeSkew receives the device's current time,
     * not the header's date.
     */
    private fun saveServerDate(date: String) {
        if (date.isNotEmpty()) {
            DateUtils.checkTimeSkew(Date().time)
        }
    }
}
