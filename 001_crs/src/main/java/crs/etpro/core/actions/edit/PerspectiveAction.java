/*
 * Places a PerspectivePanel in the Edit toolbar at position 250 instead of a plain button. As a
 * Presenter.Toolbar, the action hands that component to the platform, and its own actionPerformed
 * only writes a line to the user-action log.
 */
package crs.etpro.core.actions.edit;

import crs.etpro.core.perspective.PerspectivePanel;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.logging.Logger;

import javax.swing.AbstractAction;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;
import org.openide.util.actions.Presenter;

@ActionID(id = "crs.etpro.core.actions.edit.PerspectiveAction",
category = "Edit")
@ActionRegistration(displayName = "#CTL_PerspectiveAction")
@ActionReferences(value = {
    @ActionReference(path = "Toolbars/Edit", position = 250)
})
public final class PerspectiveAction extends AbstractAction implements Presenter.Toolbar, ActionListener {

    // Created once per action instance; getToolbarPresenter returns this same component on every
    // call.
    Component m_perspective = new PerspectivePanel();
    
    @Override
    public void actionPerformed(ActionEvent e) {
        Logger.getLogger("UserActionLogger").info(getClass().getCanonicalName()
                                                      + " invoked");
    }

    @Override
    public Component getToolbarPresenter() {
        return m_perspective;
    }
}
