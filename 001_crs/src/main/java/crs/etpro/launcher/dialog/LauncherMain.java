package crs.etpro.launcher.dialog;

/**
 * Entry point of the launcher.
 */
public class LauncherMain {

    /**
     * Launch the application.
     * 
     * @param args
     *            First parameter in args array specifies if start with server
     *            dialog (true/false)
     */
    public static void main(final String[] args) {

        // Construction alone opens the frame; the reference is not needed afterwards.
        @SuppressWarnings("unused")
        MainUiLogic mainWindow = new MainUiLogic(isServerRequired(args));
    }

    private static boolean isServerRequired(String[] args) {
        // No argument means server mode; any first argument other than exactly "true" means client
        // mode.
        if (args != null && args.length != 0) {
            String isServerPassed = args[0];
            return isServerPassed.equals("true");
        } else
            return true;
    }
}
