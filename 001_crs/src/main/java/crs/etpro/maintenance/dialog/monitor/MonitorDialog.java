/*
 * Shows a MonitorPanel in a dialog titled from the maintenance resource bundle, and ties the
 * panel's monitoring to window events. Opening the window starts monitoring and then refreshes the
 * panel's buttons. The close button only asks the panel to stop. The panel is built and the dialog
 * packed before the dialog is centred over its parent.
 */
package crs.etpro.maintenance.dialog.monitor;

import java.awt.Frame;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class MonitorDialog extends JDialog {

	private static ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle"); 

    private JPanel m_basePanel;
    private MonitorPanel m_monitorPanel;

    /** Creates new form MonitorDialog */
    public MonitorDialog(Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Runs after initComponents so that pack() has already fixed the size used to centre the
        // dialog.
        initDialog();
    }

    private void initDialog() {
        this.setLocationRelativeTo(this.getParent());
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        m_monitorPanel = new MonitorPanel(this);
        m_basePanel = new JPanel();

        // Pressing the close button neither hides nor disposes the dialog; the only effect is
        // formWindowClosing asking the panel to stop monitoring.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle(RESURCE_BUNDLE.getString("DLG_Title_Monitoring")); // NOI18N
        setMinimumSize(new java.awt.Dimension(400, 150));
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
            public void windowOpened(java.awt.event.WindowEvent evt) {
                formWindowOpened(evt);
            }
        });
        getContentPane().setLayout(new java.awt.CardLayout());

        m_basePanel.setLayout(new java.awt.CardLayout());
        m_basePanel.add(m_monitorPanel, "monitorPanel");
        getContentPane().add(m_basePanel, "card2");

        pack();
    }//GEN-END:initComponents

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        m_monitorPanel.stoppingMonitoringOperation();
    }//GEN-LAST:event_formWindowClosing

    private void formWindowOpened(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowOpened
        // Monitoring is started before buttonUpdate, so the buttons reflect the running state.
        m_monitorPanel.startingMonitoringOperation();

        m_monitorPanel.buttonUpdate();
    }//GEN-LAST:event_formWindowOpened



}
