/*
 * A module lifecycle hook that logs its own creation and restore, and on restore points Swing's
 * editor tab displayer UI at the NoTabsTabDisplayerUI class in this package.
 */
package crs.etpro.breadcrumbs;

import java.util.logging.Logger;

import javax.swing.UIManager;

import org.openide.modules.ModuleInstall;

public class Installer extends ModuleInstall {

    public Installer() {
        Logger.getLogger("Modules").info("Create Installer "+getClass().getName());
    }

    @Override
    public void restored() {
        Logger.getLogger("Modules").info("Restore Installer "+getClass().getName());
        // The value is a class name, not an instance, and it affects only tab displayers whose UI
        // is created after this call.
        UIManager.put("EditorTabDisplayerUI","crs.etpro.breadcrumbs.NoTabsTabDisplayerUI");
    }
}
