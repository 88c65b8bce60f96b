/*
 * Turns a Localable warning and its Throwable cause into an Alert. The Localable renders its own
 * text against a crs.util.bundle.ResourceBundle that wraps the stored java.util.ResourceBundle,
 * and AlertFactory uses that text as the long message and its reduced form as the short one.
 */
package crs.etpro.core.warnings;

import crs.util.bundle.ResourceBundleFactory;
import crs.util.locale.Localable;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class AlertFactoryForLocalableWarnings
{

    // <editor-fold defaultstate="collapsed" desc="Fields">
    protected ResourceBundle RBUNDLE;
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Constructors">
    private AlertFactoryForLocalableWarnings()
    {
        // Loads the core Bundle through NbBundle, but this constructor is private, so it can only
        // run from inside this class.
        this(NbBundle.getBundle("crs/etpro/core/Bundle"));
    }

    public AlertFactoryForLocalableWarnings(ResourceBundle RBUNDLE)
    {
        this.RBUNDLE = RBUNDLE;
    }

    // </editor-fold>


    public Alert buildAlert(Localable e, Throwable t)
    {
        // The wrapping bundle is rebuilt on each call from whatever RBUNDLE currently holds.
        return new AlertFactory().buildAlert(e.toLocalizedString(convertResourceBundle()), t);
    }

    public crs.util.bundle.ResourceBundle convertResourceBundle()
    {
        return new ResourceBundleFactory().createResourceBundle(RBUNDLE);
    }
}
