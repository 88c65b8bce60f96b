package crs.etpro.model.knx.dpt;

/**
 * Registers the DPTypes the same way the module installer does, for callers that run without
 * the module system starting the installer.
 */
public class DPTypeInitializerEmulator extends Installer
{
    public static void registerDpts(Class containerClass)
    {
        // Runs the same registration as the module installer.
        Installer.registerDpts(containerClass);
    }
}
