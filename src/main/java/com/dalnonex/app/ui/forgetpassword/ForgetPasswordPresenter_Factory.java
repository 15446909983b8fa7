/*
 * Builds the presenter on request: get() calls the constructor with a DataManager from the
 * provider, then runs the members injector on the new object. Each get() returns a new presenter;
 * create is a static shortcut to the constructor. The asserts on both dependencies apply only when
 * assertions are enabled.
 */
package com.dalnonex.app.ui.forgetpassword;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ForgetPasswordPresenter_Factory(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    assert forgetPasswordPresenterMembersInjector != null;
    this.forgetPasswordPresenterMembersInjector = forgetPasswordPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ForgetPasswordPresenter get() {
    // The constructor runs first, then any field or method injection, so injected members are
    // never set on an unbuilt object.
    return MembersInjectors.injectMembers(
        forgetPasswordPresenterMembersInjector,
        new ForgetPasswordPresenter(dataManagerProvider.get()));
  }

  public static Factory<ForgetPasswordPresenter> create(
      MembersInjector<ForgetPasswordPresenter> forgetPasswordPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new ForgetPasswordPresenter_Factory(
        forgetPasswordPresenterMembersInjector, dataManagerProvider);
  }
}
