/*
 * Declares a source from which the auto-check settings repository is obtained.
 */
package crs.etpro.update.autocheck;

public interface AutocheckConfigRepositoryFactory {

    public abstract AutoCheckConfigRepository getAutocheckConfigRepository();
}
