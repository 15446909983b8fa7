/*
 * Supplies DataManager instances to Dagger by keeping two providers and, on each get, asking them
 * for the helpers and constructing a new DataManager. The static create method wraps the providers
 * in a factory.
 */
package com.dalnonex.app.data;

import com.dalnonex.app.data.local.DatabaseHelper;
import com.dalnonex.app.data.local.PreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DataManager_Factory(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    // These checks run only when Java assertions are enabled; otherwise a null provider is stored
    // and fails later in get.
    assert preferencesHelperProvider != null;
    this.preferencesHelperProvider = preferencesHelperProvider;
    assert databaseHelperProvider != null;
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DataManager get() {
    // Builds a new instance on every call; any sharing of one instance has to come from whatever
    // wraps this factory.
    return new DataManager(preferencesHelperProvider.get(), databaseHelperProvider.get());
  }

  public static Factory<DataManager> create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<DatabaseHelper> databaseHelperProvider) {
    return new DataManager_Factory(preferencesHelperProvider, databaseHelperProvider);
  }
}
