package com.dalnonex.app.ui;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills LauncherActivity.dataManager with a fresh provider get() on each injection.
 */
public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  public LauncherActivity_MembersInjector(Provider<DataManager> mDataManagerProvider) {
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<DataManager> mDataManagerProvider) {
    return new LauncherActivity_MembersInjector(mDataManagerProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    // A null instance fails here, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = mDataManagerProvider.get();
  }

  /**
   * Static form; unlike injectMembers, it does not check the instance for null.
   */
  public static void injectMDataManager(
      LauncherActivity instance, Provider<DataManager> mDataManagerProvider) {
    instance.dataManager = mDataManagerProvider.get();
  }
}
