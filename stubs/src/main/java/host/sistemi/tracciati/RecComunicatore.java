// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecComunicatore extends HostRecord {
    public int idComunicatore;
    public int idImpianto;
    public String descComunicatore;
    public String codiceUtente;
    public int tamper;
    public int ridirezione;
    public int modalita;
    public int puntoAccesso;
    public String codiceVersione;
    public String indirizzo;
    public String lingua;
    public int allarmeAR;
    public int idNumeroTelefono = -1;
}
