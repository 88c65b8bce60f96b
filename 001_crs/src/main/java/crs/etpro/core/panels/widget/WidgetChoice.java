/*
 * Combo box that edits a choice-type DPTField. The constructor fills the items from the field's
 * available values, selects the field's current value and only then registers an item listener.
 * After that, each new selection is written into m_field and fired at once through the
 * ChangedPropertyManager on the event thread, with no delay. applayCurrentValueTo and
 * setComponentValue copy a value between the combo and a field passed in, and fire nothing.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.ModelException;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.List;

import javax.swing.JComboBox;

/**
 * Rappresenta un field di tipo choice
 * 
 *
 */
public class WidgetChoice extends JComboBox implements IWidgetCommand<DPTField> {

    DPTField m_field;
    private ChangedPropertyManager changedProperty;

    /**
     * Crea una nuova view per la gestione di un DPTField di choice
     *
     * @param field opia del field dpt
     * @param changedProperty
     */
    public WidgetChoice(DPTField field, ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
        m_field = field;
        // The items are added and selected before the listener exists, so filling the combo
        // neither writes to m_field nor fires a change.
        populateCombo(m_field);
        setSelectedItem(m_field.getValue());

        addItemListener(new ItemListener() {
            @Override
            public void itemStateChanged(ItemEvent e) {
                choiseStateChanged(e);
            }
        });
    }

    protected void choiseStateChanged(ItemEvent e) {
        // A selection change sends a DESELECTED event for the old item and a SELECTED event for
        // the new one. Handling only SELECTED gives one write and one fire per change.
        if (e.getStateChange() == ItemEvent.SELECTED) {
            m_field.setValue(e.getItem());
            changedProperty.fireChanged(m_field);
        }
    }

    protected void populateCombo(DPTField field) {
        List values = field.getAvailableValues();
        for (int i = 0; i < values.size(); i++) {
            // Every available value must be an Integer, or this cast throws ClassCastException.
            int value = (Integer) values.get(i);
            addItem(value);
        }
    }

    @Override
    public String toString() {
        // Needs a selected item, because getSelectedItem returns null when the combo is empty.
        return getSelectedItem().toString();
    }

    @Override
    public void addItemListener(ItemListener aListener) {
        super.addItemListener(aListener);
    }

    @Override
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        // Enabling the combo also makes it editable, so a typed entry can become the selection.
        setEditable(b);
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) throws ModelException {
        Object selectedItem = getSelectedItem();
        // Writes to the field passed in, not to m_field, and fires no change.
        field.setValue(selectedItem);
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) throws ModelException {
        setSelectedItem(field.getValue());
    }
}
