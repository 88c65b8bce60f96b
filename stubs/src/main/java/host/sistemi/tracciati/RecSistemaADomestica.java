// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecSistemaADomestica extends HostRecord {
    public int idSistemaADomestica;
    public int idComunicatore;
    public String descADomestica;
    public String codiceVersione;
    public boolean cancellato;
}
