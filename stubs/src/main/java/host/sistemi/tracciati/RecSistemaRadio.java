// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecSistemaRadio extends HostRecord {
    public int idSistemaRadio;
    public int idComunicatore;
    public String descSistemaRadio;
    public String codiceVersione;
}
