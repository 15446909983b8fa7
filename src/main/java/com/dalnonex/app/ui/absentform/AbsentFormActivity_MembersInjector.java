/*
 * Sets AbsentFormActivity's presenter field from a Provider, calling get() on each injection.
 * injectMembers throws a NullPointerException for a null activity.
 */
package com.dalnonex.app.ui.absentform;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsentFormActivity_MembersInjector
    implements MembersInjector<AbsentFormActivity> {
  /**
   * Must be non-null; the constructor asserts this when assertions are enabled.
   */
  private final Provider<AbsentFormPresenter> presenterProvider;

  public AbsentFormActivity_MembersInjector(
      Provider<AbsentFormPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AbsentFormActivity> create(
      Provider<AbsentFormPresenter> presenterProvider) {
    return new AbsentFormActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AbsentFormActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form of the same assignment, without the null check.
   */
  public static void injectPresenter(
      AbsentFormActivity instance, Provider<AbsentFormPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
