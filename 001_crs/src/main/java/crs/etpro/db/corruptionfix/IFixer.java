/*
 * Entry point that runs one complete corruption-fix pass over the plant.
 */
package crs.etpro.db.corruptionfix;

public interface IFixer {

    void fixPlant();
}
