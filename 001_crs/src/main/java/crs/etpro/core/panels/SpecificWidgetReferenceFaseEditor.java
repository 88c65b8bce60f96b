/*
 * Lets the user enable or disable three lines of a ReferenceFaseField through three check boxes,
 * and passes each accepted change on to a ChangedPropertyManager. The constructor keeps two clones
 * of the field: initialField holds the last value handed on, and currentField holds the value the
 * boxes edit. All three boxes feed one handler. The handler sets a box back when the change would
 * leave no box selected or when the field rejects it with a FieldException. A real change starts a
 * new UpdateProperityWaitingThread, and initialField is cloned again once that thread judges the
 * value valid.
 */
package crs.etpro.core.panels;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.field.FieldException;
import crs.etpro.core.panels.field.ReferenceFaseField;
import crs.etpro.core.panels.widget.UpdateProperityWaitingThread;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.openide.util.NbBundle;

public class SpecificWidgetReferenceFaseEditor extends JPanel {

    private static final Logger LOG = Logger.getLogger(SpecificWidgetReferenceFaseEditor.class.getName());
    /**
     * Supplies the three check box captions read in initComponents.
     */
    private ResourceBundle BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private	ChangedPropertyManager changedProperty;
    /**
     * The latest update thread, kept so that a newer change can skip it while it is still alive.
     */
    private UpdateProperityWaitingThread waitingThread;
    /**
     * Null if cloning failed; isFieldChanged then treats every accepted click as a change.
     */
    public ReferenceFaseField initialField;
    /**
     * If cloning fails this is the caller's own field, so edits then change that object directly.
     */
    public ReferenceFaseField currentField;
    private JPanel choicePanel;
    private javax.swing.JCheckBox line1Cb;
    private javax.swing.JCheckBox line2Cb;
    private javax.swing.JCheckBox line3Cb;
    private javax.swing.JLabel spaceLabel;


    /**
     * Creates new form SpecificWidgetReferenceFase
     */
    public SpecificWidgetReferenceFaseEditor(ReferenceFaseField field, ChangedPropertyManager changedProperty) {
        this.changedProperty=changedProperty;
        try {
            this.initialField=field.clone();
        } catch (CloneNotSupportedException ex) {
            this.initialField=null;
            LOG.log(Level.WARNING,"Can't clone the field "+field, ex);
        }
        try {
            this.currentField=field.clone();
        } catch (CloneNotSupportedException ex) {
            this.currentField=field;
            LOG.log(Level.WARNING,"Can't clone the field "+field, ex);
        }
        // Must run before updateLines, because the check boxes are created here.
        initComponents();
        // The item listeners are already attached at this point, so each box switched on here runs
        // the handler and applies to currentField a state it already holds.
        updateLines(field);
    }
    private void updateLines(ReferenceFaseField field){
        this.line1Cb.setSelected(field.isLine1Enable());
        this.line2Cb.setSelected(field.isLine2Enable());
        this.line3Cb.setSelected(field.isLine3Enable());

    }


    /**
     * Matches the box to its field line by identity; a component that is none of the three boxes
     * changes nothing. A FieldException from the field goes to lineCbItemStateChanged.
     */
    private void changeFieldState(JCheckBox lineComponent, boolean newState) throws FieldException{
        if (lineComponent == line1Cb){
            if (newState){
                currentField.enableLine1();
            } else {
                currentField.disableLine1();
            }

        } else if (lineComponent == line2Cb){
            if (newState){
                currentField.enableLine2();
            } else {
                currentField.disableLine2();
            }

        } else if (lineComponent == line3Cb){
            if (newState){
                currentField.enableLine3();
            } else {
                currentField.disableLine3();
            }
        }
    }



    /**
     * Swing fires this after the box has changed, so isPossibleState sees the new selection. For
     * example, if only line2 is ticked and the user clears it, all three boxes read false. The box
     * is then ticked again and the field is left alone. Setting the box back fires this handler a
     * second time, with the opposite state.
     */
    private void lineCbItemStateChanged(JCheckBox lineComponent, ItemEvent evt) {
        int newState= evt.getStateChange();
        try {
            if (isPossibleState()){
                changeFieldState(lineComponent, newState == ItemEvent.SELECTED);
                if (isFieldChanged()){
                    notifyPropertyChange();
                }
            } else {
                returnToOriginValue(lineComponent, newState);
            }
        }catch(FieldException ex) {
            returnToOriginValue(lineComponent, newState);
        }
    }

    /**
     * At least one line must stay selected.
     */
    private boolean isPossibleState(){
        return line1Cb.isSelected() || line2Cb.isSelected() || line3Cb.isSelected();
    }

    private void returnToOriginValue(JCheckBox lineComponent, int newState) {
        forceCheckBoxSelection(lineComponent, invert(newState));
    }
    /**
     * Any state other than SELECTED counts as DESELECTED, so it flips to SELECTED.
     */
    private int invert(int state) {
        if (state == ItemEvent.SELECTED){
            return ItemEvent.DESELECTED;
        } else {
            return ItemEvent.SELECTED;
        }
    }
    private void forceCheckBoxSelection(JCheckBox lineComponent, int state) {
        lineComponent.setSelected(state == ItemEvent.SELECTED);
    }

    /**
     * Compares against the last value handed on, or reports a change when no initial clone exists.
     */
    private boolean isFieldChanged(){
        return initialField == null || !initialField.hasSameValueIn(currentField);
    }

    /**
     * Skipping an older thread that is still alive is meant to leave only the latest value to be
     * applied.
     */
    private void notifyPropertyChange() {
        if (waitingThread != null && waitingThread.isAlive() && !waitingThread.isSkipped()){
            waitingThread.skip();
        }
        // The override updates initialField only when the value proves valid, so later comparisons
        // use the last value that was delivered. If the clone fails, the earlier initialField is
        // kept.
        waitingThread = new UpdateProperityWaitingThread(currentField, changedProperty) {
            @Override
            protected boolean isValidValue() {
                boolean validValue = super.isValidValue();
                if(validValue){
                    try {
                        initialField = currentField.clone();
                    } catch (CloneNotSupportedException ex) {
                        LOG.log(Level.WARNING, "Can't clone the field " +  currentField,ex);

                    }
                }
                return validValue;
            }
        };
        waitingThread.start();
    }


    /**
     * Puts the boxes in a one-row GridLayout at the west edge. An empty label fills the centre, so
     * the boxes keep their preferred width.
     */
    private void initComponents() {

        this.choicePanel = new JPanel();
        this.line1Cb = new JCheckBox();
        this.line2Cb = new JCheckBox();
        this.line3Cb = new JCheckBox();
        this.spaceLabel = new JLabel();

        this.setBackground(new Color(255, 255, 255));
        this.setFocusable(false);
        this.setRequestFocusEnabled(false);
        this.setVerifyInputWhenFocusTarget(false);
        this.setLayout(new BorderLayout());

        this.choicePanel.setFocusable(false);
        this.choicePanel.setOpaque(false);
        this.choicePanel.setRequestFocusEnabled(false);
        this.choicePanel.setVerifyInputWhenFocusTarget(false);
        this.choicePanel.setLayout(new GridLayout(1, 0));

        this.line1Cb.setText(BUNDLE.getString("SpecificWidgetReferenceFase.line1Cb.text"));
        this.line1Cb.setContentAreaFilled(false);
        this.line1Cb.setRequestFocusEnabled(false);
        this.line1Cb.setRolloverEnabled(false);
        this.line1Cb.setVerifyInputWhenFocusTarget(false);
        this.line1Cb.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                SpecificWidgetReferenceFaseEditor.this.line1CbItemStateChanged(evt);
            }
        });
        this.choicePanel.add(this.line1Cb);

        this.line2Cb.setText(BUNDLE.getString("SpecificWidgetReferenceFase.line2Cb.text"));
        this.line2Cb.setContentAreaFilled(false);
        this.line2Cb.setFocusPainted(false);
        this.line2Cb.setFocusable(false);
        this.line2Cb.setRequestFocusEnabled(false);
        this.line2Cb.setRolloverEnabled(false);
        this.line2Cb.setVerifyInputWhenFocusTarget(false);
        this.line2Cb.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                SpecificWidgetReferenceFaseEditor.this.line2CbItemStateChanged(evt);
            }
        });
        this.choicePanel.add(this.line2Cb);

        this.line3Cb.setText(BUNDLE.getString("SpecificWidgetReferenceFase.line3Cb.text"));
        this.line3Cb.setContentAreaFilled(false);
        this.line3Cb.setFocusPainted(false);
        this.line3Cb.setFocusable(false);
        this.line3Cb.setRequestFocusEnabled(false);
        this.line3Cb.setRolloverEnabled(false);
        this.line3Cb.setVerifyInputWhenFocusTarget(false);
        this.line3Cb.addItemListener(new ItemListener() {

            @Override
            public void itemStateChanged(ItemEvent evt) {
                SpecificWidgetReferenceFaseEditor.this.line3CbItemStateChanged(evt);
            }
        });
        this.choicePanel.add(this.line3Cb);

        add(this.choicePanel, BorderLayout.WEST);

        this.spaceLabel.setFocusable(false);
        this.spaceLabel.setRequestFocusEnabled(false);
        this.spaceLabel.setVerifyInputWhenFocusTarget(false);
        add(this.spaceLabel, BorderLayout.CENTER);
    }

    /**
     * Each of the three forwarders passes its own box to the shared handler.
     */
    private void line1CbItemStateChanged(ItemEvent evt) {
        this.lineCbItemStateChanged(this.line1Cb, evt);
    }

    private void line2CbItemStateChanged(ItemEvent evt) {
        this.lineCbItemStateChanged(this.line2Cb, evt);
    }

    private void line3CbItemStateChanged(ItemEvent evt) {

        this.lineCbItemStateChanged(this.line3Cb, evt);
    }
}
