/*
 * Edits one table cell holding a CommandPanel.FieldItem, which carries a datapoint type, a field
 * and its value. getTableCellEditorComponent keeps the item in m_value and builds a combo box, a
 * spinner or a filtered text field according to the field's class. This class listens to the
 * component it built; each change is checked by the field's validator, written into that same
 * item, and then ends editing, which notifies the registered listeners. The renderer, setValue and
 * getCellEditorValue all work on m_value, so they depend on an earlier getTableCellEditorComponent
 * call.
 */
package crs.etpro.maintenance.dialog.execute;

import crs.etpro.core.util.spinnermodel.BigIntegerSpinnerModel;
import crs.etpro.model.knx.dpt.fields.AbstractField;
import crs.etpro.model.knx.dpt.fields.BooleanField;
import crs.etpro.model.knx.dpt.fields.Float16Field;
import crs.etpro.model.knx.dpt.fields.Float32Field;
import crs.etpro.model.knx.dpt.fields.SintChoiceField;
import crs.etpro.model.knx.dpt.fields.SintNamedChoiceField;
import crs.etpro.model.knx.dpt.fields.SintRangeField;
import crs.etpro.model.knx.dpt.fields.UintChoiceField;
import crs.etpro.model.knx.dpt.fields.UintNamedChoiceField;
import crs.etpro.model.knx.dpt.fields.UintRangeField;
import crs.etpro.model.knx.dpt.fields.VimarStringField;
import crs.etpro.model.knx.dpt.validators.IValidator;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JComboBox;
import javax.swing.JFormattedTextField;
import javax.swing.JList;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListCellRenderer;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.TableCellEditor;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public class DatapointTypeFieldTableCellEditor implements TableCellEditor, ChangeListener, ActionListener {

    private List<CellEditorListener> m_listenerList = new ArrayList<CellEditorListener>();
    /**
     * The item being edited. It stays null until the first getTableCellEditorComponent call, is
     * replaced on each call, and is changed in place as values are committed.
     */
    private CommandPanel.FieldItem m_value = null;

    @SuppressWarnings("unchecked")
    public ListCellRenderer dptRenderer = new DefaultListCellRenderer() {
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            CommandPanel.FieldItem fi = new CommandPanel.FieldItem(m_value.getDpt(), m_value.getField(), value);
            return super.getListCellRendererComponent(list, fi.toString(), index, isSelected, cellHasFocus);
        }
    };

    public java.awt.Component getTableCellEditorComponent(JTable table, Object itemValue, boolean isSelected, int row, int column) {
        // The cell value must be a FieldItem; anything else throws ClassCastException. Field
        // classes are tested in the order choice, range, float, so the first match picks the
        // editor.
        m_value = ((CommandPanel.FieldItem) itemValue);
        Object fieldValue = m_value.getValue();
        AbstractField fieldObject = m_value.getField();

        if (isChoiceFieldType(fieldObject)) {

            JComboBox comboBox = createNewComboBox(fieldObject, fieldValue);
            comboBox.setRenderer(dptRenderer);
            // The listener is added after the model's selection is set, so opening the editor does
            // not commit, but each later selection does.
            comboBox.addActionListener(this);
            return comboBox;

        } else if (isRangeFieldType(fieldObject)) {

            JSpinner spinner = createNewSpinner(fieldObject, fieldValue);
            // Added after construction, so only later spins commit, one step at a time.
            spinner.addChangeListener(this);
            return spinner;
            
        } else if (isFloatFieldType(fieldObject)) {
            JFormattedTextField field = createNewJFormattedText(fieldObject, fieldValue);           
            field.addActionListener(this);            
            return field;
        }

        throw new RuntimeException("The message value=\"" + m_value + "\" is not an known type"); //$NON-NLS-1$
    }

    public Object getCellEditorValue() {
	return m_value;
    }

    public boolean isCellEditable(EventObject anEvent) {
	return true;
    }

    public boolean shouldSelectCell(EventObject anEvent) {
	return false;
    }

    public boolean stopCellEditing() {
	// Always succeeds. Values were already checked and stored by setValue, so this only tells
	// listeners that editing stopped.
	fireCellEditorException(true, new ChangeEvent(this));
	return true;
    }

    public void cancelCellEditing() {
	// Listeners learn that editing was canceled, but a value already stored by setValue stays in
	// the item.
	fireCellEditorException(false, new ChangeEvent(this));
    }

    public void addCellEditorListener(CellEditorListener l) {
	m_listenerList.add(l);
    }

    public void removeCellEditorListener(CellEditorListener l) {
	m_listenerList.remove(l);
    }

    private void fireCellEditorException(boolean stopped, ChangeEvent e) {
	// Iterates over a copy, so a listener that removes itself during the notification does not
	// disturb the loop.
	CellEditorListener[] list = m_listenerList.toArray(new CellEditorListener[m_listenerList.size()]);
	for (CellEditorListener cellEditorListener : list) {
	    if (stopped) {
		cellEditorListener.editingStopped(e);
	    } else {
		cellEditorListener.editingCanceled(e);
	    }
        }
    }
    
    private JFormattedTextField createNewJFormattedText(final AbstractField fieldObject, final Object fieldValue) {
        // When the field formats a committed value, this pattern gives one digit after the dot.
        DecimalFormat format = new DecimalFormat("##0.0");
        // Float fields hold BigDecimal values, so the committed text is parsed as one.
        format.setParseBigDecimal(true);
        final JFormattedTextField field = new JFormattedTextField(format);
        ((AbstractDocument) field.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                // Only digits, dots and a minus sign get in. After the insert, the whole text must be
                // an optional leading minus and digits with at most one dot, or the inserted text is removed.
                // "-12.5" stays, but typing "." after it is taken out again.
                if (isValidText(text)) {
                    super.replace(fb, offset, length, text, attrs);
                    String textValue = field.getText();
                    if (!textValue.matches("-?[0-9]*[.]?[0-9]*")) {
                        remove(fb, offset, text.length());                    
                    }
                }
            }

            private boolean isValidText(String string) {
                // Also matches the empty string, so setting the text to empty, as for a field with
                // no value, passes the filter.
                return string.matches("[0-9.-]*");
            }
        });
        // A field with no value opens empty.
        field.setText(fieldValue == null ? "" : fieldValue.toString());
        return field;
    }


    private JSpinner createNewSpinner(AbstractField fieldObject, Object fieldValue) {
        // Range fields must carry an IntRangeValidator and a BigInteger value. The spinner starts
        // at that value and steps between the validator's min and max by its step.
        IntRangeValidator validator = (IntRangeValidator) fieldObject.getValidator();
	return new JSpinner(new BigIntegerSpinnerModel((BigInteger) fieldValue, validator.getMin(), validator.getMax(), validator.getStep()));
    }

    private JComboBox createNewComboBox(AbstractField fieldObject, Object fieldValue) {
	IValidator validator = fieldObject.getValidator();

	// The choices are the validator's available values. The current value is selected before the
	// combo box exists, so it fires no action event.
	Vector<BigInteger> choices = new Vector<BigInteger>(validator.getAvailableValues());

	@SuppressWarnings("unchecked")
	DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(choices);
	comboBoxModel.setSelectedItem(fieldValue);

	@SuppressWarnings("unchecked")
	JComboBox comboBox = new JComboBox(comboBoxModel);
	return comboBox;
    }

    public void stateChanged(ChangeEvent e) {
	// A spinner change stores the new value if it is valid and ends editing at once.
	setValue(((JSpinner) e.getSource()).getValue());
	stopCellEditing();
    }

    public void actionPerformed(ActionEvent e) {
	// Each combo selection, and Enter in a float field, commits at once in the same way.
	Object source = e.getSource();
	if (source instanceof JFormattedTextField) {
	    // A formatted field reports its committed value, which the format parses as a BigDecimal,
	    // not its raw text.
	    setValue(((JFormattedTextField) source).getValue());
	} else {
	    setValue(((JComboBox) source).getSelectedItem());
	}
	stopCellEditing();
    }

    private void setValue(Object val) {
	// A value is stored only for choice, range and float fields, and only when the validator accepts it.
	// Otherwise the item keeps its old value, but editing still stops.
	if (isValidFieldType(m_value.getField()) && isValidValue(val)) {
	    m_value.setValue(val);
	}
    }

    private boolean isValidValue(Object val) {
	AbstractField fieldObject = m_value.getField();
	return fieldObject.getValidator().validate(val);
    }

    private boolean isValidFieldType(AbstractField fieldObject) {
	// True for every item that got an editor, because items with other field classes already
	// failed in getTableCellEditorComponent.
	return isChoiceFieldType(fieldObject) || isRangeFieldType(fieldObject) || isFloatFieldType(fieldObject);
    }

    private boolean isChoiceFieldType(AbstractField fieldObject) {
	// Boolean and VimarString fields count as choices here, so they are edited with a combo box of
	// their validator's available values.
	return fieldObject instanceof UintChoiceField ||fieldObject instanceof UintNamedChoiceField
	|| fieldObject instanceof SintChoiceField ||fieldObject instanceof SintNamedChoiceField 
	|| fieldObject instanceof BooleanField || fieldObject instanceof VimarStringField;
    }

    private boolean isRangeFieldType(AbstractField fieldObject) {
	return fieldObject instanceof UintRangeField || fieldObject instanceof SintRangeField;
    }
    
    private boolean isFloatFieldType(AbstractField fieldObject) {
        return fieldObject instanceof Float32Field  || fieldObject instanceof Float16Field;
    }
}
