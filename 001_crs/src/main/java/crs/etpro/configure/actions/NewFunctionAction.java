package crs.etpro.configure.actions;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action of the node "GroupAddressNode". It currently does nothing.
 *
 */
public final class NewFunctionAction implements ActionListener {

    /**
     * Intentionally empty: the action performs nothing when triggered.
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }
}
