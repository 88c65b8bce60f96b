/*
 * Runs doClone of an anonymous AbstractRestorePlantAction on a plant prepared by
 * FunctionalPlants.withConfigurator("restore"). A DialogDisplayer records every prompt message and
 * answers CLOSED_OPTION. The clone manager the action creates records "continued" or "started" in
 * the same list, so the list shows prompts and clone calls in the order they happen. The test
 * expects only the start prompt and no call to either clone method.
 */
package crs.etpro.maintenance.actions;

import crs.etpro.core.model.CloneBean;
import crs.etpro.functional.FunctionalPlants;
import crs.etpro.maintenance.dialog.CloneDeviceListener;
import crs.etpro.maintenance.dialog.CloneSessionManager;
import crs.etpro.testsSupport.MockLookup;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

import static org.junit.Assert.*;

/**
 * Restore Plant on an open plant: the user closes the prompt that asks to start the clone.
 */
public class AbstractRestorePlantActionTest {

    @Test
    public void closingTheStartPromptStartsNoClone() throws Exception {
        FunctionalPlants.withConfigurator("restore");
        final List<Object> steps = new ArrayList<Object>();
        MockLookup lookup = MockLookup.defaultMockLookupWith(new DialogDisplayer() {
            @Override
            public Object notify(NotifyDescriptor descriptor) {
                steps.add(descriptor.getMessage());
                // CLOSED_OPTION is neither yes nor no, so the action has to treat a closed prompt
                // as a refusal.
                return NotifyDescriptor.CLOSED_OPTION;
            }

            @Override
            public Dialog createDialog(DialogDescriptor descriptor) {
                // Opening a dialog fails the test, since only notifications are expected.
                throw new AssertionError("no dialog is opened");
            }
        });
        try {
            new AbstractRestorePlantAction() {
                @Override
                protected CloneSessionManager instantiateCloneManager() {
                    return new CloneSessionManager() {
                        @Override
                        public void continueCloning(CloneBean cloneBean) {
                            steps.add("continued");
                        }

                        @Override
                        public void startNewCloning() {
                            steps.add("started");
                        }

                        @Override
                        public void setCloneListener(CloneDeviceListener listener) {
                        }
                    };
                }

                @Override
                protected String askUserIfWantsToContinueCloneMessage() {
                    // Distinct fixed texts let the assertion tell which prompt was shown.
                    return "continue?";
                }

                @Override
                protected String askUserIfWantsToStartCloneMessage() {
                    return "start?";
                }
            }.doClone();
        } finally {
            // Runs even when doClone throws, so later tests see the previous DialogDisplayer.
            lookup.restorePreviousDefault();
        }
        assertEquals(List.of("start?"), steps);
    }
}
