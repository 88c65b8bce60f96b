/*
 * Spinner editor for a decimal datapoint field whose value must stay within a
 * UintScalingValidator's min, max and step. Text is displayed and typed in Italian number format
 * and converted back to BigDecimal by getFormattedValue. A value is committed only when the editor
 * loses focus or Enter is released. A commit writes the value into the field and starts an
 * UpdateProperityWaitingThread, first skipping the previous thread if it is still running and not
 * already skipped. A DecimalFilter on the editor's document supplies the allowed text pattern, the
 * range and a validation step that shows a dialog for out-of-range values.
 */
package crs.etpro.core.panels.widget;

import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.panels.IWidgetCommand;
import crs.etpro.core.panels.field.DPTField;
import crs.etpro.core.util.spinnermodel.BigDecimalSpinnerModel;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.dpt.validators.UintScalingValidator;

import java.awt.Color;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.NumberFormatter;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.NbBundle;

public class DecimalWidgetRange extends JSpinner implements IWidgetCommand<DPTField> {

      private static ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
      private DPTField field;
      private UintScalingValidator validator;
      /**
       * Holds the most recent commit thread; it is replaced on each commit and kept so that the
       * next commit can skip it while it still runs.
       */
      private UpdateProperityWaitingThread waitingThread;
      private ChangedPropertyManager changedProperty;

      /**
       * The field's validator must be a UintScalingValidator; any other type throws
       * ClassCastException here.
       */
      public DecimalWidgetRange(DPTField field, ChangedPropertyManager changedProperty) {
            this(field, (UintScalingValidator) field.getValidator(), changedProperty);
      }

      public DecimalWidgetRange(DPTField field, UintScalingValidator rangeValidator, ChangedPropertyManager changedProperty) {
            this.field = field;
            this.changedProperty = changedProperty;
            this.validator = rangeValidator;

            // The model and editor are built from the field and validator assigned above, so those
            // assignments must come first.
            initSinnerModel();
            setEnabled(true);
      }

      /**
       * Imposta il valore del field reppresentato.
       *
       * @param field campo che reppresenta il tipo di dato
       */
      @Override
      public void setComponentValue(DPTField field)
            throws ModelException {
            // Replaces the stored field as well, so later commits from focus loss or Enter write
            // into this field instead of the one given at construction.
            this.field = field;
            setValue(field.getValue());
      }

      /**
       * Applica il valore valore del componente al field.
       *
       * @return il field
       */
      @Override
      public DPTField applayCurrentValueTo(DPTField field)
            throws ModelException {
            // Writes to the field passed in, not to the stored one; the spinner value is cast to
            // BigDecimal, so the model must hold BigDecimal values.
            BigDecimal newValue = (BigDecimal) getValue();
            field.setValue(newValue);
            return field;
      }

      private void initSinnerModel() {
            final BigDecimalSpinnerModel model = buldSpinnerModel();
            setModel(model);
            setEditor();
      }

      private BigDecimalSpinnerModel buldSpinnerModel() {
            final BigDecimal value;
            // A BigDecimal value is used as is; anything else is cast to BigInteger, so a field
            // holding another type fails with ClassCastException.
            if (field.getValue() instanceof BigDecimal) {
                  value = (BigDecimal) field.getValue();
            } else {
                  value = new BigDecimal((BigInteger) field.getValue());
            }
            final BigDecimal min = validator.getMin();
            final BigDecimal max = validator.getMax();
            final BigDecimal step = validator.getStep();

            return new BigDecimalSpinnerModel(value, min, max, step);
      }

      private void addFireChangedPropertyListener(BigDecimal value) {
            // Unchanged or invalid values are dropped silently; unlike validateValue, this check
            // shows no dialog.
            if (isChanged(value) && validator.validate(value)) {
                  if (waitingThread != null && waitingThread.isAlive() && !waitingThread.isSkipped()) {
                        waitingThread.skip();
                  }
                  // The field is updated before the new thread is created and started, so the
                  // thread starts with the committed value already in place.
                  field.setValue(value);
                  waitingThread = new UpdateProperityWaitingThread(field, changedProperty);
                  waitingThread.start();
            }
      }

      /**
       * Compares text forms, so numerically equal values with different scales count as changed,
       * e.g. a field value of 5 against 5.0.
       */
      private boolean isChanged(BigDecimal newValue) {
            final String fieldStringValue = field.getValue().toString();
            final String newValueString = newValue.toString();
            return !fieldStringValue.equals(newValueString);
      }

      private void setEditor() {
            // Assumes the spinner's editor is a JSpinner.DefaultEditor, which holds the text field
            // used for typing.
            final JFormattedTextField textFieldSpinner = ((JSpinner.DefaultEditor) getEditor()).getTextField();
            //cambio il formattatore
            setFormatter(textFieldSpinner);
            textFieldSpinner.setEditable(true);
            textFieldSpinner.setBackground(Color.white);
            textFieldSpinner.addFocusListener(new FocusAdapter() {

                  @Override
                  public void focusGained(FocusEvent e) {
                        // Deferred onto the event queue so it runs after the current focus event
                        // has been handled; each focus gain also installs a fresh DecimalFilter.
                        SwingUtilities.invokeLater(new Runnable() {

                              @Override
                              public void run() {
                                    textFieldSpinner.selectAll();
                                    setDocumentFilter(textFieldSpinner);
                              }
                        });
                  }

                  @Override
                  public void focusLost(FocusEvent e) {
                        final String text = textFieldSpinner.getText();
                        final BigDecimal newValue = getFormattedValue(text);
                        // Empty text parses to 0.0 ("" becomes ".0"), and that zero is pushed into
                        // the spinner before the commit is attempted.
                        if (text.isEmpty()) {
                              setValue(newValue);
                        }
                        addFireChangedPropertyListener(newValue);
                  }
            });
            textFieldSpinner.addKeyListener(new KeyAdapter() {

                  @Override
                  public void keyReleased(KeyEvent e) {
                        // The filter is installed lazily, only when the document's current filter
                        // is not already a DecimalFilter.
                        if (!hasDecimalFilter(textFieldSpinner)) {
                              setDocumentFilter(textFieldSpinner);
                        }
                        final char keyChar = e.getKeyChar();
                        //Invio del nuovo valore al verificarsi di un invio
                        if (keyChar == KeyEvent.VK_ENTER) {
                              final String text = textFieldSpinner.getText();
                              final BigDecimal newValue = getFormattedValue(text);
                              if (text.isEmpty()) {
                                    // Same empty-text handling as on focus loss: the spinner is
                                    // set to 0.0 before committing.
                                    setValue(newValue);
                              }
                              addFireChangedPropertyListener(newValue);
                        }
                  }
            });
            textFieldSpinner.addMouseListener(new MouseAdapter() {

                  @Override
                  public void mouseClicked(MouseEvent e) {
                        if (!hasDecimalFilter(textFieldSpinner)) {
                              setDocumentFilter(textFieldSpinner);
                        }
                  }
            });
      }

      private boolean hasDecimalFilter(JFormattedTextField textField) {
            return ((AbstractDocument) textField.getDocument()).getDocumentFilter() instanceof DecimalFilter;
      }

      private BigDecimal getFormattedValue(String text) {
            // Comma is the typed decimal separator; it becomes a dot for BigDecimal parsing.
            // Dots are grouping separators of the Italian display format and are dropped first.
            text = text.replace(".", "").replace(",", ".");
            // Example: "1.234,5" becomes "1234.5" before buildFormattedValue.
            return buildFormattedValue(text);
      }

      private BigDecimal buildFormattedValue(String text) {
            // Whole numbers and a trailing separator both get a zero fraction: "12" and "12." both
            // become 12.0, and "" becomes 0.0.
            if (isIntValue(text)) {
                  text = text.concat(".0");
            }
            if (text.endsWith(".")) {
                  text = text.concat("0");
            }
            return new BigDecimal(text);
      }

      private boolean isIntValue(String text) {
            return !text.contains(".");
      }

      private void setDocumentFilter(JFormattedTextField textFieldSpinner) {
            final DecimalFilter decimalFilter = new DecimalFilter(textFieldSpinner);
            ((AbstractDocument) textFieldSpinner.getDocument()).setDocumentFilter(decimalFilter);
      }

      private void setFormatter(JFormattedTextField textFieldSpinner) {
            // The existing formatter is kept as the factory's default, while display, edit and
            // null formatting all use the Italian DecimalFormatter.
            final JFormattedTextField.AbstractFormatter formatter = textFieldSpinner.getFormatterFactory().getFormatter(textFieldSpinner);
            textFieldSpinner.setFormatterFactory(
                  new DefaultFormatterFactory(formatter, new DecimalFormatter(),
                  new DecimalFormatter(), new DecimalFormatter()));
      }

      private boolean validateValue(BigDecimal newValue) {
            // An out-of-range value shows the localized message with the validator's min and max
            // substituted for {0} and {1}; the result is returned either way.
            final boolean validate = validator.validate(newValue);
            if (!validate) {
                  String locMsg = RESOURCE_BUNDLE.getString("PNL_FACTORIZE_RANGE_ERROR");
                  locMsg = locMsg.replace("{0}", validator.getMin().toString());
                  locMsg = locMsg.replace("{1}", validator.getMax().toString());
                  final NotifyDescriptor nd = new NotifyDescriptor.Message(locMsg);
                  DialogDisplayer.getDefault().notify(nd);
            }
            return validate;
      }

      private class DecimalFormatter extends NumberFormatter {

            public DecimalFormatter() {
                  final DecimalFormat decimalFormat = new DecimalFormat();
                  // Italian symbols give a comma as decimal separator and a dot as grouping
                  // separator, matching what getFormattedValue drops and converts.
                  decimalFormat.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ITALIAN));
                  setFormat(decimalFormat);
            }
      }

      private class DecimalFilter extends NumberDocumentFilter<BigDecimal> {

            public DecimalFilter(JFormattedTextField textField) {
                  super(textField);
            }

            @Override
            protected BigDecimal buildValue() {
                  // Parses the filter's current text with the same conversion the commit path
                  // uses.
                  return getFormattedValue(getText());
            }

            @Override
            protected BigDecimal getMaxRange() {
                  return validator.getMax();
            }

            @Override
            protected BigDecimal getMinRange() {
                  return validator.getMin();
            }

            @Override
            protected boolean isValidText(String string) {
                  // Allows digits, at most one comma, and at most one digit after it: "12,5"
                  // passes, while "12,55" and "12.5" do not.
                  final String regex = "[0-9]*[,]?[0-9]?";
                  int numberOfDot = countDot(string);
                  return string.matches(regex) && numberOfDot <= 1;
            }

            @Override
            protected boolean validate(BigDecimal newValue) {
                  // Range failures reach the user through the dialog in validateValue.
                  return validateValue(newValue);
            }

            private int countDot(String string) {
                  int numberOfDot = 0;
                  for (int i = 0; i < string.length(); i++) {
                        final char ch = string.charAt(i);
                        if (ch == '.' || ch == ',') {
                              numberOfDot++;
                        }
                  }
                  return numberOfDot;
            }
      }
}
