package crs.etpro.maintenance.dialog;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import org.openide.util.NbBundle;

/**
 * Modal three-way question: overwrite, update or cancel. The caller shows it and then inspects
 * getReturnStatus.
 */
public class SaveDiagnosisDialog extends javax.swing.JDialog {

    /**
     * Looked up once per instance; every key read below must exist in this bundle or getString
     * throws MissingResourceException during construction.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/maintenance/Bundle");
    /** A return status code - returned if Cancel button has been pressed */
    public static final int RET_CANCEL_OPTION = 0;
    /** A return status code - returned if Overwrite button has been pressed */
    public static final int RET_OVERWRITE_OPTION = 1;
    /** A return status code - returned if Update button has been pressed */
    public static final int RET_UPDATE_OPTION = 2;
    /**
     * Defaults to cancel, so closing the window with its own close button (which disposes
     * without calling doClose) reports RET_CANCEL_OPTION.
     */
    private int returnStatus = RET_CANCEL_OPTION;

    /** Creates new modal dialog asking how to save the diagnosis */
    public SaveDiagnosisDialog() {
        // Modality is set before the form is built and packed; setVisible(true) then blocks the
        // caller until a button hides the dialog, after which getReturnStatus can be read.
        this.setModal(true);
        initComponents();
        btnOverwrite.setToolTipText(RESOURCE_BUNDLE.getString("DLG_Btn_Overwrite_Tooltip")); // NOI18N
        btnUpdate.setToolTipText(RESOURCE_BUNDLE.getString("DLG_Btn_Update_Tooltip")); // NOI18N
    }

    /** @return the return status of this dialog - one of RET_OVERWRITE_OPTION, RET_UPDATE_OPTION or RET_CANCEL_OPTION */
    public int getReturnStatus() {
        return returnStatus;
    }

    /** Closes the dialog */
    private void doClose(int retStatus) {
        // Status is stored before hiding, because hiding a modal dialog releases the blocked
        // caller, which reads the status immediately.
        returnStatus = retStatus;
        setVisible(false);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        btnOverwrite = new JButton();
        btnUpdate = new JButton();
        btnCancel = new JButton();
        lblQuestion = new JLabel();

        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

        btnOverwrite.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Overwrite")); // NOI18N
        btnOverwrite.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnOverwriteActionPerformed(evt);
            }
        });

        btnUpdate.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Update")); // NOI18N
        // Matches the 100 pixel preferred width the layout below gives all three buttons.
        btnUpdate.setPreferredSize(new Dimension(100, 23));
        btnUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnUpdateActionPerformed(evt);
            }
        });

        btnCancel.setText(RESOURCE_BUNDLE.getString("DLG_Btn_Cancel")); // NOI18N
        btnCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelActionPerformed(evt);
            }
        });

        // Wrapping in html lets the label wrap, and newline characters in the bundle text become
        // line breaks; without the replace they would collapse to spaces.
        String message = "<html>"+RESOURCE_BUNDLE.getString("DLG_Lbl_SaveDiagnosis_Question")+"</html>";
        lblQuestion.setText(message.replaceAll("\n", "<br>"));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(lblQuestion, GroupLayout.DEFAULT_SIZE, 324, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(btnOverwrite, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(btnUpdate, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(btnCancel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblQuestion, GroupLayout.DEFAULT_SIZE, 73, Short.MAX_VALUE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnOverwrite)
                    .addComponent(btnUpdate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnCancel))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnOverwriteActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnOverwriteActionPerformed
        doClose(RET_OVERWRITE_OPTION);
    }//GEN-LAST:event_btnOverwriteActionPerformed

    private void btnUpdateActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnUpdateActionPerformed
        doClose(RET_UPDATE_OPTION);
    }//GEN-LAST:event_btnUpdateActionPerformed

    private void btnCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelActionPerformed
        doClose(RET_CANCEL_OPTION);
    }//GEN-LAST:event_btnCancelActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancel;
    private JButton btnOverwrite;
    private JButton btnUpdate;
    private JLabel lblQuestion;
    // End of variables declaration//GEN-END:variables
}
