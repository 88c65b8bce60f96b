package crs.etpro.core.actions.edit;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import org.openide.awt.ActionID;
import org.openide.awt.ActionReference;
import org.openide.awt.ActionReferences;
import org.openide.awt.ActionRegistration;

/*
 * QUESTA CLASSE NON HA CAUSA, NE' HA EFFETTO. ESISTE PERCHE'
 * E' SOLO UN ACTION PLACEHOLDER COME ALTRE CLASSI QUI PRESENTI
 * E QUINDI PRESE PER COPIA. NEL CASO SI PENSI A QUALCOSA DI UTILE
 * SI PUO' TENERE, RINOMINANDOLA, ALTRIMENTI SI PUO' ELIMINARE.
 */

@ActionID(id = "crs.etpro.core.actions.edit.FunctionalViewAction",
category = "Edit")
@ActionRegistration(
iconBase = "crs/etpro/core/resources/Icons/function_view.png",
displayName = "#CTL_FunctionalViewAction",
iconInMenu = false)
@ActionReferences(value = {
    @ActionReference(path = "Toolbars/Edit", position = 300)
})
public final class FunctionalViewAction implements ActionListener {

    // Toolbar-only entry at Edit position 300 showing function_view.png. Because iconInMenu is
    // false, the icon stays out of any menu presentation. Registration creates the action through
    // this no-arg constructor.
    public FunctionalViewAction() {
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
