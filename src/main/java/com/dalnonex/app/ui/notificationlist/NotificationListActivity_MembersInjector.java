/*
 * Sets the list screen's presenter field from a Provider, either through injectMembers or through
 * the static injectPresenter. Each call asks the provider again, so the provider's scope decides
 * whether activities share a presenter.
 */
package com.dalnonex.app.ui.notificationlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationListActivity_MembersInjector implements MembersInjector<NotificationListActivity> {
  private final Provider<NotificationListPresenter> presenterProvider;

  public NotificationListActivity_MembersInjector(Provider<NotificationListPresenter> presenterProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<NotificationListActivity> create(Provider<NotificationListPresenter> presenterProvider) {
      return new NotificationListActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(NotificationListActivity instance) {  
    // A null target is rejected with an explicit message before the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(NotificationListActivity instance, Provider<NotificationListPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
