package com.dalnonex.app.ui.registerstudent;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills RegisterStudentActivity.presenter with a presenter obtained from the provider on each
 * injection.
 */
public final class RegisterStudentActivity_MembersInjector
    implements MembersInjector<RegisterStudentActivity> {
  private final Provider<RegisterStudentPresenter> registerStudentPresenterProvider;

  public RegisterStudentActivity_MembersInjector(
      Provider<RegisterStudentPresenter> registerStudentPresenterProvider) {
    assert registerStudentPresenterProvider != null;
    this.registerStudentPresenterProvider = registerStudentPresenterProvider;
  }

  @Override
  public void injectMembers(RegisterStudentActivity instance) {
    // Rejects a null activity before touching its field.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = registerStudentPresenterProvider.get();
  }

  public static MembersInjector<RegisterStudentActivity> create(
      Provider<RegisterStudentPresenter> registerStudentPresenterProvider) {
    return new RegisterStudentActivity_MembersInjector(registerStudentPresenterProvider);
  }

  /**
   * Static form of the same assignment. Unlike injectMembers, it does not check for null.
   */
  public static void injectRegisterStudentPresenter(
      RegisterStudentActivity instance,
      Provider<RegisterStudentPresenter> registerStudentPresenterProvider) {
    instance.presenter = registerStudentPresenterProvider.get();
  }
}
