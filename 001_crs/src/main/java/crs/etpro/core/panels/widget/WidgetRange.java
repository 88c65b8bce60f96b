/*
 * JSpinner that edits an integer range field as BigInteger values, with the range taken from an
 * IntRangeValidator. setValidator builds the spinner model from the field value and the bounds;
 * setEditor then wires the editor's text field. A typed value is committed when Enter is released
 * or when focus is lost. It is then checked against the field and the validator and handed to an
 * UpdateProperityWaitingThread with no delay, which validates it again, writes the field and fires
 * the change. A newer commit skips a pending one. When the text field gains focus or is clicked,
 * an IntegerFilter is placed on its document.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.util.spinnermodel.BigIntegerSpinnerModel;
import crs.etpro.model.knx.dpt.validators.IntRangeValidator;
import crs.etpro.model.knx.dpt.validators.InvalidLimitsException;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigInteger;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

/**
 * Rappresenta un field di tipo range
 *
 */
public class WidgetRange extends JSpinner implements IWidgetCommand<DPTField> {

    private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");

    private static final Logger LOG = Logger.getLogger("property.visualization.widget");
    private DPTField m_field;
    private IntRangeValidator m_validator;
    private UpdateProperityWaitingThread updateProperityWaitingThread;
    private ChangedPropertyManager changedProperty;
    /**
     * Crea una nuova view per la gestione di un DPTField di range
     *
     * @param field opia del field dpt
     * @param changedProperty
     */
    public WidgetRange(DPTField field, ChangedPropertyManager changedProperty) {
        // Requires the field's validator to be an IntRangeValidator, or the cast throws
        // ClassCastException. m_field has already been set by the delegate constructor.
        this(field, (IntRangeValidator) field.getValidator(), changedProperty);
        m_field = field;

    }

    public WidgetRange(DPTField field, IntRangeValidator rangeValidator, ChangedPropertyManager changedProperty) {
        // m_field must be set before setValidator, which reads the field's value and its DPT name.
        this.m_field = field;
        this.changedProperty = changedProperty;
        setValidator(rangeValidator);
        // Must come after setValidator: JSpinner.setModel replaces a default editor, so listeners
        // added before the model change would go with the old text field.
        setEditor();

    }

    private int comperValue(BigInteger newValue, DPTField field) {
        // Goes through toString so a field value of any numeric type compares: Integer 7 against
        // BigInteger 7 gives 0.
        return newValue.compareTo(new BigInteger(field.getValue().toString()));
    }

    private void setEditor() {
        // The cast holds for the DefaultEditor subclasses that JSpinner creates by itself.
        final JFormattedTextField textFieldSpinner = ((JSpinner.DefaultEditor) getEditor()).getTextField();
        textFieldSpinner.setValue(m_field.getValue());
        textFieldSpinner.setEditable(true);
        textFieldSpinner.setBackground(Color.white);
        textFieldSpinner.addKeyListener(new KeyAdapter() {

            @Override
            public void keyReleased(KeyEvent e) {
                char keyChar = e.getKeyChar();
                // Only Enter commits; other keys just edit the text until focus is lost.
                if (keyChar == '\n') {
                    BigInteger newValue = buildValue(textFieldSpinner.getText());
                    addFireChangedPropertyListener(m_field, newValue);
                }
            }
        });
        textFieldSpinner.addFocusListener(new FocusAdapter() {

            @Override
            public void focusGained(FocusEvent e) {
                // Deferred with invokeLater so that select-all and the filter run after the focus
                // event has been handled.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        textFieldSpinner.selectAll();
                        // Each focus gain installs a new IntegerFilter, replacing any existing
                        // one.
                        setDocumentFilter(textFieldSpinner);
                    }
                });
            }

            @Override
            public void focusLost(FocusEvent e) {
                // After an Enter commit the field usually already holds the value, so isSameValue
                // stops a second fire here.
                BigInteger newValue = buildValue(textFieldSpinner.getText());
                addFireChangedPropertyListener(m_field, newValue);
            }
        });
        textFieldSpinner.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Unlike focus gain, a click adds a filter only when no IntegerFilter is present.
                if (!hasDecimalFilter(textFieldSpinner)) {
                    setDocumentFilter(textFieldSpinner);
                }
            }

            private boolean hasDecimalFilter(JFormattedTextField textField) {
                return ((AbstractDocument) textField.getDocument()).getDocumentFilter() instanceof IntegerFilter;
            }
        });
    }

    private BigInteger buildValue(String textValue) {
        // Empty text resets the spinner to the validator's minimum and commits that value. With
        // bounds 1..10, clearing the text commits 1.
        if (textValue.isEmpty()) {
            BigInteger minRange = m_validator.getMin();
            setValue(minRange);
            return minRange;
        }
        return new BigInteger(textValue);
    }

    private void setDocumentFilter(JFormattedTextField textFieldSpinner) {
        IntegerFilter filter = new IntegerFilter(textFieldSpinner);
        AbstractDocument document = (AbstractDocument) textFieldSpinner.getDocument();
        document.setDocumentFilter(filter);
    }

    @Override
    public void addNotify() {
        super.addNotify();

    }

    @Override
    public String toString() {
        return m_field.getValue().toString();
    }

    public void setValidator(IntRangeValidator rangeValidator) {
        try {
            m_validator = rangeValidator;
            // The field value must be a BigInteger for this cast.
            BigInteger value = (BigInteger) m_field.getValue();
            BigInteger min = getMinRangeValidator();
            BigInteger max = getMaxRangeValidator();
            // For the load-priority DPT the validator keeps the shifted bounds, the same form as
            // the shown value, so later reads take the validator bounds as they are.
            Number step = m_validator.getStep();
            m_validator.setMax(max);
            m_validator.setMin(min);
            // The model starts at the field's current value, with the computed bounds and the
            // validator's step.
            BigIntegerSpinnerModel model = new BigIntegerSpinnerModel(value, min, max, step);
            setModel(model);
        } catch (InvalidLimitsException ex) {
            // On failure the spinner keeps its previous model, but m_validator has already been
            // replaced.
            LOG.log(Level.SEVERE, "Validator of WidgetRange has invalid limits : ", ex);
        }
    }

    /**
     * In caso di Dpt PrioraCarichi, bisogna aggiungere un offset agli estremini
     * dell'intervallo
     *
     * @return First value of the range
     */
    protected BigInteger getMinRangeValidator() {
        // setValidator calls this before it overwrites the validator bounds, so the offset is
        // applied to the validator's original minimum.
        return isPrioritaCarichi() ? DPTField.addPrioritaCarichiOffset(m_validator.getMin()) : m_validator.getMin();
    }

    /**
     * In caso di Dpt PrioraCarichi, bisogna aggiungere un offset agli estremini
     * dell'intervallo
     *
     * @return Last value of the range
     */
    protected BigInteger getMaxRangeValidator() {
        // Same as the minimum: the offset applies to the original maximum when called from
        // setValidator.
        return isPrioritaCarichi() ? DPTField.addPrioritaCarichiOffset(m_validator.getMax()) : m_validator.getMax();
    }

    protected boolean isPrioritaCarichi() {
        return m_field.getDpt().getName().equals(DPTField.PRIORITA_CARICHI);
    }

    private void addFireChangedPropertyListener(final DPTField field, final BigInteger value) {
        // An unchanged value is dropped here, and so is an out-of-range one; m_validator.validate
        // shows no dialog, unlike validateValue.
        if (isSameValue(field, value) || !m_validator.validate(value)) {
            return;
        }
        // Cancels a commit that has not fired yet, so only the newest typed value is written.
        if (updateProperityWaitingThread != null && updateProperityWaitingThread.isAlive() && !updateProperityWaitingThread.isSkipped()) {
            updateProperityWaitingThread.skip();
        }
        // isValidValue runs on the new thread after the 0 ms sleep and before the fire. It
        // validates again and then either writes the field or puts the field's value back into the
        // spinner. Returning false suppresses the fire.
        updateProperityWaitingThread = new UpdateProperityWaitingThread(field, changedProperty) {

            @Override
            protected boolean isValidValue() {
                // An invalid value here also makes validateValue show the range error dialog.
                boolean validateValue = validateValue(value);
                if (validateValue) {
                    field.setValue(value);
                } else {
                    setComponentValue(field);
                    repaint();
                }
                return validateValue;
            }
        };
        updateProperityWaitingThread.start();
    }

    private boolean isSameValue(DPTField field, BigInteger newValue) {
        // A null value is never treated as equal to the field.
        if (newValue == null) {
            return false;
        }
        return newValue.compareTo(new BigInteger(field.getValue().toString())) == 0;
    }

    private void changeValue(DPTField field, BigInteger newValue) {
        if (newValue == null) {
            return;
        }
        // An invalid value shows the dialog and puts the field's value back in the spinner; the
        // field itself is left unchanged.
        if (!validateValue(newValue)) {
            setValue(field.getValue());
            return;
        }
        // The field is written only when the value actually differs.
        if (comperValue(newValue, field) != 0) {
            field.setValue(newValue);
        }
    }

    /**
     * Method to validate the new value typed by the user to avoid setting the
     * invalid value
     *
     * @param newValue
     * @return If the value is valid.
     */
    private boolean validateValue(BigInteger newValue) {
        boolean validate = m_validator.validate(newValue);
        if (!validate) {
            // The placeholders are replaced with String.replace, not MessageFormat: bounds 1 and
            // 10 turn "{0}" into "1" and "{1}" into "10".
            String locMsg = RESOURCE_BUNDLE.getString("PNL_FACTORIZE_RANGE_ERROR");
            // The message shows the validator bounds, which match the spinner range.
            locMsg = locMsg.replace("{0}", m_validator.getMin().toString());
            locMsg = locMsg.replace("{1}", m_validator.getMax().toString());

            NotifyDescriptor nd = new NotifyDescriptor.Message(locMsg);
            DialogDisplayer.getDefault().notify(nd);
        }
        return validate;
    }

    @Override
    public DPTField applayCurrentValueTo(DPTField field) {
        // Relies on BigIntegerSpinnerModel producing BigInteger values. The result goes into the
        // field passed in, and no change is fired.
        BigInteger newValue = (BigInteger) getValue();
        changeValue(field, newValue);
        return field;
    }

    @Override
    public void setComponentValue(DPTField field) {
        setValue(field.getValue());
    }

    /**
     * Supplies a NumberDocumentFilter with a whole-text BigInteger parse, the validator's bounds,
     * a digits-only check and validation through validateValue, which shows the range dialog on
     * failure.
     */
    private class IntegerFilter extends NumberDocumentFilter<BigInteger> {

        public IntegerFilter(JFormattedTextField textField) {
            super(textField);
        }

        @Override
        protected BigInteger buildValue() {
            return new BigInteger(getText());
        }

        @Override
        protected BigInteger getMaxRange() {
            // Reads the validator's bounds when called; after setValidator these are the shifted
            // bounds.
            return m_validator.getMax();
        }

        @Override
        protected BigInteger getMinRange() {
            return m_validator.getMin();
        }

        @Override
        protected boolean isValidText(String string) {
            // Accepts only digits, including the empty string. "12" passes, while "-3" and "1.5"
            // fail, so negative values cannot be typed.
            String regex = "[0-9]*";
            return string.matches(regex);
        }

        @Override
        protected boolean validate(BigInteger value) {
            return validateValue(value);
        }
    }
}
