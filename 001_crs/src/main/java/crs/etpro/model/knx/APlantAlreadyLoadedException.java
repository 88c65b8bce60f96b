package crs.etpro.model.knx;

import crs.etpro.model.ModelException;

/**
 * Eccezione che viene scatenata dalla libreria di interfaccia verso l'impianto KNX quando provo a caricare le informazioni dall'impianto
 * corrente in memoria, ma provengono da un impianto differente rispetto a quello già caricato. Questo significa che devo svuotare la
 * memoria e ricominciare con l'impianto attaualmente connesso.
 */
public class APlantAlreadyLoadedException extends ModelException {

    /**
     * Created with no message and no cause; callers that need to tell the user which plant
     * conflicted should use the message constructors instead.
     */
    public APlantAlreadyLoadedException() {
    }

    public APlantAlreadyLoadedException(String msg) {
        super(msg);
    }

    public APlantAlreadyLoadedException(Throwable ex) {
        super(ex);
    }

    public APlantAlreadyLoadedException(String msg, Throwable ex) {
        super(msg, ex);
    }
}
