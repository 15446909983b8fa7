/*
 * Dagger component in the ConfigPersistent scope that depends on ApplicationComponent and creates
 * one ActivityComponent for each ActivityModule passed in.
 */
package com.dalnonex.app.injection.component;

import com.dalnonex.app.injection.ConfigPersistent;
import com.dalnonex.app.injection.module.ActivityModule;

import dagger.Component;

@ConfigPersistent
@Component(dependencies = ApplicationComponent.class)
public interface ConfigPersistentComponent {

    ActivityComponent activityComponent(ActivityModule activityModule);
}
