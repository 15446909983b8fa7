/*
 * Dagger's factory for AbsentListPresenter: get() builds a new presenter from the DataManager
 * provider and then runs the members injector on it. The asserts check the arguments only when
 * assertions are on.
 */
package com.dalnonex.app.ui.absentlist;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AbsentListPresenter_Factory implements Factory<AbsentListPresenter> {
  private final MembersInjector<AbsentListPresenter> absentListPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AbsentListPresenter_Factory(
      MembersInjector<AbsentListPresenter> absentListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert absentListPresenterMembersInjector != null;
    this.absentListPresenterMembersInjector = absentListPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AbsentListPresenter get() {
    // The constructor receives the DataManager, and any field injection is done afterwards on the
    // new instance.
    return MembersInjectors.injectMembers(
        absentListPresenterMembersInjector, new AbsentListPresenter(dataManagerProvider.get()));
  }

  public static Factory<AbsentListPresenter> create(
      MembersInjector<AbsentListPresenter> absentListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AbsentListPresenter_Factory(absentListPresenterMembersInjector, dataManagerProvider);
  }
}
