/*
 * Supplies RegisterStudentPresenter instances to the dependency graph. Each get() pulls a
 * DataManager from its provider, constructs a new presenter, applies the members injector to it
 * and returns that same object. create builds a factory from the same two dependencies.
 */
package com.dalnonex.app.ui.registerstudent;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class RegisterStudentPresenter_Factory implements Factory<RegisterStudentPresenter> {
  private final MembersInjector<RegisterStudentPresenter> registerStudentPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public RegisterStudentPresenter_Factory(
      MembersInjector<RegisterStudentPresenter> registerStudentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    // Both null checks run only with assertions enabled; otherwise a null is stored as is.
    assert registerStudentPresenterMembersInjector != null;
    this.registerStudentPresenterMembersInjector = registerStudentPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public RegisterStudentPresenter get() {
    // A new presenter is made per call, so any sharing across activities would come from caching
    // outside this factory.
    return MembersInjectors.injectMembers(
        registerStudentPresenterMembersInjector,
        new RegisterStudentPresenter(dataManagerProvider.get()));
  }

  public static Factory<RegisterStudentPresenter> create(
      MembersInjector<RegisterStudentPresenter> registerStudentPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new RegisterStudentPresenter_Factory(registerStudentPresenterMembersInjector, dataManagerProvider);
  }
}
