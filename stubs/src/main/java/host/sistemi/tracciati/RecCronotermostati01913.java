// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecCronotermostati01913 extends HostRecord {
    public int idComunicatore;
    public int indice;
    public String descCronotermostato;
    public int allarmeTinf;
    public int allarmeTsup;
    public int tempTinf;
    public int tempTsup;
    public int deltaTemp;
    public String etichettaSmsUtente;
}
