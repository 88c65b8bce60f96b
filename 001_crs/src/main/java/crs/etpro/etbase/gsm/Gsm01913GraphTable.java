package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.ui.HostGraphTable;

import java.awt.Color;

import javax.swing.JPanel;

/**
 * Grid of 25 by 7 cells in which each column is one quarter hour (4 per hour, 96 per day) and the
 * three rows T3, T2, T1 encode a level 0 to 3.
 */
public class Gsm01913GraphTable extends HostGraphTable{
    public static final int ROW_T3 = 0;
    public static final int ROW_T2 = 1;
    public static final int ROW_T1 = 2;
    /** 
     * Costruttore
     * @param scrollPane JPanel relativo al visualizzatore della griglia
     * @param firstRow riga
     * @param termNumber colonna
     * @param color colore
     */
    public Gsm01913GraphTable(JPanel scrollPane, int firstRow, int termNumber, Color color){
        super(scrollPane, firstRow, termNumber, color,25, 7);
        // Groups columns by 4, matching the quarters-per-hour arithmetic in setCellValue01913.
        this.setColumnLineRange(4);
    }
    protected void setLivello(int term, int livello) {
        // Level 1 sets T1 and clears T2; 2 sets T2 and clears T3; 3 sets T3; 0 clears T2 first,
        // so T3 and T2 go even where T1 is kept always selected; -1 force-clears T1. Clearing a
        // row also clears the rows above it.
        switch(livello){
        	case -1:
        	    setValue(ROW_T1,term,0,true);
        		break;
         	case 0:
        	    setValue(ROW_T2,term,0);
                setValue(ROW_T1,term,0);
        		break;
        	case 1:
        	    setValue(ROW_T2,term,0);
                setValue(ROW_T1,term,1);
        		break;
        	case 2:
        	    setValue(ROW_T3,term,0);
                setValue(ROW_T2,term,1);
        		break;
        	case 3:
        	    setValue(ROW_T3,term,1);
        		break;
        }

    }

	protected int getLivello(int term) {
		int livello;
		// The highest set row wins, so level 3 is read even if T2 and T1 are also set.
		if (getValue(ROW_T3,term) == 1)
			livello = 3;
		else if (getValue(ROW_T2,term) == 1)
			livello = 2;
		else if (getValue(ROW_T1,term) == 1)
			livello = 1;
		else
			livello = 0;
		return livello;
	}

    protected void changeCellValue(int row, int col, int value){
        int newValue;
       	newValue = value == 0 ? 1 : 0;
       	setCellValue01913(row, col, newValue);
    }
    protected void setValueNextCell(int row, int col, int incrRow, int incrCol){
    	int nextRow = row + incrRow;
    	int nextCol= col + incrCol;
   		// Copies a cell to its neighbour only when the target lies inside the grid; out-of-range
   		// moves are ignored.
   		if ((nextRow >= 0 && nextRow < getRowGraph()) && 
   			(nextCol >= 0 && nextCol < getColGraph()))
   		    setCellValue01913(nextRow, nextCol, this.getValue(row, col));
   }
    /**
     * setCellValue01913
     * @param row int
     * @param col int
     * @param newValue int
     */
    private void setCellValue01913(int row, int col, int newValue){
        // Does nothing when the value is unchanged, which avoids repropagating and refreshing.
        if (newValue != this.getValue(row, col)){
    	   setValue(row, col, newValue);
		   int newLivello = this.getLivello(col);
		   // For example, col 13 gives hour 3 and quarter 1; quarters 2 and 3 then take the new
		   // level.
		   int ora = col / 4;
		   int quarto = col - ora * 4;
		   //--esegui il prolungamento a destra
		   for (int q = quarto + 1; q < 4; q++)
			  setLivello((ora*4) + q, newLivello);
		   //--esegui il prolungamento a sinistra
		   if (quarto > 0){
			   // The left fill uses the level of the last quarter of the previous hour, wrapping
			   // hour 0 to 23.
			   int oraPrec = ora > 0 ? ora -1 : 23;
			   int livelloPrec = this.getLivello((oraPrec*4) + 3);
  			   for (int q = quarto - 1; q >= 0; q--)
  				  setLivello((ora*4) + q, livelloPrec);
		   }
	       //--esegue la modifica del livello successivo:
		   //--i primi quarti dell'ora successiva con lo stesso livello
	       //--prendono il nuovo livello
		   int oraSucc = ora < 23 ? ora + 1 : 0;
		   int livello = this.getLivello((oraSucc*4));
	       // The leading run of equal-level quarters in the next hour takes the new level; if all
	       // four match, none change.
	       for(int q = 1; q < 4; q++){
	 		   if (livello != this.getLivello((oraSucc*4) + q)){
	 			 for (int qPrec = 0; qPrec < q; qPrec++)
					  setLivello((oraSucc*4) + qPrec, newLivello);
	 			 break;
	 		   }
	 	   }
		   refresh();
        }
     }
}
