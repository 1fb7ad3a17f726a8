/*
 * Runs the token client against a local fleet server loaded from a JSON data file, with an
 * in-memory token store. A new server and store are made before each test and the server is
 * stopped after. The tests check the result code, the returned token and what ends up stored, for
 * two accounts.
 */
package app.auth.authorize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.auth.AuthResult;
import app.auth.MemoryTokenStore;
import app.auth.token.AuthToken;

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
public class TokenApiClientTest {
    private FleetServer server;
    private MemoryTokenStore store;
    private TokenApiClient client;

    @Before
    public void startServer() throws Exception {
        server = new FleetServer(0, "stubs/server/fleet-data.json").start();
        Context context = ApplicationProvider.getApplicationContext();
        store = new MemoryTokenStore();
        // The authenticate URL is built under the same base URL, so every request in these tests
        // goes to the local server.
        client = new TokenApiClient(context, server.baseUrl(), "YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                server.baseUrl() + "fm/portal/app/authenticate", store);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void loginTakesTheTokenFromTheRedirect() {
        Pair<AuthResult, AuthToken> result = client.requestToken("dispatcher", "fleet-2020");
        assertEquals(AuthResult.SUCCESS, result.getFirst());
        // A successful login must also leave the returned token in the store, not only hand it
        // back.
        assertEquals(result.getSecond(), store.load());
        assertEquals("Bearer", result.getSecond().tokenType);
    }

    @Test
    public void migratedFleetIsReported() {
        Pair<AuthResult, AuthToken> result = client.requestToken("moved", "moved-2020");
        assertEquals(AuthResult.ACCOUNT_MIGRATED, result.getFirst());
        // A migrated account must leave nothing stored.
        assertNull(store.load());
    }
}
