/*
 * Contract for turning imported file bytes into commands that are reported through a
 * ResolverCallBack.
 */
package crs.etpro.cad.dataexchange.batch;

public interface CommandResolver {
    
    void generateCommandsFor(byte[] fileData, ResolverCallBack callback);
}
