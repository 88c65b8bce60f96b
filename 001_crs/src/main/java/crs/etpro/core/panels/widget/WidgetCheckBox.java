package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.fields.AbstractField;

import javax.swing.JCheckBox;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Rappresenta un field di tipo boolean
 *
 */
public class WidgetCheckBox extends JCheckBox implements IWidgetCommand<DPTField> {

    DPTField m_field;
    private ChangedPropertyManager changedProperty;

    /**
     * Crea una nuova view per la gestione di un DPTField di boolean
     *
     * @param field opia del field dpt
     * @param changedProperty
     */
    public WidgetCheckBox(DPTField field, ChangedPropertyManager changedProperty) {
        this.changedProperty = changedProperty;
        // If the field does not validate, m_field stays null and the listener added in addNotify
        // ignores state changes.
        if (field.validate()) {
            m_field = field;
            assert field.getFieldType() == AbstractField.FieldType.BOOLEAN : "In WidgetCheckBox, expected a \"BOOLEAN\" field, found \"" + field.getFieldType() + "\"";
            // The field value is unboxed to boolean, so a null value throws here.
            setSelected((boolean) field.getValue());
        }
    }
    /**
     * Fires only on a real change of selection, since ChangeEvents also arrive for rollover and
     * press without any toggle.
     */
    private ChangeListener m_listener = new ChangeListener() {
        @Override
        public void stateChanged(ChangeEvent e) {
            if (m_field == null) {
                return;
            }
            boolean value = (boolean) m_field.getValue();
            if (value != isSelected()) {
                m_field.setValue(isSelected());
                changedProperty.fireChanged(m_field);
            }
        }
    };

    @Override
    public void addNotify() {
        super.addNotify();
        // The listener is added on attach and removed on detach, so an off-screen checkbox never
        // writes to the field.
        addChangeListener(m_listener);
    }

    @Override
    public void removeNotify() {
        super.removeNotify();
        removeChangeListener(m_listener);
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) throws ModelException {
        // Writes the checkbox state into the given field without firing a change.
        field.setValue(isSelected());
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) throws ModelException {
        setSelected((boolean) field.getValue());
    }

}
