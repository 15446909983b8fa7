/*
 * Exercises the screens a signed-in parent reaches, each built against the local server after
 * signIn: the main list of children, a child's notification list with paging and filtering,
 * notification and child details, the monthly attendance summary, child registration by QR code,
 * and the push token. Most tests wait for server data with waitFor, then read views directly
 * through the private helpers at the end. Many also end by building a copy of the screen while the
 * server is held and closing it before the answer, then checking that it stayed empty. Dates are
 * worked out from today's calendar, so the expected texts follow the run date.
 */
package com.dalnonex.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnonex.app.data.model.Student;
import com.dalnonex.app.ui.FCMDetailActivity;
import com.dalnonex.app.ui.attendancesummary.AttendanceSummaryActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.notificationdetail.NotificationDetailActivity;
import com.dalnonex.app.ui.notificationlist.NotificationItem;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity;
import com.dalnonex.app.ui.registerstudent.RegisterStudentActivity;
import com.dalnonex.app.ui.studentdetail.StudentDetailActivity;
import com.dalnonex.app.util.MyFirebaseInstanceIDService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.mikepenz.fastadapter.FastAdapter;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The signed-in parent's screens of children, notifications and push token. */
@RunWith(RobolectricTestRunner.class)
public class StudentScreensTest extends TestSupport {

    @Test
    public void mainShowsParentAndChildrenRefreshesAndOpensNotifications() throws Exception {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((NavigationView) main.findViewById(R.id.nav_view)).getHeaderView(0);
        assertEquals("Budi Santoso", text(header, R.id.text_username));
        assertEquals(EMAIL, text(header, R.id.text_email));
        // The children are loaded asynchronously, so the test waits until the list exists and
        // holds both.
        waitFor("the children", () -> list(main) != null && count(list(main)) == 2);

        // Both before and after the refresh the list has two children. So the refresh is detected
        // by a new fragment instance in content_frame, not by the count.
        Fragment before = main.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        swipe(main.findViewById(R.id.swipe_refresh));
        waitFor("the reloaded list", () -> main.getSupportFragmentManager().findFragmentById(R.id.content_frame) != before
                && list(main) != null && count(list(main)) == 2);

        // The row view must exist before it can be clicked, so the list is laid out first. Row 0
        // is the first child, which is sent on as the STUDENT_PARAM extra.
        laidOut(list(main), 120).getChildAt(0).performClick();
        Intent next = started(main, NotificationListActivity.class);
        assertEquals("Andi Santoso", ((Student) next.getParcelableExtra("STUDENT_PARAM")).getName());

        // a push that carries other extras than title and message opens it with no dialog
        Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("message", "Andi tiba di sekolah")).setup();
        // No dialog may appear for an intent that carries only the message extra.
        assertNull(ShadowDialog.getLatestDialog());

        server.hold();
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        closeBeforeTheAnswer(left);
        // The screen was closed before the list arrived, so the list view must never have been
        // created.
        assertNull(list(left.get()));
    }

    @Test
    public void registerChildByQrCode() {
        signIn();
        RegisterStudentActivity reg = openStarted(drawer(R.id.nav_register), RegisterStudentActivity.class);
        View panel = reg.findViewById(R.id.ll_confirmation);

        // A known code must show the confirmation panel with the scanned child's name.
        scan(reg, "QR-0051234563-K9P2");
        waitFor("the scanned child", () -> panel.getVisibility() == View.VISIBLE);
        assertEquals("Dewi Lestari", text(reg, R.id.tx_student_name));
        // A null code is answered as a cancel: a toast is shown and the panel is hidden.
        scan(reg, null);
        assertEquals("Cancelled", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, panel.getVisibility());

        scan(reg, "QR-0051234563-K9P2");
        waitFor("the scanned child", () -> panel.getVisibility() == View.VISIBLE);
        // A second, unknown code must hide the panel again, so OK cannot link the previous child
        // under the new code.
        scan(reg, "QR-0000000000-XXXX");
        assertTrue(dialogText().contains("Unknown QR code"));
        assertEquals("no OK for the last child with the new code", View.GONE, panel.getVisibility());
        ShadowDialog.getLatestDialog().dismiss();

        scan(reg, "QR-0051234563-K9P2");
        waitFor("the scanned child", () -> panel.getVisibility() == View.VISIBLE);
        reg.findViewById(R.id.button_ok).performClick();
        // The whole dialog text is compared, the button label included, with each part on its own
        // line.
        assertEquals("Success\nDewi Lestari is now linked to your account\nOK\n", dialogText());
        // Reads the children again through the app's own data layer; the new child must be
        // appended after the existing two.
        assertEquals("[Andi Santoso, Rina Santoso, Dewi Lestari]", dataManager().getStudentList().blockingFirst()
                .getData().stream().map(Student::getName).collect(Collectors.toList()).toString());

        server.hold();
        ActivityController<RegisterStudentActivity> left = Robolectric.buildActivity(RegisterStudentActivity.class).setup();
        scan(left.get(), "QR-0051234563-K9P2");
        closeBeforeTheAnswer(left);
        assertEquals(View.GONE, left.get().findViewById(R.id.ll_confirmation).getVisibility());
    }

    /** Paging rules: the next page is appended; refresh and filter start again at page 1 with an empty list. */
    @Test
    public void notificationListPagesRefreshesAndFilters() throws Exception {
        NotificationListActivity screen = notifications();
        RecyclerView list = screen.findViewById(R.id.recycler_view);
        // Page 1 holds 5 rows and page 2 adds 2, so the list holds 7 rows. Index 0 is then page
        // 1's first title and index 6 is page 2's last.
        scrollToPage2(list);
        assertEquals("Libur nasional", title(list, 0));
        assertEquals("Tiba di sekolah", title(list, 6));

        swipe(screen.findViewById(R.id.swipe_refresh));
        // Back to 5 rows proves that the refresh replaced the list instead of appending to it.
        waitFor("page 1 again", () -> count(list) == 5);
        // Page 2 is loaded again, so the filter below starts from 7 rows and must bring the list
        // down to its own result.
        scrollToPage2(list);

        shadowOf(screen).clickMenuItem(R.id.action_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner types = dialog.findViewById(R.id.spUDC);
        // The type names come from the server, so the test waits until all three, "ALL" included,
        // are in the spinner.
        waitFor("the types", () -> types.getCount() == 3);
        assertEquals("ALL Kehadiran Pengumuman", desc(types, 0) + " " + desc(types, 1) + " " + desc(types, 2));
        // Index 2 is the third type in the order checked above.
        types.setSelection(2);
        // The month spinner is selected by Calendar.MONTH, which counts from 0. For example, if
        // last month is February, MONTH is 1 and the second entry is chosen. The year comes from
        // the same calendar, so a January run filters December of the previous year.
        Calendar last = lastMonth();
        ((Spinner) dialog.findViewById(R.id.spMonth)).setSelection(last.get(Calendar.MONTH));
        ((EditText) dialog.findViewById(R.id.txYear)).setText(String.valueOf(last.get(Calendar.YEAR)));
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor("the filtered list", () -> count(list) == 1);
        assertEquals("Ujian tengah semester", title(list, 0));

        assertFilterNeedsYearAndTypes(screen, true);
        server.hold();
        ActivityController<NotificationListActivity> left = Robolectric.buildActivity(NotificationListActivity.class,
                screen.getIntent()).setup();
        closeBeforeTheAnswer(left);
        // A screen closed before page 1 arrived keeps an empty list, not a partial one.
        assertEquals(0, count(list(left.get())));
    }

    @Test
    public void notificationDetailShowsTheTappedNotification() {
        NotificationListActivity screen = notifications();
        // Opens the first row of page 1, whose notification the detail screen must show.
        laidOut(screen.findViewById(R.id.recycler_view), 120).getChildAt(0).performClick();
        NotificationDetailActivity detail = openStarted(screen, NotificationDetailActivity.class);
        Calendar sent = Calendar.getInstance();
        // The expected date is the 21st of the current month, formatted with the Indonesian locale
        // exactly as the detail screen is expected to show it.
        sent.set(Calendar.DAY_OF_MONTH, 21);
        assertEquals(new SimpleDateFormat("dd MMM yyyy", new Locale("in")).format(sent.getTime()), text(detail, R.id.text_tanggal));
        assertEquals("Libur nasional", text(detail, R.id.text_title));
        assertEquals("Sekolah libur tanggal 23", text(detail, R.id.text_message));
        // The body is trimmed, so surrounding whitespace in the body view does not affect the
        // match.
        assertEquals("Sekolah libur pada tanggal 23 karena hari libur nasional.", text(detail, R.id.text_body).trim());
    }

    @Test
    public void studentDetailShowsTheChild() {
        NotificationListActivity screen = notifications();
        screen.findViewById(R.id.btn_student_detail).performClick();
        StudentDetailActivity detail = openStarted(screen, StudentDetailActivity.class);
        // The child's details are fetched after the screen opens, so the name is awaited before
        // the other fields are read.
        waitFor("the child", () -> text(detail, R.id.tx_student_name).equals("Andi Santoso"));
        assertEquals("SMP Harapan Bangsa", text(detail, R.id.tx_school_name));
        assertEquals("No Induk : 2023081", text(detail, R.id.tx_student_nik));
        assertEquals("Kelas 8A", text(detail, R.id.tx_student_class));

        server.hold();
        ActivityController<StudentDetailActivity> left = Robolectric.buildActivity(StudentDetailActivity.class,
                detail.getIntent()).setup();
        closeBeforeTheAnswer(left);
        // A closed screen never fills in its fields, so the name stays empty.
        assertEquals("", text(left.get(), R.id.tx_student_name));
    }

    @Test
    public void attendanceSummaryShowsThisMonthThenTheFilteredMonth() {
        NotificationListActivity screen = notifications();
        screen.findViewById(R.id.btn_attendance_summary).performClick();
        AttendanceSummaryActivity summary = openStarted(screen, AttendanceSummaryActivity.class);
        // The nine counts are read in the fixed order of counts(), for the current month.
        waitFor("this month's counts", () -> counts(summary).equals("3 1 2 2 1 1 1 1 1"));

        shadowOf(summary).clickMenuItem(R.id.action_filter);
        Dialog dialog = ShadowDialog.getLatestDialog();
        Calendar last = lastMonth();
        ((Spinner) dialog.findViewById(R.id.spMonth)).setSelection(last.get(Calendar.MONTH));
        ((EditText) dialog.findViewById(R.id.txYear)).setText(String.valueOf(last.get(Calendar.YEAR)));
        dialog.findViewById(R.id.btnSubmit).performClick();
        waitFor("last month's counts", () -> counts(summary).equals("1 0 0 0 0 0 2 0 1"));
        // The period shows the month counting from 1. For example, MONTH 1 from the calendar is
        // shown as 2, followed by the year.
        assertEquals((last.get(Calendar.MONTH) + 1) + " - " + last.get(Calendar.YEAR), text(summary, R.id.text_periode));

        assertFilterNeedsYearAndTypes(summary, false);
        server.hold();
        ActivityController<AttendanceSummaryActivity> left = Robolectric.buildActivity(AttendanceSummaryActivity.class,
                summary.getIntent()).setup();
        closeBeforeTheAnswer(left);
        // The first count field stays empty when the summary was closed before its answer.
        assertEquals("", text(left.get(), R.id.text_late));
    }

    @Test
    public void fcmDetailShowsThisInstallsToken() {
        signIn();
        FCMDetailActivity screen = openStarted(drawer(R.id.nav_fcm), FCMDetailActivity.class);
        assertEquals("FCM ID = " + FirebaseInstanceId.getInstance().getToken(), text(screen, R.id.tx_fcm_id));
    }

    @Test
    public void refreshedPushTokenReachesTheServer() throws Exception {
        signIn();
        // The push service issues a new token (sign-in already sent the old one), then starts the service.
        Field token = FirebaseInstanceId.class.getDeclaredField("token");
        token.setAccessible(true);
        token.set(FirebaseInstanceId.getInstance(), "refreshed-" + System.nanoTime());
        String fresh = FirebaseInstanceId.getInstance().getToken();
        // A precondition: the server must not already hold the fresh token, or the wait below
        // would pass without the service doing anything.
        assertNotEquals(fresh, server.fcmToken(EMAIL));
        // create then startCommand with flags 0 and start id 1 runs the service as the system
        // would when it starts it.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        waitFor("the token at the server", () -> fresh.equals(server.fcmToken(EMAIL)));
    }

    //--------- helpers ---------

    /** The first child's notification list, as a row of the student list opens it, with page 1 loaded. */
    private NotificationListActivity notifications() {
        // Builds the intent the way a row of the main list does, carrying child() as
        // STUDENT_PARAM, instead of clicking through the main screen.
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)
                .putExtra(MainActivity.STUDENT_PARAM, child());
        NotificationListActivity screen = Robolectric.buildActivity(NotificationListActivity.class, intent).setup().get();
        // Five rows is page 1's size, so callers start with exactly the first page loaded.
        waitFor("page 1", () -> count(screen.findViewById(R.id.recycler_view)) == 5);
        return screen;
    }

    /** Answers the scan intent started by the scan menu item: the code read, or a cancel when null. */
    private static void scan(Activity reg, String code) {
        shadowOf(reg).clickMenuItem(R.id.action_scan);
        // The started intent must carry the zxing SCAN action. It is answered with receiveResult
        // as that scanner activity would answer.
        ShadowActivity.IntentForResult started = shadowOf(reg).getNextStartedActivityForResult();
        assertEquals("com.google.zxing.client.android.SCAN", started.intent.getAction());
        // A read code returns RESULT_OK with the text in the SCAN_RESULT extra. A null code
        // returns RESULT_CANCELED with no data.
        shadowOf(reg).receiveResult(started.intent, code == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
                code == null ? null : new Intent().putExtra("SCAN_RESULT", code));
    }

    private static void scrollToPage2(RecyclerView list) {
        // Each check that finds fewer than 7 rows scrolls the list down by 300 pixels and reports
        // not done. Repeated checks keep scrolling until page 2's two rows have been appended.
        waitFor("page 2", () -> {
            if (count(list) == 7) return true;
            laidOut(list, 120).scrollBy(0, 300);
            return false;
        });
    }

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    /**
     * Reads the adapter's item count, so the list must already have an adapter set.
     */
    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static String title(RecyclerView list, int position) {
        // Assumes a FastAdapter whose items are NotificationItem; any other adapter or item type
        // fails the cast.
        return ((NotificationItem) ((FastAdapter<?>) list.getAdapter()).getItem(position)).getNotification().getTitle();
    }

    private static String desc(Spinner spinner, int position) {
        // The spinner item's toString is what the filter's type check compares.
        return spinner.getItemAtPosition(position).toString();
    }

    private static Calendar lastMonth() {
        // The result is the first day of the previous month. Subtracting a month from January
        // gives December of the previous year.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -1);
        return c;
    }

    private static String counts(Activity a) {
        StringBuilder s = new StringBuilder();
        // The order of these nine ids fixes the order of the numbers in the expected strings. For
        // example, "3 1 2 2 1 1 1 1 1" means text_late shows 3 and text_absen shows 1.
        for (int id : new int[] {R.id.text_late, R.id.text_terlambat_dengan_ijin, R.id.text_terlambat_tanpa_ijin,
                R.id.text_pulang_cepat, R.id.text_pulang_cepat_dengan_ijin, R.id.text_pulang_cepat_tanpa_ijin,
                R.id.text_sakit, R.id.text_izin, R.id.text_absen}) {
            // The separator is added only after the first value, so the string has single spaces
            // and no leading space.
            s.append(s.length() > 0 ? " " : "").append(text(a, id));
        }
        return s.toString();
    }

    private static String text(View root, int id) {
        // Fails with a ClassCastException if the view is not a TextView, and with a
        // NullPointerException if the id is absent under root.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
