// Stand-in for the legacy plant record (outside code no registry serves).
package host.tracciati;

import host.xml.HostRecord;

/** Plant of the legacy XML data, with its customer data and the selection mark of the import. */
public class RecImpianto extends HostRecord {
    public int id;
    public String descrizione;
    public String note;
    public String cliente;
    public String indirizzo;
    public String telefono;
    public String email;
    private Boolean check = Boolean.FALSE;

    public Boolean getCheck() {
        return check;
    }

    /** Takes the Boolean a table cell editor hands over. */
    public void setCheck(Object check) {
        this.check = (Boolean) check;
    }

    public boolean isCheck() {
        return check != null && check.booleanValue();
    }
}
