/*
 * Wraps a Touch device in a node and adds a delete cookie to its lookup. On the Swing event
 * thread, it then loads a touch screen parameter form for the device's plant and touch ids and
 * adds that form's tab panels to the lookup.
 */
package crs.etpro.device.model;

import crs.etpro.db.device.SerialDevice;
import crs.etpro.db.table.Touch;
import crs.etpro.device.cookieactions.DeleteTouchCookie;
import crs.etpro.etbase.touchScreen.FrmParametriTouchScreen;

import java.awt.Component;
import java.awt.EventQueue;
import java.util.List;

import javax.swing.JPanel;

import org.openide.ErrorManager;

public class TouchNode extends SerialDeviceNode {

    public TouchNode(Touch d) {
        super(d);
        m_lookupContents.add(new DeleteTouchCookie(this));
        prepareTouchPanel(d);

    }

    @Override
    public SerialDevice getDevice() {
        return (SerialDevice) getLookup().lookup(Touch.class);
    }

  
    private void prepareTouchPanel(final Touch touch) {
        // Off the event thread this method posts itself through invokeLater and returns, so the
        // constructor finishes before any panel is added.
        if (!EventQueue.isDispatchThread()) {
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    prepareTouchPanel(touch);
                }
            });
            return;
        }

        FrmParametriTouchScreen frmTouch = new FrmParametriTouchScreen(new JPanel());
        try {
            frmTouch.show(touch.getIdImpianto(), touch.getIdTouch());
        } catch (Exception ex) {
            // If the form fails to load, the error is reported and no panels are added.
            ErrorManager.getDefault().notify(ex);

            return;
        }

        List<Component> etBasePanel = frmTouch.getPanels();
        for (Component basePnl : etBasePanel) {
            m_lookupContents.add(basePnl);
        }
    }
}
