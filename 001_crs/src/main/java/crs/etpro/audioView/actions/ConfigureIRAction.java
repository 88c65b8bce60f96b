/*
 * Opens the IR module configuration wizard at a fixed 750x520 size from the confirmed step of a
 * confirmable action whose constructor registers a save-to-proceed check and then a bus-enable
 * check. The action first resolves the current plant and stops if none comes back. It then reads
 * the selection in the main explorer. When the first selected node carries a DeviceDescription of
 * IR_TYPE, that device is handed to the wizard in advance; otherwise the wizard opens with no
 * module set.
 */
package crs.etpro.audioView.actions;

import crs.etpro.audioView.wizard.moduloIR.ConfigureIRWizardDescriptor;
import crs.etpro.audioView.wizard.moduloIR.ConfigureIRWizardIterator;
import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.BusEnableCheck;
import crs.etpro.core.checks.SaveToProceedCheck;
import crs.etpro.core.model.GlobalExplorersManager;
import crs.etpro.core.util.CoreUtils;
import crs.etpro.db.table.DeviceDescription;
import crs.etpro.db.table.Impianto;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.explorer.ExplorerManager;
import org.openide.nodes.Node;

public final class ConfigureIRAction extends AbstractConfirmableAction {

    /**
     * Wizard width and height in pixels, passed together as one Dimension when the wizard opens.
     */
    public static final int SIZE_WIDTH = 750;
    public static final int SIZE_HEIGHT = 520;
    
    public ConfigureIRAction() {        
        super();
                
        this.addCheck(new SaveToProceedCheck());
        this.addCheck(new BusEnableCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
              
        Logger.getLogger("UserActionLogger").info(this.getClass().getCanonicalName() + " invoked");

        // A null plant ends the action before any wizard is built or any node is read.
        Impianto plant = CoreUtils.getCurrentPlantOrOpenChoiceDialog();
        if (plant == null) {
            return;
        }

        
        
        ConfigureIRWizardDescriptor wizardDescriptor = new ConfigureIRWizardDescriptor(new ConfigureIRWizardIterator());
        DeviceDescription moduleIR = null;
        
        // Get explorers manager for device panel and his selected nodes
        ExplorerManager manager = GlobalExplorersManager.getMainExplorerManager();
        // Only the first selected node is consulted and any others are ignored; a node without a
        // DeviceDescription in its lookup leaves moduleIR null.
        Node[] nodes = manager.getSelectedNodes();

        // If you have selected a module
        if (nodes.length != 0) {
            moduleIR = nodes[0].getLookup().lookup(DeviceDescription.class);
        }

        // If the selected device is an IR module (type 158), preselect it in the wizard
        if (moduleIR != null && moduleIR.getDeviceType().intValue() == DeviceDescription.IR_TYPE) {
            wizardDescriptor.setModuleIR(moduleIR);
        }


        Dimension size = new Dimension(SIZE_WIDTH,SIZE_HEIGHT);
        wizardDescriptor.openWizardAndManageExceptions(false, size);        
    }    
}
