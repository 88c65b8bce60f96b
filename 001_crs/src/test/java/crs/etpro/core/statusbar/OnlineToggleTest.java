package crs.etpro.core.statusbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.beans.AppLibsOperatingBean.AppLibsOperatingMode;
import crs.etpro.testsSupport.BusServices;

import org.junit.Test;

/**
 * The on-line token that the status bar shows, fed by the bus-service stand-in (off line, with no
 * bus interface). The toggle itself opens its waiting dialog (a JDialog) first, so it cannot run
 * headless.
 */
public class OnlineToggleTest {

    @Test
    public void tokenShowsOfflineAndNoBusWhenOnline() throws Exception {
        // The bus services must run before the token is asked for its state.
        BusServices.running();
        OnLineToken token = OnLineToken.getInstance();
        // Refreshing the mode is what publishes the token in the business logic's lookup.
        CoreUtils.getPlantLibrary().getBusCommunicationHandler().refreshBusCommMode();
        // the stand-in answers "no KNX interface", which still publishes the token
        assertSame(token, CoreUtils.getBusinessLogic().getLookup().lookup(OnLineToken.class));
        assertEquals(OnLineToken.State.OFFLINE, token.getMode());

        // On line with no bus interface gives BUS_NOT_PRESENT, not an on-line state.
        token.setOnlineState(AppLibsOperatingMode.ON_LINE);
        assertEquals(OnLineToken.State.BUS_NOT_PRESENT, token.getMode());
        token.setOnlineState(AppLibsOperatingMode.OFF_LINE);
        assertEquals(OnLineToken.State.OFFLINE, token.getMode());
    }
}
