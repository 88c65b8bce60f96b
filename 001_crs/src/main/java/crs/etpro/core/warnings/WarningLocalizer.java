package crs.etpro.core.warnings;

import crs.etpro.core.error.ErrorCodeManager;
import crs.etpro.core.error.ErrorPresentation;
import crs.etpro.core.error.IErrorCodeManager;
import crs.etpro.model.warning.WarningBean;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.openide.util.NbBundle;

public class WarningLocalizer
{

    // <editor-fold defaultstate="collapsed" desc="Fields">
    protected ResourceBundle RBUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");

    private IErrorCodeManager errorCodeManager = new ErrorCodeManager();
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="ErrorCode - class correspondence logic">
    /**
     * Returns localized presentation that are ready to user presentation
     *
     * @param warning
     * @return
     */
    public ErrorPresentation getLocalizedMsgByCause(final WarningBean warning)
    {
        Class warningClass = warning.getClass();
        String loc = null;
        // Walks up the class chain until a bundle entry keyed by a class name is found.
        while (warningClass != null && loc == null)
        {
            try
            {
                loc = getBundledString(warningClass);
            } catch (MissingResourceException mre)
            {
                warningClass = warningClass.getSuperclass();
            }
        }
        // With no entry anywhere, loc stays null and the error code is looked up for the concrete
        // class; otherwise for the class that had the entry.
        if (warningClass == null)
        {
            // i couldn't find any warning definition in super class
            warningClass = warning.getClass();
        }
        final int code = errorCodeManager.getErrorCode(warningClass);
        return new ErrorPresentation(loc, code);
    }

    private String getBundledString(final Class classToBundle)
    {
        return RBUNDLE.getString(classToBundle.getName());
    }
    // </editor-fold>
}
