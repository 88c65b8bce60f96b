/*
 * A package-level holder tying a device to its type, plant and communicator IDs, its description
 * and its module instance. Code in the package reads the fields directly.
 */
package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.FrmModulo;

/** contiene i dati di un dispositivo e del relativo comunicatore  */
public class RecListaDispositivi{
  int idTipoDispositivo;
  int idImpianto;
  int idComunicatore;
  int idDispositivo;
  int nodeId;
  int subnodeId;
  String descrizione;
  FrmModulo modulo;

  public RecListaDispositivi(int idTipoDispositivo,
                             int idImpianto,
                             int idComunicatore,
                             int idDispositivo,
                             String descrizione,
                             FrmModulo modulo){
    this.idTipoDispositivo = idTipoDispositivo;
    this.idImpianto = idImpianto;
    this.idComunicatore = idComunicatore;
    this.idDispositivo = idDispositivo;
    this.descrizione = descrizione;
    // The node and subnode IDs are not constructor arguments and start at -1.
    this.nodeId = -1;
    this.subnodeId = -1;
    this.modulo = modulo;
  }
}
