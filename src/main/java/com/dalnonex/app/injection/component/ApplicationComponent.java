/*
 * Root Dagger component in the Singleton scope, built from ApplicationModule. It fills the @Inject
 * members of the application, SyncService, TokenAuthenticator and MyFirebaseInstanceIDService, and
 * hands its shared objects to dependent components.
 */
package com.dalnonex.app.injection.component;

import android.app.Application;
import android.content.Context;

import com.dalnonex.app.MosyApplication;
import com.dalnonex.app.data.DataManager;
import com.dalnonex.app.data.SyncService;
import com.dalnonex.app.data.local.DatabaseHelper;
import com.dalnonex.app.data.local.PreferencesHelper;
import com.dalnonex.app.data.remote.TokenAuthenticator;
import com.dalnonex.app.injection.ApplicationContext;
import com.dalnonex.app.injection.module.ApplicationModule;
import com.dalnonex.app.util.MyFirebaseInstanceIDService;
import com.dalnonex.app.util.RxEventBus;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {ApplicationModule.class})
public interface ApplicationComponent {

    void inject(MosyApplication application);
    void inject(SyncService syncService);
    void inject(TokenAuthenticator tokenAuthenticator);
    void inject(MyFirebaseInstanceIDService myFirebaseInstanceIDService);

    //Exposed to subgraphs.
    @ApplicationContext Context context();
    // These provision methods, together with context() above, are the only bindings of this
    // component that ConfigPersistentComponent and its subcomponents can see, so any type they
    // need from here must be listed.
    Application application();
    DataManager dataManager();
    DatabaseHelper databaseHelper();
    PreferencesHelper preferencesHelper();
    RxEventBus eventBus();
}
