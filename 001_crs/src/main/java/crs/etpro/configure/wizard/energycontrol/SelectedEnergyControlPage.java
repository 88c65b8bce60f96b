/*
 * Lets the user pick an energy control device among those the repository returns for each setup of
 * the current plant, and fills the energy control wizard bean from that choice. readSettings
 * rebuilds the device list, restores the earlier choice by physical address and calls
 * readCommands. readCommands rebuilds the command check boxes in the same order as the commands
 * list. storeSettings depends on that shared order: it pairs the i-th command with the i-th check
 * box to build the changed commands. getComponent must run before readSettings, because the
 * delete-all check box is created there.
 */
package crs.etpro.configure.wizard.energycontrol;

import crs.etpro.businesslogic.configure.energycontrol.AreaLine;
import crs.etpro.businesslogic.configure.energycontrol.EnergyControlGroupCommand;
import crs.etpro.businesslogic.configure.energycontrol.IEnergyControlGroupsConfiguration;
import crs.etpro.businesslogic.configure.energycontrol.IRepositoryUtils;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.beans.Address;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

/**
 * Page that chooses the energy control device the wizard works on, among the enrolled ones of the
 * plant's setups. When deleting, it also asks whether all energy control groups are deleted or
 * only the empty ones; when modifying, it shows the device's commands, each checked when it is
 * configured. storeSettings fills the wizard bean with the device, its configurator and its
 * configured groups, and when modifying with the device's commands before and after the choice.
 */
public class SelectedEnergyControlPage extends AbstractWizardPage {

    private final IRepositoryUtils repositoryUtils;
    private final IEnergyControlGroupsConfiguration ecGroupsConfiguration;
    private final boolean isDeletingEC;
    /**
     * Holds DeviceDescription items; its selection is the device every other method reads.
     */
    private final DefaultComboBoxModel deviceModel = new DefaultComboBoxModel();
    private GenericPanel component;
    private JCheckBox deleteAllGroups;
    /**
     * Four check boxes per row, as many rows as needed.
     */
    private final JPanel commandsPanel = new JPanel(new GridLayout(0, 4));
    /**
     * Same order as the check boxes in commandsPanel; empty in the delete wizard or when no device
     * is chosen.
     */
    private List<EnergyControlGroupCommand> commands = new ArrayList<>();

    public SelectedEnergyControlPage(IRepositoryUtils repositoryUtils, IEnergyControlGroupsConfiguration ecGroupsConfiguration,
            ResourceBundle resourceBundle, boolean isDeletingEC) {
        super(resourceBundle);
        this.repositoryUtils = repositoryUtils;
        this.ecGroupsConfiguration = ecGroupsConfiguration;
        this.isDeletingEC = isDeletingEC;
    }

    @Override
    public Component getComponent() {
        // Built once and reused, so later wizard visits keep the same models and check boxes.
        if (component == null) {
            JComboBox devices = new JComboBox(deviceModel);
            devices.setRenderer(new DefaultListCellRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    Object text = value;
                    if (value instanceof DeviceDescription) {
                        // shown as the area/line of the energy-control lists, then the device's address
                        AreaLine areaLine = new AreaLine((DeviceDescription) value);
                        text = areaLine.getArea() + "/" + areaLine.getLine() + " - "
                                + CoreUtils.getHexAddress(((DeviceDescription) value).getPhysicalAddress());
                    }
                    return super.getListCellRendererComponent(list, text, index, isSelected, cellHasFocus);
                }
            });
            // A new choice reloads its commands and fires a change so the wizard asks isValid
            // again.
            devices.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    readCommands();
                    fireChangeEvent();
                }
            });
            deleteAllGroups = new JCheckBox(RESOURCE_BUNDLE.getString("LBL_DeleteEC_DeleteAllGroups"));
            deleteAllGroups.setVisible(isDeletingEC);
            // Two by two grid: label and device box on the first row, the delete-all box and the
            // commands panel on the second.
            JPanel central = new JPanel(new GridLayout(2, 2, 5, 5));
            central.add(new JLabel(RESOURCE_BUNDLE.getString("LBL_EC_Device")));
            central.add(devices);
            central.add(deleteAllGroups);
            commandsPanel.setBorder(BorderFactory.createTitledBorder(RESOURCE_BUNDLE.getString("LBL_SelectEC_Commands")));
            commandsPanel.setVisible(!isDeletingEC);
            central.add(commandsPanel);
            component = new GenericPanel(RESOURCE_BUNDLE.getString("LBL_SelectEC_Name"),
                    RESOURCE_BUNDLE.getString("LBL_SelectEC_Title"),
                    RESOURCE_BUNDLE.getString("LBL_SelectEC_Descr"), central);
        }
        return component;
    }

    @Override
    public boolean isValid() {
        // With an empty device list the selection is null, so the wizard cannot go on.
        return deviceModel.getSelectedItem() != null;
    }

    @Override
    public void readSettings(Object settings) {
        EnergyControlWizardBean bean = ((EnergyControlWizard) settings).getEnergyControlBean();
        // Clearing also drops the selection; the first device added afterwards becomes selected by
        // default, and a device matching the bean's address replaces it.
        deviceModel.removeAllElements();
        try {
            for (Setup setup : CoreUtils.getCurrentPlant().getCentrali()) {
                for (DeviceDescription device : repositoryUtils.getEnergyControl(setup.getId())) {
                    deviceModel.addElement(device);
                    if (bean.getDeviceAddress() != null
                            && bean.getDeviceAddress().getPhysicalAddress() == device.getPhysicalAddress().intValue()) {
                        deviceModel.setSelectedItem(device);
                    }
                }
            }
        } catch (Exception ex) {
            // On a failure the list keeps the devices loaded before it, and the page still
            // continues.
            ErrorManager.getDefault().notify(ex);
        }
        deleteAllGroups.setSelected(bean.getDeleteAllGroups());
        readCommands();
        fireChangeEvent();
    }

    /**
     * Shows the commands the chosen device has now (modify wizard only), each checked when it is
     * configured.
     */
    private void readCommands() {
        commandsPanel.removeAll();
        // A fresh list, so commands of the previously chosen device are never kept.
        commands = new ArrayList<>();
        DeviceDescription device = (DeviceDescription) deviceModel.getSelectedItem();
        if (!isDeletingEC && device != null) {
            try {
                commands = ecGroupsConfiguration.createAllEnergyCommands(new Address(device.getPhysicalAddress()));
                for (EnergyControlGroupCommand command : commands) {
                    command.calcPriority();
                    commandsPanel.add(new JCheckBox(String.valueOf(command.getEnergyFbId() - 4), command.isConfigured()));
                }
            } catch (Exception ex) {
                ErrorManager.getDefault().notify(ex);
            }
        }
        // Needed after removeAll and add so the panel lays out the new check boxes.
        commandsPanel.revalidate();
    }

    @Override
    public void storeSettings(Object settings) {
        EnergyControlWizard wizard = (EnergyControlWizard) settings;
        // Back and Cancel leave the bean as it was; only a forward move stores the choice.
        if (wizard.getValue() == org.openide.WizardDescriptor.PREVIOUS_OPTION
                || wizard.getValue() == org.openide.WizardDescriptor.CANCEL_OPTION) {
            return;
        }
        DeviceDescription device = (DeviceDescription) deviceModel.getSelectedItem();
        EnergyControlWizardBean bean = wizard.getEnergyControlBean();
        try {
            Address devAddr = new Address(device.getPhysicalAddress());
            // The configurator comes from the setup the chosen device belongs to.
            Address confAddr = repositoryUtils.getConfiguratorAddress(device.getIdCentraleByMe());
            bean.setDeviceAddress(devAddr);
            bean.setAreaLinea(new AreaLine(device));
            bean.setConfAddr(confAddr);
            // Always false in the modify wizard, whatever the hidden check box holds.
            bean.setDeleteAllGroups(isDeletingEC && deleteAllGroups.isSelected());
            bean.setConfiguredGroups(ecGroupsConfiguration.getConfiguredEnergyGroups(confAddr, devAddr));
            if (!isDeletingEC) {
                // the modify wizard's group page applies the commands whose check changed
                List<EnergyControlGroupCommand> actual = new ArrayList<>();
                // Example: three commands with configured flags true, false, false and boxes left
                // checked, unchecked, checked give an actual list whose third command is switched
                // to configured.
                for (int i = 0; i < commands.size(); i++) {
                    actual.add(commands.get(i).changeIsConfiguredTo(((JCheckBox) commandsPanel.getComponent(i)).isSelected()));
                }
                // The list as read pairs with the list just built, so later pages can compare each
                // command's state before and after.
                bean.setBeforeModifyEnergyCommands(commands);
                bean.setActualModifyEnergyCommands(actual);
            }
        } catch (Exception ex) {
            // Any failure is reported, and the bean may then hold only some of the new values.
            ErrorManager.getDefault().notify(ex);
        }
    }
}
