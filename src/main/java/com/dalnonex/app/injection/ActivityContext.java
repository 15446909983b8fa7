package com.dalnonex.app.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A custom {@link Qualifier} to differentiate an {@link Activity}'s context from the
 * {@link ApplicationContext}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier
public @interface ActivityContext {
}
