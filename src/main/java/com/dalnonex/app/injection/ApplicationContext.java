package com.dalnonex.app.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

/**
 * A custom {@link Qualifier} to differentiate an application's context from an
 * {@link ActivityContext}.
 */
@Retention(RetentionPolicy.RUNTIME)
@Qualifier public @interface ApplicationContext {
}
