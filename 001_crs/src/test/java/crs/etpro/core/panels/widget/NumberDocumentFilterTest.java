/*
 * Installs an anonymous NumberDocumentFilter with range 0 to 10 on a formatted text field, sets
 * the text "42" on the event thread and waits for validate to run. The latch shows that validate
 * was reached, and the flag records whether buildValue ran on the event dispatch thread.
 */
package crs.etpro.core.panels.widget;

import static org.junit.Assert.*;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import javax.swing.JFormattedTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.AbstractDocument;
import org.junit.Test;

public class NumberDocumentFilterTest {

    @Test
    public void outOfRangeNumberIsCheckedOnTheEventThread() throws Exception {
        final JFormattedTextField textField = new JFormattedTextField();
        final AtomicBoolean readOnEventThread = new AtomicBoolean();
        // A count of one means the first validate call releases the wait.
        final CountDownLatch checked = new CountDownLatch(1);
        ((AbstractDocument) textField.getDocument()).setDocumentFilter(new NumberDocumentFilter<Integer>(textField) {
            protected Integer buildValue() {
                readOnEventThread.set(SwingUtilities.isEventDispatchThread());
                return Integer.valueOf(getText());
            }
            protected Integer getMaxRange() { return 10; }
            protected Integer getMinRange() { return 0; }
            protected boolean isValidText(String string) { return string.matches("[0-9]*"); }
            // Returns false for 42, since 42 > 10; this is the out-of-range case the test name
            // refers to.
            protected boolean validate(Integer value) {
                checked.countDown();
                return value <= 10;
            }
        });
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                textField.setText("42");
            }
        });

        // Waits up to five seconds, so the latch rather than the return of invokeAndWait marks
        // that the check took place.
        assertTrue(checked.await(5, TimeUnit.SECONDS));
        assertTrue(readOnEventThread.get());
    }
}
