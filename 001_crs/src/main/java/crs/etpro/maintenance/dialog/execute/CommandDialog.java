/*
 * A dialog whose whole content is one CommandPanel, titled from the maintenance bundle and sized
 * to the panel by pack. Closing the window does nothing by itself; the window listener passes the
 * close request, with the dialog, to the panel's close method.
 */
package crs.etpro.maintenance.dialog.execute;

import java.util.ResourceBundle;

import org.openide.util.NbBundle;

@SuppressWarnings("serial") 
public class CommandDialog extends javax.swing.JDialog {

    private ResourceBundle RESURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle"); //$NON-NLS-1$
    private javax.swing.JPanel jPanel1;
    private CommandPanel m_commandPanel;

    /**
     * Creates new form CommandDialog
     */
    public CommandDialog(java.awt.Frame parent, boolean modal) {
	super(parent, modal);
	initComponents();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {
	jPanel1 = new javax.swing.JPanel();

	// With DO_NOTHING_ON_CLOSE the window stays open until the panel's close handles it, so
	// without the listener the close button would have no effect.
	setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
	setTitle(RESURCE_BUNDLE.getString("DLG_Title_Command")); //$NON-NLS-1$
	addWindowListener(new java.awt.event.WindowAdapter() {
	    public void windowClosing(java.awt.event.WindowEvent evt) {
		formWindowClosing(evt);
	    }
	});

	m_commandPanel = new CommandPanel();

	jPanel1.setLayout(new java.awt.BorderLayout());

	getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

	jPanel1.add(m_commandPanel, java.awt.BorderLayout.CENTER);

	pack();
    }

    private void formWindowClosing(java.awt.event.WindowEvent evt) {
	m_commandPanel.close(this);
    }

}
