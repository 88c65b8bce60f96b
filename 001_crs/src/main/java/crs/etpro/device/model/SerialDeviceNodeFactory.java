/*
 * Singleton factory that picks a SerialDeviceNode subclass from a static registry keyed by the
 * device's type string and instantiates it through reflection. Only the Touch and Comunicatore
 * types are registered.
 */
package crs.etpro.device.model;

import crs.etpro.core.util.INodeFactory;
import crs.etpro.db.device.SerialDevice;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.openide.ErrorManager;

public class SerialDeviceNodeFactory
        implements INodeFactory<SerialDeviceNode, SerialDevice> {

    /**
     * Filled once in the static initializer below; being protected and static, it is shared by
     * every caller in the package and by subclasses.
     */
    protected static final Map<String, Class<? extends SerialDeviceNode>> m_registry = new HashMap<String, Class<? extends SerialDeviceNode>>();

    // Registro tutti i nodi specializzati
    static {
        m_registry.put("Touch", TouchNode.class);
        m_registry.put("Comunicatore", ComunicatoreNode.class);
    }
    
    private static SerialDeviceNodeFactory s_instance = new SerialDeviceNodeFactory();
    
    private SerialDeviceNodeFactory() {
    }

    public static SerialDeviceNodeFactory getInstance() {
        return s_instance;
    }

    @Override
    public SerialDeviceNode create(SerialDevice d, Object ... params) {
        // A type string with no registry entry makes create throw NullPointerException rather than
        // return null.
        Class<? extends SerialDeviceNode> clazznode = m_registry.get(d.getType());
        if (clazznode == null) {
            throw new NullPointerException("Cant' create the specializing Node for the type" +d);
        }
        try {
            // The constructor is looked up by the class that DeviceUtils.findCorrectModelClass
            // returns for the device's runtime class, so each node subclass needs a public
            // constructor taking exactly that type; any reflection failure is reported and null is
            // returned.
            Constructor<? extends SerialDeviceNode> constrNode =
                    clazznode.getConstructor(
                    DeviceUtils.findCorrectModelClass(d.getClass()));

            return constrNode.newInstance(d);
        } catch (Exception e) {
            ErrorManager.getDefault().notify(e);
        }
        return null;
    }
}
