package com.dalnonex.app.util;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.dalnonex.app.MosyApplication;
import com.dalnonex.app.data.DataManager;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Started by the push service when this install's token changes; sends the new token to the API.
 */
public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Inject DataManager mDataManager;

    @Override
    public void onCreate() {
        MosyApplication.get(this).getComponent().inject(this);
        super.onCreate();
    }

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Timber.d("Refreshed token: %s", refreshedToken);
        mDataManager.sendFcmToken(refreshedToken);
    }
}
