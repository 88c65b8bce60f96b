// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import java.util.Vector;

import host.xml.HostRecord;

public class RecVocali extends HostRecord {
    public int idVocale;
    public int idComunicatore;
    public int indice;
    public String descVocale;
    public String fileVocale;
    public int tipoModifica;
    public boolean evento;
    public Vector numeriTelefono;
}
