/*
 * Swing panel that edits an integer DPTField value with a slider and a percent text box kept in
 * step. Slider movement is only mirrored into the text box. The field is written and the
 * ChangedPropertyManager notified on mouse release, on Enter in the box, or when the box loses
 * focus. While the box has focus, IntegerFilter accepts only digits and rejects values outside the
 * slider range with a message; on focus loss the document's earlier filter is put back. Field
 * values arrive as BigDecimal and are rounded to integers for display.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.ModelException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ResourceBundle;

import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class SliderWidget extends javax.swing.JPanel implements IWidgetCommand<DPTField> {

    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    private ChangedPropertyManager changedProperty;
    /**
     * Filter the text box document had after construction, kept so that focus loss can restore it
     * after focus gain installed IntegerFilter.
     */
    private javax.swing.text.DocumentFilter defaultDocumentFilter;
    private DPTField field;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JSlider sliderRGB;
    private javax.swing.JFormattedTextField txtValue;

    public SliderWidget(int min, int max, DPTField value, ChangedPropertyManager changedProperty) {
        field = value;
        this.changedProperty = changedProperty;
        initComponents();
        // Effettuo il cast per AbstracDocument per poter gestire documentFilter
        defaultDocumentFilter = ((AbstractDocument) txtValue.getDocument()).getDocumentFilter();
        // The range must be set before setValue, because JSlider clamps a value to the current
        // minimum and maximum.
        sliderRGB.setMinimum(min);
        sliderRGB.setMaximum(max);
        setValue(value);
    }

    public Integer getCurrentValue() {
        return sliderRGB.getValue();
    }

    private void initComponents() {

        sliderRGB = new javax.swing.JSlider();
        jPanel1 = new javax.swing.JPanel();
        txtValue = new javax.swing.JFormattedTextField();
        jLabel1 = new javax.swing.JLabel();

        setLayout(new java.awt.BorderLayout(5, 0));

        sliderRGB.setMajorTickSpacing(5);
        sliderRGB.setMinorTickSpacing(1);
        sliderRGB.setPaintTicks(true);
        sliderRGB.setMaximumSize(new java.awt.Dimension(32767, 50));
        sliderRGB.addMouseListener(new java.awt.event.MouseAdapter() {
            @Override
            public void mouseReleased(java.awt.event.MouseEvent evt) {
                sliderRGBMouseReleased(evt);
            }
        });
        // Fires on every value change, including setValue calls from code, and keeps the text box
        // in step without touching the field.
        sliderRGB.addChangeListener(new javax.swing.event.ChangeListener() {
            @Override
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                sliderRGBStateChanged(evt);
            }
        });
        add(sliderRGB, java.awt.BorderLayout.CENTER);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        txtValue.setMinimumSize(new java.awt.Dimension(40, 20));
        txtValue.setPreferredSize(new java.awt.Dimension(30, 20));
        txtValue.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtValueFocusGained(evt);
            }

            @Override
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtValueFocusLost(evt);
            }
        });
        txtValue.addKeyListener(new java.awt.event.KeyAdapter() {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtValueKeyReleased(evt);
            }
        });
        jPanel1.add(txtValue, new java.awt.GridBagConstraints());

        jLabel1.setText("%");
        java.awt.GridBagConstraints gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        jPanel1.add(jLabel1, gridBagConstraints);

        add(jPanel1, java.awt.BorderLayout.WEST);
    }

    private void sliderRGBMouseReleased(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_sliderRGBMouseReleased
        // Mouse release is the commit point for a drag: the text is refreshed and the field is
        // updated only if the value changed.
        int newValue = sliderRGB.getValue();
        updateTextValue(newValue);
        updateFieldValue(newValue);
    }//GEN-LAST:event_sliderRGBMouseReleased

    private void sliderRGBStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_sliderRGBStateChanged
        int currentValue = sliderRGB.getValue();
        updateTextValue(currentValue);
    }//GEN-LAST:event_sliderRGBStateChanged

    private void txtValueFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtValueFocusLost
        ((AbstractDocument) txtValue.getDocument()).setDocumentFilter(defaultDocumentFilter);
        changedProperty();
    }//GEN-LAST:event_txtValueFocusLost

    private void txtValueFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtValueFocusGained
        ((AbstractDocument) txtValue.getDocument()).setDocumentFilter(new IntegerFilter());
    }//GEN-LAST:event_txtValueFocusGained

    private void txtValueKeyReleased(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtValueKeyReleased
        char keyChar = evt.getKeyChar();
        // Enter commits the typed value just as focus loss does.
        if (keyChar == '\n') {
            changedProperty();
        }
    }//GEN-LAST:event_txtValueKeyReleased

    private void changedProperty() throws NumberFormatException {
        // An empty box is refilled from the field's value before parsing, so clearing the text and
        // leaving reverts to the stored value. Integer.decode then parses the text, throwing
        // NumberFormatException if it cannot. The result moves the slider and, if it differs,
        // updates the field.
        String textField = txtValue.getText();

        if (textField.isEmpty()) {
            textField = field.getValue().toString();
            txtValue.setText(textField);
        }

        Integer valueOf = Integer.decode(textField);

        updateSlaiderValue(valueOf);
        updateFieldValue(valueOf);
    }

    private void updateSlaiderValue(int valueOf) {
        sliderRGB.setValue(valueOf);
        repaint();
    }

    private void updateTextValue(Integer newSlaiderValue) {
        String textValeu = newSlaiderValue.toString();
        txtValue.setText(textValeu);
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) throws ModelException {
        // Stores the slider position as an Integer, whereas updateFieldValue stores a BigDecimal.
        field.setValue(getCurrentValue());
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) {
        setValue(field);
    }

    private void updateFieldValue(Integer newValue) {
        // Wraps the int as a BigDecimal with scale 0 before the comparison, so the field always
        // receives a whole-number value from this path.
        BigDecimal value = BigDecimal.valueOf(newValue);
        if (isChanged(value)) {
            field.setValue(value);
            changedProperty.fireChanged(field);
        }

    }

    private void setValue(DPTField field) {
        
        // Only BigDecimal values are shown; any other type leaves the controls unchanged. Rounding
        // to scale 0 uses HALF_DOWN, so 49.5 shows as 49 and 49.6 as 50, and the slider still
        // clamps the result to its range.
        Object fieldValue = field.getValue();

        if (fieldValue instanceof BigDecimal) {
            Integer val = ((BigDecimal) fieldValue).divide(BigDecimal.ONE, 0, RoundingMode.HALF_DOWN).intValue();
            txtValue.setText(val.toString());
            sliderRGB.setValue(val);
        }
    }

    private boolean isChanged(BigDecimal value) {
       // BigDecimal.equals also compares scale, so a stored 40.0 counts as different from 40 and
       // gets rewritten as 40.
       return !field.getValue().equals(value);
    }

    @SuppressWarnings("class-escapes-deployed-scope")
    private class IntegerFilter extends DocumentFilter {

        @Override
        public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, javax.swing.text.AttributeSet attrs)
                throws BadLocationException {

            // Text containing any non-digit is dropped whole; otherwise it is applied first and
            // the resulting full text is checked.
            if (isValidText(text)) {
                super.replace(fb, offset, length, text, attrs);
                String textField = txtValue.getText();
                Integer newValue;
                try {
                    newValue = Integer.decode(textField);
                } catch (NumberFormatException e) {
                    // Text that decode cannot read, such as "08", has the inserted text removed.
                    super.remove(fb, offset, text.length());
                    return;
                }
                // Out-of-range text is undone only when the whole text is longer than one
                // character. A single digit below the minimum, such as 0 with a range of 1 to 100,
                // stays so the user can keep typing, but validateValue has already shown the range
                // message.
                if (!validateValue(newValue) && textField.length() > 1) {
                    super.remove(fb, offset, text.length());
                }
            }

        }

        private boolean isValidText(String string) {
            String regex = "[0-9]*"; //poichè controlliamo l'inserimento del carattere viene validato anche la stringa vuota
            return string.matches(regex);
        }
    }

    /**
     * Verifica che il valore rientri nel range impostato. definito dal minimo e
     * dal massimo
     *
     * @return true se il valore è valido, false altrimenti
     */
    private boolean validateValue(Integer newValue) {
        // Bounds are inclusive and read from the slider, so they follow the constructor's min and
        // max; {0} and {1} are filled in by plain string replacement.
        Integer minimum = sliderRGB.getMinimum();
        Integer maximum = sliderRGB.getMaximum();
        boolean validate = minimum <= newValue && newValue <= maximum;

        if (!validate) {
            String locMsg = RESOURCE_BUNDLE.getString("PNL_FACTORIZE_RANGE_ERROR");
            locMsg = locMsg.replace("{0}", minimum.toString());
            locMsg = locMsg.replace("{1}", maximum.toString());
            NotifyDescriptor nd = new NotifyDescriptor.Message(locMsg);
            DialogDisplayer.getDefault().notify(nd);
        }

        return validate;
    }
}
