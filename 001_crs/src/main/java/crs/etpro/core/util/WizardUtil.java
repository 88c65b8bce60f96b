package crs.etpro.core.util;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.SynchronizeDeviceException;
import crs.etpro.core.cookieactions.IConfigureCookie;
import crs.etpro.core.cookieactions.IConfigureGroupCookie;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardDescriptor;
import crs.etpro.db.table.GroupDescription;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.warning.WarningBean;

import java.awt.Component;
import java.awt.Window;
import java.util.MissingResourceException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.SwingUtilities;

import org.openide.nodes.Node;

/**
 * Helpers shared by the configuration wizards: running the queued commands of a wizard, building
 * the messages shown to the user and reading the selection of the main explorer.
 */
public class WizardUtil {

    /**
     * Used only for the command failure in executeAll. The user sees the notification and the log
     * keeps the stack trace.
     */
    private static final Logger LOG = Logger.getLogger(WizardUtil.class.getName());

    /**
     * Fills the placeholders of a "function block already in an index" message: [addr] is the
     * device address, [g1] the index the block already belongs to and [g2] the index it should
     * go to, both as the number the user sees (the application offset of the configurator
     * subtracted).
     */
    public static String formatAlreadyInGroupMessage(String msg, SupervisedIndexInfoBean info, int idCentrale)
            throws ModelException {
        // Subtracting the offset turns the stored index into the number the user knows. For
        // example, a stored index of 35 with an offset of 32 prints as 3.
        int alreadyIndex = info.getAlreadyBelongingIndex()
                - getOffset(idCentrale, info.getAlreadyBelongingApplication());
        int newIndex = info.getNewIndex() - getOffset(idCentrale, info.getNewApplication());
        // String.replace changes every occurrence, so a placeholder used twice is filled twice. A
        // message without placeholders comes back unchanged.
        String result = msg.replace("[addr]", CoreUtils.getHexAddress(info.getDeviceAddress()));
        result = result.replace("[g1]", "" + alreadyIndex);
        result = result.replace("[g2]", "" + newIndex);
        return result;
    }

    /**
     * No application, or NONE, means no offset. The index is shown as stored and getIndexOffset is
     * not consulted.
     */
    private static int getOffset(int idCentrale, ConfiguratorBean.ApplicationType application)
            throws ModelException {
        if (application == null || application == ConfiguratorBean.ApplicationType.NONE) {
            return 0;
        }
        return CoreUtils.getIndexOffset(idCentrale, application);
    }

    /**
     * One line describing a warning: the localized text of its exception when it carries one,
     * otherwise the message of the warning.
     */
    public static String getWarningMsg(WarningBean warning) {
        // The exception wins over the message when both are set.
        if (warning.getException() != null) {
            return ErrorManager.getDefault().getLocalizedMsg(warning.getException());
        }
        return warning.getMessage();
    }

    /**
     * Runs the queued commands of the wizard; a failing command is notified to the user.
     *
     * @return false when a command failed
     */
    public static boolean executeAll(AbstractWizardDescriptor wd) {
        try {
            wd.commands.executeAll();
            return true;
        } catch (ICommand.CommandException ex) {
            LOG.log(Level.WARNING, "wizard commands failed", ex);
            // The cause is shown when there is one, so the user reads the failure of the command
            // rather than the wrapping CommandException.
            ErrorManager.getDefault().notify(ex.getCause() != null ? ex.getCause() : ex);
            return false;
        }
    }

    /**
     * Runs the queued commands of the wizard and hides the window of the given component when one
     * of them fails.
     */
    public static void executeAllAndCloseIfError(AbstractWizardDescriptor wd, final Component c) {
        if (!executeAll(wd)) {
            // Hiding is posted to the event dispatch thread, so this may be called off it. The
            // window is hidden in a later event, not before this method returns.
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    Window window = SwingUtilities.getWindowAncestor(c);
                    // A component that is not shown in any window has no ancestor, so there is
                    // nothing to hide.
                    if (window != null) {
                        // The window is only hidden, not disposed.
                        window.setVisible(false);
                    }
                }
            });
        }
    }

    /**
     * The id of the configurator of the node selected in the main explorer, or null.
     */
    public Integer getSelectedIdCentrale() {
        // Only the first selected node is read. The result is also null when that node offers no
        // IConfigureCookie.
        IConfigureCookie cookie = lookupInSelection(IConfigureCookie.class);
        return cookie == null ? null : cookie.getIdCentrale();
    }

    /**
     * The application type of the node selected in the main explorer, or null.
     */
    public Integer getSelectedApplicationType() {
        IConfigureCookie cookie = lookupInSelection(IConfigureCookie.class);
        return cookie == null ? null : cookie.getIdApplicationType();
    }

    /**
     * The group of the node selected in the main explorer, or null when it is not a group.
     */
    public GroupDescription getSelectedGroupDescription() {
        IConfigureGroupCookie cookie = lookupInSelection(IConfigureGroupCookie.class);
        return cookie == null ? null : cookie.getGroupDescription();
    }

    /**
     * The topological item (building, floor, room...) selected in the main explorer, or null.
     */
    public Topologic getSelectedTopologic() {
        return lookupInSelection(Topologic.class);
    }

    /**
     * Localized message for a failed synchronization of an audio receiver, naming its address.
     */
    public String getSynchAudioRxMessage(Exception ex) {
        String msg;
        try {
            // The bundle key is always the full class name of SynchronizeDeviceException, whatever
            // exception is passed in.
            msg = CoreUtils.RESOURCE_BUNDLE.getString(SynchronizeDeviceException.class.getName());
        } catch (MissingResourceException mre) {
            // Without that key the generic localized text of the exception is returned, and no
            // [addr] filling is done.
            return ErrorManager.getDefault().getLocalizedMsg(ex);
        }
        // Other exceptions get the same text with [addr] left as it is.
        if (ex instanceof SynchronizeDeviceException) {
            String address;
            try {
                address = CoreUtils.getHexAddress(((SynchronizeDeviceException) ex).getAddress());
            } catch (NullPointerException npe) {
                // built without an address
                address = "";
            }
            // Every [addr] is replaced, with the empty string when the address was missing.
            msg = msg.replace("[addr]", address);
        }
        return msg;
    }

    /**
     * An empty selection gives null. With several nodes selected, all but the first are ignored.
     */
    private <T> T lookupInSelection(Class<T> type) {
        Node[] nodes = GlobalExplorersManager.getMainExplorerManager().getSelectedNodes();
        if (nodes.length == 0) {
            return null;
        }
        return nodes[0].getLookup().lookup(type);
    }
}
