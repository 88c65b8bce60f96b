/*
 * Modal dialog that shows a device's name and where it sits in the plant, and waits until the
 * caller or the user ends it. The caller builds it, fills it through setDevice, and shows it;
 * since it is modal, setVisible(true) blocks until doClose hides it. close() records RET_CONFIGURE
 * and the Cancel button records RET_CANCEL_OPTION, so the caller reads getReturnStatus after the
 * show call returns. The location text is built by getPath: it walks the topology chain from the
 * device's node up through its parents, then prefixes the plant and customer.
 */
package crs.etpro.maintenance.dialog;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.device.DeviceInterface;
import crs.etpro.db.table.Impianto;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicQuery;
import crs.etpro.modules.db.Utils;

import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * impieagare usando il pannello normale e mettendolo in un contenitore e mostrarlo/nasconderlo a seconda 
 * di quanto è necessario
 * @deprecated vedi <code>ProgramDevicePanel</code>
 */
@Deprecated
public class ProgramDeviceDialog extends JDialog {
    /**
     * Labels, the message and the button text are loaded from this bundle in initComponents, so
     * each key used there must exist or getString throws MissingResourceException.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    public static final int RET_CANCEL_OPTION = 0;
    public static final int RET_CONFIGURE = 1;
    /**
     * Starts as RET_CANCEL_OPTION, so closing through the window frame, which bypasses doClose,
     * reports cancel rather than configure.
     */
    private int returnStatus = RET_CANCEL_OPTION;
    private JButton btnCancel;
    private JLabel lblDevice;
    private JLabel lblLocalize;
    private JLabel lblMessage;
    private JLabel lblTitle;
    private JPanel pnlButton;

    /**
     * Modality is set before the components are built, so showing the dialog blocks the caller
     * from the first call.
     */
    public ProgramDeviceDialog() {
        setModal(true);
        initComponents();
    }

    public int getReturnStatus() {
        return returnStatus;
    }
    
    /**
     * Hides the dialog with RET_CONFIGURE, which releases the blocked setVisible(true) call in the
     * code that showed it.
     */
    public void close(){
        doClose(RET_CONFIGURE);
    }
    
    /**
     * Must be called before the dialog is shown. It fills the two value labels and runs a database
     * lookup for the location.
     */
    void setDevice(DeviceInterface device){
        String name = CoreUtils.getDeviceName(device);
        lblDevice.setText(name);
        lblLocalize.setText(getPath(device));
    }

    /**
     * Stores the status before hiding, so the code resumed by the modal show already sees the
     * final value.
     */
    private void doClose(int retStatus) {
        returnStatus = retStatus;
        setVisible(false);
    }

    /**
     * Only a positive topology id triggers a query. With zero, or a failed query that is reported
     * to ErrorManager, topologic stays null and the result is the plant prefix alone. Example:
     * node Room whose parent Floor has no parent gives " - Room", then " - Floor - Room", and with
     * plant P and customer surname Rossi, name Mario, the result is "P (RossiMario) - Floor -
     * Room".
     */
    private String getPath(DeviceInterface device) {
        String path = "";
        Topologic topologic = null;
        if (device.getIdTopologic().intValue() > 0) {
            try {
                TopologicQuery query = new TopologicQuery();
                query.setIdTopologic(device.getIdTopologic());
                List<Topologic> result = Utils.findDBFactory().getDao(Topologic.class).select(query);
                // This check runs only when assertions are enabled for the JVM.
                assert (result.size() > 0) : "Not faund Topologic by idTopologic == " + device.getIdTopologic();
                topologic = result.get(0);
            } catch (SQLException ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        // si potrebbe fare index of (" - ") sulla stringa in modo da sapere quanti passaggi di navigazione
        // deve esserci giu e che siano coerenti con la path della view
        while (topologic != null) {
            // Each step prepends, so the root ends up first and the device's own node last.
            path = " - " + topologic.getName() + path;
            topologic = topologic.parent();
        }
        Impianto plant = CoreUtils.getCurrentPlant();
        // Surname and name are joined with no space between them.
        path = plant.getName() + " (" + plant.getCustomer().getSurname() + plant.getCustomer().getName() + ")" + path;
        return path;
    }

    private void initComponents() {

        lblTitle = new javax.swing.JLabel();
        lblDevice = new javax.swing.JLabel();
        lblLocalize = new javax.swing.JLabel();
        lblMessage = new javax.swing.JLabel();
        pnlButton = new javax.swing.JPanel();
        btnCancel = new javax.swing.JButton();

        // Closing from the window frame disposes the dialog without calling doClose.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        lblTitle.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
        lblTitle.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_ProgramDevice_Title")); // NOI18N

        lblLocalize.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 1, 1, 1));

        // Wrapping the text in html lets the JLabel show it on several lines.
        String message = "<html>"+RESOURCE_BUNDLE.getString("DLG_Lbl_ProgramDevice_Message")+"</html>";

        // ogni a capo diventa un <br>
        message = message.replaceAll("\n", "<br>");
        lblMessage.setText(message);

        btnCancel.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Cancel")); // NOI18N
        btnCancel.addActionListener(new java.awt.event.ActionListener() {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });
        pnlButton.add(btnCancel);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                            .addComponent(lblTitle, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
                            .addComponent(pnlButton, GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)))
                    .addGroup(GroupLayout.Alignment.LEADING, layout.createSequentialGroup()
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblLocalize, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
                            .addComponent(lblDevice, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE))))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblTitle)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblDevice, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblLocalize, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(pnlButton, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pack();
    }

    private void btnCancelActionPerformed(java.awt.event.ActionEvent evt) {
        doClose(RET_CANCEL_OPTION);
    }
}
