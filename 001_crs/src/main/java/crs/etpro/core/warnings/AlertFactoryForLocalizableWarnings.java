/*
 * Turns a Localable warning into an Alert that keeps an InfoBean as its cause. The text comes from
 * the Localable rendered against a wrapped crs.util.bundle.ResourceBundle, and AlertFactory
 * derives the short and long messages from it.
 */
package crs.etpro.core.warnings;

import crs.etpro.model.InfoBean;
import crs.util.bundle.ResourceBundleFactory;
import crs.util.locale.Localable;

import java.util.ResourceBundle;

public class AlertFactoryForLocalizableWarnings
{

    // <editor-fold defaultstate="collapsed" desc="Fields">
    protected ResourceBundle RBUNDLE;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    public AlertFactoryForLocalizableWarnings(ResourceBundle RBUNDLE)
    {
        this.RBUNDLE = RBUNDLE;
    }

    // </editor-fold>


    public Alert buildAlert(final Localable e, InfoBean infoBean)
    {
        final String msg = e.toLocalizedString(convertResourceBundle());
        // When the warning has no text for this bundle, no alert is built. Callers must accept a
        // null return.
        if (msg == null)
        {
            return null;
        }
        return new AlertFactory().buildAlert(msg, infoBean);
    }

    public crs.util.bundle.ResourceBundle convertResourceBundle()
    {
        return new ResourceBundleFactory().createResourceBundle(RBUNDLE);
    }
}
