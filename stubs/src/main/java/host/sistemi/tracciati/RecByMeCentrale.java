// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecByMeCentrale extends HostRecord {
    public int idCentraleByMe;
    public int idImpianto;
    public String descCentrale;
    public String codiceVersione;
    /** Version of the unit's database layout. */
    public String database;

    public String getDatabase() {
        return database;
    }
}
