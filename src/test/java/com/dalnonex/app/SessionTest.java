/*
 * Covers each way a session starts and ends, by driving the real activities against the local
 * server. A flow usually starts from LauncherActivity or SignInActivity, types into fields,
 * clicks, and then follows the started intent to the next screen with started or openStarted.
 * Where a screen sends a request, a second copy is often built while server.hold is active and
 * closed by closeBeforeTheAnswer. This checks that a screen closed before the reply does nothing
 * afterwards. Session state is checked through prefs and the server's record of users and revoked
 * tokens.
 */
package com.dalnonex.app;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.dalnonex.app.ui.LauncherActivity;
import com.dalnonex.app.ui.forgetpassword.ForgetPasswordActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.register.RegisterActivity;
import com.dalnonex.app.ui.signin.SignInActivity;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Launch, sign-in, password recovery, registration, logout, token refresh. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest extends TestSupport {

    /** Launches the app and answers its permission request. */
    private static LauncherActivity launch(int answer) {
        LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(launcher).getLastRequestedPermission();
        // Fails early if the launcher stops asking for the camera, which every caller relies on.
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // The results array is sized to the request, so every permission asked for gets the same
        // answer, whatever the count.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, answer);
        launcher.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        return launcher;
    }

    /**
     * Sets the text directly, without key events; listeners that only react to key input are not
     * exercised.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the next frame run (ButterKnife ignores further clicks until then). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void dismissDialog() {
        ShadowDialog.getLatestDialog().dismiss();
    }

    private static int children(MainActivity main) {
        // Both the fragment tag and the recycler must be present, because the list view exists
        // only after the fragment is added. The count is the adapter's, not the number of rows
        // shown.
        waitFor("the student list", () -> main.getSupportFragmentManager().findFragmentByTag("LIST_STUDENT_FRAGMENT") != null
                && main.findViewById(R.id.recycler_view) != null);
        return ((RecyclerView) main.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    @Test
    public void launchOpensMainWithTokenSignInWithoutAndClosesWhenDenied() {
        LauncherActivity launcher = launch(PackageManager.PERMISSION_GRANTED);
        // With no stored token, the launcher goes to sign-in and finishes itself.
        started(launcher, SignInActivity.class);
        assertTrue(launcher.isFinishing());

        signIn();
        started(launch(PackageManager.PERMISSION_GRANTED), MainActivity.class);

        // A denied answer must close the launcher without opening any screen.
        LauncherActivity denied = launch(PackageManager.PERMISSION_DENIED);
        assertTrue(denied.isFinishing());
        // Drains every intent the launcher started. The only one allowed has no component, the
        // implicit permission request, so any explicit intent fails the test.
        for (Intent next; (next = shadowOf(denied).getNextStartedActivity()) != null; ) {
            assertNull("only the permission request", next.getComponent());
        }
    }

    @Test
    public void signInStoresTheSessionAndOpensMain_wrongPasswordShowsServerMessage() {
        SignInActivity screen = openStarted(launch(PackageManager.PERMISSION_GRANTED), SignInActivity.class);
        type(screen, R.id.text_email, EMAIL);
        // The wrong password comes first, so the checks below prove that a failed sign-in stores
        // no token.
        type(screen, R.id.text_password, "salah");
        click(screen, R.id.button_sign_in);
        assertTrue(dialogText().contains("Wrong e-mail or password"));
        assertNull(prefs().getAccessToken());
        dismissDialog();

        type(screen, R.id.text_password, PASSWORD);
        click(screen, R.id.button_sign_in);
        MainActivity main = openStarted(screen, MainActivity.class);
        assertNotNull(prefs().getAccessToken());
        assertEquals(EMAIL, prefs().getSignedInUser().getEmail());
        // Two children is the count the server's fixture holds for this account.
        assertEquals(2, children(main));

        // Repeats a valid sign-in while the server is held, then closes the screen before the
        // answer. The loop below must find no explicit screen started from it.
        server.hold();
        ActivityController<SignInActivity> left = Robolectric.buildActivity(SignInActivity.class).setup();
        type(left.get(), R.id.text_email, EMAIL);
        type(left.get(), R.id.text_password, PASSWORD);
        click(left.get(), R.id.button_sign_in);
        closeBeforeTheAnswer(left);
        for (Intent next; (next = shadowOf(left.get()).getNextStartedActivity()) != null; ) {
            assertNull("no main screen from a closed sign-in", next.getComponent());
        }
    }

    @Test
    public void googleSignInPostsTheAccountAndOpensMain_cancelShowsToast() {
        SignInActivity screen = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(screen, R.id.sign_in_button);
        // The Google button starts an activity for result; its intent is answered by hand with
        // receiveResult.
        Intent signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(GoogleSignIn.ACTION_SIGN_IN, signIn.getAction());
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("cancelled"));

        click(screen, R.id.sign_in_button);
        signIn = shadowOf(screen).getNextStartedActivityForResult().intent;
        // These extras stand for the account the Google flow would return. Success must both store
        // that user locally and create it on the server.
        shadowOf(screen).receiveResult(signIn, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignIn.EXTRA_EMAIL, "dewi.ayu@gmail.com")
                .putExtra(GoogleSignIn.EXTRA_DISPLAY_NAME, "Dewi Ayu")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "google-id-token"));
        started(screen, MainActivity.class);
        assertEquals("dewi.ayu@gmail.com", prefs().getSignedInUser().getEmail());
        assertNotNull(server.user("dewi.ayu@gmail.com"));
    }

    @Test
    public void forgottenPasswordSendsTheLinkAndOkCloses_unknownEmailShowsError() {
        // The closed-before-answer case runs first here, on its own screen, before the full
        // recovery flow.
        server.hold();
        ActivityController<ForgetPasswordActivity> left = Robolectric.buildActivity(ForgetPasswordActivity.class).setup();
        type(left.get(), R.id.text_email, EMAIL);
        click(left.get(), R.id.button_submit);
        closeBeforeTheAnswer(left);

        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.text_forget_password);
        ForgetPasswordActivity screen = openStarted(signIn, ForgetPasswordActivity.class);
        // An address the server does not know must produce its error dialog and keep the screen
        // open for a retry.
        type(screen, R.id.text_email, "nobody@example.com");
        click(screen, R.id.button_submit);
        assertTrue(dialogText().contains("E-mail not found"));
        dismissDialog();

        type(screen, R.id.text_email, EMAIL);
        click(screen, R.id.button_submit);
        assertTrue(dialogText().contains("A link to reset the password has been sent to " + EMAIL));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The neutral button's click may post its work, so the looper is run before checking that
        // the screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registerCreatesTheAccountAndShowsServerMessage() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn, R.id.text_register);
        RegisterActivity screen = openStarted(signIn, RegisterActivity.class);
        type(screen, R.id.text_nama, "Ani Wijaya");
        type(screen, R.id.text_email, "ani.wijaya@example.com");
        type(screen, R.id.text_password, "rahasia456");
        type(screen, R.id.text_password_retype, "rahasia456");
        type(screen, R.id.text_no_hp, "081211112222");
        type(screen, R.id.text_company, "PT Makmur");
        click(screen, R.id.button_submit);
        // The dialog text comes from the server and repeats the registered address.
        assertTrue(dialogText().contains("Registration successful, please sign in with ani.wijaya@example.com"));
        assertEquals("PT Makmur", server.user("ani.wijaya@example.com").get("company").getAsString());
        assertEquals("081211112222", server.user("ani.wijaya@example.com").get("phone").getAsString());
        // The password must not appear in any request target, that is, in the path or query of a
        // request.
        assertFalse(server.requestTargets().contains("rahasia456"));

        server.hold();
        ActivityController<RegisterActivity> left = Robolectric.buildActivity(RegisterActivity.class).setup();
        // The blank form is submitted while the server is held, and the screen is then closed
        // before any answer.
        click(left.get(), R.id.button_submit);
        closeBeforeTheAnswer(left);
    }

    @Test
    public void drawerLogoutRevokesTheTokenClearsTheSessionAndOpensSignIn() {
        signIn();
        String oldToken = prefs().getAccessToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        children(main);
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_logout, 0);
        // Revocation happens on the server, so the test waits for it there before checking the
        // local session.
        waitFor("the logout call", () -> server.isRevoked(oldToken));
        assertNull(prefs().getAccessToken());
        assertNull(prefs().getSignedInUser());
        assertTrue(main.isFinishing());
        openStarted(main, SignInActivity.class);
        // The logged-out message is shown on the sign-in screen that logout opens, not on the main
        // screen.
        assertTrue(dialogText().contains("You've been Logged Out"));
    }

    @Test
    public void expiredTokenIsRefreshedStoredAndTheCallRepeated() {
        signIn();
        String oldToken = prefs().getAccessToken();
        // Every stored token is expired, so the first list call must go through a refresh. The
        // list still shows two children and ends up with a new stored token.
        server.expireAllTokens();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, children(main));
        assertNotNull(prefs().getAccessToken());
        assertNotEquals(oldToken, prefs().getAccessToken());
    }
}
