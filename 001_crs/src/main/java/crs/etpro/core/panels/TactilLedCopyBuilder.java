/*
 * Builds and shows a modal dialog that copies this builder's colour into the RGB fields of tactil
 * devices under a chosen topological zone. BuildDialog creates the colour panel, fills its zone
 * combo with a plant-wide root entry followed by every zone, and attaches a nested tree-view
 * dialog for picking a zone; showDialog then displays it, so BuildDialog must run first. On Apply,
 * the device descriptions of the ticked tactil types are read from all setups and kept only if
 * they lie in the chosen zone's subtree. For each of these devices, every RGB field gets a save
 * command and the new colour, and a device update is scheduled. The current plant is then
 * refreshed once. The zone selection is shared between the main panel and the tree dialog, so the
 * tree's Cancel can restore it.
 */
package crs.etpro.core.panels;

import crs.etpro.core.commands.SaveCommandManager;
import crs.etpro.core.commands.SavePropertyCommand;
import crs.etpro.core.listeners.ChangedPropertyManager;
import crs.etpro.core.listeners.ChangedScheduler;
import crs.etpro.core.listeners.IChangedManager;
import crs.etpro.core.operations.ICurrentPlantOperations;
import crs.etpro.core.panels.field.RGBField;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.util.command.ICommand;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.db.topologic.Topologic;
import crs.etpro.db.topologic.TopologicUtils;
import crs.etpro.model.DeviceNotFoundException;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.knx.beans.DeviceCopier;
import crs.etpro.modules.db.DeviceStorageResolver;
import crs.etpro.modules.db.IPersistenceDevice;
import crs.etpro.modules.db.Utils;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JButton;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.util.Exceptions;
import org.openide.util.Lookup;

public class TactilLedCopyBuilder {

    /**
     * Stays null until BuildDialog runs; showDialog hands it straight to DialogDisplayer.
     */
    DialogDescriptor dialog = null;
    TactilLedColourCopyPanel tactilPanel;

    private ResourceBundle RESOURCE_BUNDLE = CoreUtils.RESOURCE_BUNDLE;
    private boolean modal = true;

    JButton apply = new JButton(CoreUtils.safeLocalizedDescription("BTN_Apply", RESOURCE_BUNDLE));
    JButton cancel = new JButton(CoreUtils.safeLocalizedDescription("BTN_Cancel", RESOURCE_BUNDLE));
    JButton close = new JButton(CoreUtils.safeLocalizedDescription("BTN_Close", RESOURCE_BUNDLE));

    /**
     * Set only by the constructor; on Apply it is written into every RGB field found, and it seeds
     * the panel's colour.
     */
    Color color = Color.WHITE;

    private final static Logger LOG = Logger.getLogger(TactilLedCopyBuilder.class.getName());

    /**
     * Passed unchanged to PropertyFbTable.buildFields for every device; nothing here changes it.
     */
    private int deviceProp = -1;

    SaveCommandManager saveCommandManager = SaveCommandManager.getInstance();
    /**
     * Written on each pass of the Apply loop and read by createCommand as the owner the command is
     * registered under.
     */
    DeviceBean currentDevice = null;

    /**
     * The main panel's zone selection, captured when either Apply runs; the tree dialog's Cancel
     * puts it back into the panel.
     */
    Topologic firstPnlTopologicSel;
    /**
     * Synthetic node for the whole current plant, placed first in the zone combo ahead of the real
     * zones.
     */
    Topologic topologicRoot = new TopologicRoot();

    public TactilLedCopyBuilder(Color c) {
        color = c;
    }

    public void BuildDialog() {

        tactilPanel = new TactilLedColourCopyPanel(color);

        try {
            ArrayList<Topologic> allTopologicZones = new ArrayList<Topologic>();
            allTopologicZones.add(topologicRoot);
            allTopologicZones.addAll(TopologicUtils.getAllTopologicZones());
            tactilPanel.popolateTopologicZoneCombo(allTopologicZones);
            // setTopologicTreeViewPanel runs before topView is read as the second argument, so the
            // panel receives the tree view that call just created. It also reads the combo
            // selection, which is why it follows the populate step.
            tactilPanel.setDialogDescriptorTreeView(setTopologicTreeViewPanel(), topView);
        } catch (SQLException ex) {
            // On a database failure the combo and tree view are left unset, but the dialog below
            // is still built.
            LOG.log(Level.SEVERE, "TactilLedCopyBuilder can''t popolate topologic zone combo: {0}", ex);

        }

        Object[] options = getTactilPanelOptions().toArray();

        String title = CoreUtils.safeLocalizedDescription("tactilCopyDialog_title", RESOURCE_BUNDLE);
        // The listener passed here does nothing, so each button's behaviour comes only from the
        // listeners added to the buttons themselves.
        this.dialog = new DialogDescriptor(
                tactilPanel, title, modal, options, DialogDescriptor.NO_OPTION, 0, null, act);
        // Only Close or closing the window dismisses the dialog; Apply leaves it open so the
        // colour can be applied again to another zone.
        dialog.setClosingOptions(getClosingOption());
    }

    public Object[] getClosingOption() {

        return new Object[]{close, NotifyDescriptor.CLOSED_OPTION};
    }

    ActionListener applyRequest = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

            try {

                List<DeviceBean> filteredDevices = getTactilsInSelectedPath();

                PropertyFbTable propT;


                for (DeviceBean device : filteredDevices) {

                    // Must be assigned before createAndRegisterCommand, because createCommand
                    // registers the command under this field rather than its device argument.
                    currentDevice = device;

                    propT = new PropertyFbTable();
                    List<IField> fields = propT.buildFields(device, deviceProp);



                    for (IField field : fields) {

                        // Only RGB fields are changed; every other field of the device is left
                        // alone.
                        if (field instanceof RGBField) {

                            createAndRegisterCommand(device, field);
                        }

                    }

                }

                // Runs once after all devices are handled. A ModelException or SQLException thrown
                // inside the loop jumps to the catches, skipping the remaining devices and this
                // refresh, while commands already registered stay in the manager.
                Lookup.getDefault().lookup(ICurrentPlantOperations.class).updateCurrentPlant();


            } catch (ModelException ex) {
                Exceptions.printStackTrace(ex);
            } catch (SQLException ex) {
                Exceptions.printStackTrace(ex);
            }



        }

        protected void createAndRegisterCommand(DeviceBean device, IField field) throws DeviceNotFoundException {

            DeviceCopier.clone(device);
            // The order matters: the save command is built from the device before updateProperty
            // writes the new colour into the field, and the scheduled device update comes last.
            createCommand(device, saveCommandManager, field);

            // update property
            updateProperty(field);

            // update device
            updateDevice(field);


        }

        protected void updateDevice(IField field) {

            // A new listener manager and block-property updater are built on every call and passed
            // with the field to the shared ChangedScheduler.
            IChangedManager listenerManager = new ChangedPropertyManager();
            FunctionalBlockPropertyUpdater fbPropertyUpdater = new FunctionalBlockPropertyUpdater(CoreUtils.getPlantLibrary());
            ChangedScheduler.singleton().updateDevice(field, listenerManager, fbPropertyUpdater);

        }

        protected List<DeviceBean> getTactilsInSelectedPath() throws SQLException {

            // The selection is read at Apply time, not when the dialog was built, and is also kept
            // for the tree dialog's Cancel.
            firstPnlTopologicSel = tactilPanel.getTopologicSelected();

            List<DeviceDescription> allDevices = getAllTactilsDevices();

            return filterAllDevicesInTopologic(firstPnlTopologicSel, allDevices);

        }

        protected List<DeviceDescription> getAllTactilsDevices() throws SQLException {

            // Each ticked option contributes its fixed type code. An unticked option leaves a null
            // in its slot, so the array passed below always has two entries.
            Integer tactilB6 = (tactilPanel.isTactilB6Selected()) ? 182 : null;
            Integer tactilB7 = (tactilPanel.isTactilB7Selected()) ? 183 : null;

            List<Setup> setups = CoreUtils.getAllSetups();

            return Utils.getDeviceDescriptionByType(setups, new Integer[]{tactilB6, tactilB7});

        }

        // The cast relies on the caller passing only fields that passed the RGBField instanceof
        // check.
        protected void updateProperty(IField field) {

            ((RGBField) field).setColor(color);

        }

        protected void createCommand(DeviceBean device, SaveCommandManager saveCommandManager, IField field) {

            DeviceStorageResolver deviceResolver = new DeviceStorageResolver();
            // The persistence handler is chosen from the device's numeric type taken from its
            // descriptor.
            IPersistenceDevice persistenceDevice = deviceResolver.resolve(Integer.valueOf(device.getDescriptor().getDeviceType()));

            ICommand command = new SavePropertyCommand(device, persistenceDevice, CoreUtils.getPlantLibrary());
            saveCommandManager.add(command, currentDevice);

        }
    };

    protected List<DeviceDescription> getAllDevicesInTopologic(Topologic top) {
        return CoreUtils.getAllDevicesInTopologic(top.getIdTopologic());
    }

    protected List<Topologic> getAllTopologicChildren(Topologic topo) throws SQLException {
        return TopologicUtils.getAllChildrenTopologicZones(topo);
    }

    /**
     * Looks the bean up by the description's physical address, so two descriptions with the same
     * address give the same device.
     */
    protected DeviceBean getDeviceBean(DeviceDescription device) throws SQLException, ModelException {
        return CoreUtils.getDeviceBean(device.getPhysicalAddress());
    }

    protected List<JButton> getTactilPanelOptions() {
        List<JButton> buttons = new ArrayList<JButton>();
        // The apply listener is attached here, when the options are built, so the panel's Apply
        // only acts once BuildDialog has called this method. The cancel button is not part of the
        // returned list.
        apply.addActionListener(applyRequest);
        buttons.add(apply);
        buttons.add(close);
        return buttons;
    }
    ActionListener act = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    };

    public void showDialog() {
        DialogDisplayer.getDefault().notify(dialog);
    }

    /**
     * Collects the descriptions of every zone that getAllTopologicChildren returns for topo, then
     * keeps the input devices found there, in input order, using DeviceDescription equality. For
     * example, inputs A, B and C with B and C in the zone give beans for B then C. On SQLException
     * or ModelException the error is logged and whatever was collected so far is returned, so the
     * list may be partial or empty.
     */
    public List<DeviceBean> filterAllDevicesInTopologic(Topologic topo, List<DeviceDescription> devices) {

        List<DeviceBean> devicesFiltered = new ArrayList<DeviceBean>();

        List<DeviceDescription> devicesInTopologic = new ArrayList<DeviceDescription>();

        try {
            List<Topologic> topologics = getAllTopologicChildren(topo);
            for (Topologic top : topologics) {
                devicesInTopologic.addAll(getAllDevicesInTopologic(top));
            }

            for (DeviceDescription device : devices) {

                if (devicesInTopologic.contains(device)) {
                    devicesFiltered.add(getDeviceBean(device));
                }

            }
        } catch (SQLException ex) {
            LOG.log(Level.SEVERE, "TactilLedCopyBuilder can''t popolate topologic zone combo 1: {0}", ex);

        } catch (ModelException ex) {
            LOG.log(Level.SEVERE, "TactilLedCopyBuilder can''t popolate topologic zone combo 2: {0}", ex);
        }

        return devicesFiltered;

    }
    //ALBERO TOP
    JButton applyTreePanel = new JButton(CoreUtils.safeLocalizedDescription("BTN_Apply", RESOURCE_BUNDLE));
    JButton cancelTreePanel = new JButton(CoreUtils.safeLocalizedDescription("BTN_Cancel", RESOURCE_BUNDLE));
    JButton closeTreePanel = new JButton(CoreUtils.safeLocalizedDescription("BTN_Close", RESOURCE_BUNDLE));
    DialogDescriptor dialogTopView;
    TopologicTreeViewPanel topView;

    /**
     * The tree view opens on the zone currently chosen in the combo. Its buttons are Apply, Cancel
     * and Close, and only Close or closing the window dismisses it.
     */
    public DialogDescriptor setTopologicTreeViewPanel() {
        topView = new TopologicTreeViewPanel(tactilPanel.getTopologicSelected());

        dialogTopView = new DialogDescriptor(
                topView, "prova albero topologicoooo", true, getTactilTreePanelOptions().toArray(),
                DialogDescriptor.NO_OPTION, 0, null, act);
        dialogTopView.setClosingOptions(new Object[]{closeTreePanel, NotifyDescriptor.CLOSED_OPTION});
        return dialogTopView;
    }

    protected List<JButton> getTactilTreePanelOptions() {
        List<JButton> buttons = new ArrayList<JButton>();
        applyTreePanel.addActionListener(applyRequestTree);
        cancelTreePanel.addActionListener(cancelRequestTree);
        buttons.add(applyTreePanel);
        buttons.add(cancelTreePanel);
        buttons.add(closeTreePanel);
        return buttons;
    }
    ActionListener applyRequestTree = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {

            // Records the main panel's zone before overwriting it with the tree choice, so a later
            // Cancel in the tree dialog can restore it.
            firstPnlTopologicSel = tactilPanel.getTopologicSelected();

            Topologic topologicSel = topView.getTopologicSelected();

            tactilPanel.setTopologicSelection(topologicSel);

        }
    };
    ActionListener cancelRequestTree = new ActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
            // Restores the zone recorded by the last Apply in either dialog, undoing a tree Apply
            // that was not wanted.
            tactilPanel.setTopologicSelection(firstPnlTopologicSel);
        }
    };
}
