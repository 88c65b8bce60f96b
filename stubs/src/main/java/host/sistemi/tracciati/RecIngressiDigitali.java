// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecIngressiDigitali extends HostRecord {
    public int idComunicatore;
    public int indice;
    public String descIngresso;
    public int comando;
    public int allarme;
    public double tempoAttivazione;
    public double tempoDisattivazione;
    public int idSms = -1;
    public int idVocale = -1;
    public String etichettaVoce;
    public String etichettaSmsUtente;
}
