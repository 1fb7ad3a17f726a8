package app.alert.address

import app.auth.AuthResult
import app.auth.repository.SessionRepository
import app.auth.token.AuthToken

/** The demo session: every login succeeds offline and the token lives until it is cleared. */
class StubResultProvider : SessionRepository {
    private var token: AuthToken? = null

    override fun requestToken(login: String?, password: String?): Pair<AuthResult, AuthToken> =
        Pair(AuthResult.SUCCESS, AuthToken("demo", null, "Demo", null, null, null).also { token = it })

    override fun refreshToken(token: AuthToken?): Pair<AuthResult, AuthToken> = requestToken(null, null)

    override fun clearToken() {
        token = null
    }

    override fun getToken(): AuthToken? = token
}
