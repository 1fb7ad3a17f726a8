/*
 * Exercises the auth provider against the local fleet server. A fresh server and an empty
 * in-memory store are made before each test, and the server is stopped after. The tests cover a
 * good login, a wrong password and refreshing a token that the server has expired.
 */
package app.auth.optifleet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.auth.AuthResult;
import app.auth.MemoryTokenStore;
import app.auth.token.AuthToken;
import com.daldator.optifleet.Secrets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import kotlin.Pair;
import server.FleetServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OptifleetAuthProviderTest {
    private FleetServer server;
    private MemoryTokenStore store;
    private OptifleetAuthProvider provider;

    @Before
    public void startServer() throws Exception {
        server = new FleetServer(0, "stubs/server/fleet-data.json").start();
        Context context = ApplicationProvider.getApplicationContext();
        store = new MemoryTokenStore();
        // The authorization header given to the provider is derived from the test application's
        // package name.
        String header = new Secrets().getNewOptifleetAuthorizationHeader(context.getPackageName());
        provider = new OptifleetAuthProvider(context, server.baseUrl(), header, store);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void knownUserGetsATokenForTheirScope() throws Exception {
        Pair<AuthResult, AuthToken> result = provider.requestToken("dispatcher", "fleet-2020");
        assertEquals(AuthResult.SUCCESS, result.getFirst());
        // The expected scope comes from the data file the server was started with.
        assertEquals("fleet-acc-1", result.getSecond().scope);
        assertEquals(result.getSecond(), provider.getToken());
    }

    @Test
    public void wrongPasswordIsUnauthorized() throws Exception {
        Pair<AuthResult, AuthToken> result = provider.requestToken("dispatcher", "wrong");
        assertEquals(AuthResult.UNAUTHORIZED, result.getFirst());
        // A rejected login must leave the store empty.
        assertNull(store.load());
    }

    @Test
    public void expiredTokenIsRefreshed() throws Exception {
        AuthToken token = provider.requestToken("dispatcher", "fleet-2020").getSecond();
        // Expiring the token on the server and zeroing its local expireDate together make it stale
        // on both sides before the refresh call.
        server.expire(token.accessToken);
        token.expireDate = 0L;
        Pair<AuthResult, AuthToken> refreshed = provider.refreshToken(token);
        assertEquals(AuthResult.SUCCESS, refreshed.getFirst());
        assertNotEquals(token.accessToken, refreshed.getSecond().accessToken);
        // The refreshed token's expireDate is compared with currentTimeMillis, so it is checked as
        // an epoch time in milliseconds that lies in the future.
        assertTrue(refreshed.getSecond().expireDate > System.currentTimeMillis());
        assertEquals(refreshed.getSecond(), store.load());
    }
}
