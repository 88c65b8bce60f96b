package crs.etpro.cad.dataexchange.additionaldata;

import crs.etpro.db.table.GroupDescription;

import org.junit.Test;

import static org.junit.Assert.*;

/** Storage keys of the additional infos exported with a CAD file. */
public class AdditionalInfoFactoryV1Test {

    /** A group without a configurator is keyed like its info, whose configurator address stays 0. */
    @Test
    public void groupWithoutConfiguratorHasAKey() {
        GroupDescription group = new GroupDescription();
        group.setIdCentraleByMe(null);
        group.setGroupIndex(3);
        assertEquals("groupinfo/0/3", new AdditionalInfoFactoryV1(null).makeGroupAdditionalInfoKey(group));
    }
}
