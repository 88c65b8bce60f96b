/*
 * Abstract formatted text field for time-like DPTField values; subclasses supply parsing,
 * formatting, text validation and the min and max bounds. A TimeFilter lets only digits and colons
 * in and undoes any edit whose resulting text the subclass rejects. Focus loss or Enter parses the
 * text and, if it differs from the field value, starts an UpdateProperityWaitingThread after
 * skipping any live pending one. That thread's isValidValue override range-checks the value with
 * the field's validator, then either stores it or shows a message and redisplays the field's
 * value.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IField;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.ScondsFormatter;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.validators.IValidator;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.DocumentFilter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public abstract class TimeFormatterWidget<T extends Comparable> extends javax.swing.JFormattedTextField implements IWidgetCommand<DPTField> {

    protected static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    protected static final ScondsFormatter SECONDS_FORMATTER = new ScondsFormatter();
    protected DPTField field;
    /**
     * Only the latest pending update thread is tracked; a newer edit skips it if it is still alive
     * and not already skipped.
     */
    private UpdateProperityWaitingThread waitingThread;
    private ChangedPropertyManager changedProperty;

    public TimeFormatterWidget(final DPTField field, ChangedPropertyManager changedProperty) {
        this.field = field;
        this.changedProperty = changedProperty;
        setDocumentFilter();

        addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent e) {
                T newValue = getValue(getText());
                addFireChangedPropertyListener(field, newValue);
            }
        });

        addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                char keyChar = e.getKeyChar();
                if(keyChar == '\n'){
                    T newValue = getValue(getText());
                    addFireChangedPropertyListener(field, newValue);
                }  
            }

           
        });
    }

    protected abstract String buildFormatterText(T value);

    protected abstract boolean isValidText(String string);

    protected abstract T getValue(String text);
    
    protected abstract T getMaxValue();

    protected abstract T getMinValue();

    @Override
    protected void setFormatter(JFormattedTextField.AbstractFormatter format) {
        Document doc = getDocument();
        DocumentFilter filter = null;
        if (doc instanceof AbstractDocument) {
            filter = ((AbstractDocument) doc).getDocumentFilter();
        }
        super.setFormatter(format);
        if (filter != null) {
            ((AbstractDocument) doc).setDocumentFilter(filter);
        }
    }

    private void setDocumentFilter() {
        TimeFilter decimalFilter = new TimeFilter(this);
        ((AbstractDocument) getDocument()).setDocumentFilter(decimalFilter);
    }

    private class TimeFilter extends DocumentFilter {

        private JFormattedTextField textField;

        public TimeFilter(JFormattedTextField textField) {
            this.textField = textField;
        }

        @Override
        public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, javax.swing.text.AttributeSet attrs)
                throws BadLocationException {

            // Insertions containing any character other than a digit or colon are dropped whole;
            // the rest are applied, then removed again if the full text fails the subclass's
            // isValidText.
            if (isValidCharIn(text)) {
                super.replace(fb, offset, length, text, attrs);
                String newText = textField.getText();
                if (!isValidText(newText)) {
                    super.remove(fb, offset, text.length());
                }
            }
        }

        private boolean isValidCharIn(String string) {
            String regex = "[0-9:]*";
            return string.matches(regex);
        }
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) throws ModelException {
        // Parses and stores the text directly, without the validator, message or update thread
        // used on the focus and Enter path.
        T newValue = getValue(getText());        
        field.setValue(newValue);
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) {
        // The field's value is cast unchecked to T before it is handed to the subclass formatter.
        setText(buildFormatterText((T) field.getValue()));
    }

    private void addFireChangedPropertyListener(DPTField field, T value) {
        // A value that compares equal to the stored one starts no thread.
        if(!isSameValue(field ,value)){
           if (waitingThread != null && waitingThread.isAlive() && !waitingThread.isSkipped()) {
            waitingThread.skip();
           }
            
           waitingThread = new UpdateProperityWaitingThread(field, changedProperty) {
            
               @Override
               protected boolean isValidValue() {
                   // A valid value is stored in the field; an invalid one makes the text show the
                   // field's formatted value again and repaints.
                   boolean validateValue = TimeFormatterWidget.this.validateValue(value);
                   if (validateValue) {
                       TimeFormatterWidget.this.updateField(value);
                   } else {
                       TimeFormatterWidget.this.setComponentValue(field);
                       TimeFormatterWidget.this.repaint();
                   }
                   return validateValue;
               }
           };
        waitingThread.start();
        }
    }
    

    private boolean validateValue(T newValue) {
        // The decision comes from the field's validator alone, while the message shows the
        // subclass bounds formatted through buildFormatterText.
        IValidator validator = field.getValidator();
        boolean validate = validator.validate(newValue);
        if (!validate) {
            String locMsg = RESOURCE_BUNDLE.getString("PNL_FACTORIZE_RANGE_ERROR");
            locMsg = locMsg.replace("{0}", buildFormatterText(getMinValue()));
            locMsg = locMsg.replace("{1}", buildFormatterText(getMaxValue()));
            NotifyDescriptor nd = new NotifyDescriptor.Message(locMsg);
            DialogDisplayer.getDefault().notify(nd);
        }

        return validate;
    }
    
    private IField updateField(T newValue) {
        if (!isSameValue(field, newValue)) {
            field.setValue(newValue);
        }
        return field;
    }
    
    private boolean isSameValue(DPTField field, T value) {
        T oldValue = (T) field.getValue();
        // Uses compareTo, so values that are equal in order but not by equals count as unchanged;
        // the field must already hold a non-null value.
        return oldValue.compareTo(value) == 0;
    }
}
