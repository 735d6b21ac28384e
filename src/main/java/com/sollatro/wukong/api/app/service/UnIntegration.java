/*
 * A method-level marker annotation. CLASS retention keeps it out of runtime reflection, so
 * Retrofit never reads it.
 */
package com.sollatro.wukong.api.app.service;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS) @Target(ElementType.METHOD)
public @interface UnIntegration {
}
