/*
 * Shows the context, index and name, the device's hex address and name and the block's fbid and
 * name in a two-column label grid, followed by the removal message. OK has the panel delete its
 * selected row and then closes with RET_OK; Cancel and the window's close button close with
 * RET_CANCEL. The caller reads the outcome from getReturnStatus after the dialog closes.
 */
package crs.etpro.configure.wizard;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractDlgSetOption;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.FunctionalBlockBean;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

/**
 * Dialog that asks to confirm the removal of a functional block from the index shown by a
 * ConfigureFBPanel (modelled on DlgSetProperty). On OK the panel removes the selected row, which
 * deletes the block through its deleteFB.
 */
public class DlgDelete extends AbstractDlgSetOption {

    private ResourceBundle RESOURCE_BUNDLE = AbstractConfigureWizard.RESOURCE_BUNDLE;
    private final ConfigureFBPanel fbPanel;
    /**
     * Starts as cancel, so a dialog closed without going through doClose still reports cancel.
     */
    private int returnStatus = RET_CANCEL;

    public DlgDelete(Frame parent, boolean modal, String context, String index, String name,
            DeviceBean device, FunctionalBlockBean fb, int idCentrale,
            ConfiguratorBean.ApplicationType application, ConfigureFBPanel fbPanel) {
        super(parent, modal);
        this.fbPanel = fbPanel;
        initComponents(context, index, name, device, fb);
    }

    @Override
    public int getReturnStatus() {
        return returnStatus;
    }

    private void initComponents(String context, String index, String name, DeviceBean device, FunctionalBlockBean fb) {
        // The dialog is made modal whatever the modal argument says, so the caller's
        // setVisible(true) blocks until a button or the close box ends it.
        setModal(true);
        // Device and block names are keys of the core bundle, so they are looked up there for
        // display.
        ResourceBundle core = NbBundle.getBundle("crs/etpro/core/Bundle");
        // The nine labels fill the 5 by 2 grid row by row: four label and value pairs, then the
        // message in the first cell of the last row.
        JPanel info = new JPanel(new GridLayout(5, 2, 10, 5));
        info.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        info.add(new JLabel(context));
        info.add(new JLabel(index + " " + name));
        info.add(new JLabel(RESOURCE_BUNDLE.getString("DLG_SetProperty_Address")));
        info.add(new JLabel(CoreUtils.getHexAddress(device.getAddress())));
        info.add(new JLabel(RESOURCE_BUNDLE.getString("DLG_SetProperty_Device")));
        info.add(new JLabel(core.getString(device.getName())));
        info.add(new JLabel(RESOURCE_BUNDLE.getString("DLG_SetProperty_FunctionalBlock")));
        info.add(new JLabel(fb.getFbid() + " - " + core.getString(fb.getName())));
        info.add(new JLabel("<html><p>" + RESOURCE_BUNDLE.getString("DLG_RemoveDevice_Message") + "</p>"));

        JButton btOk = new JButton(RESOURCE_BUNDLE.getString("LBL_Ok"));
        JButton btCancel = new JButton(RESOURCE_BUNDLE.getString("LBL_Cancel"));
        btOk.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                // The row is deleted while the dialog is still shown; the status becomes RET_OK
                // only after the deletion returns.
                fbPanel.deleteSelectedRow();
                doClose(RET_OK);
            }
        });
        btCancel.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                doClose(RET_CANCEL);
            }
        });
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent evt) {
                // Closing from the title bar counts as cancel, so nothing is deleted.
                doClose(RET_CANCEL);
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(btOk);
        buttons.add(btCancel);
        getContentPane().add(info, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    /**
     * The status is stored before hiding, so a caller blocked in the modal setVisible reads the
     * final value once it returns.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
        dispose();
    }
}
