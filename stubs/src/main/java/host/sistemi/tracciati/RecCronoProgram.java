// Stand-in for a legacy XML record (outside code no registry serves): the fields the import reads.
package host.sistemi.tracciati;

import host.xml.HostRecord;

public class RecCronoProgram extends HostRecord {
    public int idComunicatore;
    public int indice;
    public int T0SetPoint;
    public int T1SetPointHeating;
    public int T2SetPointHeating;
    public int T3SetPointHeating;
    public int T1SetPointCooling;
    public int T2SetPointCooling;
    public int T3SetPointCooling;
}
