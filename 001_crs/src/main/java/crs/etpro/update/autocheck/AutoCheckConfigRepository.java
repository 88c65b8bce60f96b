/*
 * Declares how the auto-check settings are loaded and stored back.
 */
package crs.etpro.update.autocheck;

public interface AutoCheckConfigRepository {

    public abstract AutocheckConfig get();

    public abstract void save(AutocheckConfig config);
}
