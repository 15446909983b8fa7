package com.dalnonex.app.ui.profile;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector that assigns the presenter field on a ProfileActivity.
 */
public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private final Provider<ProfilePresenter> mProfilePresenterProvider;

  public ProfileActivity_MembersInjector(Provider<ProfilePresenter> mProfilePresenterProvider) {
    assert mProfilePresenterProvider != null;
    this.mProfilePresenterProvider = mProfilePresenterProvider;
  }

  public static MembersInjector<ProfileActivity> create(
      Provider<ProfilePresenter> presenterProvider) {
    return new ProfileActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ProfileActivity instance) {
    // A null target fails immediately with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct assignment needs presenter to stay non-private.
    instance.presenter = mProfilePresenterProvider.get();
  }

  /**
   * Static form that injects the field from a given provider, bypassing an instance of this class.
   */
  public static void injectMProfilePresenter(
      ProfileActivity instance, Provider<ProfilePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
