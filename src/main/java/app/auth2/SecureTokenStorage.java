/*
 * Stores one auth token in encrypted shared preferences, one preference per token field, so each
 * save replaces the previous token. The constructor checks the AES-256-GCM master key spec and
 * creates that key in the Android keystore when its alias is absent. It then opens the encrypted
 * preferences file with that key; save, load and clear work only through prefs. Any exception
 * raised during setup is rethrown unchecked.
 */
package app.auth2;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;


import app.auth.repository.TokenStore;
import app.auth.token.AuthToken;
import app.auth.token.TokenProvider;

import java.security.KeyStore;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

/**
 * persists a single session, only allowing one user at a time
 */
public final class SecureTokenStorage implements TokenStore {

    public final Context context;
    /**
     * Alias of the master key in the Android keystore; it is also passed as the master key when
     * the encrypted preferences are created.
     */
    public final String keystoreAlias;
    public final SharedPreferences prefs;

    public SecureTokenStorage(Context context) {
        try {
            this.context = context;

            // validate the master key spec and create the key in the Android keystore if it is missing
            KeyGenParameterSpec keySpec = MasterKeys.AES256_GCM_SPEC;
            // These checks reject any spec that is not 256-bit GCM without padding and with both
            // encrypt and decrypt purposes. They throw IllegalArgumentException before any key is
            // generated.
            if (keySpec.getKeySize() != 256) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid key size, want 256 bits got ")
                        .append(keySpec.getKeySize()).append(" bits").toString());
            }
            if (!Arrays.equals(keySpec.getBlockModes(), new String[]{"GCM"})) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid block mode, want GCM got ")
                        .append(Arrays.toString(keySpec.getBlockModes())).toString());
            }
            if (keySpec.getPurposes() != 3) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got ")
                        .append(keySpec.getPurposes()).toString());
            }
            if (!Arrays.equals(keySpec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                throw new IllegalArgumentException(new StringBuilder().append("invalid padding mode, want NoPadding got ")
                        .append(Arrays.toString(keySpec.getEncryptionPaddings())).toString());
            }
            // A key that needs user authentication is accepted only if that authentication stays
            // valid for at least one second; a lower value is rejected.
            if (keySpec.isUserAuthenticationRequired() && keySpec.getUserAuthenticationValidityDurationSeconds() < 1) {
                throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
            }
            String alias = keySpec.getKeystoreAlias();
            KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
            // The Android keystore must be loaded before it can be queried; it takes no input
            // stream or password, so null is passed.
            keyStore.load(null);
            // The key is generated only when its alias is missing, so later constructions reuse
            // the same key and preferences written earlier stay readable.
            if (!keyStore.containsAlias(alias)) {
                KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                keyGenerator.init(keySpec);
                keyGenerator.generateKey();
            }
            this.keystoreAlias = keySpec.getKeystoreAlias();

            EncryptedSharedPreferences.PrefKeyEncryptionScheme keyScheme = EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV;
            EncryptedSharedPreferences.PrefValueEncryptionScheme valueScheme = EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM;
            // Names use deterministic encryption, so a given name always encrypts the same way and
            // can be looked up; values use randomized AEAD. Both keysets are tied to the master key.
            SharedPreferences encrypted = EncryptedSharedPreferences.create("secure-preferences", this.keystoreAlias,
                    context, keyScheme, valueScheme);
            this.prefs = encrypted;
        } catch (Throwable thrown) {
            // rethrow throws the original Throwable itself, so callers see the real exception type
            // even though the constructor declares none.
            throw rethrow(thrown);
        }
    }

    @Override
    public void save(AuthToken token) {
        SharedPreferences.Editor edit = this.prefs.edit().putString("accessToken", token.accessToken).putString("refreshToken", token.refreshToken).putString("scope", token.scope);
        // Absent optional fields are removed rather than left in place, so load never mixes a new
        // token with the previous token's provider or expiry.
        if (token.provider != null) {
            edit.putString("provider", String.valueOf(token.provider));
        } else {
            edit.remove("provider");
        }
        Number number2 = token.expireDate;
        if (number2 != null) {
            edit.putLong("expireDate", number2.longValue());
        } else {
            edit.remove("expireDate");
        }
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // load right after save already sees the new values.
        edit.apply();
    }

    @Override
    public void clear() {
        // Removes every key in the secure-preferences file, after which load returns null.
        this.prefs.edit().clear().apply();
    }

    @Override
    public AuthToken load() {
        AuthToken result = null;
        String accessToken = this.prefs.getString("accessToken", null);
        // Without an access token there is no session, and null is returned whatever other keys
        // remain.
        if (accessToken != null) {
            String providerName = this.prefs.getString("provider", null);
            // contains is checked first because getLong needs a default value; this keeps a
            // missing expiry as null rather than 0.
            Long expireDate = this.prefs.contains("expireDate") ? Long.valueOf(this.prefs.getLong("expireDate", 0L)) : null;
            String refreshToken = this.prefs.getString("refreshToken", null);
            // The stored text must match the name of a TokenProvider constant, because valueOf
            // throws IllegalArgumentException otherwise.
            TokenProvider provider = providerName != null ? TokenProvider.valueOf(providerName) : null;
            String scope = this.prefs.getString("scope", null);
            // The token type is not stored; it is always rebuilt as Bearer.
            result = new AuthToken(accessToken, refreshToken, "Bearer", expireDate, scope, provider);
        }
        return result;
    }

    // lets checked exceptions from the key setup pass without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
