/*
 * Edits a DPTField's decimal value as text that uses a comma as decimal separator and keeps one
 * fractional digit. Typed input passes a document filter, and setText and getFormattedValue swap
 * dots and commas so buildFormattedValue can parse the text as a BigDecimal and round it to one
 * decimal. Losing focus or pressing Enter commits the value: if the rounded value differs from the
 * field's, it is written to the field and a new UpdateProperityWaitingThread is started, and any
 * previous one still running is skipped. setComponentValue and applayCurrentValueTo move values
 * between widget and field outside that commit path.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.ModelException;

import java.awt.Cursor;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;
import javax.swing.text.NumberFormatter;

public class FloatWidget extends JFormattedTextField implements IWidgetCommand<DPTField> {

    private DPTField field;
    /**
     * The most recently started commit thread, kept so the next differing commit can skip it while
     * it is still alive.
     */
    private UpdateProperityWaitingThread waitingThread;
    private ChangedPropertyManager changedProperty;

    public FloatWidget(final DPTField field, ChangedPropertyManager changedProperty) {
        this.field = field;
        this.changedProperty = changedProperty;
        DecimalFormat decimalFormat = new DecimalFormat("##0.0");
        decimalFormat.setDecimalSeparatorAlwaysShown(true);
        this.setFormatterFactory(new DefaultFormatterFactory(new NumberFormatter(decimalFormat)));
        Cursor cursor = new Cursor(Cursor.TEXT_CURSOR);
        this.setCursor(cursor);
        // The initial text goes through the same rounding as a commit, so a field value of 21
        // becomes "21.0" and is shown as "21,0" by the overridden setText.
        setText(formattedValue(field.getValue()).toString());
        addFocusListener(new FocusAdapter() {
            @Override
            public void focusGained(FocusEvent e) {
                // Selecting is deferred to a later event-queue turn so that it runs after the
                // current focus event has been handled, leaving the whole text selected for
                // overtyping.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        selectAll();
                    }
                });
            }

            @Override
            public void focusLost(FocusEvent e) {
                BigDecimal newValue = getFormattedValue();
                updateFieldValue(newValue);
            }
        });
        addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                char keyChar = e.getKeyChar();
                if (keyChar == '\n') {
                    BigDecimal newValue = getFormattedValue();
                    updateFieldValue(newValue);
                }
            }
        });
        ((AbstractDocument) this.getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
                // The inserted fragment may hold only digits, minus signs and commas; anything
                // else, such as a dot, is dropped without changing the document.
                if (isValidText(text)) {
                    super.replace(fb, offset, length, text, attrs);
                    String textValue = FloatWidget.this.getText();
                    // delete if not matching pattern
                    if (!textValue.matches("-?[0-9]*[,]?[0-9]?")) {
                        // The whole text must stay an optional minus, digits, and at most one
                        // comma followed by at most one digit. For example, typing 4 into "12,3"
                        // gives "12,34", and the inserted 4 is removed again.
                        remove(fb, offset, text.length());
                    }
                }
            }

            private boolean isValidText(String string) {
                return string.matches("[-0-9,]*");
            }
        });
    }

    @Override
    public void setText(String t) {
        // When both separators appear, the dots are grouping marks and are dropped, so "1.234,5"
        // becomes "1234,5"; a lone dot becomes a comma, so "12.5" shows as "12,5".
        if (t.contains(",") && t.contains(".")) {
            t = t.replace(".", "");
        }
        super.setText(t.replace(".", ","));
    }

    @Override
    protected void setFormatter(JFormattedTextField.AbstractFormatter format) {
        // Installing a formatter can replace the document's filter, so the current filter is
        // captured first and put back afterwards to keep the comma input rules in force.
        Document doc = this.getDocument();
        DocumentFilter filter = null;
        if (doc instanceof AbstractDocument) {
            filter = ((AbstractDocument) doc).getDocumentFilter();
        }
        super.setFormatter(format);
        if (filter != null) {
            ((AbstractDocument) doc).setDocumentFilter(filter);
        }
    }

    private BigDecimal buildFormattedValue(String text) {
        // The text must use "." as its decimal point here. Text without a dot gets ".0" and a
        // trailing dot gets "0", so "5" and "5." both parse as 5.0, and an empty text parses as
        // ".0", which is 0.0.
        if (isIntValue(text)) {
            text = text.concat(".0");
        }
        if (text.endsWith(".")) {
            text = text.concat("0");
        }
        BigDecimal bigDecimal = new BigDecimal(text);
        return calculateDecimalValue(bigDecimal);
    }

    private Object formattedValue(Object value) {
        return buildFormattedValue(value.toString());
    }

    private BigDecimal getFormattedValue() {
        String text = getText().replace(".", "");
        text = text.replace(",", ".");
        return buildFormattedValue(text);
    }

    private boolean isIntValue(String text) {
        return !text.contains(".");
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) throws ModelException {
        Object value = getFormattedValue();
        field.setValue(value);
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) throws ModelException {
        BigDecimal newValue = calculateDecimalValue(field.getValue());
        setText(newValue.toString());
        this.field = field;
    }

    private BigDecimal calculateDecimalValue(Object value) {
        BigDecimal bigDecimal = new BigDecimal(value.toString());
        // Dividing by one at scale 1 with HALF_DOWN rounds to one decimal, with ties going toward
        // zero: 2.25 gives 2.2 and 2.26 gives 2.3.
        return bigDecimal.divide(BigDecimal.ONE, 1, RoundingMode.HALF_DOWN);
    }

    private void updateFieldValue(Object newValue) {
        if (!isSameValue(newValue, field.getValue())) {
            // An earlier thread that is still running is told to skip, so that only the newest
            // commit counts.
            if (waitingThread != null
                    && waitingThread.isAlive()
                    && !waitingThread.isSkipped()) {
                waitingThread.skip();
            }
            field.setValue(newValue);
            waitingThread = new UpdateProperityWaitingThread(field, changedProperty) {
                @Override
                protected boolean isValidValue() {
                    // newValue is applied again to the field and to the widget's own value only
                    // when the inherited check passes.
                    boolean validateValue = super.isValidValue();
                    if (validateValue) {
                        FloatWidget.this.field.setValue(newValue);
                        FloatWidget.this.setValue(newValue);
                    }
                    return validateValue;

                }
            };
            waitingThread.start();
        }
    }

    private boolean isSameValue(Object currentValue, Object otherValeu) {
        Object currentForattedValue = formattedValue(currentValue);
        Object otherForattedValue = formattedValue(otherValeu);
        // Both sides are rounded to scale 1 first because BigDecimal.equals also compares scale;
        // this way 21 and 21.0 count as the same value.
        return currentForattedValue.equals(otherForattedValue);
    }
}
