/*
 * Creates CommandProcessors that report their progress to a given ProcessingListener.
 */
package crs.etpro.cad.dataexchange.async;

public interface CommandProcessorFactory {

    CommandProcessor newProcessor(ProcessingListener listener);
}
