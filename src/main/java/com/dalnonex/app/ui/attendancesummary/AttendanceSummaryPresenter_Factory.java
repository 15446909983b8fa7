/*
 * Dagger factory that builds a new presenter on every get() from the provided DataManager. It then
 * runs the presenter's members injector over that presenter before returning it.
 */
package com.dalnonex.app.ui.attendancesummary;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class AttendanceSummaryPresenter_Factory implements Factory<AttendanceSummaryPresenter> {
  private final MembersInjector<AttendanceSummaryPresenter> attendanceSummaryPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public AttendanceSummaryPresenter_Factory(
      MembersInjector<AttendanceSummaryPresenter> attendanceSummaryPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert attendanceSummaryPresenterMembersInjector != null;
    this.attendanceSummaryPresenterMembersInjector = attendanceSummaryPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public AttendanceSummaryPresenter get() {
    // injectMembers returns the instance it was given, so the newly built presenter is the value
    // returned.
    return MembersInjectors.injectMembers(
        attendanceSummaryPresenterMembersInjector,
        new AttendanceSummaryPresenter(dataManagerProvider.get()));
  }

  /**
   * Static entry point that Dagger uses to wire the factory to its two dependencies.
   */
  public static Factory<AttendanceSummaryPresenter> create(
      MembersInjector<AttendanceSummaryPresenter> attendanceSummaryPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new AttendanceSummaryPresenter_Factory(
        attendanceSummaryPresenterMembersInjector, dataManagerProvider);
  }
}
