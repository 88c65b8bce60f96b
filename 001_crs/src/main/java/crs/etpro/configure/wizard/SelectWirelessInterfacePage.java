/*
 * Drives a wizard step where the user picks a wireless gateway device, and for some application
 * types a device kind and an up/down part, then copies those choices into the wizard's
 * IndexWizardBean. getComponent builds the panel lazily and adds its radio buttons to their
 * groups, so it has to run before readSettings, storeSettings or validate, which all use the
 * panel. readSettings works out the application type, shows or hides the radio buttons to match,
 * and loads the gateways that a fresh GatewayController returns. storeSettings writes back the
 * chosen address, that same controller, the device kind and the part. Validity follows a shared
 * async-operation flag that the page listens to from construction.
 */
package crs.etpro.configure.wizard;

import crs.etpro.configure.controller.GatewayController;
import crs.etpro.configure.listeners.FinishedAsyncOpManager;
import crs.etpro.configure.listeners.IFinishedAsyncOpListener;
import crs.etpro.configure.wizard.group.ConfigureGroupWizard;
import crs.etpro.configure.wizard.scene.SceneWizardBean;
import crs.etpro.core.error.ErrorManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.model.ModelException;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.model.knx.beans.DeviceBean;
import crs.etpro.model.vimar.beans.wireless.EnOceanDeviceType;
import crs.etpro.modules.db.Utils;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.ButtonModel;

import org.openide.WizardDescriptor;
import org.openide.WizardValidationException;

/**
 * Seleziona il transceiver EnOcean
 */
public class SelectWirelessInterfacePage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel, WizardDescriptor.ValidatingPanel, IFinishedAsyncOpListener {

    /**
     * The string fields below are looked up in this shared bundle when the page is constructed, so
     * a missing key makes construction fail with MissingResourceException.
     */
    private ResourceBundle RESOURCE_BUNDLE = ConfigureGroupWizard.RESOURCE_BUNDLE;

    private GenericPanel component = null;
    private SelectWirelessInterfacePanel centralPanel = null;
    private String name = RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CSW_SelectWirelessInterface_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_DescrText");
    private String typeError = RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_DeviceTypeError");
    private String unselectedInterfaceError = RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_UnselectedInterfaceError");
    private String fbPartError = RESOURCE_BUNDLE.getString("LBL_CGW_SelectWirelessInterface_FBPartError");
    private GatewayController controller;
    /**
     * Replaced on every readSettings by the controller's result; because it starts empty,
     * hasInterfaces is false until the first read.
     */
    private Map<Integer, DeviceBean> interfaces = new HashMap<>();
    /**
     * Set only by validate, and true only when a real gateway rather than the placeholder entry is
     * chosen.
     */
    private boolean hasInterfacesSelected = false;

    public SelectWirelessInterfacePage() {
        controller = new GatewayController();
        // Registering here lets changedAsyncOpState fire change events even before the page is
        // shown.
        FinishedAsyncOpManager.getInstance().addFinishedAsyncOpListener(this);
    }

    public SelectWirelessInterfacePage(String idHelp) {
        this();
        this.idHelp = idHelp;
    }

    @Override
    public Component getComponent() {
        if (component == null) {
            centralPanel = new SelectWirelessInterfacePanel();
            centralPanel.getDeviceTypeButtonGroup().add(centralPanel.getReleRadioButton());
            centralPanel.getDeviceTypeButtonGroup().add(centralPanel.getTastoRadioButton());

            centralPanel.getFBPartButtonGroup().add(centralPanel.getFBPartUpButton());
            centralPanel.getFBPartButtonGroup().add(centralPanel.getFBPartDownButton());
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        AbstractConfigureWizard wiz = (AbstractConfigureWizard) settings;
        IndexWizardBean bean = wiz.getIndexWizardBean();

        ConfiguratorBean.ApplicationType application = null;
        if (bean instanceof SceneWizardBean) {
            // Scene wizards take the application type from the scene's global flags instead of the
            // stored application id.
            application = CoreUtils.getSceneApplicationType(((SceneWizardBean) bean).getSceneDescription().getSceneFlagsGlobal());
        } else {
            try {
                application = Utils.convert(bean.getIdAppType());
            } catch (ModelException ex) {
                // On a conversion failure application stays null, so the last branch below hides
                // every radio button and null is passed to getGateways.
                ErrorManager.getDefault().notify(ex);
            }
        }

        // In this case only the device-kind buttons are changed; the up/down buttons keep whatever
        // enabled and visible state they already had.
        if (application == ConfiguratorBean.ApplicationType.AUTOMATION) { // automation interface
            centralPanel.getReleRadioButton().setEnabled(true);
            centralPanel.getTastoRadioButton().setEnabled(true);
            centralPanel.getReleRadioButton().setVisible(true);
            centralPanel.getTastoRadioButton().setVisible(true);
        } else if (application == ConfiguratorBean.ApplicationType.LOCAL_SCENE || application == ConfiguratorBean.ApplicationType.GLOBAL_SCENE) { // scenario interface
            // Scenes always use TASTO, written straight to the bean because the kind buttons are
            // hidden here.
            bean.setEnOceanDeviceType(EnOceanDeviceType.TASTO);
            centralPanel.getReleRadioButton().setEnabled(false);
            centralPanel.getTastoRadioButton().setEnabled(false);
            centralPanel.getReleRadioButton().setVisible(false);
            centralPanel.getTastoRadioButton().setVisible(false);

            centralPanel.getFBPartUpButton().setEnabled(true);
            centralPanel.getFBPartDownButton().setEnabled(true);
            centralPanel.getFBPartUpButton().setVisible(true);
            centralPanel.getFBPartDownButton().setVisible(true);
        } else {
            centralPanel.getReleRadioButton().setEnabled(false);
            centralPanel.getTastoRadioButton().setEnabled(false);
            centralPanel.getReleRadioButton().setVisible(false);
            centralPanel.getTastoRadioButton().setVisible(false);

            centralPanel.getFBPartUpButton().setEnabled(false);
            centralPanel.getFBPartDownButton().setEnabled(false);
            centralPanel.getFBPartUpButton().setVisible(false);
            centralPanel.getFBPartDownButton().setVisible(false);
        }

        // With no part chosen yet, as on the first read, TASTO and up become the defaults; later
        // reads keep the user's choice.
        if (centralPanel.getFBPartButtonGroup().getSelection() == null) {
            centralPanel.getTastoRadioButton().setSelected(true);
            centralPanel.getFBPartUpButton().setSelected(true);
        }

        // A new controller per read; storeSettings hands this same instance to the bean so it
        // matches the listed gateways.
        controller = new GatewayController();
        interfaces = controller.getGateways(application);

        centralPanel.setChoices(interfaces);
    }

    @Override
    public void storeSettings(Object settings) {
        AbstractConfigureWizard wiz = (AbstractConfigureWizard) settings;
        IndexWizardBean bean = wiz.getIndexWizardBean();

        // Null when the placeholder or nothing is selected, and stored on the bean as null.
        Integer address = centralPanel.getChoiceInterfaceAddress();
        bean.setInterfaceAddress(address);
        bean.setGatewayController(controller);

        ButtonModel selection = centralPanel.getDeviceTypeButtonGroup().getSelection();
        if (selection != null) {
            if (centralPanel.getReleRadioButton().isSelected()) {
                bean.setEnOceanDeviceType(EnOceanDeviceType.RELE);
            } else if (centralPanel.getTastoRadioButton().isSelected()) {
                bean.setEnOceanDeviceType(EnOceanDeviceType.TASTO);
            }
        }

        selection = centralPanel.getFBPartButtonGroup().getSelection();
        if (selection != null) {
            if (centralPanel.getFBPartUpButton().isSelected()) {
                bean.setFBPartButton("up");
            } else if (centralPanel.getFBPartDownButton().isSelected()) {
                bean.setFBPartButton("down");
            }
        }
    }

    @Override
    public boolean isValid() {
        // Forward navigation stays blocked while the shared manager reports an unfinished async
        // operation.
        return FinishedAsyncOpManager.getInstance().isFinishedAsyncOp();
    }

    @Override
    public boolean isFinishPanel() {
        return true;
    }

    @Override
    public void validate() throws WizardValidationException {
        hasInterfacesSelected = false;
        if (centralPanel.getChoiceInterfaceAddress() != null) {
            hasInterfacesSelected = true;
        }
    }

    public boolean hasInterfaces() {
        return !interfaces.isEmpty();
    }

    public boolean hasInterfacesSelected() {
        return hasInterfacesSelected;
    }

    @Override
    public void changedAsyncOpState(boolean finishedAsyncOp) {
        // The new state is not kept; the change event makes the wizard call isValid again, which
        // reads the manager directly.
        fireChangeEvent();
    }
}
