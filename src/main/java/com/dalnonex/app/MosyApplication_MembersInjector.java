/*
 * Sets MosyApplication.mEventBus from the RxEventBus provider it is built with. The component
 * passes its DoubleCheck-wrapped provider, so repeated injections receive the same bus.
 */
package com.dalnonex.app;

import com.dalnonex.app.util.RxEventBus;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fills MosyApplication.mEventBus with a fresh provider get() on each injection.
 */
public final class MosyApplication_MembersInjector implements MembersInjector<MosyApplication> {
  private final Provider<RxEventBus> mEventBusProvider;

  public MosyApplication_MembersInjector(Provider<RxEventBus> mEventBusProvider) {
    // Runs only when assertions are enabled.
    assert mEventBusProvider != null;
    this.mEventBusProvider = mEventBusProvider;
  }

  public static MembersInjector<MosyApplication> create(Provider<RxEventBus> mEventBusProvider) {
    return new MosyApplication_MembersInjector(mEventBusProvider);
  }

  @Override
  public void injectMembers(MosyApplication instance) {
    // A null instance is rejected before the provider is touched, so no bus is created for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mEventBus = mEventBusProvider.get();
  }
}
