/*
 * Dialog for entering one or more new topologic nodes. The user picks a name from a combo filled
 * with predefined names and types a description, and each confirmation builds a Topologic that is
 * passed to the supplied NewNodeCookie. Add, and Enter, create a node and clear the form so the
 * dialog stays open for the next one; Finish creates a node and then hides the dialog. F1 on any
 * field or button, or the Help button, opens the help topic whose id was given to the constructor.
 */
package crs.etpro.topologic.dialogs;

import crs.etpro.core.panels.CbStandardTopologicName;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewNodeCookie;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.netbeans.api.javahelp.Help;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

public class DlgAdvancedTopologic extends javax.swing.JDialog {
    private String m_name = null;
    /**
     * Receives every Topologic this dialog builds, so it must be non-null before the first
     * confirmation.
     */
    private NewNodeCookie m_newRoomCookie;
    /**
     * Predefined names used to fill the name combo.
     */
    private List m_items;
    /**
     * Type applied to each new Topologic before the combo's own type replaces it.
     */
    private EnumTopologicType m_type;

    /**
     * Help topic id, which stays empty unless the constructor that takes idHelp is used.
     */
    public String idHelp = "";

    /**
     * Creates new form DlgAdvancedTopologic
     * @param parent
     * @param title
     * @param modal
     * @param predefinedNames
     * @param newNodeCookie
     * @param type
     */
    public DlgAdvancedTopologic(java.awt.Frame parent, String title,
        boolean modal, java.util.List predefinedNames,
        NewNodeCookie newNodeCookie, EnumTopologicType type) {
        super(parent, title, modal);
        // Must be assigned before initComponents, because that method builds the name combo from
        // this list.
        m_items = predefinedNames;
        initComponents();
        this.m_newRoomCookie = newNodeCookie;
        this.m_type = type;

        final EnterAction addAndclose = new EnterAction();
        // Enter on the description field is bound to EnterAction through its input and action
        // maps. The combo and the root pane get the same input-map key, and the combo also handles
        // Enter in cbNameKeyPressed.
        this.tfDescription.getInputMap()
                          .put(KeyStroke.getKeyStroke("ENTER"),
            addAndclose);
        this.tfDescription.getActionMap().put(addAndclose, addAndclose);
        this.cbName.getInputMap()
                   .put(KeyStroke.getKeyStroke("ENTER"), addAndclose);
        this.rootPane.getInputMap()
                     .put(KeyStroke.getKeyStroke("ENTER"), addAndclose);

        // Asks for initial focus on the name combo, the first field in the form.
        cbName.requestFocusInWindow();
    }

    /**
     * method for calling the method to show the help topic during the dialog
     * usual dialog with additing help topic
     * @param parent
     * @param title
     * @param modal
     * @param predefinedNames
     * @param newNodeCookie
     * @param type
     * @param idHelp
     */
    public DlgAdvancedTopologic(java.awt.Frame parent, String title,
        boolean modal, java.util.List predefinedNames,
        NewNodeCookie newNodeCookie, String idHelp, EnumTopologicType type) {
        this(parent, title, modal, predefinedNames, newNodeCookie, type);
        // Set after the other constructor has run, so getHelpCtx sees this id once construction
        // ends.
        this.idHelp = idHelp;
    }

    /**
     * Builds a Topologic from the form, passes it to the cookie, then resets the form for another
     * entry. For example, with "Lab" typed as the description, the new node gets description "Lab"
     * and the text field then reads empty.
     */
    private void btnConfirmPressed() {
        final Topologic newTopologic = new Topologic();

        newTopologic.setType(m_type);
        // cbName is declared as a JComboBox but is created as a CbStandardTopologicName in
        // initComponents, so these casts hold.
        newTopologic.setIdDictionary(((CbStandardTopologicName) cbName)
            .getIdDictionary());
        newTopologic.setType(((CbStandardTopologicName) cbName)
            .getTopologicType());
        newTopologic.setName(((CbStandardTopologicName) cbName)
            .getTopologicName());
        newTopologic.setDescription(tfDescription.getText());

        // If the cookie throws, for example when no current plant is set, the form below is not
        // reset.
        m_newRoomCookie.create(newTopologic);

        // setSelectedIndex(0) needs the combo to hold at least one item; on an empty model
        // JComboBox throws IllegalArgumentException.
        cbName.setSelectedIndex(0);
        tfDescription.setText("");
    }

    /**
     * Follows the Add path, so Enter creates a node but leaves the dialog open.
     */
    class EnterAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // The handler does not read the event, which is why cbNameKeyPressed can pass null.
            btnAddActionPerformed(e);
        }
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        nameButtonGroup = new javax.swing.ButtonGroup();
        lblDescription = new javax.swing.JLabel();
        tfDescription = new javax.swing.JTextField();
        btnFinish = new javax.swing.JButton();
        btnAdd = new javax.swing.JButton();
        btnHelp = new javax.swing.JButton();
        lblName = new javax.swing.JLabel();
        // Built from m_items, which the constructor assigns before it calls initComponents.
        cbName = new CbStandardTopologicName(m_items);

        // Closing the window disposes the dialog, while Finish only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        lblDescription.setLabelFor(tfDescription);
        // Label and button texts come from the bundle named by DlgBaseTopologic.CRS_BUNDLE; a
        // missing key makes getString throw MissingResourceException.
        lblDescription.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_DESCRIPTION_NEW_NODE_DLG")); // NOI18N

        // These calls set the tab order: description to Add, Add to Finish, Finish to name, and
        // Help also back to name.
        tfDescription.setNextFocusableComponent(btnAdd);
        // Each component's key listener sends F1 to showHelp.
        tfDescription.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    tfDescriptionKeyPressed(evt);
                }
            });

        btnFinish.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_BTN_FINISH_NEW_NODE_DLG")); // NOI18N
        btnFinish.setMaximumSize(new java.awt.Dimension(73, 23));
        btnFinish.setMinimumSize(new java.awt.Dimension(73, 23));
        btnFinish.setNextFocusableComponent(cbName);
        btnFinish.setPreferredSize(new java.awt.Dimension(90, 23));
        btnFinish.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnFinishActionPerformed(evt);
                }
            });
        btnFinish.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnFinishKeyPressed(evt);
                }
            });

        btnAdd.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_BTN_ADD_NEW_NODE_DLG")); // NOI18N
        btnAdd.setMaximumSize(new java.awt.Dimension(67, 23));
        btnAdd.setMinimumSize(new java.awt.Dimension(67, 23));
        btnAdd.setNextFocusableComponent(btnFinish);
        btnAdd.setPreferredSize(new java.awt.Dimension(90, 23));
        btnAdd.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnAddActionPerformed(evt);
                }
            });
        btnAdd.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnAddKeyPressed(evt);
                }
            });

        btnHelp.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_BTN_HELP")); // NOI18N
        btnHelp.setMaximumSize(new java.awt.Dimension(73, 23));
        btnHelp.setMinimumSize(new java.awt.Dimension(73, 23));
        btnHelp.setNextFocusableComponent(cbName);
        btnHelp.setPreferredSize(new java.awt.Dimension(90, 23));
        btnHelp.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnHelpActionPerformed(evt);
                }
            });
        btnHelp.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    btnHelpKeyPressed(evt);
                }
            });

        lblName.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_NAME_NEW_NODE_DLG")); // NOI18N

        cbName.setMaximumSize(new java.awt.Dimension(51, 23));
        cbName.setMinimumSize(new java.awt.Dimension(51, 23));
        cbName.setPreferredSize(new java.awt.Dimension(56, 23));
        cbName.addActionListener(new java.awt.event.ActionListener() {
                public void actionPerformed(java.awt.event.ActionEvent evt) {
                    cbNameActionPerformed(evt);
                }
            });
        cbName.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    cbNameKeyPressed(evt);
                }
            });

        // Horizontally, a right-aligned row holds Add (fixed at 106), Finish (119 by default and
        // able to stretch) and Help (fixed at 108). Above it sit a labels column, a 20-pixel gap
        // and a fields column that stretches to the right edge.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(btnAdd, GroupLayout.PREFERRED_SIZE, 106, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnFinish, GroupLayout.DEFAULT_SIZE, 119, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(btnHelp, GroupLayout.PREFERRED_SIZE, 108, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(lblDescription)
                            .addComponent(lblName, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE))
                        .addGap(20, 20, 20)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(cbName, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tfDescription))))
                .addContainerGap())
        );
        // Vertically, the name row and the description row (each aligned on the baseline with its
        // label) come first, then a 35-pixel gap, the button row and an 8-pixel bottom margin.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cbName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblName))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tfDescription, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lblDescription))
                .addGap(35, 35, 35)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(btnHelp, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnFinish, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(btnAdd, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addGap(8, 8, 8))
        );
        lblName.getAccessibleContext().setAccessibleName("");

        // Sizes the dialog to the layout's preferred size.
        pack();
    } // </editor-fold>//GEN-END:initComponents
		/**
		 * Creates the node first, then hides the dialog without disposing it.
		 */
		private void btnFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFinishActionPerformed
            btnConfirmPressed();
            this.setVisible(false);
        } //GEN-LAST:event_btnFinishActionPerformed

		/**
		 * Creates the node and keeps the dialog open for more entries.
		 */
		private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
            btnConfirmPressed();
        } //GEN-LAST:event_btnAddActionPerformed

		private void btnHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHelpActionPerformed
            showHelp();
        } //GEN-LAST:event_btnHelpActionPerformed

		/**
		 * F1 opens help, and Enter runs the same Add path as EnterAction with a null event.
		 */
		private void cbNameKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_cbNameKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                new EnterAction().actionPerformed(null);
            }
        } //GEN-LAST:event_cbNameKeyPressed

		/**
		 * Only F1 is handled here; Enter on this field reaches EnterAction through the key binding
		 * set in the constructor.
		 */
		private void tfDescriptionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfDescriptionKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_tfDescriptionKeyPressed

		/**
		 * F1 on the Add button opens help.
		 */
		private void btnAddKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAddKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnAddKeyPressed

		/**
		 * F1 on the Finish button opens help.
		 */
		private void btnFinishKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnFinishKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnFinishKeyPressed

		/**
		 * F1 on the Help button opens help as well.
		 */
		private void btnHelpKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnHelpKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnHelpKeyPressed

		private void cbNameActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cbNameActionPerformed
        } //GEN-LAST:event_cbNameActionPerformed

    /**
     * Return help topic
     * @return help
     */
    public HelpCtx getHelpCtx() {
        // Creates a new HelpCtx from idHelp on each call; with the shorter constructor the id is
        // the empty string.
        return new HelpCtx(idHelp);
    }

    /**
     * Shows the help topic
     */
    public void showHelp() {
        HelpCtx help = getHelpCtx();
        // Expects a Help service in the default Lookup, since Lookup.lookup returns null when none
        // is registered.
        Help h = Lookup.getDefault().lookup(Help.class);
        h.showHelp(help);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnFinish;
    private javax.swing.JButton btnHelp;
    /**
     * Holds the CbStandardTopologicName created in initComponents.
     */
    private javax.swing.JComboBox cbName;
    private javax.swing.JLabel lblDescription;
    private javax.swing.JLabel lblName;
    private javax.swing.ButtonGroup nameButtonGroup;
    private javax.swing.JTextField tfDescription;
    // End of variables declaration//GEN-END:variables
}
