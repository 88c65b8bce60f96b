// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecNumeriTelefono extends HostRecord {
    public int idNumeroTelefono;
    public int idComunicatore;
    public int indice;
    public String descNumeroTelefono;
    public String numNumeroTelefono;
}
