/*
 * Asks the user to confirm a deletion in a yes/no dialog and permits it only on Yes. A plain
 * object name is shown in the question as given; for a device, the name is looked up through
 * CoreUtils and a warning text is put before the question.
 */
package crs.etpro.core.checks;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class ConfirmeDeleteCheck implements ICheck{

    private String m_objectName;

    /**
     * The title is read once per instance, when it is created.
     */
    private String locTitle = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_ConfirmeDelete_Title");
    
    private DeviceDescription m_device;
    
    public ConfirmeDeleteCheck(String objectName) {
        m_objectName=objectName;
    }
    
    public ConfirmeDeleteCheck(DeviceDescription device) {
        m_device=device;
    }
    
    @Override
    public boolean hasPermitted() {

        String confirmMsg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_ConfirmeDelete_Message");
        String msg;
        if(m_device==null)msg=confirmMsg+" "+m_objectName+"?";
        else{
            // Overwrites the stored name on each call, so the device's current name is shown.
            m_objectName = CoreUtils.getDeviceName(m_device);
            String warningMsg = NbBundle.getBundle("crs/etpro/core/Bundle").getString("DLG_ConfirmeDelete_WorningMsg");
            msg=warningMsg+"\n\n"+confirmMsg+" "+m_objectName+"?";
        }
        NotifyDescriptor.Confirmation nd =
                new NotifyDescriptor.Confirmation(msg, locTitle, NotifyDescriptor.YES_NO_OPTION);
        Object result = DialogDisplayer.getDefault().notify(nd);

        // Closing the dialog without choosing counts as No.
        if (result == NotifyDescriptor.YES_OPTION){
            return true;
        }
        return false;
    }
}
