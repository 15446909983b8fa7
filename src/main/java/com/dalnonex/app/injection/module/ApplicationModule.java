/*
 * Gives Dagger the Application passed to the constructor. It is bound both as Application and as a
 * Context qualified with @ApplicationContext, so both provider methods return that same final
 * instance.
 */
package com.dalnonex.app.injection.module;

import android.app.Application;
import android.content.Context;

import com.dalnonex.app.injection.ApplicationContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    protected final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides
    Application provideApplication() {
        return application;
    }

    @Provides
    @ApplicationContext
    Context provideApplicationContext() {
        return application;
    }
}
