/*
 * Dagger members injector that fills the activity's presenter field from a provider. Each
 * injection calls get() once, so whether the activity receives a new or a shared presenter depends
 * on that provider.
 */
package com.dalnonex.app.ui.attendancesummary;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceSummaryActivity_MembersInjector
    implements MembersInjector<AttendanceSummaryActivity> {
  private final Provider<AttendanceSummaryPresenter> presenterProvider;

  public AttendanceSummaryActivity_MembersInjector(
      Provider<AttendanceSummaryPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendanceSummaryActivity> create(
      Provider<AttendanceSummaryPresenter> presenterProvider) {
    return new AttendanceSummaryActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AttendanceSummaryActivity instance) {
    // A null activity fails here with a message, rather than at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * This static variant assigns the same field without checking the instance for null.
   */
  public static void injectPresenter(
      AttendanceSummaryActivity instance,
      Provider<AttendanceSummaryPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
