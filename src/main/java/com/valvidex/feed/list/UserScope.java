/*
 * Custom Dagger scope: bindings marked with it are shared within one component carrying the same
 * scope.
 */
package com.valvidex.feed.list;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
