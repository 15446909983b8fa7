/*
 * Builds an AbsentFormPresenter for Dagger. Each get() constructs a new presenter from the
 * provider's current DataManager, runs the members injector on it, and returns that instance. The
 * constructor and create only store the two dependencies, which are asserted non-null.
 */
package com.dalnonex.app.ui.absentform;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AbsentFormPresenter_Factory implements Factory<AbsentFormPresenter> {
  private final MembersInjector<AbsentFormPresenter> absentFormPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AbsentFormPresenter_Factory(
      MembersInjector<AbsentFormPresenter> absentFormPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert absentFormPresenterMembersInjector != null;
    this.absentFormPresenterMembersInjector = absentFormPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AbsentFormPresenter get() {
    // Constructor injection happens first and member injection second, so any injected fields are
    // set after the constructor has run.
    return MembersInjectors.injectMembers(
        absentFormPresenterMembersInjector, new AbsentFormPresenter(dataManagerProvider.get()));
  }

  public static Factory<AbsentFormPresenter> create(
      MembersInjector<AbsentFormPresenter> absentFormPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AbsentFormPresenter_Factory(absentFormPresenterMembersInjector, dataManagerProvider);
  }
}
