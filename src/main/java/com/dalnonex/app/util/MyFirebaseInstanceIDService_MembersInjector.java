/*
 * Sets MyFirebaseInstanceIDService's mDataManager from a DataManager provider; onTokenRefresh in
 * that service uses the field to send the new token. create and the constructor only store the
 * provider.
 */
package com.dalnonex.app.util;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MyFirebaseInstanceIDService.mDataManager with a fresh provider get() on each injection.
 */
public final class MyFirebaseInstanceIDService_MembersInjector implements MembersInjector<MyFirebaseInstanceIDService> {
  private final Provider<DataManager> mDataManagerProvider;

  public MyFirebaseInstanceIDService_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<MyFirebaseInstanceIDService> create(Provider<DataManager> mDataManagerProvider) {
    return new MyFirebaseInstanceIDService_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(MyFirebaseInstanceIDService instance) {
    // A null service fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mDataManager = mDataManagerProvider.get();
  }
}
