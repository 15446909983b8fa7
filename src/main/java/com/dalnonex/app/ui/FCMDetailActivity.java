/*
 * Shows the device's Firebase Instance ID registration token in a single text view when the screen
 * is created.
 */
package com.dalnonex.app.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.dalnonex.app.R;

public class FCMDetailActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fcmdetail);
        TextView txFCM = findViewById(R.id.tx_fcm_id);
        // getToken() can return null before a token has been issued, and then the label reads "FCM
        // ID = null".
        txFCM.setText("FCM ID = " + FirebaseInstanceId.getInstance().getToken());
    }
}
