package crs.etpro.cad.command.info;

import crs.etpro.cad.AdditionalDataRepository;
import crs.etpro.cad.DefaultAdditionalInfoRepository;
import crs.etpro.model.knx.beans.Address;

import java.lang.reflect.Proxy;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Imported data answers where it has an entry; the default source answers otherwise.
 */
public class AdditionalCadInfoTest {

    /** A scene the CAD file brought no data for listens to the default's groups. */
    @Test
    public void sceneWithoutImportedEntryHasTheDefaultGroups() {
        // Every call returns null, which stands for a scene with no imported entry.
        AdditionalDataRepository nothingImported = (AdditionalDataRepository) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdditionalDataRepository.class}, (p, m, a) -> null);
        // The defaults answer an empty list for every method that returns a List, and null
        // otherwise.
        AdditionalInfo defaults = (AdditionalInfo) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdditionalInfo.class}, (p, m, a) -> m.getReturnType() == List.class ? Collections.emptyList() : null);
        AdditionalCadInfo info = new AdditionalCadInfo(new DefaultAdditionalInfoRepository(nothingImported), null, defaults);
        // The imported side has nothing, so the answer must be the defaults' empty list, not null.
        assertEquals(Collections.emptyList(), info.getSceneGroupsData(new Address(0x1001), 3));
    }
}
