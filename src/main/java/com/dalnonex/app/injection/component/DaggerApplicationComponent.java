/*
 * Builds the app-wide dependency graph from an ApplicationModule and hands out its objects.
 * Builder.build() checks the module and then calls initialize(), which wires the providers in
 * dependency order: the context provider, the preferences and database helpers, DataManager built
 * from those two, the event bus, the members injectors and finally the application provider. The
 * inject methods fill fields of the listed Android classes, and the accessors expose the same
 * providers to other callers.
 */
package com.dalnonex.app.injection.component;

import android.app.Application;
import android.content.Context;

import com.dalnonex.app.MosyApplication;
import com.dalnonex.app.MosyApplication_MembersInjector;
import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.DataManager_Factory;
import com.dalnonex.app.data.SyncService;
import com.dalnonex.app.data.SyncService_MembersInjector;
import com.dalnonex.app.data.local.DatabaseHelper;
import com.dalnonex.app.data.local.PreferencesHelper;
import com.dalnonex.app.data.remote.TokenAuthenticator;
import com.dalnonex.app.injection.module.ApplicationModule;
import com.dalnonex.app.injection.module.ApplicationModule_ProvideApplicationContextFactory;
import com.dalnonex.app.injection.module.ApplicationModule_ProvideApplicationFactory;
import com.dalnonex.app.util.MyFirebaseInstanceIDService;
import com.dalnonex.app.util.MyFirebaseInstanceIDService_MembersInjector;
import com.dalnonex.app.util.RxEventBus;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Application-wide component. The @Singleton bindings (PreferencesHelper, DatabaseHelper,
 * DataManager, RxEventBus) are wrapped in DoubleCheck, so one instance of each exists per component.
 */
@SuppressWarnings("ALL")
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Not wrapped in DoubleCheck, so each get() asks the module again instead of caching the result.
   */
  private Provider<Context> provideApplicationContextProvider;

  private Provider<PreferencesHelper> preferencesHelperProvider;

  private Provider<DatabaseHelper> databaseHelperProvider;

  private Provider<DataManager> dataManagerProvider;

  private Provider<RxEventBus> rxEventBusProvider;

  private Provider<Application> provideApplicationProvider;

  private MembersInjector<MosyApplication> mosyApplicationMembersInjector;

  private MembersInjector<SyncService> syncServiceMembersInjector;

  private MembersInjector<MyFirebaseInstanceIDService> myFirebaseInstanceIDServiceMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which runs the module check first.
   */
  private DaggerApplicationComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Reads builder.applicationModule, which build() has already checked for null.
    this.provideApplicationContextProvider =
        ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule);

    // DoubleCheck builds the PreferencesHelper on the first get() and returns that same instance
    // afterwards, using double-checked locking so that concurrent first calls still yield one
    // object. The inner factory reads provideApplicationContextProvider when get() runs, not when
    // the factory is created.
    this.preferencesHelperProvider =
        DoubleCheck.provider(
            new Factory<PreferencesHelper>() {
              @Override
              public PreferencesHelper get() {
                return new PreferencesHelper(provideApplicationContextProvider.get());
              }
            });

    this.databaseHelperProvider =
        DoubleCheck.provider(
            new Factory<DatabaseHelper>() {
              @Override
              public DatabaseHelper get() {
                return new DatabaseHelper();
              }
            });

    // Receives the current values of the two helper providers, so those fields must be assigned
    // before this line. Placed above them, the factory would be given null.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(preferencesHelperProvider, databaseHelperProvider));

    // One RxEventBus per component, created on the first request.
    this.rxEventBusProvider =
        DoubleCheck.provider(
            new Factory<RxEventBus>() {
              @Override
              public RxEventBus get() {
                return new RxEventBus();
              }
            });

    // Hands the injector the DoubleCheck-wrapped bus provider, so the bus placed in
    // MosyApplication.mEventBus is the same object that eventBus() returns.
    this.mosyApplicationMembersInjector = MosyApplication_MembersInjector.create(rxEventBusProvider);

    this.syncServiceMembersInjector = SyncService_MembersInjector.create(dataManagerProvider);

    // SyncService and MyFirebaseInstanceIDService share dataManagerProvider, so both receive the
    // one DataManager that dataManager() also returns.
    this.myFirebaseInstanceIDServiceMembersInjector =
        MyFirebaseInstanceIDService_MembersInjector.create(dataManagerProvider);

    this.provideApplicationProvider =
        ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule);
  }

  @Override
  public void inject(MosyApplication application) {
    mosyApplicationMembersInjector.injectMembers(application);
  }

  @Override
  public void inject(SyncService syncService) {
    syncServiceMembersInjector.injectMembers(syncService);
  }

  /**
   * TokenAuthenticator has no @Inject members, so this injects nothing.
   */
  @Override
  public void inject(TokenAuthenticator tokenAuthenticator) {
    MembersInjectors.<TokenAuthenticator>noOp().injectMembers(tokenAuthenticator);
  }

  @Override
  public void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService) {
    myFirebaseInstanceIDServiceMembersInjector.injectMembers(myFirebaseInstanceIDService);
  }

  @Override
  public Context context() {
    // Unscoped, so each call goes through the module factory again.
    return provideApplicationContextProvider.get();
  }

  @Override
  public Application application() {
    return provideApplicationProvider.get();
  }

  @Override
  public DataManager dataManager() {
    return dataManagerProvider.get();
  }

  @Override
  public DatabaseHelper databaseHelper() {
    return databaseHelperProvider.get();
  }

  @Override
  public PreferencesHelper preferencesHelper() {
    return preferencesHelperProvider.get();
  }

  @Override
  public RxEventBus eventBus() {
    return rxEventBusProvider.get();
  }

  /**
   * applicationModule is the only required input; build() refuses to proceed without it.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull throws NullPointerException for a null module here, at the setter, rather
      // than at build().
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
