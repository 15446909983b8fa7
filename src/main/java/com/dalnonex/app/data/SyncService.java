package com.dalnonex.app.data;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalnonex.app.MosyApplication;

import javax.inject.Inject;

/**
 * Background service named by ApplicationComponent. Nothing starts it yet; when created it only
 * receives its DataManager.
 */
public class SyncService extends Service {

	@Inject DataManager mDataManager;

	@Override
	public void onCreate() {
		super.onCreate();
		MosyApplication.get(this).getComponent().inject(this);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
}
