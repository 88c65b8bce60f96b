// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecSistemaAntintrusione extends HostRecord {
    public int idSistemaAntintrusione;
    public int idComunicatore;
    public String descAntintrusione;
    public String codiceVersione;
    public int gruppo;
    public boolean cancellato;
}
