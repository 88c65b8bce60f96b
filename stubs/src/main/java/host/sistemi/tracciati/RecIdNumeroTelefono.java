// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecIdNumeroTelefono extends HostRecord {
    public int idNumeroTelefono;
}
