/*
 * Extends ModelException. setData records a name through the inherited memorizeDeviceName, and the
 * toLocalizedString override simply returns the parent's result for the given bundle.
 */
package crs.etpro.applicationlibraries.exceptions.configurator;

import crs.etpro.model.ModelException;
import crs.util.bundle.ResourceBundle;

public class NoCancCentraleTouchException extends ModelException {
    public NoCancCentraleTouchException() {
        super();
    }

    public void setData(String name)
    {
        memorizeDeviceName(name);
    }

    @Override
    public String toLocalizedString(ResourceBundle bundle) {
        return super.toLocalizedString(bundle);
    }
}
