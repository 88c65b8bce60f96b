/*
 * Adds group index 5 while only the GIT_SAI type is listed, then moves the provisional indexes to
 * GIT_ZONE_SAI and checks that a type with that ID now holds index 5.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.xml.SystemManager1;

import org.junit.Test;

import static org.junit.Assert.*;

public class GroupIndexTypesTest {

    @Test
    public void provisionalIndexesGetANewTypeWhenNoListedTypeHasTheID() {
        GroupIndexTypes types = new GroupIndexTypes();
        types.addGroupIndexType(new GroupIndexType(GroupIndexType.GIT_SAI));
        types.addGroupIndex((short) 5, "Zone", 1);

        // No listed type has the ID GIT_ZONE_SAI, which is the case this test covers.
        types.moveFromProvisionalToDefinitiveID(GroupIndexType.GIT_ZONE_SAI);

        assertTrue(types.getGroupIndexType(GroupIndexType.GIT_ZONE_SAI).getIndiciDiGruppo().containsGroupIndex((short) 5));
    }
}
