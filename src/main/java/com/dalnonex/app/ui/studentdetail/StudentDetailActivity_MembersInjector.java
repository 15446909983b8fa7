package com.dalnonex.app.ui.studentdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field, calling the provider once per injection.
 */
public final class StudentDetailActivity_MembersInjector implements MembersInjector<StudentDetailActivity> {
  private final Provider<StudentDetailPresenter> studentDetailPresenterProvider;

  public StudentDetailActivity_MembersInjector(Provider<StudentDetailPresenter> studentDetailPresenterProvider) {
    assert studentDetailPresenterProvider != null;
    this.studentDetailPresenterProvider = studentDetailPresenterProvider;
  }

  public static MembersInjector<StudentDetailActivity> create(Provider<StudentDetailPresenter> studentDetailPresenterProvider) {
    return new StudentDetailActivity_MembersInjector(studentDetailPresenterProvider);
  }

  @Override
  public void injectMembers(StudentDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = studentDetailPresenterProvider.get();
  }

  public static void injectPresenter(StudentDetailActivity instance, Provider<StudentDetailPresenter> studentDetailPresenterProvider) {
    instance.presenter = studentDetailPresenterProvider.get();
  }
}
