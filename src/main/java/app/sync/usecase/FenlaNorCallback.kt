package app.sync.usecase

import app.auth.AuthResult

/** Ends an eco-score sync: success runs [onSuccess], any other result [onFailure]. */
class FenlaNorCallback(private val onSuccess: () -> Any?, private val onFailure: () -> Any?) : (AuthResult) -> Unit {
    override fun invoke(result: AuthResult) {
        if (result == AuthResult.SUCCESS) onSuccess() else onFailure()
    }
}
