package crs.etpro.modules.db;

import java.util.EventObject;

/**
 * Tells a LocaleChangeListener that the locale of its source changed.
 */
public class LocaleChangeEvent extends EventObject {

    /**
     * EventObject rejects a null source with an IllegalArgumentException.
     */
    public LocaleChangeEvent(Object source) {
        super(source);
    }
}
