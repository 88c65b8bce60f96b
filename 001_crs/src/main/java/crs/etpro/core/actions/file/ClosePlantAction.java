/*
 * Closes the currently open plant from the File menu. The constructor adds a DataNotSaveCheck to
 * the checks kept by the confirmable base class. doActionConfirmed logs the call and then closes
 * through PlantFileUtils first and PlantFileManager second.
 */
package crs.etpro.core.actions.file;

import crs.etpro.core.checks.AbstractConfirmableAction;
import crs.etpro.core.checks.DataNotSaveCheck;
import crs.etpro.core.util.PlantFileUtils;
import crs.etpro.modules.db.PlantFileManager;

import java.awt.event.ActionEvent;
import java.util.logging.Logger;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;

/**
 * Chiude l'impianto attualmente aperto
 */
@ActionID(id = "crs.etpro.core.actions.file.ClosePlantAction", category = "File")
@ActionRegistration(displayName = "#CTL_ClosePlantAction")
@ActionReferences(value = {
    @ActionReference(path = "Menu/File", position = 500, separatorBefore = 475)
})
public final class ClosePlantAction extends AbstractConfirmableAction {

    public ClosePlantAction() {
        addCheck(new DataNotSaveCheck());
    }

    @Override
    public void doActionConfirmed(ActionEvent e) {
        // Logged to the shared UserActionLogger, as the other actions here do, before any closing
        // happens.
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()
                                                      + " invoked");
        PlantFileUtils.closeCurrentPlant();
        PlantFileManager.getInstance().closePlant();
    }
}
