/*
 * Builds a NotificationDetailPresenter on every get(). It pulls a DataManager from its provider,
 * passes it to the constructor, then runs the members injector on the new object before returning
 * it. The constructor checks both dependencies with assert, which only fires when assertions are
 * enabled.
 */
package com.dalnonex.app.ui.notificationdetail;

import com.dalnonex.app.data.DataManager;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NotificationDetailPresenter_Factory implements Factory<NotificationDetailPresenter> {
  private final MembersInjector<NotificationDetailPresenter> notificationDetailPresenterMembersInjector;

  private final Provider<DataManager> dataManagerProvider;

  public NotificationDetailPresenter_Factory(MembersInjector<NotificationDetailPresenter> notificationDetailPresenterMembersInjector, Provider<DataManager> dataManagerProvider) {  
    assert notificationDetailPresenterMembersInjector != null;
    this.notificationDetailPresenterMembersInjector = notificationDetailPresenterMembersInjector;
    assert dataManagerProvider != null;
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public NotificationDetailPresenter get() {  
    // Constructor injection runs first and field injection second, so fields set by the members
    // injector are still unset while the constructor body runs.
    return MembersInjectors.injectMembers(notificationDetailPresenterMembersInjector, new NotificationDetailPresenter(dataManagerProvider.get()));
  }

  public static Factory<NotificationDetailPresenter> create(MembersInjector<NotificationDetailPresenter> notificationDetailPresenterMembersInjector, Provider<DataManager> dataManagerProvider) {  
      return new NotificationDetailPresenter_Factory(notificationDetailPresenterMembersInjector, dataManagerProvider);
  }
}
