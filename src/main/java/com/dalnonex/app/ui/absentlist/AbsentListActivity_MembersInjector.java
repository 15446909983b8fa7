/*
 * Dagger's member injector for AbsentListActivity: it fills the activity's injected presenter
 * field from a Provider, both for a component's inject call and for the static helper.
 */
package com.dalnonex.app.ui.absentlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AbsentListActivity_MembersInjector implements MembersInjector<AbsentListActivity> {
  private final Provider<AbsentListPresenter> presenterProvider;

  public AbsentListActivity_MembersInjector(Provider<AbsentListPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AbsentListActivity> create(Provider<AbsentListPresenter> presenterProvider) {
    return new AbsentListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AbsentListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new value comes from the provider on every call, so how many instances exist depends on
    // how the provider is scoped.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Unlike injectMembers, this helper does no null check on instance.
   */
  public static void injectPresenter(AbsentListActivity instance, Provider<AbsentListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
