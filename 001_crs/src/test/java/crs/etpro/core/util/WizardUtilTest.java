/*
 * Checks two WizardUtil message builders against localized text. The first fills the bundle's
 * already-in-group warning from a SupervisedIndexInfoBean; the second builds the audio
 * synchronization error from a SynchronizeDeviceException.
 */
package crs.etpro.core.util;

import static org.junit.Assert.*;

import crs.etpro.applicationlibraries.exceptions.asyncprocedures.configure.audio.SynchronizeDeviceException;
import crs.etpro.model.knx.beans.SupervisedIndexInfoBean;
import crs.etpro.model.knx.beans.SupervisedInfoBean.SupervisedInfoType;
import java.util.Arrays;
import org.junit.Test;
import org.openide.util.NbBundle;

public class WizardUtilTest {

    @Test
    public void alreadyInGroupMessageNamesDeviceAndIndexes() throws Exception {
        String msg = NbBundle.getBundle("crs/etpro/configure/Bundle").getString("DLG_GroupActivator_AlreadyGroupMessage");
        SupervisedIndexInfoBean info = new SupervisedIndexInfoBean(SupervisedInfoType.ALREADY_IN_GROUP, 0x1105, 2, Arrays.asList("yes", "no"));
        info.setAlreadyBelongingIndex(4, "ch", null);
        info.setNewIndex(9, "ch", null);
        String text = WizardUtil.formatAlreadyInGroupMessage(msg, info, 1);
        // The result may contain no "[" character, and it must show the device address in
        // CoreUtils hex form along with both the old index 4 and the new index 9.
        assertFalse(text, text.contains("["));
        assertTrue(text, text.contains(CoreUtils.getHexAddress(0x1105)) && text.contains("4") && text.contains("9"));
    }

    @Test
    public void audioSyncMessageIsLocalizedWithAddress() {
        // Address 0x1203 carried by the exception must appear in the message in the same hex form
        // that getHexAddress gives.
        String text = new WizardUtil().getSynchAudioRxMessage(new SynchronizeDeviceException("sync", 0x1203));
        assertTrue(text, text.contains(CoreUtils.getHexAddress(0x1203)));
    }
}
