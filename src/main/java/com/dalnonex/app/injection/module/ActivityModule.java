/*
 * Gives Dagger one Activity, passed in through the constructor. It is bound both as Activity and
 * as a Context qualified with @ActivityContext, so both bindings return the same object.
 */
package com.dalnonex.app.injection.module;

import android.app.Activity;
import android.content.Context;

import com.dalnonex.app.injection.ActivityContext;

import dagger.Module;
import dagger.Provides;

@Module
public class ActivityModule {
    private Activity mActivity;

    public ActivityModule(Activity activity) {
        mActivity = activity;
    }
    @Provides
    Activity provideActivity() {
        return mActivity;
    }
    @Provides
    @ActivityContext
    Context provideActivityContext() {
        return mActivity;
    }


}
