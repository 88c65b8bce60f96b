/*
 * Module lifecycle hook that logs its construction and each restore to the "Modules" logger, and
 * on restore registers AudioTxNode under the "AudioTx" key with DeviceNodeFactory so that kind of
 * device node can be created.
 */
package crs.etpro.audioView;

import crs.etpro.audioView.model.AudioTxNode;
import crs.etpro.device.model.DeviceNodeFactory;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer " + this.getClass().getName());

        // add DeviceNode Template for the module
        DeviceNodeFactory.addFactoryTemplate(
                "AudioTx",
                AudioTxNode.class);
    }
    
    public Installer(){
        super();
        Logger.getLogger("Modules").info("Create Installer " + this.getClass().getName());
    }
}
