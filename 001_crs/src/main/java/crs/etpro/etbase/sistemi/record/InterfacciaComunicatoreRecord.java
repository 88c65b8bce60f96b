/*
 * Communicator interface row with a physical address kept only in memory; setDefault zeroes the
 * ids and code and sets the user index to 1.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.InterfacciaComunicatore;

public class InterfacciaComunicatoreRecord extends InterfacciaComunicatore
                                           implements IRecordCentrale {
  /**
   * Not set by setDefault and not shown by toString.
   */
  private int interfacePhysicalAddress = 0;

  public InterfacciaComunicatoreRecord() {
    super();
  }

  public void setDefault() {
    setIdInterfacciaComunicatore(0);
    setIdCentraleByMe(0);
    setCodice(new Long(0));
    // The user index defaults to 1 while every other field defaults to 0.
    setIndiceUtente(1);
  }

  public int getInterfacePhysicalAddress() {
    return interfacePhysicalAddress;
  }

  public void setInterfacePhysicalAddress(int interfacePhysicalAddress) {
    this.interfacePhysicalAddress = interfacePhysicalAddress;
  }

  public String toString() {
    String result;
    result = "idInterfacciaComunicatore = " + getIdInterfacciaComunicatore();
    result += "  idCentraleByMe = " + getIdCentraleByMe();
    result += "  codice = " + getCodice();
    result += "  indiceUtente = " + getIndiceUtente();

    return result;
  }

}
