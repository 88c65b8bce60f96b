/*
 * Shows a modal warning dialog whose single button runs OpenPlantAction and then hides the dialog,
 * returning control to whoever called setVisible(true). After that, getPlant reports the plant
 * currently held by CoreUtils, so the caller learns the outcome by asking for the current plant,
 * not by reading anything chosen within the dialog.
 */
package crs.etpro.core.dialogs;

import crs.etpro.core.actions.file.OpenPlantAction;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Impianto;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ResourceBundle;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle.ComponentPlacement;

import org.openide.util.NbBundle;

/**
 * Un dialog per permettere la selezione di un impianto.
 */
public class PlantSelectionDialog extends JDialog {
    
    /**
     * Instance field set before the constructor body, so its texts are available to
     * initComponents.
     */
    private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    /**
     * Overwritten on each getPlant call; it is never read by this class apart from that call.
     */
    private Impianto m_plant;
    private JButton btnSelect;
    private JPanel jPanel1;
    private JLabel lblMessage;

    public PlantSelectionDialog() {
        // Set before the dialog is shown so that setVisible(true) blocks the caller until the
        // button or the window close ends it.
        setModal(true);
        initComponents();
    }

    /**
     * Returns CoreUtils' current plant at the moment of the call, so it reflects the result of
     * OpenPlantAction only when called after the dialog closes.
     */
    public Impianto getPlant() {
        m_plant = CoreUtils.getCurrentPlant();
        return m_plant;
    }

    private void initComponents() {

        lblMessage = new JLabel();
        jPanel1 = new JPanel();
        btnSelect = new JButton();

        // Closing the window disposes the dialog without running OpenPlantAction, leaving the
        // current plant unchanged.
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        setTitle(RESOURCE_BUNDLE.getString("DLG_Warning_Title"));

        lblMessage.setText(RESOURCE_BUNDLE.getString("DLG_Lbl_PlantSelection_Message")); // NOI18N

        btnSelect.setText(RESOURCE_BUNDLE.getString("DLG_Btn_PlantSelection")); // NOI18N
        btnSelect.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSelectActionPerformed(evt);
            }
        });
        jPanel1.add(btnSelect);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE)
                    .addComponent(jPanel1, Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 247, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(lblMessage, GroupLayout.DEFAULT_SIZE, 42, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Sizes the dialog to its components' preferred sizes, so the label's 247 by 42 default
        // sets the minimum window size.
        pack();
    }

    /**
     * Hands the button event to a fresh OpenPlantAction and hides the dialog only after that call
     * returns.
     */
    private void btnSelectActionPerformed(ActionEvent evt) {
        OpenPlantAction openPlant = new OpenPlantAction();
        openPlant.actionPerformed(evt);
        // Hiding, not disposing, ends the modal wait and lets the caller read getPlant.
        setVisible(false);
    }
}
