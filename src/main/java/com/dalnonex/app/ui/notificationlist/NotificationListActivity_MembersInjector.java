package com.dalnonex.app.ui.notificationlist;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field, calling the provider once per injection.
 */
public final class NotificationListActivity_MembersInjector implements MembersInjector<NotificationListActivity> {
  private final Provider<NotificationListPresenter> notificationListPresenterProvider;

  public NotificationListActivity_MembersInjector(Provider<NotificationListPresenter> notificationListPresenterProvider) {  
    // The assert runs only when JVM assertions are enabled.
    assert notificationListPresenterProvider != null;
    this.notificationListPresenterProvider = notificationListPresenterProvider;
  }

  public static MembersInjector<NotificationListActivity> create(Provider<NotificationListPresenter> notificationListPresenterProvider) {
      return new NotificationListActivity_MembersInjector(notificationListPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationListActivity instance) {  
    // A null instance is rejected here. The static method below does not check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = notificationListPresenterProvider.get();
  }

  public static void injectNotificationListPresenter(NotificationListActivity instance, Provider<NotificationListPresenter> notificationListPresenterProvider) {
    instance.presenter = notificationListPresenterProvider.get();
  }
}
