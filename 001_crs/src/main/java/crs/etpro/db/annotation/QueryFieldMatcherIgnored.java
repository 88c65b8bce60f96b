/*
 * Declares a marker annotation with no members that is kept at run time and may be placed only on
 * methods.
 */
package crs.etpro.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD })
public @interface QueryFieldMatcherIgnored {
}
