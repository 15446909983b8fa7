package com.dalnonex.app.ui.signin;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignInActivity_MembersInjector implements MembersInjector<SignInActivity> {
  private final Provider<DataManager> mDataManagerProvider;

  private final Provider<SignInPresenter> mSignInPresenterProvider;

  public SignInActivity_MembersInjector(
      Provider<DataManager> mDataManagerProvider,
      Provider<SignInPresenter> mSignInPresenterProvider) {
    assert mDataManagerProvider != null;
    this.mDataManagerProvider = mDataManagerProvider;
    assert mSignInPresenterProvider != null;
    this.mSignInPresenterProvider = mSignInPresenterProvider;
  }

  public static MembersInjector<SignInActivity> create(
      Provider<DataManager> mDataManagerProvider,
      Provider<SignInPresenter> mSignInPresenterProvider) {
    return new SignInActivity_MembersInjector(mDataManagerProvider, mSignInPresenterProvider);
  }

  @Override
  public void injectMembers(SignInActivity instance) {
    // A null instance is rejected up front rather than failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether instances are shared depends on their scope.
    instance.dataManager = mDataManagerProvider.get();
    instance.presenter = mSignInPresenterProvider.get();
  }

  /**
   * Sets a single field and leaves the other untouched.
   */
  public static void injectMDataManager(
      SignInActivity instance, Provider<DataManager> mDataManagerProvider) {
    instance.dataManager = mDataManagerProvider.get();
  }

  public static void injectMSignInPresenter(
      SignInActivity instance, Provider<SignInPresenter> mSignInPresenterProvider) {
    instance.presenter = mSignInPresenterProvider.get();
  }
}
