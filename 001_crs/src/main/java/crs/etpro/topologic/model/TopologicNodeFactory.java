/*
 * Maps each topology type to the node class that represents it and builds nodes by reflection. The
 * static block fills a shared registry when the class loads, and register can add or replace
 * entries later. create looks up the class for the record's type. It then calls the public
 * constructor whose parameters are Topologic followed by the runtime classes of the extra
 * arguments. A single instance is exposed through getInstance.
 */
package crs.etpro.topologic.model;

import crs.etpro.core.util.INodeFactory;
import crs.etpro.db.topologic.EnumTopologicType;
import crs.etpro.db.topologic.Topologic;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import org.openide.ErrorManager;

/**
 * Singleton factory per la creazione di instanze dei {@link TopologicNode}
 *
 */
public final class TopologicNodeFactory implements INodeFactory<TopologicNode, Topologic>{

    private static final Logger LOG = Logger.getLogger(TopologicNodeFactory.class.getName());
    
    /**
     * Holder del registro delle classi di ogni nodo della topologia
     */
    protected final static Map<EnumTopologicType, Class<? extends TopologicNode>> m_registry = new HashMap<EnumTopologicType, Class<? extends TopologicNode>>();
    
    static {
        register(EnumTopologicType.Plant, PlantTopologicNode.class);
        register(EnumTopologicType.Building, BuildingTopologicNode.class);
        register(EnumTopologicType.Floor, FloorTopologicNode.class);
        register(EnumTopologicType.Zone, ZoneTopologicNode.class);
        register(EnumTopologicType.Room, RoomTopologicNode.class);
        register(EnumTopologicType.Area, AreaTopologicNode.class);
    }
    
    private static TopologicNodeFactory s_instance = new TopologicNodeFactory();
    
    private TopologicNodeFactory() {
        
    }

    public static TopologicNodeFactory getInstance(){
        return s_instance;
    }

    /**
     * Because this uses HashMap.put, registering a type again overwrites its previous class rather
     * than adding a second one.
     */
    public static final void register(EnumTopologicType type, Class<? extends TopologicNode> clazz){
        m_registry.put(type, clazz);
    }
    
    @Override
    public TopologicNode create(Topologic t, Object... params) {
		assert t != null; // TODO lanciare eccezione
                
                // An unregistered type ends here with a NullPointerException whose message names
                // the type, before any reflection is attempted.
                Class<? extends TopologicNode> clazznode = m_registry.get(t.getType());
                if(clazznode == null)
                    throw new NullPointerException("Cant' create the specializing Node for the type" + t.getType());
                /* I tipi di paramentri del costruttore */
                Class<?>[] constrParClasses = new Class<?>[params.length + 1];
                
                // The constructor signature is built from the runtime classes of the arguments,
                // and getConstructor needs an exact match. A subclass argument or a boxed Integer
                // for an int parameter will not match. Every extra argument must be non-null,
                // because getClass is called on each one. Example: create(t) with no extras looks
                // for a constructor taking only Topologic, which ZoneTopologicNode declares.
                constrParClasses[0] = Topologic.class;
                 /* Trovo il tipo di ogni parametro specifico */
                for(int i = 0; i < params.length; i ++)
                    constrParClasses[i + 1] = params[i].getClass();
                
                /* Costruisco i nuovi parametri */
                Object[] constrParams = new Object[params.length + 1];
                constrParams[0] = t;
                // The caller's arguments are copied after t, so constrParams lines up position by
                // position with constrParClasses.
                System.arraycopy(params, 0, constrParams, 1, params.length);
                LOG.fine(String.format("Creating an instance of topologic node for %s with params %s", t, params));
                try {
                    Constructor<? extends TopologicNode> constr = clazznode.getConstructor(constrParClasses);
                    return constr.newInstance(constrParams);
                } catch (Exception e) {
                    // Any reflection failure, such as no matching constructor or an exception
                    // thrown inside the constructor, is reported here instead of being rethrown.
                    ErrorManager.getDefault().notify(e);
                }
		
                // Callers get null whenever construction failed, so they must check the result.
                return null;
	}
}
