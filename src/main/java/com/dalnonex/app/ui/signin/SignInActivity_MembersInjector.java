/*
 * Fills SignInActivity's injected fields: injectMembers takes one object from each provider per
 * call and assigns dataManager and presenter, while the static methods set a single field each. A
 * null activity is rejected with a NullPointerException.
 */
package com.dalnonex.app.ui.signin;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<DataManager> dataManagerProvider;

  private final Provider<SignInPresenter> presenterProvider;

  public SignInActivity_MembersInjector(
      Provider<DataManager> dataManagerProvider,
      Provider<SignInPresenter> presenterProvider) {
    // These checks run only when the JVM has assertions enabled.
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<DataManager> dataManagerProvider,
      Provider<SignInPresenter> presenterProvider) {
    return new SignInActivity_MembersInjector(dataManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get may yield a new object, depending on how the provider is scoped.
    instance.dataManager = dataManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectDataManager(
      SignInActivity instance, Provider<DataManager> dataManagerProvider) {
    instance.dataManager = dataManagerProvider.get();
  }

  public static void injectPresenter(
      SignInActivity instance, Provider<SignInPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
