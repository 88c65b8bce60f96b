/*
 * Physical-mode monitor that is also the raw async operation it inherits. startMonitoring
 * registers for raw messages, progress and stop come from the base class, and sendKnxMsg writes
 * one raw message. An outgoing message is turned into a hex string and checked locally for whole
 * bytes and an admitted first byte. Only then is it passed to RawHelper, so a rejected message
 * never leaves the process.
 */
package crs.etpro.applicationlibraries.restimpl;

import crs.etpro.applicationlibraries.CommunicationException;
import crs.etpro.applicationlibraries.knx.IPhysicalModeMonitor;
import crs.etpro.applicationlibraries.restimpl.util.RestResult;
import crs.etpro.applicationlibraries.restimpl.util.RestUtil;
import crs.etpro.model.ApplicationLibrariesException;
import crs.utils.BitSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.JAXBException;

public class PhysicalModeMonitor extends LRawAsyncOp implements IPhysicalModeMonitor {

	/**
	 * Static and shared by every instance: the eight values allowed as the first byte of an
	 * outgoing message.
	 */
	static List<Integer> m_admitted_ctrl = new ArrayList<Integer>();
    static {
        m_admitted_ctrl.add(144); m_admitted_ctrl.add(148); m_admitted_ctrl.add(152); m_admitted_ctrl.add(156);
        m_admitted_ctrl.add(176); m_admitted_ctrl.add(180); m_admitted_ctrl.add(184); m_admitted_ctrl.add(188);
    }
	@Override
	public void startMonitoring() throws ApplicationLibrariesException {
		try {
			RestResult result = LRawAsyncOpHelper.getInstance().makeStartMonitoring();
			RestUtil.getInstance().checkStatus(result);
			return;
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
	}

	@Override
	public void sendKnxMsg(BitSet msg) throws ApplicationLibrariesException {
		try {
			String hexString = msg.toHexString();
			// Validation runs before any request is built, so an invalid message causes no remote
			// call.
			validateKnxMsg(hexString);
			RestResult result = RawHelper.getInstance().makeRawSet(hexString);
			RestUtil.getInstance().checkStatus(result);
			return;
		} catch (JAXBException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		} catch (IOException ex) {
			throw new CommunicationException(ex.getMessage(), ex);
		}
    }

    private void validateKnxMsg(String knxMsg) throws ApplicationLibrariesException {
        // Rejects empty strings and odd lengths such as "BC1", so the first byte taken below
        // always has two digits.
        if (((knxMsg.length() % 2) == 1) || knxMsg.length()==0) {
            throw new ApplicationLibrariesException("Malformed exception. The message \"" + knxMsg + " contains un unclosed byte.");
        }
        // The first two hex digits form the first byte. For example, "BC11..." gives 188, which is
        // admitted, while "11..." gives 17 and is rejected.
        int ctrl = Integer.parseInt(knxMsg.substring(0, 2), 16);
        if (!m_admitted_ctrl.contains(ctrl)) {
            throw new ApplicationLibrariesException("Unadmitted ctrl field, message: \"" + knxMsg + "\"");
        }
    }
}
