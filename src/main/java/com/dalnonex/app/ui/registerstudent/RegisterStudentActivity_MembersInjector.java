/*
 * Sets RegisterStudentActivity's presenter field from a RegisterStudentPresenter provider, which
 * must happen before the activity's onCreate calls attachView. A static variant does the same for
 * callers that hold only a provider.
 */
package com.dalnonex.app.ui.registerstudent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterStudentActivity_MembersInjector
    implements MembersInjector<RegisterStudentActivity> {
  private final Provider<RegisterStudentPresenter> presenterProvider;

  public RegisterStudentActivity_MembersInjector(
      Provider<RegisterStudentPresenter> presenterProvider) {
    // Enforced only when assertions are enabled; otherwise a null provider is stored as is.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(RegisterStudentActivity instance) {
    if (instance == null) {
      // injectMembers rejects a null instance with this message, while injectPresenter below has
      // no such check.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection makes a fresh get() call, so any sharing of presenters depends on the
    // provider's scope.
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<RegisterStudentActivity> create(
      Provider<RegisterStudentPresenter> presenterProvider) {
    return new RegisterStudentActivity_MembersInjector(presenterProvider);
  }

  public static void injectPresenter(
      RegisterStudentActivity instance,
      Provider<RegisterStudentPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
