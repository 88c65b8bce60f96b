/*
 * Records warnings in a new WarningManager, turns an InstallingException into an alert with the
 * update dialog's bundle, and checks the first description's text.
 */
package crs.etpro.update.dialogs.help;

import static org.junit.Assert.assertEquals;

import crs.etpro.core.warnings.AlertFactoryForLocalableWarnings;
import crs.etpro.core.warnings.WarningManager;

import org.junit.Test;
import org.openide.util.NbBundle;

/**
 * A failed install as the update dialog's install listener records it and its warning dialog lists it.
 */
public class InstallingExceptionTest {

    @Test
    public void refusedUpdateIsListedInTheWarningDialog() {
        WarningManager warnings = new WarningManager();
        warnings.startWarningsRec();
        // The cause's message is absent from the expected text; only the product name "Panel" is
        // filled into the bundle's sentence.
        InstallingException e = new InstallingException("Panel", new RuntimeException("Wrong integerity check"));
        warnings.addAlert(new AlertFactoryForLocalableWarnings(NbBundle.getBundle(Check4UpdatesDialog.BUNDLE)).buildAlert(e, e));

        assertEquals("The update of Panel could not be installed", warnings.getWarningsDescription().get(0).toString());
    }
}
