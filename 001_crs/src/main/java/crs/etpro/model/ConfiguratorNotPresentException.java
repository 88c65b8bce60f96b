/*
 * Specialises PersistenceException with a distinct type; its four constructors forward message and
 * cause unchanged, so it carries no extra fields.
 */
package crs.etpro.model;

public class ConfiguratorNotPresentException extends PersistenceException {

    public ConfiguratorNotPresentException(String msg, Throwable ex) {
        super(msg, ex);
    }

    public ConfiguratorNotPresentException(Throwable e) {
        super(e);
    }

    public ConfiguratorNotPresentException(String msg) {
        super(msg);
    }

    public ConfiguratorNotPresentException() {
    }
}
