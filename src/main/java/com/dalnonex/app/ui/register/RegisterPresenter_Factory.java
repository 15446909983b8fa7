/*
 * Builds a RegisterPresenter for the dependency graph. Each get() takes a DataManager from its
 * provider, constructs a new presenter with it, then runs the members injector over that presenter
 * before returning it. The static create method is shorthand for the constructor.
 */
package com.dalnonex.app.ui.register;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  private final MembersInjector<RegisterPresenter> registerPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public RegisterPresenter_Factory(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Both asserts are checked only when assertions are enabled.
    assert registerPresenterMembersInjector != null;
    this.registerPresenterMembersInjector = registerPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterPresenter get() {
    // Constructor injection happens first, then field injection on the finished object; a new
    // presenter is made on every call unless something caches it.
    return MembersInjectors.injectMembers(
        registerPresenterMembersInjector, new RegisterPresenter(dataManagerProvider.get()));
  }

  public static Factory<RegisterPresenter> create(
      MembersInjector<RegisterPresenter> registerPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new RegisterPresenter_Factory(registerPresenterMembersInjector, dataManagerProvider);
  }
}
