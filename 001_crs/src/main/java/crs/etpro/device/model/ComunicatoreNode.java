/*
 * Builds the tree node for a communicator device. On top of the serial-device node, it puts three
 * things in the node's lookup: a details panel, the parameter panels of the communicator form, and
 * cookies for firmware update, time refresh and deletion. Both panel builders must run on the
 * event dispatch thread. When called from any other thread they reschedule themselves through
 * EventQueue.invokeLater, so the panels may reach the lookup after the constructor has returned,
 * while the cookies are always added at once.
 */
package crs.etpro.device.model;

import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Comunicatore;
import crs.etpro.device.actions.RefreshTimeAction;
import crs.etpro.device.cookieactions.DeleteComunicatoreCookie;
import crs.etpro.device.cookieactions.RefreshTimeCoockie;
import crs.etpro.device.cookieactions.UpdateFirmwareCookie;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.device.panels.InfoComunicatorePanel;
import crs.etpro.etbase.gsm.FrmParametriComunicatore;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.List;

import javax.swing.Action;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.ErrorManager;
import org.openide.util.actions.SystemAction;

public class ComunicatoreNode extends SerialDeviceNode {

    public ComunicatoreNode(final Comunicatore d) {
        super(d);
        deviceDetailsPanel(d);
        prepareComunicatorePanel(d);
        
        m_lookupContents.add(new UpdateFirmwareCookie(this));
        m_lookupContents.add(new RefreshTimeCoockie(this));
        m_lookupContents.add(new DeleteComunicatoreCookie(this));
    }
    
    public void deviceDetailsPanel(final Comunicatore d) {
        // Off the event dispatch thread, the same method is queued with the same device and
        // re-enters through this branch, so the details panel is built once, on the right thread.
        if (SwingUtilities.isEventDispatchThread()) {
            m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), new InfoComunicatorePanel(d)));
        } else {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    deviceDetailsPanel(d);
                }
            });
        }
    }

    /**
     * The context menu offers the refresh-time action, enabled by the cookie of this node.
     */
    @Override
    public Action[] getActions(boolean context) {
        return new Action[] {
            SystemAction.get(RefreshTimeAction.class)
        };
    }

    @Override
    public SerialDevice getDevice() {
        // The device is read back from the lookup rather than from a field; this yields null if no
        // Comunicatore instance is in the lookup.
        return getLookup().lookup(Comunicatore.class);
    }

    private void prepareComunicatorePanel(final Comunicatore touch) {
        if (SwingUtilities.isEventDispatchThread()) {
            FrmParametriComunicatore frmComunicatore = new FrmParametriComunicatore(new JPanel());
            try {
                // If loading the form for this plant and communicator id fails, the exception is
                // reported and no form panels are added; the details panel and cookies are
                // unaffected.
                frmComunicatore.show(touch.getIdImpianto(), touch.getIdComunicatore());
            } catch (Exception ex) {
                ErrorManager.getDefault().notify(ex);
                return;
            }
            List<Component> etBasePanel = frmComunicatore.getPanels();

            // Each component the form returns is added to the lookup separately, so consumers can
            // find the panels there one by one.
            for (Component basePnl : etBasePanel) {
                m_lookupContents.add(basePnl);
            }
        } else {
            EventQueue.invokeLater(new Runnable() {

                @Override
                public void run() {
                    prepareComunicatorePanel(touch);
                }
            });
        }

    }
}
