/*
 * Gives any Context a path to the single MosyApplication and its dependency graph. getComponent()
 * builds the ApplicationComponent the first time it is asked, then has it inject this object,
 * which fills mEventBus. getBus() goes through getComponent() first, so the field is set before it
 * is returned.
 */
package com.dalnonex.app;

import android.app.Application;
import android.content.Context;

import com.dalnonex.app.injection.component.ApplicationComponent;
import com.dalnonex.app.injection.component.DaggerApplicationComponent;
import com.dalnonex.app.injection.module.ApplicationModule;
import com.dalnonex.app.util.RxEventBus;

import javax.inject.Inject;

/**
 * The application: owns the ApplicationComponent, built on first use, and the app-wide event bus.
 */
public class MosyApplication extends Application {

    @Inject RxEventBus mEventBus;

    private ApplicationComponent mApplicationComponent;

    public static MosyApplication get(Context context) {
        // Casts the application context, so a Context whose application is of another class throws
        // ClassCastException here.
        return (MosyApplication) context.getApplicationContext();
    }

    public ApplicationComponent getComponent() {
        if (mApplicationComponent == null) {
            mApplicationComponent = DaggerApplicationComponent.builder()
                    .applicationModule(new ApplicationModule(this))
                    .build();
            mApplicationComponent.inject(this);
        }
        return mApplicationComponent;
    }

    public RxEventBus getBus() {
        getComponent();
        return mEventBus;
    }
}
