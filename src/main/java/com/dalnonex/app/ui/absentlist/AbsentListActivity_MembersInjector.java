package com.dalnonex.app.ui.absentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the presenter field of AbsentListActivity from its provider.
 */
public final class AbsentListActivity_MembersInjector implements MembersInjector<AbsentListActivity> {
  private final Provider<AbsentListPresenter> absentListPresenterProvider;

  public AbsentListActivity_MembersInjector(Provider<AbsentListPresenter> absentListPresenterProvider) {
    assert absentListPresenterProvider != null;
    this.absentListPresenterProvider = absentListPresenterProvider;
  }

  public static MembersInjector<AbsentListActivity> create(Provider<AbsentListPresenter> absentListPresenterProvider) {
    return new AbsentListActivity_MembersInjector(absentListPresenterProvider);
  }

  @Override
  public void injectMembers(AbsentListActivity instance) {
    // A null instance is rejected with a NullPointerException before the provider is asked for a
    // presenter.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = absentListPresenterProvider.get();
  }

  /**
   * Static variant with no null check, so a null instance fails on the field write.
   */
  public static void injectAbsentListPresenter(AbsentListActivity instance, Provider<AbsentListPresenter> absentListPresenterProvider) {
    instance.presenter = absentListPresenterProvider.get();
  }
}
