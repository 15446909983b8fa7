/*
 * Sets LauncherActivity's dataManager field from a Provider, calling get() on every injection. The
 * constructor and create only store the provider, and injectMembers rejects a null activity with a
 * NullPointerException.
 */
package com.dalnonex.app.ui;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LauncherActivity_MembersInjector implements MembersInjector<LauncherActivity> {
  private final Provider<DataManager> dataManagerProvider;

  public LauncherActivity_MembersInjector(Provider<DataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  public static MembersInjector<LauncherActivity> create(Provider<DataManager> dataManagerProvider) {
    return new LauncherActivity_MembersInjector(dataManagerProvider);
  }

  @Override
  public void injectMembers(LauncherActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.dataManager = dataManagerProvider.get();
  }

  /**
   * Static form of the same assignment without the null check, so a null instance fails on the
   * field write instead.
   */
  public static void injectDataManager(
      LauncherActivity instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }
}
