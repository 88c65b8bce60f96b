// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import java.util.Vector;

import host.xml.HostRecord;

public class RecTouchPagine extends HostRecord {
    public int idTouch;
    public int idPagina;
    public int idPadre;
    public int idFratello;
    public int tipo;
    public String descrizione;
    public Vector widgets;

    /** The page's RecTouchWidget records. */
    public Vector getWidgets() {
        return widgets;
    }
}
