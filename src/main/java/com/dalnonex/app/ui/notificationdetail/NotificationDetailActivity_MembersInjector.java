package com.dalnonex.app.ui.notificationdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the activity's presenter field, calling the provider once per injection.
 */
public final class NotificationDetailActivity_MembersInjector implements MembersInjector<NotificationDetailActivity> {
  private final Provider<NotificationDetailPresenter> notificationDetailPresenterProvider;

  public NotificationDetailActivity_MembersInjector(Provider<NotificationDetailPresenter> notificationDetailPresenterProvider) {  
    // The assert runs only when JVM assertions are enabled.
    assert notificationDetailPresenterProvider != null;
    this.notificationDetailPresenterProvider = notificationDetailPresenterProvider;
  }

  public static MembersInjector<NotificationDetailActivity> create(Provider<NotificationDetailPresenter> notificationDetailPresenterProvider) {
      return new NotificationDetailActivity_MembersInjector(notificationDetailPresenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {  
    // A null instance is rejected here. The static inject method below does no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = notificationDetailPresenterProvider.get();
  }

  public static void injectNotificationDetailPresenter(NotificationDetailActivity instance, Provider<NotificationDetailPresenter> notificationDetailPresenterProvider) {
    instance.presenter = notificationDetailPresenterProvider.get();
  }
}
