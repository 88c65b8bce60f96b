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

@ActionID(id = "crs.etpro.core.actions.edit.TopologicalViewAction", 
category = "Edit")
@ActionRegistration(
iconBase = "crs/etpro/core/resources/Icons/topological_view.png", 
displayName = "#CTL_TopologicalViewAction",
iconInMenu = false)
@ActionReferences( value = {
    @ActionReference(path = "Toolbars/Edit", position = 450),
})
public final class TopologicalViewAction implements ActionListener {
    
    // The platform creates this class on first click, using the implicit public no-arg constructor.
    @Override
    public void actionPerformed(ActionEvent e) {}
}
