// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecCronotermostati extends HostRecord {
    public int idSistemaRadio;
    public int indice;
    public String descCronotermostato;
    public String unitaMisura;
    public String etichettaVoce;
    public String etichettaSmsUtente;
}
