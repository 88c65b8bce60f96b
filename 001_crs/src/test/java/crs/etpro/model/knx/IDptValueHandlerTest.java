/*
 * Two DptNamesData objects are built with the same first two setDpt arguments but different
 * headers and different third arguments. A HashSet lookup then checks them together, which
 * exercises hashCode and equals.
 */
package crs.etpro.model.knx;

import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class IDptValueHandlerTest {

    /** Names data that differ only in their message headers are one key in a hash set. */
    @Test
    public void namesDataDifferingOnlyInHeadersAreFoundInHashSet() {
        IDptValueHandler.DptNamesData first = new IDptValueHandler.DptNamesData();
        first.setOpMsgHeader("Setting volume");
        first.setDpt("DPT_Scaling", "value", "Volume DPT");
        IDptValueHandler.DptNamesData second = new IDptValueHandler.DptNamesData();
        second.setOpMsgHeader("Reading volume");
        second.setDpt("DPT_Scaling", "value", "Volume value");

        Set<IDptValueHandler.DptNamesData> set = new HashSet<IDptValueHandler.DptNamesData>();
        set.add(first);

        // contains picks a bucket by hashCode and then calls equals, so both must ignore the
        // fields that differ here.
        assertTrue(set.contains(second));
    }
}
