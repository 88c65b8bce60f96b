package crs.etpro.core.displeyer;

import org.openide.DialogDescriptor;

/**
 * Lets callers show exceptions, messages and dialogs without depending on DialogDisplayer
 * directly.
 */
public interface IDispleyer {
    /**
     * Displey exception
     *
     * @param ex
     */
    void displeyException(Exception ex);

    /**
     * Put your meaning msg in this uncorrected action
     *
     * @param msg
     */
    void displeyErrorMessage(String msg);

    /**
     * This dialog information user about uncorrected action.
     *
     * @param dd fill all personal settings in this description
     */
    void displeyDialog(DialogDescriptor dd);
}
