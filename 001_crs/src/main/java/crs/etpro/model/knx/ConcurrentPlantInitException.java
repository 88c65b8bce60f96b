package crs.etpro.model.knx;

/**
 * Eccezione che viene scatenata dalla libreria di interfaccia verso l'impianto KNX quando eseguendo un metodo di inizializzazione di un
 * impianto, scopriamo che c'e' un altro impianto già inizializzato, per cui stiamo cercando di inizializzare un impianto diversode
 * durante un inizializzazione di un altro impianto.
 */
public class ConcurrentPlantInitException extends ConcurrentInitException {

    public ConcurrentPlantInitException() {
    }

    public ConcurrentPlantInitException(String msg) {
        super(msg);
    }

    public ConcurrentPlantInitException(Throwable ex) {
        super(ex);
    }

    public ConcurrentPlantInitException(String msg, Throwable ex) {
        super(msg, ex);
    }

    /**
     * The first key is the plant already being initialized, the second the different plant that
     * was requested; both appear in brackets in the message.
     */
    public ConcurrentPlantInitException(KnxPlantKey curLoadedPlantKey, KnxPlantKey otherPlantKey) {
        this("While initializing plant [" + curLoadedPlantKey + "], trying to initialize another plant [" + otherPlantKey + "].");
    }
}
