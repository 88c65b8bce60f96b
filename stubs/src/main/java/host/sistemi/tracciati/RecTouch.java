// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecTouch extends HostRecord {
    public int idTouch;
    public int idImpianto;
    public String descrizione;
    public String codiceVersione;
    public int verticale;
    public int flagsFahrenheit;
    public int idPaginaDefault = -1;
    public int SAIIndividualAddress;
    public int skinColor;
    public boolean userScreensaver;

    public Integer getSAIIndividualAddress() {
        return SAIIndividualAddress;
    }

    public Integer getSkinColor() {
        return skinColor;
    }

    public boolean getUserScreensaver() {
        return userScreensaver;
    }
}
