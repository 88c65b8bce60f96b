// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecCronoCoolingProgram extends HostRecord {
    public int idComunicatore;
    public int indice;
    public int weekday;
    public String data;
}
