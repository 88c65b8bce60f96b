package crs.etpro.core.util;

import crs.etpro.db.AbstractElementTree;

import java.util.HashMap;
import java.util.Map;

import org.openide.nodes.Node;

/**
 * Creates the specializing Node for an element of a Tree structure,
 * using the factory registered for the class of the element.
 * The factory has to be registered before, for example:
 * registerFactory(SomeElementTree.class, new SomeElementTreeNodeFactory());
 * And then whenever you need this node for some instance of AbstractElementTree:
 * <code>
 * Node n=AbstractNodeFactory.create(iel);
 * </code>
 */
public class AbstractNodeFactory  
{
    
    /**
     * A plain HashMap with no locking, so registering and creating from different threads needs
     * outside ordering.
     */
    protected static final Map<Class<? extends AbstractElementTree>, INodeFactory> m_registry = new HashMap<Class<? extends AbstractElementTree>, INodeFactory>();
    /**
     * Main method to return the Node of the particular ElementTree using the registered factory.
     * @param el : AbstractElementTree element 
     * @param params : optional params
     * @return the specializing Node
     */    
    public static final Node create(AbstractElementTree el, Object... params) 
    {
        // The lookup key is el.getClassElementTree(), not el.getClass(), so a factory must be
        // registered under the class that method returns.
        INodeFactory fact = m_registry.get(el.getClassElementTree());
        if (fact == null) 
        {
            // A missing factory is reported as a NullPointerException naming the element, not as a
            // null result.
            throw new NullPointerException("Cant' create the specializing Node for the type" + el);
        }
        return (Node)fact.create(el, params);
    }
    
    /**
     * Registering a class that already has a factory replaces it, and the unchecked Class lets any
     * class be stored as a key.
     */
    public static final void registerFactory(Class el, INodeFactory factory) {
        m_registry.put(el, factory);
    }
    
    public static final void deregisterFactory(Class el) {
        m_registry.remove(el);
    }
}
