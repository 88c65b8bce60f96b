/*
 * Checks that KnxWriteHandlerImpl still sends a raw group write while the bus reports physical
 * mode. Every collaborator is a JDK dynamic proxy. The bus handler answers PHYSICAL to any call,
 * and the command handler records each call's name and arguments in sent. The library proxy hands
 * out those two handlers and rejects a mode check against anything but PHYSICAL.
 */
package crs.etpro.model.knx;

import crs.etpro.applicationlibraries.knx.IBusCommunication;
import crs.etpro.applicationlibraries.knx.ICommand;
import crs.etpro.applicationlibraries.knx.IKnxApplicationLibraries;
import crs.etpro.model.UnexpectedBusCommModeException;
import crs.etpro.model.knx.beans.BusCommunicationBean.BusCommunicationMode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class KnxWriteHandlerImplTest {

    /** While the bus monitor runs the bus is in physical mode: a group write is still sent. */
    @Test
    public void groupWriteIsSentWhileTheMonitorHoldsThePhysicalMode() throws Exception {
        final List<String> sent = new ArrayList<String>();
        final IBusCommunication bus = proxy(IBusCommunication.class, (p, m, a) -> BusCommunicationMode.PHYSICAL);
        final ICommand command = proxy(ICommand.class, (p, m, a) -> {
            sent.add(m.getName() + Arrays.toString(a));
            return null;
        });
        IKnxApplicationLibraries appLibs = proxy(IKnxApplicationLibraries.class, (p, m, a) -> {
            // A check for any mode other than PHYSICAL throws, so a handler that insists on
            // another mode before writing fails the test.
            if (m.getName().equals("checkBusCommunication") && a[0] != BusCommunicationMode.PHYSICAL) {
                throw new UnexpectedBusCommModeException("the bus is in physical mode");
            }
            return m.getName().equals("getBusCommunicationHandler") ? bus : m.getName().equals("getCommandHandler") ? command : null;
        });
        new KnxWriteHandlerImpl(null, appLibs, null).writeRawGroup(0x0B40, BigInteger.ONE, 1);
        // Arrays.toString prints the address in decimal, and 0x0B40 is 2880. The list must hold
        // this one call and nothing else.
        assertEquals(Arrays.asList("writeRawGroup[2880, 1, 1]"), sent);
    }

    /**
     * Builds a proxy for a single interface and casts it to that interface, so callers get a typed
     * object without a cast of their own.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
