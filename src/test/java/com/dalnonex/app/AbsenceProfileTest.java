/*
 * Robolectric tests that drive the absence-request screens and the profile screen against an
 * in-process ApiServer, using the sign-in, waiting and server helpers of the TestSupport base.
 * Each test signs in, opens screens by clicking through the app or by building activities from
 * captured intents, waits for the data, then checks both the views and what the server stored.
 * Several tests hold the server's answers and close an activity before they arrive, then check
 * that nothing was shown. The helpers at the end open the list, the form and the filter dialog,
 * and read rows from the RecyclerView.
 */
package com.dalnonex.app;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalnonex.app.data.model.AbsentRequest;
import com.dalnonex.app.ui.absentform.AbsentFormActivity;
import com.dalnonex.app.ui.absentlist.AbsentListActivity;
import com.dalnonex.app.ui.notificationlist.NotificationListActivity;
import com.dalnonex.app.ui.profile.ProfileActivity;
import com.dalnonex.server.ApiServer;
import com.esafirm.imagepicker.features.ImagePicker;
import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A child's absence requests (list, filter, new and edited requests) and the parent's profile. */
@RunWith(RobolectricTestRunner.class)
public class AbsenceProfileTest extends TestSupport {

    /**
     * Gives each test a fresh directory for the picture file, removed after the test.
     */
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    @Test
    public void absenceListLoadsRefreshesAndFilters() throws Exception {
        AbsentListActivity list = absenceList();
        // The header shows the child's name, and page 1 holds the two requests counted by
        // absenceList.
        assertEquals("Andi Santoso", text(list, R.id.text_nama_siswa));
        assertTrue(rows(list).contains("Acara keluarga") && rows(list).contains("Demam, istirahat di rumah"));

        // Counting requests before the swipe proves the refresh asked the server again; a count of
        // 2 afterwards shows page 1 replaced the old rows instead of being appended.
        int calls = server.requestCount();
        swipe(list.findViewById(R.id.swipe_refresh));
        waitFor("page 1 again", () -> server.requestCount() > calls && count(list) == 2);

        // Setting day 1 first makes last the first day of the previous month whatever today is;
        // only its month and year are used.
        Calendar last = Calendar.getInstance();
        last.set(Calendar.DAY_OF_MONTH, 1);
        last.add(Calendar.MONTH, -1);
        // Calendar months are zero-based while the filter takes 1 to 12, hence the +1; type 0
        // means all types.
        filter(list, last.get(Calendar.MONTH) + 1, last.get(Calendar.YEAR), 0);
        waitFor("last month's request", () -> rows(list).equals("Flu"));
        // The period label joins the 1-based month and the year with " - ", e.g. month 2 gives a
        // label starting "2 - ".
        assertEquals((last.get(Calendar.MONTH) + 1) + " - " + last.get(Calendar.YEAR), text(list, R.id.text_periode));

        Calendar now = Calendar.getInstance();
        // Position 2 in the filter's type list is Izin, which leaves one of this month's two
        // requests.
        filter(list, now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR), 2);
        waitFor("this month's Izin request", () -> rows(list).equals("Acara keluarga"));

        assertFilterNeedsYearAndTypes(list, true);
        // Holding the server keeps the next answers back, so the list built next is closed while
        // its page 1 call is still open and must then show no rows.
        server.hold();
        ActivityController<AbsentListActivity> left = Robolectric.buildActivity(AbsentListActivity.class, list.getIntent()).setup();
        closeBeforeTheAnswer(left);
        assertEquals(0, count(left.get()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newAbsenceRequestWithPictureIsSentAndListed() throws Exception {
        AbsentListActivity list = absenceList();
        list.findViewById(R.id.button_add_absent_request).performClick();
        // The add button starts the form for a result; the captured intent is reused to build both
        // form activities below.
        ShadowActivity.IntentForResult add = shadowOf(list).getNextStartedActivityForResult();
        server.hold();
        // A form started while the server holds has no types yet; pressing send then and closing
        // before the answer must leave its type spinner empty.
        ActivityController<AbsentFormActivity> early = Robolectric.buildActivity(AbsentFormActivity.class, add.intent).setup();
        shadowOf(early.get()).clickMenuItem(R.id.action_send);
        closeBeforeTheAnswer(early);
        assertEquals(0, ((Spinner) early.get().findViewById(R.id.spinner_absent_request_type)).getCount());
        AbsentFormActivity form = form(add.intent);
        // A new request carries no ABSENT_REQUEST_EXTRA, unlike the edit case in
        // tappedAbsenceRequestIsEditedInPlace.
        assertNull(add.intent.getParcelableExtra(AbsentFormActivity.ABSENT_REQUEST_EXTRA));

        form.findViewById(R.id.text_tanggal_absent_request).performClick();
        // Idling the main looper lets the click show its dialog before it is fetched as the latest
        // one.
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar first = Calendar.getInstance();
        // Day 1 of the current month is picked, so the expected text and the stored absence_date
        // can be built from first's month and year.
        picker.getDatePicker().updateDate(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1);
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new SimpleDateFormat("01/MM/yyyy").format(first.getTime()), text(form, R.id.text_tanggal_absent_request));

        form.findViewById(R.id.button_choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(ImagePicker.RC_IMAGE_PICKER, pick.requestCode);
        // The image picker's answer is faked with the test picture's path under ImagePicker's path
        // extra.
        shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().putExtra(ImagePicker.EXTRA_IMAGE_PATH, picture().getPath()));
        ImageView shown = form.findViewById(R.id.image_absent_request);
        // A width of 2 shows the form decoded the picked file itself rather than showing a
        // placeholder.
        assertEquals(2, ((BitmapDrawable) shown.getDrawable()).getBitmap().getWidth());

        ((Spinner) form.findViewById(R.id.spinner_absent_request_type)).setSelection(1);
        ((EditText) form.findViewById(R.id.text_catatan)).setText("Ke dokter gigi");
        // Sends with type position 1 and the note above; the server must store them as type IZN
        // with that description.
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertTrue(dialogText().contains("Absence request sent"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(form.isFinishing());

        // The server held four requests before; the new one is appended at index 4.
        List<JsonObject> stored = server.absenceRequests();
        assertEquals(5, stored.size());
        JsonObject sent = stored.get(4);
        assertEquals("IZN Ke dokter gigi 0051234561", sent.get("abstype_udc").getAsString() + " "
                + sent.get("description").getAsString() + " " + sent.get("nisn").getAsString());
        // absence_date reaches the server as yyyy-MM-dd with the time fixed at 00:00:00.
        assertEquals(new SimpleDateFormat("yyyy-MM-01 00:00:00").format(first.getTime()), sent.get("absence_date").getAsString());
        // req_img is a URL under the server's request upload folder, so the picture reached the
        // server and the request refers to it.
        assertTrue(sent.get("req_img").getAsString().startsWith(ApiServer.ROOT + "uploads/request/"));

        // Even a cancelled result makes the list reload, and the new row must then appear as the
        // third.
        shadowOf(list).receiveResult(add.intent, Activity.RESULT_CANCELED, null);
        waitFor("the new request in the list", () -> count(list) == 3 && rows(list).contains("Ke dokter gigi"));
        // Querying the API directly for this month's IZN requests checks that the listed item
        // keeps the picture URL the form sent.
        AbsentRequest listed = dataManager().getAbsentList("" + child().getSchoolId(), child().getNisn(), 1, 10,
                first.get(Calendar.MONTH) + 1, first.get(Calendar.YEAR), "IZN").blockingFirst().getData().get(1);
        assertEquals(sent.get("req_img").getAsString(), listed.getReqImg());
    }

    @Test
    public void tappedAbsenceRequestIsEditedInPlace() {
        AbsentListActivity list = absenceList();
        // laidOut gives the RecyclerView child views, so a row can be clicked.
        RecyclerView rows = laidOut(list.findViewById(R.id.recycler_view), 2000);
        rows.getChildAt(0).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        AbsentRequest request = edit.intent.getParcelableExtra(AbsentFormActivity.ABSENT_REQUEST_EXTRA);
        // The first row is the request with id 2, which is edited below.
        assertEquals(2, request.getId());
        AbsentFormActivity form = form(edit.intent);
        EditText note = form.findViewById(R.id.text_catatan);
        // The note fills in after the form opens, hence the wait.
        waitFor("the request in the form", () -> note.getText().toString().equals("Acara keluarga"));
        assertEquals("Izin", ((Spinner) form.findViewById(R.id.spinner_absent_request_type)).getSelectedItem().toString());

        note.setText("Acara keluarga di Bandung");
        shadowOf(form).clickMenuItem(R.id.action_send);
        assertTrue(dialogText().contains("Absence request updated"));
        List<JsonObject> stored = server.absenceRequests();
        // Editing replaces in place: the count stays at four and the row at index 1 gets the new
        // description.
        assertEquals(4, stored.size());
        assertEquals("Acara keluarga di Bandung", stored.get(1).get("description").getAsString());
    }

    @Test
    public void profileShowsUserAndChangesPassword() {
        signIn();
        ProfileActivity profile = openStarted(drawer(R.id.nav_profile), ProfileActivity.class);
        // Profile data arrive from the server after the screen opens, hence the wait.
        waitFor("the profile", () -> text(profile, R.id.text_nama).equals("Budi"));
        assertEquals(EMAIL + " PT Sinar Jaya 081234567890", text(profile, R.id.text_email) + " "
                + text(profile, R.id.text_company) + " " + text(profile, R.id.text_no_hp));

        // A wrong old password must be refused with a dialog and change nothing.
        password(profile, "salah", "baru12345");
        assertTrue(dialogText().contains("The old password is wrong"));
        ShadowDialog.getLatestDialog().dismiss();

        password(profile, PASSWORD, "baru12345");
        assertTrue(dialogText().contains("Password changed"));
        // Signing in with the new password proves the change reached the server's user.
        assertEquals(EMAIL, dataManager().signIn(EMAIL, "baru12345").blockingFirst().getData().getEmail());
        // The new password must not appear in any request target the server recorded.
        assertFalse(server.requestTargets().contains("baru12345"));

        server.hold();
        // A profile whose answer is held and which closes first must leave the name empty.
        ActivityController<ProfileActivity> left = Robolectric.buildActivity(ProfileActivity.class).setup();
        closeBeforeTheAnswer(left);
        assertEquals("", text(left.get(), R.id.text_nama));
    }

    @Test
    public void pickedProfilePictureIsUploadedAndProfileReloads() throws Exception {
        signIn();
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        View upload = profile.findViewById(R.id.button_upload_image);
        waitFor("the profile", () -> text(profile, R.id.text_nama).equals("Budi"));
        // Upload stays disabled until a picture is picked.
        assertFalse(upload.isEnabled());

        // MediaProvider reads this static path on every query, so it must be set before the picker
        // result arrives.
        MediaProvider.path = picture().getPath();
        // Registering under the authority media makes MediaStore content Uris resolve to
        // MediaProvider.
        Robolectric.buildContentProvider(MediaProvider.class).create("media");
        profile.findViewById(R.id.button_choose_image).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        // The choose button opens a chooser; its initial intents offer the camera used later in
        // this test.
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "7")));
        assertTrue(upload.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();

        int calls = server.requestCount();
        upload.performClick();
        // At least two more calls are expected, the upload and the profile reload, after which
        // upload is disabled again.
        waitFor("the reloaded profile", () -> server.requestCount() >= calls + 2 && !upload.isEnabled());
        assertEquals("uploads/profile/1.png", server.user(EMAIL).get("user_img").getAsString());

        // the camera, offered in the chooser, saves into the media entry it is given and returns no Uri
        profile.findViewById(R.id.button_choose_image).performClick();
        pick = shadowOf(profile).getNextStartedActivityForResult();
        // The chooser's first initial intent is the camera, and it must carry an EXTRA_OUTPUT
        // entry, since the camera's result has no data.
        Intent camera = (Intent) pick.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        assertNotNull(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // A null result Intent, as the camera returns, must still enable upload.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, null);
        assertTrue(upload.isEnabled());
        shadowOf(Looper.getMainLooper()).idle();
        upload.performClick();
        // The second upload must replace user_img with its own file.
        waitFor("the photo at the server", () -> server.user(EMAIL).get("user_img").getAsString().equals("uploads/profile/2.png"));
    }

    /** The host's media store: answers the DATA column of any picked picture with the file's path. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; set by the test before a pick.
         */
        static String path;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection but the row has one value, so only a
            // one-column projection, such as DATA alone, works.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[] {path});
            return cursor;
        }
        @Override public String getType(Uri uri) { return "image/png"; }
        /**
         * Any insert returns the given Uri with 8 appended, without storing anything.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "8"); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    //--------- helpers ---------

    /** The first child's absence requests, opened with btn_req_absent from its notification list, page 1 loaded. */
    private AbsentListActivity absenceList() {
        signIn();
        // The notification list is built with the first child under STUDENT_PARAM, the same extra
        // StudentDetailActivity reads.
        NotificationListActivity notifications = Robolectric.buildActivity(NotificationListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NotificationListActivity.class)
                        .putExtra("STUDENT_PARAM", child())).setup().get();
        notifications.findViewById(R.id.btn_req_absent).performClick();
        AbsentListActivity list = openStarted(notifications, AbsentListActivity.class);
        // Page 1 of this child holds two requests.
        waitFor("page 1", () -> count(list) == 2);
        return list;
    }

    private static AbsentFormActivity form(Intent intent) {
        // The intent must target the form before an activity is built from it.
        assertEquals(AbsentFormActivity.class.getName(), intent.getComponent().getClassName());
        AbsentFormActivity form = Robolectric.buildActivity(AbsentFormActivity.class, intent).setup().get();
        // The form shows four types once loaded; the filter's spinner shows five, one more for
        // ALL.
        waitFor("the types", () -> ((Spinner) form.findViewById(R.id.spinner_absent_request_type)).getCount() == 4);
        return form;
    }

    /** Opens the filter dialog, picks month, year and the type at the given spinner position (0 = ALL), submits. */
    private static void filter(Activity list, int month, int year, int type) {
        shadowOf(list).clickMenuItem(R.id.action_filter);
        // The filter dialog is the latest one shown after the menu click.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        Spinner types = dialog.findViewById(R.id.spUDC);
        // Types load from the server, so selecting a type waits until all five entries exist.
        waitFor("the types", () -> types.getCount() == 5);
        ((Spinner) dialog.findViewById(R.id.spMonth)).setSelection(month - 1);
        ((EditText) dialog.findViewById(R.id.txYear)).setText("" + year);
        // Month spinner positions run 0 to 11, hence month - 1 above; the year is typed as text.
        types.setSelection(type);
        dialog.findViewById(R.id.btnSubmit).performClick();
    }

    /**
     * Puts the same new value in both new-password fields, so only the old one can be wrong, then
     * submits.
     */
    private static void password(Activity profile, String old, String fresh) {
        ((EditText) profile.findViewById(R.id.text_password)).setText(old);
        ((EditText) profile.findViewById(R.id.text_new_password)).setText(fresh);
        ((EditText) profile.findViewById(R.id.text_password_retype)).setText(fresh);
        profile.findViewById(R.id.button_submit).performClick();
    }

    /** A 2 x 1 pixel PNG file. */
    private File picture() throws Exception {
        // Each test may call this once: newFile throws if surat.png already exists in the folder.
        File file = temp.newFile("surat.png");
        Files.write(file.toPath(), Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAIAAAB7QOjdAAAADUlEQVR4nGOQz98PRAAH4gKbe9DS3QAAAABJRU5ErkJggg=="));
        return file;
    }

    private static int count(Activity list) {
        // Counts the adapter's items rather than laid-out rows, so it works before layout.
        return ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter().getItemCount();
    }

    /** The descriptions of the rows shown, one a line. */
    private static String rows(Activity list) {
        // Only laid-out child views are read; a child without txDescription adds nothing.
        RecyclerView rows = laidOut(list.findViewById(R.id.recycler_view), 2000);
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView description = rows.getChildAt(i).findViewById(R.id.txDescription);
            // Lines are joined with a newline only between entries, so a single row yields its
            // description alone, as the equals checks expect.
            if (description != null) s.append(s.length() > 0 ? "\n" : "").append(description.getText());
        }
        return s.toString();
    }
}
