/*
 * Builds NotificationListPresenter instances for Dagger. Each get() takes a DataManager from
 * dataManagerProvider, constructs a new presenter with it, and then runs the members injector over
 * that presenter before returning it.
 */
package com.dalnonex.app.ui.notificationlist;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationListPresenter_Factory implements Factory<NotificationListPresenter> {
  private final MembersInjector<NotificationListPresenter>
      notificationListPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public NotificationListPresenter_Factory(
        MembersInjector<NotificationListPresenter> notificationListPresenterMembersInjector,
        Provider<DataManager> dataManagerProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null is stored and
    // fails at the first get().
    assert notificationListPresenterMembersInjector != null;
    this.notificationListPresenterMembersInjector = notificationListPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationListPresenter get() {
    // A new presenter is built on every call and nothing is cached here, so any sharing of one
    // instance must come from whatever wraps this factory.
    return MembersInjectors.injectMembers(
        notificationListPresenterMembersInjector,
        new NotificationListPresenter(dataManagerProvider.get()));
  }

  /**
   * Static shortcut to the constructor, taking the same two dependencies.
   */
  public static Factory<NotificationListPresenter> create(
      MembersInjector<NotificationListPresenter> notificationListPresenterMembersInjector,
      Provider<DataManager> dataManagerProvider) {
    return new NotificationListPresenter_Factory(
        notificationListPresenterMembersInjector, dataManagerProvider);
  }
}
