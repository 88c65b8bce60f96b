/*
 * Builds an Alert from a WarningBean along one of two paths. A warning that implements Localable
 * renders its own text through AlertFactoryForLocalizableWarnings with the core Bundle, and this
 * path may yield null. Any other warning gets an ErrorPresentation from the WarningLocalizer,
 * whose reduced and full messages become the short and long texts. In both paths the warning
 * itself is kept as the alert's InfoBean cause.
 */
package crs.etpro.core.warnings;

import crs.etpro.core.error.ErrorPresentation;
import crs.etpro.model.warning.WarningBean;
import crs.util.locale.Localable;

import org.openide.util.NbBundle;

/**
 * Creates a definite Alert from {@link WarningBean}
 */
public class AlertFactoryForWarningBean
{

    // <editor-fold defaultstate="collapsed" desc="Fields">
    private WarningLocalizer errorLocalizer;
    // </editor-fold>

    public AlertFactoryForWarningBean()
    {
        this(new WarningLocalizer());
    }

    /**
     * Creates factory with custom errorLocalizer
     *
     * @param errorLocalizer
     */
    public AlertFactoryForWarningBean(final WarningLocalizer errorLocalizer)
    {
        this.errorLocalizer = errorLocalizer;
    }

    public Alert buildAlert(WarningBean warning)
    {
        // The runtime type of the bean alone picks the path.
        if (warning instanceof Localable)
        {
            return buildAllertForLocalizable((Localable)warning, warning);
        } else
        {
            return buildAllertForUnlocalable(warning);
        }
    }

    private Alert buildAllertForUnlocalable(WarningBean warning)
    {
        // The localizer looks up the warning's class name in its bundle, climbing superclasses
        // until a key is found, and pairs that text with an error code.
        final ErrorPresentation warningPresentation = getWarningPresentation(warning);
        final String shortMsg = warningPresentation.getReducedMessage();
        final String longMsg = warningPresentation.getMessage();
        return new AlertFactory().buildAlert(shortMsg, longMsg, warning);
    }

    private Alert buildAllertForLocalizable(Localable localableWarning, WarningBean warningBean)
    {
        // A new bundle-backed factory is made per call. The same warning is passed twice: once as
        // the text source and once as the cause bean.
        return new AlertFactoryForLocalizableWarnings(NbBundle.getBundle("crs/etpro/core/Bundle"))
                .buildAlert(localableWarning, warningBean);
    }

    private ErrorPresentation getWarningPresentation(WarningBean warning)
    {
        return errorLocalizer.getLocalizedMsgByCause(warning);
    }
}
