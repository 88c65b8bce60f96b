/*
 * Marker annotation for methods, kept at runtime and carrying no values, so only its presence can
 * be checked.
 */
package crs.util.matchers.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MatchIgnored {

}
