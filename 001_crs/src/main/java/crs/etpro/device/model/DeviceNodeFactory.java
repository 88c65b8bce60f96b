/*
 * Maps a device-interface type string to the node class that displays it, and builds nodes by
 * reflection. The registry is filled in the static initializer and can be extended through
 * addFactoryTemplate. create looks up the class by getDeviceInterfaceType() and calls its
 * constructor that takes the device's model class. The single instance is created in the same
 * static block, after the registry is filled.
 */
package crs.etpro.device.model;

import crs.etpro.core.util.INodeFactory;
import crs.etpro.db.device.DeviceInterface;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.openide.ErrorManager;

public class DeviceNodeFactory implements INodeFactory<DeviceInterfaceNode, DeviceInterface> {

    /**
     * A shared static map: registering an existing type again replaces its node class.
     */
    protected static final Map<String, Class<? extends DeviceInterfaceNode>> m_registry = new HashMap<String, Class<? extends DeviceInterfaceNode>>();
    private static DeviceNodeFactory s_instance;

    static {
        m_registry.put("DeviceDescription", DeviceNode.class);
        m_registry.put("Setup", SetupNode.class);
        m_registry.put("Setup3M", SetupNode.class);
        m_registry.put("AudioConfigurator", SetupNode.class);
        m_registry.put("RFDevices", RFDevicesNode.class);
        m_registry.put("SaiRfRemoteControl", SaiRfRemoteControlNode.class);
        s_instance = new DeviceNodeFactory();
    }

    private DeviceNodeFactory() {
    }

    public static DeviceNodeFactory getInstance() {
        return s_instance;
    }

    public static void addFactoryTemplate(String deviceInterfaceType, Class<? extends DeviceInterfaceNode> classNode) {
        m_registry.put(deviceInterfaceType, classNode);
    }

    @SuppressWarnings("unchecked")
    @Override
    public DeviceInterfaceNode create(DeviceInterface d, Object... params) {

        Class<? extends DeviceInterfaceNode> clazznode = m_registry.get(d.getDeviceInterfaceType());
        // An unregistered type is rejected with an explicit NullPointerException, before any
        // reflection is attempted.
        if( clazznode == null) {
            throw new NullPointerException("Cant' create the specializing Node for the type" + d);
        }

        try {
            // The constructor is matched on the model class from the crs.etpro.db hierarchy, not
            // on the runtime class. Example: a subclass of DeviceDescription outside that package
            // resolves to DeviceDescription, which matches DeviceNode(DeviceDescription).
            Class deviceClass = DeviceUtils.findCorrectModelClass(d.getClass());
            Constructor<? extends DeviceInterfaceNode> constrNode = clazznode.getConstructor(deviceClass);
            return constrNode.newInstance(d);
        } catch (Exception e) {
            // Any reflection failure, including a missing constructor, is reported and create
            // returns null, so callers must handle null.
            ErrorManager.getDefault().notify(e);
            return null;
        }
    }
}
