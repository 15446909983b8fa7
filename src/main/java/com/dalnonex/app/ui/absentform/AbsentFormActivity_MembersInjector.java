package com.dalnonex.app.ui.absentform;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills AbsentFormActivity.presenter with a new provider get() on each injection. The provider
 * must be non-null, but that is checked only when assertions are enabled.
 */
public final class AbsentFormActivity_MembersInjector
    implements MembersInjector<AbsentFormActivity> {
  private final Provider<AbsentFormPresenter> absentFormPresenterProvider;

  public AbsentFormActivity_MembersInjector(
      Provider<AbsentFormPresenter> absentFormPresenterProvider) {
    assert absentFormPresenterProvider != null;
    this.absentFormPresenterProvider = absentFormPresenterProvider;
  }

  public static MembersInjector<AbsentFormActivity> create(
      Provider<AbsentFormPresenter> absentFormPresenterProvider) {
    return new AbsentFormActivity_MembersInjector(absentFormPresenterProvider);
  }

  @Override
  public void injectMembers(AbsentFormActivity instance) {
    // A null activity is rejected before its field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = absentFormPresenterProvider.get();
  }

  /**
   * Static form without the null check.
   */
  public static void injectAbsentFormPresenter(
      AbsentFormActivity instance, Provider<AbsentFormPresenter> absentFormPresenterProvider) {
    instance.presenter = absentFormPresenterProvider.get();
  }
}
