/*
 * Supplies StudentDetailPresenter instances without caching any, so each get() call yields a
 * separate presenter with its own DataManager lookup. Its two dependencies are fixed when the
 * factory is built through create or the constructor, and get() only reads them.
 */
package com.dalnonex.app.ui.studentdetail;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Dagger factory. It builds the presenter from a DataManager and then runs the members injector on
 * that new instance.
 */
public final class StudentDetailPresenter_Factory implements Factory<StudentDetailPresenter> {
  private final MembersInjector<StudentDetailPresenter> studentDetailPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public StudentDetailPresenter_Factory(
      MembersInjector<StudentDetailPresenter> studentDetailPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // These asserts run only when the JVM enables assertions; otherwise a null dependency first
    // fails when get() uses it.
    assert studentDetailPresenterMembersInjector != null;
    this.studentDetailPresenterMembersInjector = studentDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public StudentDetailPresenter get() {
    // Construction comes first so the members injector sees a fully built presenter; the returned
    // object is that same instance.
    return MembersInjectors.injectMembers(
        studentDetailPresenterMembersInjector,
        new StudentDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<StudentDetailPresenter> create(
      MembersInjector<StudentDetailPresenter> studentDetailPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new StudentDetailPresenter_Factory(
        studentDetailPresenterMembersInjector, dataManagerProvider);
  }
}
