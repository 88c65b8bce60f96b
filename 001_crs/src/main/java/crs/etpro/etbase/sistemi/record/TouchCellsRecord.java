/*
 * Extends a TouchCells table record with scaled geometry, a widget occupancy counter, cell type
 * tests, rectangle hit tests and a reflective deep copy. Every position and size getter goes
 * through getValScale, so the hit tests compare against the cell scaled by the same factor as the
 * caller's coordinates. The occupancy count changes only through setFreeWidget and initNWidget,
 * and isFree reads it; copyfrom walks public fields and recursively copies Vector fields of nested
 * cells.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.TouchCells;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

public class TouchCellsRecord extends TouchCells {
    /**
     * Factor 1 used by the no-argument getters, so they return the stored value unchanged.
     */
    private static final int SCALE1 = 1;
    public static final int TIPO_CELL_ALL = 0;
    public static final int TIPO_CELL_TITLE = 1;
    public static final int TIPO_CELL_MENU = 2;
    public static final int TIPO_CELL_BUTTON = 3;

    /**
     * Count of widgets placed on this cell; setFreeWidget never takes it below zero.
     */
    private int nWidgets = 0;

    public TouchCellsRecord() {
    }

    public Integer getX() {
        return getX(SCALE1);
    }

    public int getX(int scale) {
        return getValScale(super.getX(),scale);
    }

    public Integer getY() {
        return getY(SCALE1);
    }

    public int getY(int scale) {
        return getValScale(super.getY(),scale);
    }

    public int getMarginX() {
        return getMarginX(SCALE1);
    }

    public int getMarginX(int scale) {
        return getValScale(super.getMarginx(),scale);
    }

    public int getMarginY() {
        return getMarginY(SCALE1);
    }

    public int getMarginY(int scale) {
        return getValScale(super.getMarginy(),scale);
    }

    public Integer getWidth() {
        return getWidth(SCALE1);
    }

    public int getWidth(int scale) {
        return getValScale(super.getWidth(),scale);
    }

    public Integer getHeight() {
        return getHeight(SCALE1);
    }

    public int getHeight(int scale) {
        return getValScale(super.getHeight(),scale);
    }

    /**
     * Multiplies by scale only when it is positive, so a value of 10 gives 20 with scale 2 and
     * stays 10 with scale 0 or -3; large products can overflow int without error.
     */
    private int getValScale(int dim, int scale) {
        dim *= scale > 0 ? scale : 1;
        return dim;
    }
    
    /**
     * Passing false adds one widget and true removes one; removing at zero keeps the count at
     * zero, so extra frees never drive it negative.
     */
    protected void setFreeWidget(boolean free) {
        if (free) {
            if (nWidgets > 0)
                nWidgets--;
        }
        else {
            nWidgets++;
        }
    }

    protected void initNWidget() {
        nWidgets = 0;
    }

    public boolean isFree() {
        return nWidgets == 0;
    }
    
    /**
     * A title cell counts as free whenever titleFree is true, even while widgets are placed on it.
     */
    public boolean isFree(boolean titleFree) {
    	return isFree() || (isTitle() && titleFree); 
    }

    public boolean isTitle() {
        return getTipoCell().intValue() == TIPO_CELL_TITLE;
    }
    
   	public boolean isButton() {
	    return getTipoCell().intValue() == TIPO_CELL_BUTTON;
    }

    public boolean isMenu() {
	    return getTipoCell().intValue() == TIPO_CELL_MENU;
	}
   	
    public boolean isWidgetOn(int x1, int y1, int x2, int y2) {
        return isWidgetOn(x1,y1,x2,y2,SCALE1);
    }

	/**
	 * Tests whether the rectangle from (x1,y1) to (x2,y2) overlaps this cell at the given scale,
	 * expecting x1<=x2 and y1<=y2. It first checks whether any of the four corners lies inside the
	 * cell; if none does, overlap still counts when the rectangle spans the cell on one axis and
	 * has an edge inside it on the other, or covers it completely. Example: cell at 10,10 sized
	 * 20x20 and rectangle 0,15 to 40,18: no corner is inside, but x spans it (0<10 and 40>=30) and
	 * y=15 lies in 10..29, so the result is true.
	 */
	public boolean isWidgetOn(int x1, int y1, int x2, int y2, int scale) {
        boolean isOn = false;
        if (!(isIncluded(x1,y1,scale)) && !(isIncluded(x2,y2,scale)) && !(isIncluded(x2,y1,scale)) && !(isIncluded(x1,y2,scale))) {
            if (isYCellIncluded(y1,y2,scale) && (isXIncluded(x1,scale) || isXIncluded(x2,scale))) {
                isOn = true;
            }
            else if (isXCellIncluded(x1,x2,scale) && (isYIncluded(y1,scale) || isYIncluded(y2,scale))) {
                isOn = true;
            }
            else if (isXCellIncluded(x1,x2,scale) && isYCellIncluded(y1,y2,scale)) {
                isOn = true;
            }
        }
        else {
            isOn = true;
        }
        return isOn;
    }
    
    public boolean isIncluded(int xPoint, int yPoint) {
    	return isIncluded(xPoint,yPoint,SCALE1);
    }
    
    /**
     * Intervals are half-open: a point equal to x+width or y+height lies outside, so two cells
     * touching edge to edge never both contain it.
     */
    public boolean isIncluded(int xPoint, int yPoint, int scale) {
		return isXIncluded(xPoint,scale) && isYIncluded(yPoint,scale);
	}

    private boolean isXIncluded(int xPoint, int scale) {
    	return (xPoint>=getX(scale) && xPoint<getX(scale)+getWidth(scale));
    }

    private boolean isYIncluded(int yPoint, int scale) {
    	return (yPoint>=getY(scale) && yPoint<getY(scale)+getHeight(scale));
    }
    
    /**
     * True when x1..x2 starts before the cell and reaches or passes its right edge, spanning the
     * whole width.
     */
    private boolean isXCellIncluded(int x1, int x2, int scale) {
    	return (x1<getX(scale)) && (x2>=getX(scale)+getWidth(scale));
    }
    
    private boolean isYCellIncluded(int y1, int y2, int scale) {
    	return (y1<getY(scale)) && (y2>=getY(scale)+getHeight(scale));
    }

    /**
     * Only the value 1 counts as vertical; any other value, such as 0 or 2, does not.
     */
    public boolean isVerticale() {
        return getVerticale().intValue() == 1;
    }

    /**
     * Builds a fresh record and fills it through copyfrom, so nested cells get the same deep copy.
     */
    private TouchCellsRecord getNewRecord() throws Exception {
    	TouchCellsRecord ret = new TouchCellsRecord();
    	ret.copyfrom(this);
    	return ret;
    }

    /**
     * Copies each public non-final field found on this object's runtime class from touchCell by
     * reflection. Vector fields get a new Vector holding a copy of each element, which must be a
     * TouchCellsRecord or the cast fails. All other fields are assigned directly, so any objects
     * they hold are shared between the two records. Any failure is rethrown as a plain Exception
     * whose message holds the original exception's text.
     */
    public void copyfrom(TouchCellsRecord touchCell) throws Exception {
        try {
            Class objClass = this.getClass();
            Field[] publicFields = objClass.getFields();
            for (int i=0; i<publicFields.length; i++) {
                if (!Modifier.isFinal(publicFields[i].getModifiers()) && Modifier.isPublic(publicFields[i].getModifiers())) {
                    String type = publicFields[i].getType().getName();
                    // Matches the exact declared class name java.util.Vector, so a field declared
                    // as a subclass or as List takes the direct-assignment branch.
                    if (type.compareTo("java.util.Vector")==0) {
                        Vector vectorCopia = (Vector)(publicFields[i].get(touchCell));
                        Vector vectorNew = null;
                        if (vectorCopia!=null) {
                            Enumeration enm = vectorCopia.elements();
                            while (enm.hasMoreElements()) {
                                TouchCellsRecord recVector = (TouchCellsRecord)enm.nextElement();
                                TouchCellsRecord recNewVector = recVector.getNewRecord();
                                recNewVector.copyfrom(recVector);
                                // The target Vector is created only when the first element
                                // arrives, so a null or empty source Vector leaves the field null
                                // here.
                                if (vectorNew==null)
                                    vectorNew = new Vector();
                                vectorNew.addElement(recNewVector);
                            }
                        }
                        publicFields[i].set(this,vectorNew);
                    }
                    else {
                        publicFields[i].set(this,publicFields[i].get(touchCell));
                    }
                }
            }
        }
        catch(Exception ex) {
            throw new Exception("ERROR TouchCellsRecord.copyfrom() : "+ex.toString());
        }
    }

}
