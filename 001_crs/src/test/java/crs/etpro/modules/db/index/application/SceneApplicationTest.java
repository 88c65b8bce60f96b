/*
 * SceneApplication.persistIndex is tested with every collaborator replaced by a dynamic proxy. The
 * scene persistence proxy records each addIndex parameter object and returns null for every call.
 * The index handler answers 0, the persistent-plants proxy answers a configurator at 0x1000, and
 * the index services proxy echoes its second argument. The call passes 0 where additional info
 * would go, and exactly one scene index with index 3 must be stored.
 */
package crs.etpro.modules.db.index.application;

import crs.etpro.model.knx.IKnxIndexHandler;
import crs.etpro.model.knx.IKnxPersistentPlants;
import crs.etpro.model.knx.IKnxPlantLibrary;
import crs.etpro.model.knx.beans.Address;
import crs.etpro.model.knx.beans.ConfiguratorBean;
import crs.etpro.modules.db.index.IIndexServices;
import crs.etpro.modules.db.index.IPersistenceScene;
import crs.etpro.modules.db.params.SceneIndexParams;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SceneApplicationTest {

    /** Without additional info the scene index row is still stored, as an empty index. */
    @Test
    public void storesTheSceneIndexWithoutAdditionalInfo() throws Exception {
        final List<SceneIndexParams> stored = new ArrayList<SceneIndexParams>();
        IPersistenceScene scenes = proxy(IPersistenceScene.class, (p, m, a) -> {
            if (m.getName().equals("addIndex")) {
                stored.add((SceneIndexParams) a[0]);
            }
            return null;
        });
        // Every index-handler call returns the boxed Integer 0.
        final IKnxIndexHandler indexHandler = proxy(IKnxIndexHandler.class, (p, m, a) -> 0);
        IKnxPlantLibrary plantLibrary = proxy(IKnxPlantLibrary.class, (p, m, a) -> indexHandler);
        IKnxPersistentPlants plants = proxy(IKnxPersistentPlants.class, (p, m, a) -> new ConfiguratorBean(1, new Address(0x1000)));
        // Every index-services call hands back its second argument, so it needs at least two
        // arguments.
        IIndexServices indexServices = proxy(IIndexServices.class, (p, m, a) -> a[1]);

        // Configurator 1, scene index 3, and 0 as the last argument; the remaining constructor
        // collaborators are null.
        new SceneApplication(null, indexServices, plants, plantLibrary, scenes, null, null).persistIndex(1, 3, 0);

        assertEquals(1, stored.size());
        // The single stored parameter object must carry the scene index passed in, 3.
        assertEquals(3, stored.get(0).getIndex());
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }
}
