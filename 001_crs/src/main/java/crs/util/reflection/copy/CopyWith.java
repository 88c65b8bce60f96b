package crs.util.reflection.copy;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specify wich copier should be used for the field
 *
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface CopyWith {
    /**
     * Instantiated through its no-argument constructor for each copied field.
     */
    Class<? extends IFieldCopier> copier();
}
