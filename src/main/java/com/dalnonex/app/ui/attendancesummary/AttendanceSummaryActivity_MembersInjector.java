package com.dalnonex.app.ui.attendancesummary;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of AttendanceSummaryActivity. Each injection asks the provider for a
 * presenter.
 */
public final class AttendanceSummaryActivity_MembersInjector
    implements MembersInjector<AttendanceSummaryActivity> {
  private final Provider<AttendanceSummaryPresenter> mAttendanceSummaryPresenterProvider;

  public AttendanceSummaryActivity_MembersInjector(
      Provider<AttendanceSummaryPresenter> mAttendanceSummaryPresenterProvider) {
    assert mAttendanceSummaryPresenterProvider != null;
    this.mAttendanceSummaryPresenterProvider = mAttendanceSummaryPresenterProvider;
  }

  public static MembersInjector<AttendanceSummaryActivity> create(
      Provider<AttendanceSummaryPresenter> mAttendanceSummaryPresenterProvider) {
    return new AttendanceSummaryActivity_MembersInjector(mAttendanceSummaryPresenterProvider);
  }

  @Override
  public void injectMembers(AttendanceSummaryActivity instance) {
    // A null target is rejected before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mAttendanceSummaryPresenterProvider.get();
  }

  /**
   * Static form that sets only the presenter field, with no null check on the instance.
   */
  public static void injectMAttendanceSummaryPresenter(
      AttendanceSummaryActivity instance,
      Provider<AttendanceSummaryPresenter> mAttendanceSummaryPresenterProvider) {
    instance.presenter = mAttendanceSummaryPresenterProvider.get();
  }
}
