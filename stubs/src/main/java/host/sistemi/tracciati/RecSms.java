// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import java.util.Vector;

import host.xml.HostRecord;

public class RecSms extends HostRecord {
    public int idSms;
    public int idComunicatore;
    public int indice;
    public String descSms;
    public String testoSms;
    public String descSmsRadioclima;
    public String testoSmsRadioclima;
    public int tipoModifica;
    public boolean evento;
    public Vector numeriTelefono;
}
