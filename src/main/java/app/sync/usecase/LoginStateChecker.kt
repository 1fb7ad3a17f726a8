/*
 * Checks the login state at start and reports it once through a callback: no stored user, a
 * confirmed user, or the reason the check failed, along with the user to keep.
 */
package app.sync.usecase

import app.auth.AuthResult
import app.fleet.model.User
import app.repository.ConfigRepository
import java.io.IOException

/**
 * Checks the stored user against the back end at start.
 */
class LoginStateChecker(val userRepository: ConfigRepository) {

    enum class LoginStatus { SUCCESS, FAILURE, LOGGED_OUT, AUTH_FAILURE, IO_ERROR_500 }

    fun checkLoginState(callback: (LoginStatus, User?) -> Unit) {
        val stored = userRepository.getCurrentUser()
        if (stored == null) {
            callback(LoginStatus.LOGGED_OUT, null)
            return
        }
        // An IOException from getSetting is treated like NO_INTERNET, so the caller gets FAILURE
        // together with the stored user.
        val (result, user) = try {
            userRepository.getSetting(stored.uuid)
        } catch (e: IOException) {
            Pair(AuthResult.NO_INTERNET, null)
        }
        when (result) {
            // A success that brings no user falls back to the stored one.
            AuthResult.SUCCESS -> callback(LoginStatus.SUCCESS, user ?: stored)
            AuthResult.NO_INTERNET -> callback(LoginStatus.FAILURE, stored)
            AuthResult.UNAUTHORIZED, AuthResult.ACCOUNT_MIGRATED -> callback(LoginStatus.AUTH_FAILURE, stored)
            else -> callback(LoginStatus.IO_ERROR_500, stored)
        }
    }
}
