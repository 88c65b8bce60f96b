/*
 * Logs a framed text dump at INFO when an action fires, taking the body from an IEtproStateView
 * found in the default Lookup. The dump is built only when the etpro.debuging.model.cache system
 * property is true; otherwise a short disabled notice is logged instead. Any Throwable raised
 * while building the dump is caught, and its message is logged in place of the dump.
 */
package crs.etpro.debuging.action.logging.cache;

import crs.etpro.debuging.logging.cache.IEtproStateView;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.openide.util.Lookup;

public final class LoggingCacheAction implements ActionListener {

    private static final String CACHE_LOGING_NOT_ENABLE = "The cache logging is disable!";
    private static final Logger LOGGER = Logger.getLogger(LoggingCacheAction.class.getName());
    public static final String ENABLE_PROPERTY_KEY = "etpro.debuging.model.cache";

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // The property is read on every event, so it can be switched on or off at runtime
            // without recreating the action.
            if (isCacheLoggingEnable()) {
                String cashInformation = cashInformation();
                print(cashInformation);
            } else {
                print(CACHE_LOGING_NOT_ENABLE);
            }

        } catch (Throwable ex) {
            // Catching Throwable stops any failure from leaving actionPerformed; only the message
            // is logged, so the text ends in "null" when the exception has no message.
            print("LoggingCacheAction create a managed exception: " + ex.getMessage());
        }
    }

    // Enabled through the system property ENABLE_PROPERTY_KEY
    private boolean isCacheLoggingEnable() {
        // Boolean.getBoolean is true only when the property equals "true", ignoring case; a
        // missing property gives false.
        return Boolean.getBoolean(ENABLE_PROPERTY_KEY);
}

    private String cashInformation() {
        // Pairs the readable local time with raw epoch milliseconds; the header and footer both
        // use this one value, so they always match.
        String currentDate = currentDate() + " - [" + System.currentTimeMillis() + "]";
        String head = "\n\n---------------------------------------------------\n"
                + "---------------------------------------------------\n"
                + " Cache Description "
                + currentDate
                + "\n---------------------------------------------------"
                + "\n---------------------------------------------------\n\n";
        // The view is looked up on each call; if none is registered the lookup returns null, this
        // call throws, and actionPerformed logs that message instead.
        String cashDescription = etproStateView().currentStateInfo();
        String feet = "\n\n---------------------------------------------------\n"
                + "---------------------------------------------------\n"
                + " Cache Description "
                + currentDate
                + "\n---------------------------------------------------"
                + "\n---------------------------------------------------\n\n";
        return "" + head + cashDescription + feet;
    }

    private void print(String texte) {
        LOGGER.log(Level.INFO, texte);
    }

    private IEtproStateView etproStateView() {
        return Lookup.getDefault().lookup(IEtproStateView.class);
    }

    private String currentDate() {
        // A new formatter is made per call because SimpleDateFormat is not safe to share across
        // threads.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date date = new Date();
        return dateFormat.format(date);
    }
}
