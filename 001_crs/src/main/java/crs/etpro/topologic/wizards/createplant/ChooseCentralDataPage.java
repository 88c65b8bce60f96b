/*
 * Wizard page where the user picks the area, line and group base offset of the central, then
 * queues the command that creates the configurator. getComponent builds the visual panel once.
 * readSettings sets the spinner ranges from the central type held in the wizard's bean.
 * storeSettings replaces previously queued commands with one built from the panel's values.
 * readSettings uses centralPanel, so getComponent must have run before it.
 */
package crs.etpro.topologic.wizards.createplant;

import crs.etpro.core.util.command.ICommand;
import crs.etpro.core.wizards.AbstractWizardPage;
import crs.etpro.core.wizards.GenericPanel;
import crs.etpro.topologic.commands.CommandFactory;

import java.awt.Component;
import java.util.ResourceBundle;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.openide.WizardDescriptor;

/**
 * Wizard page for choosing area, line and group base offset of the central.
 *
 */
public class ChooseCentralDataPage extends AbstractWizardPage implements WizardDescriptor.FinishablePanel {

    /**
     * The combo shows this value through the panel's hex formatting as "0x0B00". It is also the
     * default selection.
     */
    private final static int DEFAULT_GROUP_0x0B00 = 2816;
    /**
     * The offsets are listed in the combo in this order. Each one after the first is a multiple of
     * 8192, so for example 8192 shows as "0x2000" and 57344 as "0xE000".
     */
    private final static int[] USABLE_GROUPS_ADDR = {(DEFAULT_GROUP_0x0B00), 8192, 16384, 24576, 32768, 40960, 49152, 57344};
    /**
     * Commands registered under this key are cleared together with this page's own commands
     * whenever the page stores its settings.
     */
    private final String lineCookie = "LinesCommands";
    
    public ChooseCentralDataPage(ResourceBundle resourceBundle) {
        super(resourceBundle);
    }
    
    public ChooseCentralDataPage(ResourceBundle resourceBundle, String idHelp) {
        this(resourceBundle);
        this.idHelp = idHelp;
    }
    
    private String name = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentralData_Name");
    private String title = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentralData_Title");
    private String descrText = RESOURCE_BUNDLE.getString("LBL_CPW_ChooseCentralData_DescrText");
    
    private GenericPanel component = null;
    /** Selezione di area, linea e group base offset */
    private ChooseCentralDataVisualPanel centralPanel = null;
    /** Descriptor del wizard */
    private CreatePlantWizard createPlantWizard = null;

    @Override
    public Component getComponent() {
        // The panel is built only once, so the listener and the offset list are not added twice
        // when the page is shown again.
        if (component == null) {
        
            centralPanel = new ChooseCentralDataVisualPanel();
            
            // Aggiunta gestione di cambiamento dei dati della selezione
            centralPanel.addAreaLineaChangeListener(new ChangeListener() {

                @Override
                public void stateChanged(ChangeEvent e) {
                    // A change to either spinner fires this page's change event, so the wizard
                    // checks the page again.
                    fireChangeEvent();
                }
            });
            // The list has to be filled before the default is selected. A non-editable JComboBox
            // ignores setSelectedItem for a value that is not in its list.
            centralPanel.setGroupBaseOffsetList(USABLE_GROUPS_ADDR);
            centralPanel.setSelectedGroupBaseOffset(DEFAULT_GROUP_0x0B00);
            component = new GenericPanel(name, title, descrText, centralPanel);
        }
        return component;
    }

    @Override
    public void readSettings(Object settings) {
        // settings must be the CreatePlantWizard. It is kept so that later calls can reach the
        // wizard.
        createPlantWizard = (CreatePlantWizard) settings;
        CreatePlantBean createPlantBean = createPlantWizard.createPlantBean;
        if (isSaiConfigurator(createPlantBean)) {
            // For SAI, area and line are fixed at 0 with their spinners disabled, and the offset
            // combo stays enabled.
            centralPanel.setAreaLine(0, 0, 0, 0, false);
            centralPanel.setBaseOffsetState(true);
        } else if (isAudioConfigurator(createPlantBean)) {
            // audio configurator
            centralPanel.setAreaLine(1, 1, 0, 0, false);
            // For audio, area is fixed at 1 and line at 0, and the offset cannot be changed from
            // its current selection.
            centralPanel.setBaseOffsetState(false);
        } else {
            // siic configurator or central
            centralPanel.setAreaLine(1, 15, 0, 15, true);
            // Otherwise area ranges over 1–15 and line over 0–15, both editable, starting at 1 and
            // 0.
            centralPanel.setBaseOffsetState(true);
        }
    }
    
    @Override
    public void storeSettings(Object settings) {
        createPlantWizard = (CreatePlantWizard) settings;
        // Going Back leaves the commands already queued untouched.
        if (createPlantWizard.getValue() == CreatePlantWizard.PREVIOUS_OPTION) {
            return;
        }
        // clear list of commands
        createPlantWizard.commands.removeAllCommands(this);
        // Earlier commands are removed before adding, so pressing Next again does not queue a
        // second configurator command.
        createPlantWizard.commands.removeAllCommands(lineCookie);
        CreatePlantBean createPlantBean = createPlantWizard.createPlantBean;
        ICommand createConfiguratorCommand =
                new CommandFactory().createConfiguratorCommand(
                isAudioConfigurator(createPlantBean),
                createPlantBean.centralCatalogItem,
                createPlantBean.plant,
                centralPanel.getArea(),
                centralPanel.getLine(),
                centralPanel.getSelectedGroupBaseOffset());
        // The command is registered with this page as owner at setup priority, which is what lets
        // the removal above find it the next time.
        createPlantWizard.commands.add(createConfiguratorCommand, CreatePlantWizard.PRIORITY_SETUP, this);
    }

    @Override
    public boolean isFinishPanel() {
        // The wizard may be finished directly from this page.
        return true;
    }

    private boolean isAudioConfigurator(CreatePlantBean createPlantBean) {
        return createPlantBean.centralType == CreatePlantBean.CentralType.AUDIO_CONFIGURATOR;
    }
    
    private boolean isSaiConfigurator(CreatePlantBean createPlantBean){
        return createPlantBean.centralType == CreatePlantBean.CentralType.SAI;
    }
}
