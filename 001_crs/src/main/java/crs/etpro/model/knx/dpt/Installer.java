/*
 * Registers each class nested in Knx_types as a datapoint type when the module is restored, and
 * removes those entries when the module closes. Registration creates each nested class with its
 * no-argument constructor, checks that it is a DPType and stores it in DPTypeRegistry under its
 * simple class name. Unregistering derives the same name, so both passes address the same keys.
 */
package crs.etpro.model.knx.dpt;

import java.util.logging.Logger;

import org.openide.modules.ModuleInstall;
import org.openide.util.Exceptions;

/** Module installer for crs.etpro.model.knx.dpt */
public class Installer extends ModuleInstall
{
    public static final Class CONTAINER_CLASS = Knx_types.class;
    public static final String CONTAINER_CLASS_PREFIX = Knx_types.class.getName() + "$";

    /** Creates a new instance of Installer */
    public Installer()
    {
        Logger.getLogger("Modules").info("Create Installer " + this.getClass().getName());
    }

    public void restored()
    {
        Logger.getLogger("Modules").info("Restore Installer " + this.getClass().getName());
        registerDpts(CONTAINER_CLASS);
    }

    public void close()
    {
      // Uses the same container as restored so that the names removed match those registered.
      unregisterDpts(CONTAINER_CLASS);
    }

    protected static void registerDpts(Class containerClass)
    {
        // getDeclaredClasses lists the nested classes declared in the container, including
        // non-public ones; a failure on one class is printed and the loop continues with the rest.
        Class[] innerClasses = containerClass.getDeclaredClasses();
        for (Class aDptClass : innerClasses)
        {
            try
            {
                register(aDptClass);
            }
            catch (DPTypeException ex)
            {
                Exceptions.printStackTrace(ex);
            }

        }
    }

    protected static void unregisterDpts(Class containerClass)
    {
        Class[] innerClasses = containerClass.getDeclaredClasses();
        for (Class aDptClass : innerClasses)
        {
            try
            {
				// Unregistering needs only the name, so no instance is created here.
				String dptName = getDptName(aDptClass);
				DPTypeRegistry.unregister(dptName);
            }
            catch (DPTypeException ex)
            {
                // ignored: failures while unregistering are not reported
            }

        }
    }

    protected static void register(Class dptClass)
            throws DPTypeException
    {
        Object obj;
        try
        {
            // Needs an accessible no-argument constructor; both reflective failures are rethrown
            // as DPTypeException so callers handle a single type.
            obj = dptClass.newInstance();
        }
        catch (InstantiationException e)
        {
            throw new DPTypeException("Error instantiating DPType \"" + dptClass.getSimpleName() + "\" - " + e);
        }
        catch (IllegalAccessException e)
        {
            throw new DPTypeException("Can't access DPType \"" + dptClass.getSimpleName() + "\" - " + e);
        }

        // A nested class that is not a DPType is rejected, and the message reports its actual
        // class name.
        if (obj instanceof DPType)
        {
            DPType dpt = (DPType) obj;
			String dptName = getDptName(dptClass);
            DPTypeRegistry.register(dptName, dpt);
            return;
        }
        throw new DPTypeException("Error instantiating DPType \"" + dptClass.getSimpleName() + "\": expected a \"DPType\" object, found a \"" + obj.getClass().getName() + "\"");
    }

    protected static String getDptName(Class dptClass)
    {
        String dptName = dptClass.getSimpleName();
        if (dptName.startsWith(CONTAINER_CLASS_PREFIX))
        {
            dptName = dptName.substring(CONTAINER_CLASS_PREFIX.length());
        }
        return dptName;
    }
}
