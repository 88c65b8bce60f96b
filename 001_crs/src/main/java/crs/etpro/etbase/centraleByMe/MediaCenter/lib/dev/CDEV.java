package crs.etpro.etbase.centraleByMe.MediaCenter.lib.dev;

import crs.etpro.etbase.centraleByMe.MediaCenter.lib.fb.FB;

import java.util.Iterator;
import java.util.Set;

/**
 * Device profile known to the media center: name, label key, article codes, type code and
 * function blocks. Subclasses are singletons created through getInstance.
 */
public abstract class CDEV {
    protected String nome;
    protected String descrizione;
    protected String item;
    protected byte[] tipoDispositivo;
    protected Set functionalBlocks;
    /** Raw: subclasses fill it with article code strings or with CodiceArticoloDevice. */
    protected Set codiciArticolo;
    protected int versioneMC;

    public String getNome() {
        return nome;
    }

    public String getDescrizione() {
        return descrizione;
    }

    public String getItem() {
        return item;
    }

    /**
     * Returns the array itself, not a copy: writing into it changes the device's type code for
     * every caller.
     */
    public byte[] getTipoDispositivo() {
        return tipoDispositivo;
    }

    public Set getFunctionalBlocks() {
        return functionalBlocks;
    }

    public Set getCodiciArticolo() {
        return codiciArticolo;
    }

    public int getVersioneMC() {
        return versioneMC;
    }

    /** The block with the given index, or null when the device has none. */
    public FB getFunctionalBlockDaIndex(byte index) {
        // Every element must be an FB or the cast throws ClassCastException; with two blocks of
        // the same index, the first in set iteration order wins.
        if (functionalBlocks != null)
            for (Iterator it = functionalBlocks.iterator(); it.hasNext();) {
                FB fb = (FB) it.next();
                if (fb.getIndex() == index)
                    return fb;
            }
        return null;
    }

    @Override
    public String toString() {
        return nome;
    }
}
