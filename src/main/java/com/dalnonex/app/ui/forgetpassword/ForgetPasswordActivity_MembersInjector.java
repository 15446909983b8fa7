/*
 * Fills the activity's presenter field from a provider. injectMembers rejects a null activity,
 * while the static injectPresenter sets the same field without that check. Each call takes a new
 * get() from the provider.
 */
package com.dalnonex.app.ui.forgetpassword;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> presenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    // Only enforced when assertions are enabled at run time.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> presenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      ForgetPasswordActivity instance,
      Provider<ForgetPasswordPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
