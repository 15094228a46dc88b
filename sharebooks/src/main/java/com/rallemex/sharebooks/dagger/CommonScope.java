/*
 * Declares a Dagger scope annotation that is retained at runtime and included in Javadoc through
 * @Documented.
 */
package com.rallemex.sharebooks.dagger;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface CommonScope {
}
