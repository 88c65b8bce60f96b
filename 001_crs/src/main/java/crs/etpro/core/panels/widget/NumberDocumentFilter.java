/*
 * Delays range checks on a formatted text field until typing pauses. Each accepted replace and
 * every remove skips the previous WaitingThread and starts a new 500 ms one. When that thread
 * wakes, it builds the value on the event thread and, unless it was skipped, resets an
 * out-of-range value to the maximum or minimum. Subclasses supply the parsing, the bounds, the
 * fragment check and the validation rule.
 */
package crs.etpro.core.panels.widget;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

public abstract class NumberDocumentFilter<T extends Comparable> extends DocumentFilter {

    private static final Logger LOG = Logger.getLogger("property.visualization.widget");

    /**
     * Only the newest thread may revert; earlier ones are flagged as skipped.
     */
    private NumberDocumentFilter<T>.WaitingThread waitingThread;
    private JFormattedTextField textField;

    public NumberDocumentFilter(JFormattedTextField textField) {
        this.textField = textField;
    }

    @Override
    public void replace(DocumentFilter.FilterBypass fb, int offset, int length, String text, AttributeSet attrs) throws BadLocationException {
        // A rejected fragment leaves both the document and the pending timer untouched.
        if (isValidText(text)) {
            super.replace(fb, offset, length, text, attrs);
            if (waitingThread != null
                    && waitingThread.isAlive()
                    && !waitingThread.isSkipped()) {
                waitingThread.skip();
            }
            waitingThread = new WaitingThread();
            waitingThread.start();
        }
    }

    @Override
    public void remove(DocumentFilter.FilterBypass fb, int offset, int length) throws BadLocationException {
        // Removals are never checked; they only restart the timer.
        super.remove(fb, offset, length);
        if (waitingThread != null
                && waitingThread.isAlive()
                && !waitingThread.isSkipped()) {
            waitingThread.skip();
        }
        waitingThread = new WaitingThread();
        waitingThread.start();
    }

    public String getText() {
        return textField.getText();
    }

    protected abstract T buildValue();

    protected abstract T getMaxRange();

    protected abstract T getMinRange();

    protected abstract boolean isValidText(String string);

    private class WaitingThread extends Thread {

        private AtomicBoolean skipped;

        public WaitingThread() {
            skipped = new AtomicBoolean(false);
        }

        public void skip() {
            skipped.set(true);
        }

        public boolean isSkipped() {
            return skipped.get();
        }

        @Override
        public void run() {
            try {
                sleep(500); //wait 500 ms
                // The text is read and reset on the event thread, where the user's edits happen.
                SwingUtilities.invokeAndWait(new Runnable() {
                    @Override
                    public void run() {
                        T newValue = buildValue();
                        // The flag is read after the sleep and on the event thread, so an edit
                        // made during the wait still suppresses this revert.
                        if (!skipped.get() && !validate(newValue)) {
                            revert();
                        }
                    }
                });
            } catch (Exception ex) {
                // Interrupts, and exceptions from buildValue or validate wrapped by invokeAndWait,
                // are only logged, and the text stays as it is.
                LOG.log(Level.INFO, "{0}", ex);
            }
        }

        private void revert() { //revert to a valid value
            T newValue = buildValue();
            // Only a compareTo result of exactly 1 selects the maximum; with bounds 0 to 100, a
            // value of 150 resets to 100 and -5 resets to 0.
            if (newValue.compareTo(getMaxRange()) == 1) {
                textField.setValue(getMaxRange());
            } else {
                textField.setValue(getMinRange());
            }
        }
    }

    protected abstract boolean validate(T value);

}
