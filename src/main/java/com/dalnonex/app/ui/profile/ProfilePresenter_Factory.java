/*
 * Creates ProfilePresenter instances for Dagger. It takes a DataManager from its provider, calls
 * the package-private constructor, and runs the members injector over the result. Each get()
 * returns a new presenter.
 */
package com.dalnonex.app.ui.profile;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  private final MembersInjector<ProfilePresenter> profilePresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public ProfilePresenter_Factory(
        MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
        Provider<DataManager> dataManagerProvider) {
    // These checks run only with Java assertions enabled; otherwise a null dependency surfaces at
    // the first get().
    assert profilePresenterMembersInjector != null;
    this.profilePresenterMembersInjector = profilePresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public ProfilePresenter get() {
    return MembersInjectors.injectMembers(
        profilePresenterMembersInjector, new ProfilePresenter(dataManagerProvider.get()));
  }

  public static Factory<ProfilePresenter> create(
      MembersInjector<ProfilePresenter> profilePresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Static shortcut to the constructor with the same two dependencies.
    return new ProfilePresenter_Factory(profilePresenterMembersInjector, dataManagerProvider);
  }
}
