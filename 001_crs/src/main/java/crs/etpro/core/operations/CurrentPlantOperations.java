/*
 * Implements the current-plant interface by delegating the update to a static utility call.
 */
package crs.etpro.core.operations;

import crs.etpro.core.util.CoreUtils;

public class CurrentPlantOperations implements ICurrentPlantOperations{

    @Override
    public void updateCurrentPlant() {
        CoreUtils.updateCurrentPlant();
    }
    
}
