/*
 * Checks the failure and token rules that every signed-in call depends on, through real activities
 * and the local API server kept in TestSupport's server field. Errors are either raised by the
 * server through stored tokens and changed token lifetimes, or fed straight into a
 * CallbackWrapper. Every check reads the outcome from the visible result: finishing screens, the
 * latest dialog's text, or what PreferencesHelper returns.
 */
package com.dalnonex.app;

import com.dalnonex.app.data.local.PreferencesHelper;
import com.dalnonex.app.data.remote.APIMessage;
import com.dalnonex.app.ui.base.CallbackWrapper;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.signin.SignInActivity;
import com.dalnonex.app.util.BooleanTypeAdapter;
import com.dalnonex.server.ApiServer;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import retrofit2.HttpException;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The rules the session jobs rest on: CallbackWrapper's error paths, TokenAuthenticator, BooleanTypeAdapter, PreferencesHelper. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends TestSupport {

    @Test
    public void callbackWrapper_a403FromTheApiLogsOutEveryOpenScreen() {
        // The stored token is later swapped for one the server never issued, so MainActivity's
        // first call is refused.
        signIn();
        ForgetPasswordActivity other = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        // The controller is kept so this screen can be taken through its whole lifecycle before
        // the refusal. The assertion below expects it not to react.
        ActivityController<ForgetPasswordActivity> closed = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        closed.pause().stop().destroy();
        prefs().putAccessToken("token-the-server-never-issued");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The refusal arrives after the network round trip, so the test waits for the logout
        // instead of checking at once.
        waitFor("the logout", main::isFinishing);
        assertTrue(other.isFinishing());
        assertFalse("a closed screen ignores the bus", closed.get().isFinishing());
        assertEquals(SignInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void callbackWrapper_timeoutNetworkErrorAndTheBodyMessageJoinedWithErrors() {
        SignInActivity view = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // An empty handleResponse is enough, because only onError is driven here.
        CallbackWrapper<APIMessage> wrapper = new CallbackWrapper<APIMessage>(view) {
            @Override
            protected void handleResponse(APIMessage response) {
            }
        };
        // Each error kind gets its own dialog title. Each dialog is dismissed before the next
        // error, so only one is open at a time.
        wrapper.onError(new SocketTimeoutException());
        assertTrue(dialogText().startsWith("Connection Time Out\n"));
        ShadowDialog.getLatestDialog().dismiss();
        wrapper.onError(new IOException("unreachable"));
        assertTrue(dialogText().startsWith("Network Error\n"));
        ShadowDialog.getLatestDialog().dismiss();
        // The expected text joins the body's message and errors fields with a newline: "Invalid
        // data\nnisn: required".
        wrapper.onError(new HttpException(retrofit2.Response.error(422, ResponseBody.create(
                MediaType.get("application/json"), "{\"message\":\"Invalid data\",\"errors\":\"nisn: required\"}"))));
        assertTrue(dialogText().contains("Invalid data\nnisn: required"));
        // Unlike the refused token in the first test, a plain error leaves the screen open.
        assertFalse(view.isFinishing());
    }

    @Test
    public void tokenAuthenticator_givesUpWhenTheRefreshedTokenIsRefusedToo() {
        signIn();
        server.expireAllTokens();
        // A lifetime of -1000 ms makes every token issued from now on already one second expired,
        // including the refreshed one.
        ApiServer.setTokenLifetimeMillis(-1000);
        try {
            // the refreshed token is already expired too: the repeated call gets 401 again, and the
            // authenticator returns null for it instead of asking again until OkHttp gives up
            Robolectric.buildActivity(MainActivity.class).setup().get();
            assertTrue(dialogText().contains("Token expired"));
        } finally {
            // The lifetime is static server state, so it is restored to one hour (60 * 60 * 1000
            // ms) in finally. Without this, a failed assertion would leave expired tokens for
            // every later test.
            ApiServer.setTokenLifetimeMillis(60 * 60 * 1000L);
        }
        ShadowDialog.getLatestDialog().dismiss();

        // a refused refresh gives up too: the call keeps its own 401, not the refresh's answer
        server.expireAllTokensForGood();
        Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(dialogText().contains("Token expired"));
    }

    @Test
    public void booleanTypeAdapter_reads1And0AndTrueAndFalse() throws Exception {
        BooleanTypeAdapter adapter = new BooleanTypeAdapter();
        // fromJson takes JSON text, so numbers and booleans are both read here; any other input is
        // not covered.
        assertTrue(adapter.fromJson("1"));
        assertFalse(adapter.fromJson("0"));
        assertTrue(adapter.fromJson("true"));
        assertFalse(adapter.fromJson("false"));
    }

    @Test
    public void preferencesHelper_nullWhenSignedOutAndClearedByClear() {
        // These reads come before signIn, so the test expects a fresh run to start with neither a
        // token nor a user.
        assertNull(prefs().getAccessToken());
        assertNull(prefs().getSignedInUser());
        signIn();
        assertEquals(EMAIL, prefs().getSignedInUser().getEmail());
        prefs().clear();
        assertNull(prefs().getAccessToken());
        assertNull(prefs().getSignedInUser());
    }
}
