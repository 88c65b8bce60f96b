package crs.etpro.cad.dataexchange.async;

public interface AsyncCommandSource {

    /**Starts generating commands for the specified data.
     *
     * Generated commands should be sent back to the listener, the actual
     * generation involves threads asynchronous to the current thread
     * @param data 
     * @param asyncCmdSourceListener 
     */
    void generateCommandsFor(byte[] data, AsyncCommandSourceListener asyncCmdSourceListener);


    /**
     * Asks the generation to stop; callers here catch and log any exception it throws.
     */
    void stopCommandGeneration();
    
}
