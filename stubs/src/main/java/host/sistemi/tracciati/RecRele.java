// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecRele extends HostRecord {
    public int idComunicatore;
    public int indice;
    public String descRele;
    public int comando;
    public int modalita;
    public int tempoAttivazione;
    public String etichettaVoce;
    public String etichettaSmsUtente;
}
