package crs.etpro.core.operations;

/**
 *Interfaccia che espone alcune funzionalità riguardante
 * l'impianto corrente
 * 
 */
public interface ICurrentPlantOperations {
    /**
     * Refreshes the state of the current plant.
     */
    public void updateCurrentPlant();
}
