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

@ActionID(
id = "crs.etpro.core.actions.edit.CopyFromAction", 
category = "Edit")
@ActionRegistration(
displayName = "#CTL_CopyFromAction")
@ActionReferences( value = {
    @ActionReference(path = "Menu/Edit", position = 150, separatorBefore = 125)
})
public final class CopyFromAction implements ActionListener {
  
    // Menu-only entry at Edit position 150. separatorBefore 125 puts a separator at position 125,
    // between the entries ordered before 125 and this one.
    @Override
    public void actionPerformed(ActionEvent e) {}
}
