package crs.etpro.etbase.sistemi.ui;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Classe per la gestione delle tabelle con intestazioni personalizzate, anche su piu' righe.
 * 
 * @see HostHeaderTable
 */
public class HostJTable extends JTable {
  /**
   * Metodo per definire il modello della tabella. Ne si passa il riferimento come parametro. Viene associato
   * automaticamente il renderer personalizzato delle intestazioni.
   * 
   * @param dataModel modello della tabella necessario per crearne la variabile
   */
  public void setModel(TableModel dataModel) {
    // Overriding setModel means the custom header renderer is installed even when JTable's own
    // constructor sets the model.
    setModel(dataModel, 1);
  }

  /**
   * Metodo per definire il modello della tabella. Ne si passa il riferimento come parametro. Viene associato
   * automaticamente il renderer personalizzato delle intestazioni.
   * 
   * @param dataModel modello della tabella necessario per crearne la variabile
   * @param nrows numero di righe nelle intestazioni (0 -> intestazione di altezza standard)
   */
  public void setModel(TableModel dataModel, int nrows) {
    // crea il modello
    super.setModel(dataModel);

    // imposta i renderer personalizzati per l'header
    setHeader(dataModel, nrows);
  }

  /**
   * Metodo che imposta il renderer personalizzato per gli header
   * 
   * @param dataModel dati della tabella
   * @param nrows numero di righe dell'intestazione di testo
   */
  private void setHeader(TableModel dataModel, int nrows) {
    // A single renderer instance is shared by all current columns. Columns added later do not get
    // it.
    if(dataModel != null) {
      // renderer personalizzato per l'header (aumenta l'altezza se sono presenti per andare a capo)
      HostHeaderTable header = new HostHeaderTable(this, nrows);
      for(int i = 0; i < dataModel.getColumnCount(); i++)
        getColumnModel().getColumn(i).setHeaderRenderer(header);
    }
  }
}
