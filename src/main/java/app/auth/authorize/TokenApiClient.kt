/*
 * Logs a user in against an authorize endpoint and keeps the resulting token in a TokenStore. The
 * constructor builds an OkHttp client with a network interceptor. That interceptor copies any
 * access_token value from outgoing request URLs into the accessToken field. requestToken clears
 * that field, runs the login call synchronously, then reads the field to decide the outcome.
 * Refreshing always reports UNAUTHORIZED, and clearing or reading the stored token is passed to
 * the store.
 */
package app.auth.authorize

import android.content.Context
import app.auth.AuthResult
import app.auth.repository.SessionRepository
import app.auth.repository.TokenStore
import app.auth.token.AuthToken
import app.auth.token.TokenProvider
import app.fleet.model.isOnline
import com.j256.ormlite.logger.LoggerFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import retrofit2.Retrofit
import java.io.IOException

/**
 * requestToken blocks the calling thread, because it runs the login call with execute().
 */
class TokenApiClient(
    private val context: Context,
    baseUrl: String?,
    private val clientId: String?,
    private val username: String?,
    private val appKey: String?,
    private val tokenRepository: TokenStore
) : SessionRepository {

    /**
     * Assigned in init, so the non-null assertion in requestToken holds once construction
     * finishes.
     */
    private var authApi: AuthorizeLoginEndpoint? = null
    private val LOG = LoggerFactory.getLogger(TokenApiClient::class.java.simpleName)

    // Set by the interceptor from the access_token parameter of the request URL
    @Volatile
    private var accessToken: String? = null

    init {
        val client: OkHttpClient = OkHttpClient.Builder().apply {
            // As a network interceptor it runs for each request actually sent, so it also sees the
            // URLs of redirect follow-ups, not only the first request.
            addNetworkInterceptor(object: Interceptor {
                override fun intercept(chain: Interceptor.Chain): Response {
                    val realChain = (chain as RealInterceptorChain)
                    val response = realChain.request().url().toString()

                    if (response.contains("access_token")) {
                        // Example: for .../cb?access_token=abc&state=1 the first split gives
                        // [".../cb?", "abc&state=1"], and the second split on & leaves "abc" as
                        // the token.
                        val split1 = realChain.request().url().toString().split("access_token=".toRegex())
                            .dropLastWhile { it.isEmpty() }
                            .toTypedArray()
                        val split2 = split1[1].split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        accessToken = split2[0]
                    }

                    // The request is forwarded unchanged; the interceptor only reads its URL.
                    return realChain.proceed(realChain.request())
                }

            })
        }.build()

        val retrofit = Retrofit.Builder().apply {
            baseUrl(app.di.ServerSetting.url(baseUrl))
            addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            client(client)
        }.build()

        authApi = retrofit.create(AuthorizeLoginEndpoint::class.java)
    }

    override fun requestToken(login: String?, password: String?): Pair<AuthResult, AuthToken?> {
        if (!isOnline(context)) {
            return Pair(AuthResult.NO_INTERNET, null)
        }

        // Cleared first so a token captured during an earlier call cannot make this login look
        // successful.
        accessToken = null

        val call = authApi!!.authorizeLogin(clientId, "token", username, app.di.ServerSetting.url(appKey), login, password)

        try {
            // By the time this returns, the interceptor has run for every request this call sent.
            val resp = call.execute()

            if (!resp.isSuccessful) {
                return Pair(AuthResult.UNKNOWN_ERROR, null)
            }

            // Read from the final response. A value of "true" reports ACCOUNT_MIGRATED even if a
            // token was captured; any other value or a missing header falls through.
            val hasMigratedFleet = resp.raw().header("HasMigratedFleet")
            if (hasMigratedFleet != null) {
                if (hasMigratedFleet == "true") {
                    return Pair(AuthResult.ACCOUNT_MIGRATED, null)
                }
            }

        } catch(e: IOException) {
            // Network failures are reported the same way as an unsuccessful status.
            e.printStackTrace()
            return Pair(AuthResult.UNKNOWN_ERROR, null)
        }

        // A successful status alone is not enough; only a captured token counts as a login.
        if (accessToken == null) {
            return Pair(AuthResult.UNAUTHORIZED, null)
        }

        // The nulls are left empty, because this flow yields only the access value.
        val token = AuthToken(
            accessToken!!, null,
            "Bearer", null, null,
            TokenProvider.OPTIFLEET_OLD
        )

        // Saved before returning, so getToken returns it from then until clearToken.
        tokenRepository.save(token)
        return Pair(AuthResult.SUCCESS, token)
    }

    override fun refreshToken(token: AuthToken?): Pair<AuthResult, AuthToken?> {
        // This API does not support refreshing tokens
        return Pair(AuthResult.UNAUTHORIZED, null)
    }

    override fun clearToken() {
        tokenRepository.clear()
    }

    override fun getToken(): AuthToken? {
        return tokenRepository.load()
    }
}
