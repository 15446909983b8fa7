/*
 * Drives one cold start of the app under Robolectric and reports what appears, without asserting
 * anything. Control passes from the local API server to the launcher, then through a simulated
 * answer to its permission request, to whichever activity the launcher starts, and ends with that
 * activity's window drawn to a bitmap. The server is started before any app code runs and is shut
 * down last.
 */
package com.dalnonex.app;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dalnonex.app.ui.LauncherActivity;
import com.dalnonex.server.ApiServer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README: mvn test -Dtest=AppStart): starts the API replacement, launches the app in
 * Robolectric as its launcher does, grants the permissions it asks for, then prints the screen
 * reached and writes its screenshot to target/start-screen.png. Not part of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start();
        // The grant results passed below are four entries long, matching these four permissions
        // one for one.
        String[] permissions = {Manifest.permission.CAMERA, Manifest.permission.ACCESS_NETWORK_STATE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        shadowOf(launcher.getApplication()).grantPermissions(permissions);
        // Granting in the shadow application does not on its own call the launcher back. The
        // callback is invoked by hand, with the request code the launcher itself used, as the
        // system would do after its dialog.
        launcher.onRequestPermissionsResult(shadowOf(launcher).getLastRequestedPermission().requestCode, permissions,
                new int[] {PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED,
                        PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(launcher).getNextStartedActivity();
        // The class is read from the started intent, so whichever screen the launcher picked is
        // built with that same intent and its extras.
        Activity screen = Robolectric.buildActivity(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        // Runs everything queued on the main looper, so the texts and the picture below come after
        // pending updates.
        shadowOf(Looper.getMainLooper()).idle();

        StringBuilder texts = new StringBuilder();
        View decor = screen.getWindow().getDecorView();
        TestSupport.collectTexts(decor, texts);
        System.out.println("Screen reached: " + screen.getClass().getName() + "\n" + texts);
        // The qualifiers above give 360 by 640 dp at xhdpi, which is 720 by 1280 pixels. Native
        // graphics mode makes the draw produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project root under mvn test.
        // The target directory must already exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start-screen.png");
        server.shutdown();
    }
}
