/*
 * Declares one operation that deletes a configurator given its integer id.
 */
package crs.etpro.core.operations;

public interface IDeleteConfigurator {
    public void deleteConfigurator(int idConfigurator);
}
