/*
 * Defines a final action built on the confirmable base class that registers no checks of its own.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.checks.AbstractConfirmableAction;

import java.awt.event.ActionEvent;

    public final class SynchronizeSystemAction  extends AbstractConfirmableAction {

        @Override
        public void doActionConfirmed(ActionEvent e) {
          
         
        }
    }
