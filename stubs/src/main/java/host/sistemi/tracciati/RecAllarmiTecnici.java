// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecAllarmiTecnici extends HostRecord {
    public int idSistemaADomestica = -1;
    public int idSistemaAntintrusione = -1;
    public int indice;
    public int gruppoNum;
    public String gruppoHex;
    public String descAllarme;
    public String descAllarmeUtente;
    public boolean cancellato;
}
