/*
 * Decides where the user goes on launch. If the permissions are already in place it routes on at
 * once; otherwise it asks for them and waits for the answer in onRequestPermissionsResult. The
 * route leads to the main screen when a stored access token exists and to sign-in otherwise. The
 * launcher finishes itself once a route is taken or its own request is refused, so it does not
 * stay on the back stack.
 */
package com.dalnonex.app.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.dalnonex.app.R;
import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.ui.base.BaseActivity;
import com.dalnonex.app.ui.main.MainActivity;
import com.dalnonex.app.ui.signin.SignInActivity;

import javax.inject.Inject;

public class LauncherActivity extends BaseActivity {

    @Inject DataManager dataManager;
    /**
     * Request code that tags the permission request, so that onRequestPermissionsResult can tell
     * its own answer apart from others.
     */
    private final static int MY_PERMISSION_ACCESS = 99;
    private final static int REQUEST_CODE = 88;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        // Must run before the permission check, because the already-granted path calls
        // moveToRealMain at once and that method reads dataManager.
        activityComponent().inject(this);
        // The request is skipped only when all six permissions are already granted; otherwise
        // only the four listed below are requested. Writing storage lets the camera save a profile
        // photo into the media store.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.SYSTEM_ALERT_WINDOW) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            moveToRealMain();
            finish();
        } else {
            ActivityCompat.requestPermissions(this, new String[] {
                    Manifest.permission.CAMERA,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, MY_PERMISSION_ACCESS);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case MY_PERMISSION_ACCESS:

                // Only the first entry decides, which is the CAMERA result given the order
                // requested, and the other three results are not examined. A refusal closes the
                // launcher without routing anywhere.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {// İzin verildiğinde yapılacak işlemler.
                    moveToRealMain();
                    finish();
                }else {
                    finish();
                }
                break;

            default:
                // Answers to any other request code are passed on to the superclass unchanged.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }

    }

    private void moveToRealMain() {

        // Any non-null access token in the preferences counts as signed in and opens MainActivity;
        // a null token goes to SignInActivity's start intent instead.
        startActivity(dataManager.getPreferencesHelper().getAccessToken() != null ?
                new Intent(this, MainActivity.class) : SignInActivity.getStartIntent(this, true));
        finish();
    }
}
