package crs.etpro.db.ibatis.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Permite especificar que las tuplas de compilación no se borran
 */
@Target(ElementType.TYPE)   
@Retention(RetentionPolicy.RUNTIME)
public @interface NotDelete {}
