package com.dalnonex.app.ui.register;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RegisterActivity.presenter from the provider, asking the provider again on every
 * injection.
 */
public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mRegisterPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mRegisterPresenterProvider) {
    assert mRegisterPresenterProvider != null;
    this.mRegisterPresenterProvider = mRegisterPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Fails on a null activity before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = mRegisterPresenterProvider.get();
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mRegisterPresenterProvider) {
    return new RegisterActivity_MembersInjector(mRegisterPresenterProvider);
  }

  /**
   * Static variant with the same single assignment, but without the null check.
   */
  public static void injectMRegisterPresenter(
      RegisterActivity instance, Provider<RegisterPresenter> mRegisterPresenterProvider) {
    instance.presenter = mRegisterPresenterProvider.get();
  }
}
