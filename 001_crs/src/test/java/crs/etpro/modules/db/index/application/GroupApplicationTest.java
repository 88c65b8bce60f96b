/*
 * GroupApplication.addEmptyIndex is tested with a stored configurator row and dynamic proxies
 * standing in for the plant library and index handler. The handler proxy records the arguments of
 * each addEmptyIndex call it receives. The test checks that the model saw the configurator and
 * index, and that getUsedIndexes then returns the stored index.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.db.device.IDeviceInterfaceDao;
import crs.etpro.db.table.Setup;
import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.GroupStorage;
import crs.etpro.modules.db.PlantFileManager;
import crs.etpro.modules.db.PlantFiles;
import crs.etpro.modules.db.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GroupApplicationTest {

    @BeforeClass
    public static void workspace() throws Exception {
        PlantFiles.workspace();
    }

    /** A new empty group index is added to the configurator's model as well as stored. */
    @Test
    public void addsTheNewEmptyIndexToTheModel() throws Exception {
        PlantFileManager.getInstance().createNewPlant(PlantFiles.newPlantFile("groupemptyindex"));
        Setup configurator = new Setup();
        configurator.setIdCentraleByMe(1);
        configurator.setPhysicalAddress(0x1000);
        Utils.findDBFactory().getTypedDao(IDeviceInterfaceDao.class).insert(configurator);
        final List<String> modelCalls = new ArrayList<String>();
        // getFreeIndexes answers [5, 6], every other call answers an empty list, and addEmptyIndex
        // calls are also recorded.
        final IKnxIndexHandler indexHandler = proxy(IKnxIndexHandler.class, (p, m, a) -> {
            if (m.getName().equals("addEmptyIndex")) {
                modelCalls.add("addEmptyIndex" + Arrays.toString(a));
            }
            return m.getName().equals("getFreeIndexes") ? Arrays.asList(5, 6) : Collections.emptyList();
        });
        // Every call on the plant library returns the same index handler proxy.
        IKnxPlantLibrary plantLibrary = proxy(IKnxPlantLibrary.class, (p, m, a) -> indexHandler);
        GroupApplication application = new GroupApplication(null, new GroupStorage(Utils.findDBFactory()), plantLibrary,
                null, null, Utils.findDBFactory());

        // Configurator 1, index 5 (one of the free indexes the handler reports), AUTOMATION, and a
        // last argument of 1.
        application.addEmptyIndex(1, 5, ConfiguratorBean.ApplicationType.AUTOMATION, 1);

        // Arrays.toString of the recorded arguments gives "[1, 5]", so the model call carried
        // exactly the configurator id and the index.
        assertEquals(Arrays.asList("addEmptyIndex[1, 5]"), modelCalls);
        // The index must also be stored, so getUsedIndexes(1, 1) returns [5].
        assertEquals(Arrays.asList(5), application.getUsedIndexes(1, 1));
    }

    /**
     * Creates a proxy that implements only the given interface, using that interface's class
     * loader, and routes every call to the handler.
     */
    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
