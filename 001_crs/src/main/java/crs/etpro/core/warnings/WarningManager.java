package crs.etpro.core.warnings;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.error.ErrorPresentation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.NbBundle;

public class WarningManager
{

    // <editor-fold defaultstate="collapsed" desc="Singleton">
    protected static WarningManager defaultInstance;

    /**
     *
     * @return an instance of warning manager
     */
    public synchronized static WarningManager getDefault()
    {
        // Synchronized, so only one default instance is made when it is requested concurrently.
        if (defaultInstance == null)
        {
            defaultInstance = new WarningManager();
        }
        return defaultInstance;
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Fields">
    protected final static Logger LOG = Logger.getLogger("WarningMng");
    protected ResourceBundle RBUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Warnings Box - TreeSet">
    /**
     * Keeps information about declared alert
     */
    private Set<Alert> warningBox = new TreeSet<Alert>();

    /**
     * Define whether the warnings should be registered
     * By default it has false value
     */
    boolean isWarningOpen = false;

    public boolean isWarningsRecOpen()
    {
        return isWarningOpen;
    }

    public boolean isAllertListEmpty()
    {
        return warningBox.isEmpty();
    }

    public int size()
    {
        return warningBox.size();
    }

    /**
     * Removes all declared alerts.
     * To use this option is usually used
     * to reset alerts box before new formation
     */
    public void clearWarningsList()
    {
        LOG.finer("Clear the WarningList");
        warningBox.clear();
    }

    /**
     * Clears warnings box and set warnings to be recorded
     */
    public void startWarningsRec()
    {
        // The box is emptied first, so each recording starts with no leftover alerts.
        clearWarningsList();
        isWarningOpen = true;
        LOG.info("Start the Warnings Recording");
    }

    /**
     * Sets flag that warnings shouldn't be recorded
     */
    public void stopWarningsRec()
    {
        isWarningOpen = false;
        LOG.info("Stop a Warnings Recording");
    }

    /**
     * Declares Alert in alerts box.
     * Only if {@link #startWarningsRec() } was called
     *
     * If declared alert has no information like message
     * it will not be registered.
     * Use {@link #addAlert(crs.etpro.core.warnings.Alert, int) method} to declare
     * alert with different priority.
     *
     * @param alert
     *
     * @see #addAlert(crs.etpro.core.warnings.Alert, int)
     */
    public void addAlert(final Alert alert)
    {
        // Checked here too so an empty alert is dropped without reading its priority.
        if (isEmpty(alert))
        {
            return;
        }
        addAlert(alert, alert.getPriority());
    }

    /**
     * Declares Alert in alerts box.
     * Only if {@link #startWarningsRec() } was called
     *
     * If declared alert has no message it will not be registered.
     *
     * @param alert
     * @param priority information about alert priority.
     *
     * @see #addAlert(crs.etpro.core.warnings.Alert) method
     */
    public void addAlert(final Alert alert, final int priority)
    {
        if (isEmpty(alert))
        {
            return;
        }
        if (isWarningsRecOpen())
        {
            // The priority is set before insertion, since the TreeSet places the alert by it; a
            // later change would leave it misplaced.
            alert.setPriority(priority);
            warningBox.add(alert);
            // The message format uses index 2 for the cause and 1 for the alert, matching the
            // array order priority, alert, cause.
            LOG.log(Level.INFO, "AddAlert [priority = {0}] \n\t\t Cause {2}  \n\t\t Alert: {1}", new Object[]
                    {
                        priority, alert, alertCause(alert)
                    });
        } else
        {
            LOG.log(Level.INFO, "Skipped Allert because no warning are open.  \n\t\t Cause {2}  \n\t\t Alert: {1}", new Object[]
                    {
                        priority, alert, alertCause(alert)
                    });
        }
    }

    private String alertCause(Alert alert)
    {
        if (alert == null)
        {
            return "UNKNOWN ALERT";
        }
        // The Throwable cause wins over the bean cause when both are set.
        if (alert.getCause() != null)
        {
            return alert.getCause().getClass().getName();
        } else if (alert.getInfoBeanCause() != null)
        {
            return alert.getInfoBeanCause().getClass().getName();
        } else
        {
            return "UNKNOWN CAUSE";
        }
    }

    /**
     * Removes specific alert from alert box
     *
     * @param alert
     */
    public void removeAlert(Alert alert)
    {
        // Removal finds elements by compareTo, so any alert with equal priority and messages is
        // removed.
        warningBox.remove(alert);
    }

    /**
     * Removes collection of alerts from alert box
     *
     * @param alerts
     */
    public void removeAlerts(Collection<Alert> alerts)
    {
        warningBox.removeAll(alerts);
    }

    /**
     * Removes collection of alerts from alert box
     *
     * @param alerts
     */
    public void removeAlerts(Alert[] alerts)
    {
        for (Alert alert : alerts)
        {
            removeAlert(alert);
        }
    }

    private boolean isEmpty(Alert alert)
    {
        // An alert counts as empty only when both its long and short texts are null or empty.
        return alert == null || ((alert.getLongLocalizedMassage() == null || alert.getLongLocalizedMassage().isEmpty()) && (alert.getShortLocalizedMassage() == null || alert.getShortLocalizedMassage().isEmpty()));
    }

    public Alert[] getWarnings()
    {
        return warningBox.toArray(new Alert[warningBox.size()]);
    }
    // </editor-fold>

    // <editor-fold defaultstate="collapsed" desc="Warnings localized description Logic">

    /**
     * Describe alerts, that were declared
     *
     * @return localized description for each alert in warnings box
     */
    public List<AlertDescription> getWarningsDescription()
    {
        ErrorManager errMng = ErrorManager.getDefault();
        List<AlertDescription> resultList = new ArrayList<AlertDescription>(warningBox.size());
        for (Alert alert : warningBox)
        {
            final ErrorPresentation presentation = errMng.getErrorPresentationByCause(alert);

            String shortMsg = alert.getShortLocalizedMassage();
            String longMsg = alert.getLongLocalizedMassage();

            // Each missing text falls back to the other, and to the presentation message when both
            // are null.
            if (shortMsg == null)
            {
                shortMsg = longMsg;
            }
            if (longMsg == null)
            {
                longMsg = shortMsg;
            }

            final String defaultMsg = presentation.getMessage();
            final AlertDescription description = new AlertDescription(alert,
                                                                shortMsg != null ? shortMsg : defaultMsg,
                                                                longMsg != null ? longMsg : defaultMsg,
                                                                presentation.code);
            resultList.add(description);
        }
        return resultList;
    }

    /**
     * Keeps information that can help to describe
     * an alert in various cases.
     */
    public static class AlertDescription implements Comparable<AlertDescription>
    {

        // <editor-fold defaultstate="collapsed" desc="Fields">
        protected ResourceBundle RBUNDLE = NbBundle.getBundle("crs/etpro/core/Bundle");
        public final Alert cause;
        public final String shortMessage;
        public final String longMessage;
        public final int code;
        // </editor-fold>

        public AlertDescription(Alert warningEx, String shortMsg, String longMsg, int errorCode)
        {
            this.cause = warningEx;
            this.code = errorCode;

            if (shortMsg == null)
            {
                // Only the short text gets the bundle fallback; the long text may stay null.
                shortMsg = RBUNDLE.getString("UNKNOWN_ALERT_MESSAGE");
            }
            this.shortMessage = shortMsg;
            this.longMessage = longMsg;
        }

        @Override
        public int compareTo(AlertDescription o)
        {
            final int comparePriority = Integer.compare(cause.getPriority(), o.cause.getPriority());
            if (comparePriority != 0)
            {
                return comparePriority;
            }
            // Ties break on the short text without case, which is never null after construction.
            return shortMessage.compareToIgnoreCase(o.shortMessage);
        }

        @Override
        public String toString()
        {
            String msg = toStringShortMessage();
            if (msg == null || msg.isEmpty())
            {
                msg = toStringLongMessage();
            }
            return msg != null ? msg : "";
        }

        public String toStringShortMessage()
        {
            // Cuts the long text only when no short text is stored.
            return shortMessage != null ? shortMessage : reduceDescription(toStringLongMessage());
        }

        public String toStringLongMessage()
        {
            return longMessage != null ? longMessage : "";
        }

        /**
         * Builds a short description for a given message
         * It cuts the description at the first '.' or line break character
         *
         * @param msg
         * @return
         */
        public String reduceDescription(String msg)
        {

            int index = minOf(indexesOf(msg, '.', '\n'));
            index = minOf(index, msg.length());
            return msg.substring(0, index);

        }

        private int[] indexesOf(String msg, char... chars)
        {
            final List<Integer> result = new ArrayList(chars.length);
            for (char c : chars)
            {
                final int index = msg.indexOf(c);
                // As in MessageReducer, a match at position 0 is ignored.
                if (index > 0)
                {
                    result.add(index);
                }
            }
            return toIntArray(result);
        }

        private int[] toIntArray(final List<Integer> list)
        {
            final int[] result = new int[list.size()];
            for (int index = 0; index < result.length; index++)
            {
                result[index] = list.get(index);
            }
            return result;
        }

        private int minOf(int... values)
        {
            int relMin = Integer.MAX_VALUE;
            for (int i : values)
            {
                relMin = Math.min(relMin, i);
            }
            return relMin;
        }
    }

    // </editor-fold>
}
