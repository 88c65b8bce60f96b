package crs.etpro.etbase.sistemi.ui;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Shape;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.logging.Logger;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Visualizzazione di una "tabella" di valori come un grafico
 */
public class HostGraphTable {
  /**
   * Each row-column cell holds VALUE_CELL_SEL or VALUE_CELL_NOSEL. setValue keeps each column
   * filled contiguously from the bottom row upward, like a bar chart.
   */
  protected static Logger LOG = Logger.getLogger("etbaseLog");

  // valore della cella quando e' selezionata
  public static final int VALUE_CELL_SEL = 1;
  // valore della cella quando NON e' selezionata
  public static final int VALUE_CELL_NOSEL = 0;

  public static final int DEFAULT_ROW_HEIGHT = 20;
  public static final int DEFAULT_CELL_WIDTH = 8;

  private JTable tableGraph = new JTable();
  private GraphTableModel tableModelGraph = null;
  private JPanel panelParent;
  private int rowGraph = 0;
  private int colGraph = 0;
  private int[][] valueGraph;
  private Color colorGraph;
  private boolean modifiedGraph = false; // indica se la tabella e' stata modificata

  private int rowAlwaysSel = -1; // tiene sempre selezionato i valori fino a questa riga
  // indica l'intervallo di colonne tra cui si debbano mettere una linea
  // <=0 se non si mettono mai linee
  private int nColLineRange = 0;

  // eventuale riferimento all'oggetto che contiene/gestisce il grafico
  // serve ad identificare l'oggetto a cui si riferisce il grafico
  private Object objGraphValue = null;

  // mantiene la colonna di partenza dell'handler mouseDragged
  private int colMouseDragged = -1;
  // mantiene la colonna di partenza dell'handler mousePressed
  private int colMousePressed = -1;
  // mantiene il valore di partenza dell'handler mousePressed
  private int valueMousePressed = -1;

  public HostGraphTable(JPanel panel, int row, int col, Color color) {
    this(panel, row, col, color, DEFAULT_ROW_HEIGHT, DEFAULT_CELL_WIDTH);
  }

  /**
   * Costruttore della classe
   * 
   * @param panel panel contenitore
   * @param row numero di righe
   * @param col numero di colonne
   */
  public HostGraphTable(JPanel panel, int row, int col, Color color, int rowHeight, int cellWidth) {
    panelParent = panel;
    // Both row and col must be at least 1, because initGraph selects cell (0,0) and would
    // otherwise fail.
    valueGraph = new int[row][col];
    rowGraph = row;
    colGraph = col;
    colorGraph = color != null ? color : Color.blue;
    initGraph(rowHeight, cellWidth);
  }

  /**
   * Inizializzazioni grafiche/visuali
   * 
   * @param rowHeight altezza delle righe
   * @param cellWidth larghezza delle colonne
   */
  private void initGraph(int rowHeight, int cellWidth) {
    // imposta la tabella
    tableGraph.setRowSelectionAllowed(false);
    // Minimum, preferred and maximum width are all fixed to cellWidth, so the columns never
    // stretch.
    tableGraph.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);
    tableGraph.setRowHeight(rowHeight);
    tableGraph.addKeyListener(new KeyAdapter() {
      public void keyPressed(KeyEvent e) {
        tableGraph_keyPressed(e);
      }
    });
    tableGraph.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        tableGraph_mousePressed(e);
      }
    });
    tableGraph.addMouseMotionListener(new MouseMotionAdapter() {
      public void mouseDragged(MouseEvent e) {
        tableGraph_mouseDragged(e);
      }
    });

    // imposta il modello dei dati
    tableModelGraph = new GraphTableModel(rowGraph, colGraph);

    // imposta la tabella
    tableGraph.setModel(tableModelGraph);

    // imposta la dimensione delle colonne
    TableColumnModel m = tableGraph.getColumnModel();

    for(int i = 0; i < colGraph; i++) {
      m.getColumn(i).setPreferredWidth(cellWidth);
      m.getColumn(i).setMinWidth(cellWidth);
      m.getColumn(i).setMaxWidth(cellWidth);
    }

    // evita che si vedano i margini delle celle
    tableGraph.setGridColor(tableGraph.getBackground());

    // imposta il renderer delle celle
    tableGraph.setDefaultRenderer(Integer.class, new ColorTableCellRenderer());

    // elimina l'intestazione delle colonne
    tableGraph.setTableHeader(null);
    // va alla prima cella
    tableGraph.setRowSelectionInterval(0, 0);
    tableGraph.setColumnSelectionInterval(0, 0);
  }

  /**
   * Setta la riga tenuta sempre selezionata quando sopra di essa si imposta un valore selezionato
   * 
   * @param row numero di riga (-1 per non trattarla come speciale)
   */
  public void setRowAlwaysSel(int row) {
    // imposta il valore
    rowAlwaysSel = row;
  }

  /**
   * Setta l'intervallo di colonne tra cui vengono messe linee di separazione
   * 
   * @param nCol valore di colonna (<=0 per non arrivare mai)
   */
  public void setColumnLineRange(int nCol) {
    // imposta il valore
    nColLineRange = nCol;
  }

  /**
   * This model reads and writes valueGraph directly, so its row and column counts must match the
   * array's dimensions.
   */
  class GraphTableModel extends DefaultTableModel {
    private int nRow;
    private int nCol;

    public GraphTableModel(int row, int col) {
      nRow = row;
      nCol = col;
    }

    public int getColumnCount() {
      return nCol;
    }

    public int getRowCount() {
      return nRow;
    }

    public String getColumnName(int column) {
      return null;
    }

    public Class getColumnClass(int column) {
      return Integer.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
      return false;
    }

    /**
     * Out-of-range cells return null, which the renderer draws as unselected.
     */
    public Object getValueAt(int row, int col) {
      try {
        if(row < 0 || row >= nRow || col < 0 || col >= nCol)
          return null;

        return new Integer(valueGraph[row][col]);
      } catch(Exception ex) {
        LOG.warning("GraphTableModel.getValueAt(" + row + "," + col + ") ERROR: " + ex.toString());
        return null;
      }
    }

    public void setValueAt(Object aValue, int row, int column) {
      try {
        if((row < 0 || row >= nRow) || (column < 0 || column >= nCol))
          return;

        // In the last row a zero value is refused, so bottom-row cells can never be cleared
        // through the model.
        int value = aValue != null ? ((Integer)aValue).intValue() : 0;

        // considera i flags della riga come non modificabili
        if((value == 0) && (row == (nRow - 1)))
          return;

        valueGraph[row][column] = value;
        setModified(true);
      } catch(Exception ex) {
        LOG.warning("GraphTableModel.setValue() ERROR: " + ex.toString());
      }
    }
  }

  class ColorTableCellRenderer implements TableCellRenderer {
    /**
     * The panel draws into a cached image that is rebuilt only when the size changes, then blits
     * it onto the table. A single panel instance is reused for every cell.
     */
    JPanel panelTmp = new JPanel() {
      private BufferedImage bimg = null;
      private int biw = -1;
      private int bih = -1;

      public void paint(Graphics g) {
        // bimg serve per ottenere una miglior qualita' grafica.

        Dimension d = this.getSize();
        if(bimg == null || biw != d.width || bih != d.height) {
          bimg = ((Graphics2D)g).getDeviceConfiguration().createCompatibleImage(d.width, d.height);
          biw = d.width;
          bih = d.height;
        }

        Graphics2D g2 = bimg.createGraphics();

        Shape shape = new Rectangle2D.Float(0, 0, biw, bih);
        g2.setColor(getBackground());
        g2.fill(shape);
        g2.setColor(Color.lightGray);

        String name = getName();
        int thick = 1;
        if(name != null && name.compareTo("line") == 0) // linea verticale
        {
          g2.drawLine(0, 0, 0, bih);
        } else if(name != null && name.compareTo("border") == 0) // bordo
        {
          g2.drawRoundRect(0, 0, biw - 1, bih - 1, thick, thick);
        }

        g2.dispose();
        g.drawImage(bimg, 0, 0, null);
      }
    };

    Color bg = tableGraph.getBackground();
    Color bgDis = panelParent.getBackground();

    public ColorTableCellRenderer() {}

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
      boolean hasFocus, int row, int column) {
      int intValue = value != null ? ((Integer)value).intValue() : VALUE_CELL_NOSEL;
      // A selected cell gets the graph colour. Other cells get the table background when enabled
      // and the parent panel's background when disabled.
      panelTmp.setBackground(intValue == VALUE_CELL_SEL ? colorGraph : table.isEnabled() ? bg : bgDis);

      // imposta il tipo di bordo
      String name = null;
      // Focus takes priority over the separator line. For example, with nColLineRange = 4, columns
      // 4, 8, 12 and so on get a vertical line at their left edge. Column 0 never gets one.
      if(hasFocus)
        name = "border";
      else if(nColLineRange > 0 && column > 0 && column / nColLineRange * nColLineRange == column)
        name = "line";

      panelTmp.setName(name);

      panelTmp.repaint();

      return panelTmp;
    }
  }

  /**
   * Gestisce l'evento premuto del mouse
   * 
   * @param e informazioni di contesto
   */
  void tableGraph_mousePressed(MouseEvent e) {
    if(!tableGraph.isEnabled())
      return;

    Point point = e.getPoint();
    int col = tableGraph.columnAtPoint(point);
    int row = tableGraph.rowAtPoint(point);

    // A press toggles the clicked cell and records its column and its original value. Dragging
    // then applies that same toggle across columns.
    if(col < colGraph && row < rowGraph && col >= 0 && row >= 0) {
      colMousePressed = col;
      valueMousePressed = valueGraph[row][col];
      changeCellValue(row, col, valueMousePressed);

      // init per mouseDragged
      colMouseDragged = -1;
    }
  }

  /**
   * Cambia il valore della cella
   * 
   * @param row numero di riga
   * @param col numero di colonna
   * @param value valore attuale
   */
  protected void changeCellValue(int row, int col, int value) {
    // The cell is toggled: a selected cell is set unselected, and any other value is set selected.
    setValue(row, col, value == VALUE_CELL_SEL ? VALUE_CELL_NOSEL : VALUE_CELL_SEL);
  }

  /**
   * Intercetta l'evento da tastiera
   * 
   * @param e informazioni di contesto
   */
  void tableGraph_keyPressed(KeyEvent e) {
    if(!tableGraph.isEnabled())
      return;

    int keyCode = e.getKeyCode();

    if(keyCode == KeyEvent.VK_ENTER || keyCode == KeyEvent.VK_TAB || keyCode == KeyEvent.VK_LEFT
      || keyCode == KeyEvent.VK_RIGHT || keyCode == KeyEvent.VK_UP || keyCode == KeyEvent.VK_DOWN) {
      int row = tableGraph.getSelectedRow();
      int col = tableGraph.getSelectedColumn();

      if(row < 0 || col < 0)
        return;

      if(keyCode == KeyEvent.VK_TAB || keyCode == KeyEvent.VK_RIGHT) {
        setValueNextCell(row, col, 0, 1);
      } else if(keyCode == KeyEvent.VK_LEFT) {
        setValueNextCell(row, col, 0, -1);
      } else if(keyCode == KeyEvent.VK_UP) {
        setValueNextCell(row, col, -1, 0);
      } else if(keyCode == KeyEvent.VK_DOWN) {
        setValueNextCell(row, col, 1, 0);
      } else if(keyCode == KeyEvent.VK_ENTER) {
        // Enter toggles the current cell. Arrow keys and Tab copy the current cell's value into
        // the adjacent cell.
        changeCellValue(row, col, getValue(row, col));
        refresh();
        // Consuming the event stops JTable from moving down a row after Enter.
        e.consume(); // elimina l'effetto di entrare in editing
      }
    }
  }

  /**
   * Gestisce l'evento di trascinamento col mouse
   * 
   * @param e informazioni di contesto
   */
  void tableGraph_mouseDragged(MouseEvent e) {
    if(!tableGraph.isEnabled())
      return;

    Point point = e.getPoint();
    int col = tableGraph.columnAtPoint(point);
    int row = tableGraph.rowAtPoint(point);

    if(col < colGraph && row < rowGraph && col >= 0 && row >= 0) {
      if(colMouseDragged == -1)
        colMouseDragged = colMousePressed;
      // This loop walks from the current column back toward the previous drag column, excluding
      // that previous column. It only changes columns beyond the pressed column in the drag
      // direction, so moving back toward the start does not re-toggle cells.
      int incr = col >= colMouseDragged ? -1 : 1;

      for(int c = col; c != colMouseDragged; c += incr) {
        if(    (c > colMousePressed && c >= colMouseDragged)
            || (c < colMousePressed && c <= colMouseDragged))
          changeCellValue(row, c, valueMousePressed);
      }

      colMouseDragged = col;
    }
  }

  /**
   * Setta il valore di riga-colonna
   * 
   * @param row numero di riga
   * @param col numero di colonna
   * @param newValue valore della cella
   */
  public void setValue(int row, int col, int newValue) {
    setValue(row, col, newValue, false);
  }

  /**
   * Setta il valore di riga-colonna
   * 
   * @param row numero di riga
   * @param col numero di colonna
   * @param newValue valore della cella
   * @param flgForce indica se permettere di deselezionare anche la riga tenuta sempre selezionata
   */
  public void setValue(int row, int col, int newValue, boolean flgForce) {
    if(row < 0 || col < 0 || row >= rowGraph || col >= colGraph)
      return;

    // Selecting fills from this row down to the last row. Clearing empties from row 0 up to this
    // row. Either way the column stays a contiguous bar anchored at the bottom.
    if(newValue == VALUE_CELL_SEL) {
      for(int i = row; i < rowGraph; i++) {
        valueGraph[i][col] = VALUE_CELL_SEL;
        setModified(true);
      }
    } else {
      // la riga tenuta sempre selezionata non viene deselezionata se non forzata
      if(row == rowAlwaysSel && !flgForce)
        return;

      for(int i = 0; i <= row; i++) {
        valueGraph[i][col] = VALUE_CELL_NOSEL;
        setModified(true);
      }
    }
  }

  /**
   * Setta il valore della cella relativa alla cella passata come riferimento
   * 
   * @param row numero di riga della cella di riferimento
   * @param col numero di colonna della cella di riferimento
   * @param incrRow incremento del numero di riga
   * @param incrCol incremento del numero di colonna
   */
  protected void setValueNextCell(int row, int col, int incrRow, int incrCol) {
    int nextRow = row + incrRow;
    int nextCol = col + incrCol;

    // A move that would leave the grid changes nothing.
    if(nextRow < 0 || nextRow >= rowGraph || nextCol < 0 || nextCol >= colGraph)
      return;

    // setta il valore relativo alla cella indicata come riferimento
    setValue(nextRow, nextCol, valueGraph[row][col]);
  }

  /**
   * Restituisce il valore intero relativo riga-colonna selezionata
   * 
   * @return il valore relativo alla cella
   */
  public int getValue(int row, int col) {
    // Out-of-range coordinates return -1 instead of throwing.
    if(row < 0 || col < 0 || row >= rowGraph || col >= colGraph)
      return -1;

    return valueGraph[row][col];
  }

  /**
   * Restituisce il numero di righe del grafico
   */
  public int getRowGraph() {
    return rowGraph;
  }

  /**
   * Restituisce il numero di colonne del grafico
   */
  public int getColGraph() {
    return colGraph;
  }

  /**
   * Restituisce il riferimento alla tabella grafica
   */
  public JTable getTable() {
    return tableGraph;
  }

  /**
   * Imposta l'abilitazione della gestione del grafico
   * 
   * @param set true per abilitare, false per disabilitare
   */
  public void setEnabled(boolean set) {
    tableGraph.setEnabled(set);
    // The grid colour matches the cell background, so the grid lines stay invisible in both
    // enabled and disabled states.
    tableGraph.setGridColor(set ? tableGraph.getBackground() : panelParent.getBackground());
  }

  /**
   * Indica lo stato di abilitazione della gestione dell'oggetto/tabella
   */
  public boolean isEnabled() {
    return tableGraph.isEnabled();
  }

  /**
   * Aggiorna la visualizzazione della tabella/oggetto
   */
  public void refresh() {
    tableGraph.repaint();
  }

  /**
   * Setta il flag di modifica del grafico
   * 
   * @param set true per impostare come modificato
   */
  public void setModified(boolean set) {
    modifiedGraph = set;
  }

  /**
   * Indica se e' stato modificato il contenuto del grafico
   * 
   * @return true se e' stato modificato
   */
  public boolean isModified() {
    return modifiedGraph;
  }

  /**
   * Setta il riferimento all'oggetto che contiene/gestisce il grafico
   * 
   * @param obj riferimento all'oggetto che contiene/gestisce il grafico
   */
  public void setObjGraphValue(Object obj) {
    objGraphValue = obj;
  }

  /**
   * Restituisce il riferimento all'oggetto che contiene/gestisce il grafico
   */
  public Object getObjGraphValue() {
    return objGraphValue;
  }
}
