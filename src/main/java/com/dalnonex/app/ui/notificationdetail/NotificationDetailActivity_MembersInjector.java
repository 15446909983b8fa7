/*
 * Sets the presenter field of a NotificationDetailActivity from a Provider, either through an
 * injector instance or through the static injectPresenter helper. Each call takes a new get() from
 * the provider, so the provider's scope decides whether instances are shared.
 */
package com.dalnonex.app.ui.notificationdetail;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationDetailActivity_MembersInjector implements MembersInjector<NotificationDetailActivity> {
  private final Provider<NotificationDetailPresenter> presenterProvider;

  public NotificationDetailActivity_MembersInjector(Provider<NotificationDetailPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationDetailActivity> create(Provider<NotificationDetailPresenter> presenterProvider) {
      return new NotificationDetailActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationDetailActivity instance) {  
    // Rejects a null target with a clear message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(NotificationDetailActivity instance, Provider<NotificationDetailPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
