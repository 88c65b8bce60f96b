/*
 * Implements IDispleyer by passing each exception, error text or prepared dialog descriptor
 * straight to the default NetBeans DialogDisplayer, which shows it to the user.
 */
package crs.etpro.core.displeyer;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

public class Displeyer implements IDispleyer {
    public void displeyException(Exception ex) {
        NotifyDescriptor d = new NotifyDescriptor.Exception(ex);
        DialogDisplayer.getDefault().notify(d);
    }

    public void displeyErrorMessage(String msg) {
        NotifyDescriptor nd = new NotifyDescriptor.Message(msg);
        DialogDisplayer.getDefault().notify(nd);
    }

    public void displeyDialog(DialogDescriptor dd) {
        DialogDisplayer.getDefault().notify(dd);
    }
}
