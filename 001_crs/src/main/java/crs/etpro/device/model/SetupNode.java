/*
 * Wraps a Setup record in a tree node. The node's lookup holds the record, a configure cookie
 * built from the record's ByMe unit id, a set of tab panels and a delete cookie. The constructor
 * adds the record and the configure cookie at once. It then reaches bymePanelInit through setupFrm
 * and runEDTShowByMeFrm, which run it on the Swing event thread. bymePanelInit chooses the tabs by
 * the record's device interface type and adds them, followed by the DeleteSetupCookie that destroy
 * needs.
 */
package crs.etpro.device.model;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.ConfiguratorUtils;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.Setup;
import crs.etpro.db.table.Setup3M;
import crs.etpro.device.cookieactions.ConfigureCookieImpl;
import crs.etpro.device.cookieactions.DeleteSetupCookie;
import crs.etpro.device.panels.AudioConfiguratorDetailPanel;
import crs.etpro.device.panels.DeviceDetailsPanel;
import crs.etpro.device.panels.InfoSetupPanel;
import crs.etpro.etbase.centraleByMe.FrmParametriCentraleByMe;

import java.awt.Component;
import java.awt.EventQueue;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.openide.nodes.Children;
import org.openide.nodes.Node;

public class SetupNode extends DeviceInterfaceNode {

    protected Setup m_origDevice;
    private FrmParametriCentraleByMe m_bymeFrm;


    public SetupNode(Setup configurator) {
        // Without a second argument, the node gets a Children.Keys whose createNodes returns an
        // empty array, so its keys never yield child nodes.
        this(configurator, new Children.Keys() {

            protected Node[] createNodes(Object key) {
                return new Node[0];
            }
        });
    }

    /** The node of a control unit 3M: the node factory looks its constructor up by the device's class. */
    public SetupNode(Setup3M configurator) {
        this((Setup) configurator);
    }

    public SetupNode(Setup configurator, Children.Keys cKeys) {
        super(configurator, cKeys);
        m_origDevice = configurator;
        setupFrm(configurator);

        m_lookupContents.add(configurator);
        m_lookupContents.add(new ConfigureCookieImpl(configurator.getIdCentraleByMe()));
    }

    public void deviceDetailsPanel(final Setup configurator) {
        // The panel is added only on the event thread; a call from any other thread is posted
        // through invokeLater and re-enters this method there.
        if (SwingUtilities.isEventDispatchThread()) {
            m_lookupContents.add(new DeviceDetailsPanel(getCatalogPanel(), new InfoSetupPanel(configurator)));
        } else {
            EventQueue.invokeLater(new Runnable() {

                public void run() {
                    deviceDetailsPanel(configurator);
                }
            });
        }
    }

    public String getName() {
        // ByMe units that are not audio configurators show their device name; every other record
        // shows a localized short description.
        if (ConfiguratorUtils.isByMeNotAudioConfigurator(m_origDevice)) {
            return CoreUtils.getDeviceName(m_origDevice);
        } else {
            return CoreUtils.localizedShortDescription(m_origDevice);
        }
    }

       @Override
    public boolean canDestroy() {
        return true;

    }

    @Override
    public void destroy() throws IOException {
        // The cookie is placed in the lookup by bymePanelInit, so deletion goes through it once
        // that setup has run.
        DeleteSetupCookie delCookie = getLookup().lookup(DeleteSetupCookie.class);
        delCookie.delete();

    }

    public Setup getConfigurator() {
        return m_origDevice;
    }

    

    private boolean isCentrale3M(Setup configurator){
                
        return "Setup3M".equals(configurator.getDeviceInterfaceType());
    }
    private void setupFrm(final Setup configurator) {


         runEDTShowByMeFrm(configurator);

    }

    private void runEDTShowByMeFrm(final Setup configurator) {
        // Off the event thread the panel setup is queued, and the constructor returns before any
        // tab or delete cookie is in the lookup.
        if (!EventQueue.isDispatchThread()){
            EventQueue.invokeLater(new Runnable() {
                public void run() {
                    bymePanelInit(configurator);
                }
            });

            return;
        }

        bymePanelInit(configurator);

    }

    private void bymePanelInit(Setup configurator) {

        m_bymeFrm = new FrmParametriCentraleByMe(new JPanel());
        try {
            // A load failure is reported, and setup still goes on to read the tabs from the form.
            m_bymeFrm.show(configurator.getIdImpianto(), configurator.getId());
        } catch (Exception ex) {
            ErrorManager.getDefault().notify(ex);
        }
        //grab ByMe TABS to put into configurator TC DI
        List<Component> etBasePanels;
        // "AudioConfigurator" gets one details panel built here, "Setup3M" gets the form's 3M tab
        // set, and any other type gets the form's default tabs.
        if (configurator.getDeviceInterfaceType().equals("AudioConfigurator")) {
            etBasePanels = new ArrayList<Component>();
            AudioConfiguratorDetailPanel info = new AudioConfiguratorDetailPanel(configurator);
            etBasePanels.add(new DeviceDetailsPanel(getCatalogPanel(), info));
        } else if (isCentrale3M(configurator)){
            etBasePanels = m_bymeFrm.getPanelsForCentrale3M();
        } else {
            etBasePanels = m_bymeFrm.getPanels();
        }

        //now update ETPRO TABS
        for (Component pnl : etBasePanels) {
            m_lookupContents.add(pnl);
        }
        m_lookupContents.add(new DeleteSetupCookie(configurator));
    }

    @Override
    public boolean equals(Object obj) {
        // A SetupNode argument is asked whether it equals this node's record; any other object
        // matches only if it is that same Setup instance.
        if (obj instanceof SetupNode) {
            return obj.equals(m_origDevice);
        }
        return obj == m_origDevice;
    }

    @Override
    public int hashCode() {
        int hash = 3;
        // With a record hash of 10 this gives 53 * 3 + 10 = 169; a null record gives 159.
        hash = 53 * hash + (this.m_origDevice != null ? this.m_origDevice.hashCode() : 0);
        return hash;
    }

    @Override
    public boolean canCopy() {
        return super.canCopy();
    }

    @Override
    public boolean canCut() {
        return super.canCut();
    }

}
