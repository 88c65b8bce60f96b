package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.BevelBorder;
import javax.swing.table.TableCellRenderer;

/**
 * Classe usata per ricreare l'intestazioni della tabella. Viene associata alle colonne tramite il metodo
 * <code>public void setHeaderRenderer(TableCellRenderer renderer)</code> dell'oggetto
 * <code>javax.swing.table.TableColumn</code>
 * 
 * @see HostJTable
 */
class HostHeaderTable implements TableCellRenderer {
  // area di testo delle intestazioni
  JTextArea textArea = new JTextArea();

  /**
   * Costruttore della classe
   * 
   * @param aTable tabella su cui vengono reimpostate le intestazioni
   */
  protected HostHeaderTable(JTable aTable) {
    this(aTable, 1);
  }

  /**
   * Costruttore della classe
   * 
   * @param aTable tabella su cui vengono reimpostate le intestazioni
   * @param rows numero di righe dell'intestazione
   */
  protected HostHeaderTable(JTable aTable, int rows) {
    // sfondo
    Color bg = aTable.getParent() != null ? aTable.getParent().getBackground() : aTable.getBackground();
    textArea.setBackground(bg);
    // font
    textArea.setFont(aTable.getFont());
    // imposta il bordo
    textArea.setBorder(BorderFactory.createBevelBorder(BevelBorder.RAISED, bg, bg, Color.gray,
      bg));
    // imposta l'a capo automatico
    textArea.setLineWrap(rows > 1 ? true : false);
    textArea.setWrapStyleWord(true);
    // A negative row count falls back to 1. A count of 0 is passed through as is.
    textArea.setRows((rows >= 0) ? rows : 1);
  }

  /**
   * Metodo che permette di differenziare la visualizzazione delle intestazioni delle altre celle
   */
  public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
    boolean hasFocus, int row, int column) {
    // imposta il testo
    textArea.setText((String)value);
    // ridimensione la parte di testo
    if(textArea.getLineWrap())
      textArea.setPreferredSize(textArea.getPreferredScrollableViewportSize());

    // One text area is shared by all columns and its text is reset on every call.
    return textArea;
  }
}
