/*
 * Declares an annotation that is kept at run time, may be placed only on methods and carries one
 * Class value.
 */
package crs.etpro.db.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface QueryFieldMatchUsing {
	Class value();
}
