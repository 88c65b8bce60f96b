/*
 * Runtime-visible annotation for types that carries one optional name value, readable by
 * reflection.
 */
package crs.etpro.db.ibatis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)   
@Retention(RetentionPolicy.RUNTIME)
public @interface TableKey {
	String name() default "";
}
