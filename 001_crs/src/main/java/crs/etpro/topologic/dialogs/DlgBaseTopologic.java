/*
 * Collects a name and a description, builds a Topologic of the fixed type from them and hands it
 * to the NewNodeCookie given at construction, one node per confirm. Add, Enter and Finish all go
 * through btnConfirmPressed, which refuses a blank name and clears both fields after each node, so
 * several nodes can be entered in a row; Finish then only hides the dialog. F1 in any field or
 * button, and the Help button, open the help topic whose id is passed in. The widgets and their
 * layout are built inside initComponents.
 */
package crs.etpro.topologic.dialogs;

import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.topologic.cookiections.NewNodeCookie;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.GroupLayout;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

import org.netbeans.api.javahelp.Help;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.NbBundle;

/**
 * Dialog for adding topologic nodes with a free name one after another: Add keeps it open,
 * Finish adds and hides it. The twin of DlgAdvancedTopologic, which offers predefined names.
 */
public class DlgBaseTopologic extends javax.swing.JDialog {
    /** the bundle of the dialog labels */
    public static String CRS_BUNDLE = "crs/etpro/topologic/Bundle";

    /**
     * Receives every node the dialog builds; its create call is the only place the dialog's input
     * leaves it.
     */
    private NewNodeCookie m_newNodeCookie;
    /**
     * Type stamped on every node, so one dialog instance only adds nodes of this one type.
     */
    private EnumTopologicType m_type;

    /**
     * Help topic id read by getHelpCtx; it stays empty until the constructor sets it.
     */
    public String idHelp = "";

    /**
     * Creates new form DlgBaseTopologic
     * @param parent
     * @param title
     * @param modal
     * @param newNodeCookie
     * @param type
     * @param idHelp
     */
    public DlgBaseTopologic(java.awt.Frame parent, String title,
        boolean modal, NewNodeCookie newNodeCookie, EnumTopologicType type, String idHelp) {
        super(parent, title, modal);
        // initComponents has to come first, because the key bindings below go onto text fields it
        // creates.
        initComponents();
        this.m_newNodeCookie = newNodeCookie;
        this.m_type = type;
        this.idHelp = idHelp;

        // One action instance serves every Enter binding; it runs the Add path, so the dialog
        // stays open after Enter.
        final EnterAction addAndclose = new EnterAction();
        this.tfDescription.getInputMap()
                          .put(KeyStroke.getKeyStroke("ENTER"),
            addAndclose);
        // The action object is its own key in both maps, which is how the input map entry finds it
        // in the action map.
        this.tfDescription.getActionMap().put(addAndclose, addAndclose);
        this.tfName.getInputMap()
                   .put(KeyStroke.getKeyStroke("ENTER"), addAndclose);
        this.rootPane.getInputMap()
                     .put(KeyStroke.getKeyStroke("ENTER"), addAndclose);

        // Focus starts in the name field, the one field a node cannot be added without.
        tfName.requestFocusInWindow();
    }

    /**
     * Builds one node from the fields and hands it over; on a blank name it only returns focus.
     * Example: name "  Hall " and description " main " give a node named "Hall" with description "
     * main " unchanged, since only the name is trimmed; both fields are then emptied for the next
     * entry.
     */
    private void btnConfirmPressed() {
        // a node needs a name; an empty one adds nothing
        if (tfName.getText().trim().isEmpty()) {
            tfName.requestFocusInWindow();
            return;
        }
        // A new Topologic for each confirm, so the nodes handed to the cookie are never the same
        // object.
        final Topologic newTopologic = new Topologic();

        newTopologic.setType(m_type);
        // a free name, not one of the dictionary: no dictionary id
        newTopologic.setIdDictionary(-1);
        newTopologic.setName(tfName.getText().trim());
        newTopologic.setDescription(tfDescription.getText());

        // The cookie decides where the node goes and how it is stored; this dialog only builds it.
        m_newNodeCookie.create(newTopologic);

        // Clearing after the create means a second Enter finds a blank name and adds nothing more.
        tfName.setText("");
        tfDescription.setText("");
        tfName.requestFocusInWindow();
    }

    /**
     * The Enter bindings and the name field's key listener share this action, which does what the
     * Add button does.
     */
    class EnterAction extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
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
        tfName = new javax.swing.JTextField();

        // Closing the window disposes it, while Finish only hides it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        lblDescription.setLabelFor(tfDescription);
        // Label texts come from the bundle named by CRS_BUNDLE.
        lblDescription.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_DESCRIPTION_NEW_NODE_DLG")); // NOI18N

        // Tab order runs name, description, Add, Finish and back to name; Help also leads back to
        // name.
        tfDescription.setNextFocusableComponent(btnAdd);
        tfDescription.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    tfDescriptionKeyPressed(evt);
                }
            });

        btnFinish.setText(NbBundle.getBundle(DlgBaseTopologic.CRS_BUNDLE).getString("LBL_BTN_FINISH_NEW_NODE_DLG")); // NOI18N
        btnFinish.setMaximumSize(new java.awt.Dimension(73, 23));
        btnFinish.setMinimumSize(new java.awt.Dimension(73, 23));
        btnFinish.setNextFocusableComponent(tfName);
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
        btnHelp.setNextFocusableComponent(tfName);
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

        tfName.addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyPressed(java.awt.event.KeyEvent evt) {
                    tfNameKeyPressed(evt);
                }
            });

        // Horizontally a label column, a 20-pixel gap and text fields that stretch with the
        // window; the button row is right-aligned, and Finish takes any spare width.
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
                            .addComponent(tfName, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(tfDescription))))
                .addContainerGap())
        );
        // Vertically the name row, the description row, a 35-pixel gap, then the three buttons on
        // one baseline.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(tfName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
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

        // pack sizes the window to the preferred size the layout computes.
        pack();
    } // </editor-fold>//GEN-END:initComponents
		/**
		 * Runs the confirm step and then hides the dialog whatever that step did, so Finish on a
		 * blank name closes the dialog without adding anything.
		 */
		private void btnFinishActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFinishActionPerformed
            btnConfirmPressed();
            this.setVisible(false);
        } //GEN-LAST:event_btnFinishActionPerformed

		/**
		 * Leaves the dialog open so the next node can be typed straight away.
		 */
		private void btnAddActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAddActionPerformed
            btnConfirmPressed();
        } //GEN-LAST:event_btnAddActionPerformed

		private void btnHelpActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnHelpActionPerformed
            showHelp();
        } //GEN-LAST:event_btnHelpActionPerformed

		/**
		 * F1 opens help; Enter in the name field runs the same step as Add, and that step ignores
		 * the event argument.
		 */
		private void tfNameKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfNameKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

            if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
                new EnterAction().actionPerformed(null);
            }
        } //GEN-LAST:event_tfNameKeyPressed

		private void tfDescriptionKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_tfDescriptionKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_tfDescriptionKeyPressed

		/**
		 * The button key handlers react only to F1; pressing a button still goes through its
		 * action listener.
		 */
		private void btnAddKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnAddKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnAddKeyPressed

		private void btnFinishKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnFinishKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnFinishKeyPressed

		private void btnHelpKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_btnHelpKeyPressed
            //Help
            if (evt.getKeyCode() == KeyEvent.VK_F1) {
                showHelp();
            }

        } //GEN-LAST:event_btnHelpKeyPressed

    /**
     * Return help topic
     * @return help
     */
    public HelpCtx getHelpCtx() {
        // A new HelpCtx for each call, built from the id held in idHelp at that moment.
        return new HelpCtx(idHelp);
    }

    /**
     * Shows the help topic
     */
    public void showHelp() {
        // Looks up the NetBeans Help service in the default lookup and shows the topic there.
        HelpCtx help = getHelpCtx();
        Help h = Lookup.getDefault().lookup(Help.class);
        h.showHelp(help);
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAdd;
    private javax.swing.JButton btnFinish;
    private javax.swing.JButton btnHelp;
    private javax.swing.JLabel lblDescription;
    private javax.swing.JLabel lblName;
    private javax.swing.ButtonGroup nameButtonGroup;
    private javax.swing.JTextField tfDescription;
    private javax.swing.JTextField tfName;
    // End of variables declaration//GEN-END:variables
}
