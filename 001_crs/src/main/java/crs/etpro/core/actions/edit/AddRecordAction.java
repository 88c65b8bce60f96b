/*
 * Registers an Edit action in both the Edit menu and the Edit toolbar at position 100; its handler
 * is empty, so choosing it has no effect.
 */
package crs.etpro.core.actions.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;

@ActionID(
id = "crs.etpro.core.actions.edit.AddRecordAction", 
category = "Edit")
@ActionRegistration(
displayName = "#CTL_AddRecordAction")
@ActionReferences( value = {
    @ActionReference(path = "Menu/Edit", position = 100),
    @ActionReference(path = "Toolbars/Edit", position = 100)
})
public final class AddRecordAction implements ActionListener {

    // Public no-arg constructor, which the annotation-based registration uses to create the
    // listener.
    public AddRecordAction() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
