// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecScenari extends HostRecord {
    public int idSistemaADomestica;
    public int indice;
    public int area;
    public int linea;
    public int centrale;
    public boolean cancellato;
    public String descScenario;
    public int identifScenario;
    public String etichettaVoce;
    public String etichettaSmsUtente;
}
