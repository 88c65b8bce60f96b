/*
 * Method annotation, kept at runtime, holding one required class value that reflection can read.
 */
package crs.util.matchers.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MatchUsing {

    public Class value();

}
