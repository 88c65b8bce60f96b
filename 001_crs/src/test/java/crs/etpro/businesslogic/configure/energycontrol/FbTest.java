/*
 * Checks how energy control functional blocks get their fbid, type, priority and index, and how
 * many line manager groups the group factory builds for each phase and production. Every test runs
 * against a default lookup, set up in the @Before method, that holds a reflective repository and a
 * plant library whose index handler accepts no fbid in any explicit index. Core caches are reset
 * after the lookup is installed and again after it is restored, so no value cached under another
 * lookup leaks into or out of a test. The index handler proxies answer only by method name.
 */
package crs.etpro.businesslogic.configure.energycontrol;

import crs.etpro.core.util.CoreUtils;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.testsSupport.MockLookup;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Functional blocks of the energy control device (load manager) and the groups built from them.
 */
public class FbTest {

    /**
     * Passed as the first address, and dev as the second, to every block and group built here.
     */
    private final Address conf = new Address(0x1001);
    private final Address dev = new Address(0x1105);
    private MockLookup lookup;

    /** Repository answering type id 42 for every label and empty lists. */
    private final IRepositoryUtils repository = (IRepositoryUtils) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class<?>[]{IRepositoryUtils.class}, (p, m, a) -> m.getReturnType() == int.class ? 42
            : m.getReturnType() == List.class ? Collections.emptyList() : null);

    /** Index handler accepting the given fbids in any index and each fbid in index 373 + fbid. */
    private static IKnxIndexHandler acceptingFbids(List<Integer> fbids) {
        // Dispatches on the method name: getFbidsCanBeConfiguredInIndex returns the given list,
        // and getIndexesCanConfigureItemInApplication returns one index, 373 plus its fourth
        // argument, so fbid 7 gives [380]; any other method returns null. The cast means that
        // fourth argument must be an Integer.
        return (IKnxIndexHandler) Proxy.newProxyInstance(FbTest.class.getClassLoader(), new Class<?>[]{IKnxIndexHandler.class},
                (p, m, a) -> m.getName().equals("getFbidsCanBeConfiguredInIndex") ? fbids
                : m.getName().equals("getIndexesCanConfigureItemInApplication") ? List.of(373 + (Integer) a[3]) : null);
    }

    @Before
    public void plantLibraryWithIndexHandler() {
        // With an empty fbid list, blocks from the factory can only take their index from the 373
        // + fbid answer, which the first test checks.
        IKnxIndexHandler handler = acceptingFbids(List.of());
        // The plant library answers only getIndexHandler; every other method returns null.
        Object plantLibrary = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{IKnxPlantLibrary.class},
                (p, m, a) -> m.getName().equals("getIndexHandler") ? handler : null);
        // The previous default lookup is kept so restore() can put it back.
        lookup = MockLookup.defaultMockLookupWith(repository, plantLibrary);
        CoreUtils.resetCaches();
    }

    @After
    public void restore() {
        // The lookup is restored before the caches are cleared, so nothing cached afterwards comes
        // from the test lookup.
        lookup.restorePreviousDefault();
        CoreUtils.resetCaches();
    }

    @Test
    public void deviceBlocksFollowTheFbidRanges() throws Exception {
        // The factory builds 23 blocks for the configurator and device addresses.
        List<Fb> all = new FbFactory().allFbs(conf, dev);
        assertEquals(23, all.size());
        for (Fb fb : all) {
            int id = fb.getFbid();
            // Expected type by fbid range: 1 is the device, 2 to 4 are line managers, 5 to 20 are
            // commands and the rest are measurers.
            Fb.Type expected = id == 1 ? Fb.Type.device : id <= 4 ? Fb.Type.lineMng : id <= 20 ? Fb.Type.command : Fb.Type.misurator;
            assertEquals("fbid " + id, expected, fb.getType());
            // Only commands have a priority, fbid minus 4, so fbid 5 gets 1 and fbid 20 gets 16;
            // the others have null.
            assertEquals(expected == Fb.Type.command ? Integer.valueOf(id - 4) : null, fb.getPriority());
            // fbid 5, for example, must sit at index 378.
            assertEquals(373 + id, fb.getIndex());
            assertFalse(fb.isConfigured());
        }
    }

    @Test
    public void groupIndexBlockIsTheFirstFbidTheDeviceAcceptsThere() throws Exception {
        // Built from index 380 with fbid -1: the block takes the first fbid the handler accepts in
        // that index, 7, and its type becomes command, even though device was passed.
        Fb fb = new Fb(380, conf, dev, Fb.Type.device, -1, 1, Fb.UNDEFINE_PRIORITY, acceptingFbids(List.of(7, 8)), repository, null);
        assertEquals(7, fb.getFbid());
        assertEquals(Fb.Type.command, fb.getType());
        assertEquals(380, fb.getIndex());
        assertNull(fb.getDefaultByMeType());
    }

    @Test
    public void blockIndexIsTheEnergyControlOneOfTheLoadManagerIndexes() throws Exception {
        // Every method of this handler returns [32, 374].
        IKnxIndexHandler loadManager = (IKnxIndexHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IKnxIndexHandler.class}, (p, m, a) -> List.of(32, 374));
        // Of the two indexes, the block must keep 374, which is 373 + fbid 1.
        assertEquals(374, new Fb(conf, dev, 1, Fb.Type.device, -1, 1, null, loadManager, repository, null).getIndex());
    }

    @Test(expected = EnergyCommandConfigurationException.class)
    public void indexWithoutAnyFbidOfTheDeviceIsRefused() throws Exception {
        // No fbid is accepted in index 380, so construction must throw.
        new Fb(380, conf, dev, Fb.Type.device, -1, 1, null, acceptingFbids(Collections.emptyList()), repository, null);
    }

    @Test
    public void monoPhaseAddsTheSecondLineManagerOnlyWithLocalProduction() throws Exception {
        EnergyControlGroupFactory factory = new EnergyControlGroupFactory(repository, new FbFactory());
        // In the mono phase, local production adds a second group and remote production does not.
        assertEquals(2, factory.createLineManagerGroups(conf, dev, Phase.mono, Production.local).length);
        assertEquals(1, factory.createLineManagerGroups(conf, dev, Phase.mono, Production.remote).length);
        EnergyControlGroup[] three = factory.createLineManagerGroups(conf, dev, Phase.tree, Production.off);
        assertEquals(3, three.length);
        // The third three-phase group is fbid 4 with group index 377, that is 373 + 4.
        assertEquals(4, three[2].getEnergyFbId());
        assertEquals(377, three[2].getGroupIndex());
    }
}
