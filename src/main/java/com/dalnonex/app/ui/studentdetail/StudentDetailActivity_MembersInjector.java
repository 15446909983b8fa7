/*
 * Fills the presenter field of a StudentDetailActivity from a presenter provider. create and the
 * constructor only store the provider; injectMembers and injectPresenter both do the assignment,
 * each with one get() call.
 */
package com.dalnonex.app.ui.studentdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field, calling the provider once per injection.
 */
public final class StudentDetailActivity_MembersInjector implements MembersInjector<StudentDetailActivity> {
  private final Provider<StudentDetailPresenter> presenterProvider;

  public StudentDetailActivity_MembersInjector(Provider<StudentDetailPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<StudentDetailActivity> create(Provider<StudentDetailPresenter> presenterProvider) {
    return new StudentDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(StudentDetailActivity instance) {
    // A null activity fails here with a message, before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static form that takes the provider per call; the activity is dereferenced directly, so a null
   * one throws a plain NullPointerException.
   */
  public static void injectPresenter(StudentDetailActivity instance, Provider<StudentDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
