package crs.etpro.businesslogic.configure.energycontrol.listener;

/**
 * The state of the {@link ListenerPiceOfRapport} with respect to the single
 * {@link IConfigurationListener} on which they depend.
 */
enum State {

    /**
     * Completed and Canceled are final states; Waiting and Working mean the piece has not ended.
     */
    Waiting, Working, Completed, Canceled;
}
