/*
 * Unchecked exception that Header.fromData throws when given fewer than two bytes.
 */
package crs.etpro.launcher.protocol;

public class NotEnoughDataException extends RuntimeException {

    private static final long serialVersionUID = -8691714165495591961L;

}
