/*
 * Dagger factory for SignInPresenter: every get builds a new presenter from the DataManager the
 * provider returns at that moment.
 */
package com.dalnonex.app.ui.signin;

import com.dalnonex.app.data.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignInPresenter_Factory implements Factory<SignInPresenter> {
  private final Provider<DataManager> dataManagerProvider;

  public SignInPresenter_Factory(Provider<DataManager> dataManagerProvider) {
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public SignInPresenter get() {
    // Nothing is cached here; any scoping is up to the component that uses this factory.
    return new SignInPresenter(dataManagerProvider.get());
  }

  public static Factory<SignInPresenter> create(Provider<DataManager> dataManagerProvider) {
    return new SignInPresenter_Factory(dataManagerProvider);
  }
}
