package com.dalnonex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.local.PreferencesHelper;
import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.server.ApiServer;

import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the tests: a fresh API replacement per test (the proxy setting points the app at it),
 * the seeded parent account, and waiting for background calls by idling the main looper.
 */
public abstract class TestSupport {
    public static final String EMAIL = "budi.santoso@example.com";
    public static final String PASSWORD = "rahasia123";

    protected ApiServer server;

    @Before
    public void startServer() throws Exception {
        server = ApiServer.start();
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
    }

    protected static DataManager dataManager() {
        return MosyApplication.get(RuntimeEnvironment.getApplication()).getComponent().dataManager();
    }

    protected static PreferencesHelper prefs() {
        return dataManager().getPreferencesHelper();
    }

    /** Signs the seeded parent in through the app's own call, so token and user are stored. */
    protected static void signIn() {
        dataManager().signIn(EMAIL, PASSWORD).blockingFirst();
    }

    /** The first child of the signed-in parent, as the student list gives it. */
    protected static Student child() {
        return dataManager().getStudentList().blockingFirst().getData().get(0);
    }

    /** Waits until an activity has started a screen, checks that it is the expected one, and returns its intent. */
    protected static Intent started(Activity activity, Class<?> screen) {
        waitFor(screen.getSimpleName(), () -> shadowOf(activity).peekNextStartedActivity() != null
                && shadowOf(activity).peekNextStartedActivity().getComponent() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Builds the screen an activity started, from the started intent, as the host would. */
    protected static <T extends Activity> T openStarted(Activity activity, Class<T> screen) {
        return Robolectric.buildActivity(screen, started(activity, screen)).setup().get();
    }

    /** Opens the signed-in main screen and chooses an item in its drawer. */
    protected static MainActivity drawer(int itemId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((NavigationView) main.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(itemId, 0);
        return main;
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lays a list out, 320 px wide and the given height, so it has row views and can scroll. */
    protected static RecyclerView laidOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, height);
        return list;
    }

    /**
     * Closes a screen while its call waits at the server (after server.hold()), then lets the
     * answer go and idles long enough for it to come back: the closed screen must not take it, show
     * no dialog for it, nor crash (what RxJava hands its error handler ends the app on a device).
     */
    protected void closeBeforeTheAnswer(ActivityController<?> screen) {
        waitFor("the call at the server", server::holding);
        screen.pause().stop().destroy();
        Dialog shown = ShadowDialog.getLatestDialog();
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        try {
            server.release();
            long end = System.currentTimeMillis() + 500;
            waitFor("the answer's way back", () -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        assertEquals("no crash from the closed screen", "[]", crashes.toString());
        assertSame("no dialog from the closed screen", shown, ShadowDialog.getLatestDialog());
    }

    /** The filter dialog stays open when submitted before its types arrive (if it has them) or with its year cleared. */
    protected void assertFilterNeedsYearAndTypes(Activity screen, boolean types) {
        server.hold();
        shadowOf(screen).clickMenuItem(R.id.action_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (types) {
            dialog.findViewById(R.id.btnSubmit).performClick();
            assertTrue("no types yet", dialog.isShowing());
        }
        server.release();
        if (types) waitFor("the types", () -> ((Spinner) dialog.findViewById(R.id.spUDC)).getCount() > 0);
        ((EditText) dialog.findViewById(R.id.txYear)).setText("");
        dialog.findViewById(R.id.btnSubmit).performClick();
        assertTrue("no year", dialog.isShowing());
        dialog.dismiss();
    }

    /** Idles the main looper until the condition holds; background calls deliver there. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits for a dialog to show and gives its texts (title, message, buttons), one a line. */
    protected static String dialogText() {
        waitFor("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /** A pull-to-refresh: runs the listener the screen set on the layout. */
    protected static void swipe(SwipeRefreshLayout layout) throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
    }

    public static void collectTexts(View view, StringBuilder texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
