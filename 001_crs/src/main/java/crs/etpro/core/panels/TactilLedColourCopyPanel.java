/*
 * Builds the content of a dialog that shows a given colour as a swatch with its text value. It
 * also holds two device-type check boxes that start selected, and a combo box of topologic zones
 * with a button that opens a tree-view dialog. Callers fill the combo with
 * popolateTopologicZoneCombo, and must supply the tree dialog and its panel through
 * setDialogDescriptorTreeView before the button is pressed. They then read the choices back
 * through the getters. The combo shows each zone as its path from the root, built by following
 * parent() links upward and then writing the names in reverse order.
 */
package crs.etpro.core.panels;

import crs.etpro.core.panels.field.ColorUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.topologic.Topologic;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.ResourceBundle;

import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

public class TactilLedColourCopyPanel extends javax.swing.JPanel {
    /**
     * Source of the localized texts passed to CoreUtils.safeLocalizedDescription.
     */
    ResourceBundle RESOURCE_BUNDLE = CoreUtils.RESOURCE_BUNDLE;
    
    private Color color;
    
    /**
     * Together with topView this stays null until setDialogDescriptorTreeView is called, and
     * doOpenTopologicTreeViewPanel depends on both.
     */
    private DialogDescriptor dialogDescriptorTreeView;
    private TopologicTreeViewPanel topView;

    /**
     * Creates new form TactilLedColourCopyPanel
     * @param color the colour to show as selected
     */
    public TactilLedColourCopyPanel(Color color) {
        this.color=color;
        initComponents();
        // Installed after initComponents, because that is where the combo is created.
        topologicZoneCombo.setRenderer(createZoneRenderer());
        // Replaces the yellow placeholder background and the "jLabel1" text set in initComponents.
        colorButton.setBackground(color);
        colorLabel.setText(ColorUtils.getHexRGBValue(color));
        selectedColorLbl.setText(CoreUtils.safeLocalizedDescription("TactilLedColourCopyPanel.selectedColorLbl.text",RESOURCE_BUNDLE));
    }
    /**
     * Adds to, and does not replace, the listener from initComponents, so pressing the button both
     * opens the tree dialog and runs this action.
     */
    public void setTopologicZoneBtnAction(ActionListener actionL) {
        this.topologicZoneBtn.addActionListener(actionL);
    }
    /**
     * Appends to the items already present without clearing them; when the combo was empty, the
     * first added zone becomes the selection.
     */
    public void popolateTopologicZoneCombo(ArrayList<Topologic> zones){
        for (Topologic zone : zones) {
            topologicZoneCombo.addItem(zone);
        }
    }
    
    /**
     * Null when the combo has no selection.
     */
    public Topologic getTopologicSelected(){
        return (Topologic) topologicZoneCombo.getSelectedItem();
    }
    /**
     * For a non-editable combo, a zone that is not among its items leaves the selection unchanged.
     */
    public void setTopologicSelection(Topologic topo){
        topologicZoneCombo.setSelectedItem(topo);
    }
    public boolean isTactilB6Selected(){
        return tactilB6CkBox.isSelected();
    }
    public boolean isTactilB7Selected(){
        return tactilB7CkBox.isSelected();
    }
    protected ArrayList<String> comboItems=new ArrayList<>();
    /**
     * Collects names from the given zone up to the root, nearest first; for zone C under B under A
     * this gives [C, B, A].
     */
    protected ArrayList<String> buildTopologicParentsArray(Topologic parent) {
         ArrayList<String> parentsArray=new ArrayList<>();
        parentsArray.add(parent.topologicName());
        while(parent.parent()!=null){
            parentsArray.add(parent.parent().topologicName());
            parent=parent.parent();
        }
        return parentsArray;
    }

    /**
     * Joins the names in reverse order with a trailing slash, so [C, B, A] becomes "A/B/C/", and
     * an empty list gives "".
     */
    protected String buildTopologicString(ArrayList<String> parentsArray) {
        String topString="";
        for (int i=parentsArray.size()-1; i>=0;i--) {
                topString+=parentsArray.get(i) + "/";              
        }
        return topString;
    }

    public ZonesCellRenderer createZoneRenderer(){
        return new ZonesCellRenderer();
    }
    /**
     * The superclass call sets the selection colours and font, and then the text is replaced with
     * the zone path; a null value, as in an empty selection, shows as blank.
     */
    private class ZonesCellRenderer extends BasicComboBoxRenderer {

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
            String text="";
            if(value!=null){
                text=getTopologicString((Topologic)value);
            }
            setText(text);
            return this;
        }
    }
    /**
     * Parent names are copied into a fresh list before the path is built.
     */
    public String getTopologicString(Topologic topologic){
        String topString="";
        ArrayList<String> parentsArray=new ArrayList<>();
        parentsArray.addAll(buildTopologicParentsArray(topologic));
        topString = buildTopologicString(parentsArray);
        return topString;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the form's components and their GroupLayout; the constructor then corrects the
        // placeholder colour and text.
        selectDevicesTypeLable = new javax.swing.JLabel();
        selectedColorLbl = new javax.swing.JLabel();
        colorButton = new javax.swing.JToggleButton();
        tactilB6CkBox = new javax.swing.JCheckBox();
        tactilB7CkBox = new javax.swing.JCheckBox();
        SelectTopologicZoneLable = new javax.swing.JLabel();
        topologicZoneCombo = new javax.swing.JComboBox<Topologic>();
        topologicZoneBtn = new javax.swing.JButton();
        colorLabel = new javax.swing.JLabel();

        selectDevicesTypeLable.setText(CoreUtils.safeLocalizedDescription("TactilLedColourCopyPanel.selectDevicesTypeLable.text", RESOURCE_BUNDLE)); // NOI18N

        // Placeholder colour; the constructor sets the real colour.
        colorButton.setBackground(new java.awt.Color(255, 255, 0));
        colorButton.setFocusPainted(false);
        colorButton.setFocusable(false);

        // Both device-type boxes start ticked, so isTactilB6Selected and isTactilB7Selected return
        // true until the user clears them.
        tactilB6CkBox.setSelected(true);
        tactilB6CkBox.setText(CoreUtils.safeLocalizedDescription("TactilLedColourCopyPanel.tactilB6CkBox.text", RESOURCE_BUNDLE)); // NOI18N

        tactilB7CkBox.setSelected(true);
        tactilB7CkBox.setText(CoreUtils.safeLocalizedDescription("TactilLedColourCopyPanel.tactilB7CkBox.text", RESOURCE_BUNDLE)); // NOI18N

        SelectTopologicZoneLable.setText(CoreUtils.safeLocalizedDescription("TactilLedColourCopyPanel.SelectTopologicZoneLable.text", RESOURCE_BUNDLE)); // NOI18N

        // The combo's action handler is empty, so changing the selection here triggers nothing
        // beyond what callers add.
        topologicZoneCombo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topologicZoneComboActionPerformed(evt);
            }
        });

        topologicZoneBtn.setText("...");
        topologicZoneBtn.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                topologicZoneBtnActionPerformed(evt);
            }
        });

        // Placeholder text; the constructor replaces it with the colour's text value.
        colorLabel.setText("jLabel1");

        // Horizontally, the labels and boxes stretch to the panel width. The combo has a fixed
        // width of 402 with the 62-wide "..." button beside it, and the swatch row holds the
        // label, the button and the colour text at 126, 51 and 92.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(tactilB6CkBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(selectDevicesTypeLable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(tactilB7CkBox, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(SelectTopologicZoneLable, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(topologicZoneCombo, javax.swing.GroupLayout.PREFERRED_SIZE, 402, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(topologicZoneBtn, javax.swing.GroupLayout.PREFERRED_SIZE, 62, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(selectedColorLbl, javax.swing.GroupLayout.PREFERRED_SIZE, 126, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(colorButton, javax.swing.GroupLayout.PREFERRED_SIZE, 51, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                                .addComponent(colorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 92, javax.swing.GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertically, the colour row comes first, then the device-type label and its two boxes,
        // then the zone label and the combo row, followed by a 109 gap at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(colorButton, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(selectedColorLbl, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(colorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE))
                .addGap(18, 18, Short.MAX_VALUE)
                .addComponent(selectDevicesTypeLable)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(tactilB6CkBox)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tactilB7CkBox)
                .addGap(24, 24, 24)
                .addComponent(SelectTopologicZoneLable)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(topologicZoneCombo, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(topologicZoneBtn))
                .addGap(109, 109, 109))
        );
    }// </editor-fold>//GEN-END:initComponents

    private void topologicZoneComboActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_topologicZoneComboActionPerformed
    }//GEN-LAST:event_topologicZoneComboActionPerformed

    public void setDialogDescriptorTreeView(DialogDescriptor dialog, TopologicTreeViewPanel topView) {
        this.dialogDescriptorTreeView=dialog;
        this.topView=topView;
    }
    /**
     * Copies the current combo selection into the tree panel, so the tree opens on the same zone,
     * and then shows the dialog through DialogDisplayer.
     */
    public void doOpenTopologicTreeViewPanel(){
        topView.setTopologicSelection(getTopologicSelected());
        DialogDisplayer.getDefault().notify(dialogDescriptorTreeView);
    }
    private void topologicZoneBtnActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_topologicZoneBtnActionPerformed
        doOpenTopologicTreeViewPanel();
    }//GEN-LAST:event_topologicZoneBtnActionPerformed

    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JLabel SelectTopologicZoneLable;
    private javax.swing.JToggleButton colorButton;
    private javax.swing.JLabel colorLabel;
    private javax.swing.JLabel selectDevicesTypeLable;
    private javax.swing.JLabel selectedColorLbl;
    private javax.swing.JCheckBox tactilB6CkBox;
    private javax.swing.JCheckBox tactilB7CkBox;
    private javax.swing.JButton topologicZoneBtn;
    /**
     * Raw type; it is created as JComboBox<Topologic>, and getTopologicSelected casts the selected
     * item back to Topologic.
     */
    private javax.swing.JComboBox topologicZoneCombo;
    // End of variables declaration//GEN-END:variables
}
