package crs.etpro.audioView.utilities;

import javax.swing.SpinnerNumberModel;

/**
 * Un modello di spinner numerico che effettua un ciclo infinito tra
 * il max e il min.
 * 
 */
public class CyclingSpinnerModel extends SpinnerNumberModel {

    private float min;
    private float max;
    

    /**
     * Minimum and maximum must be Float, or the casts below throw ClassCastException.
     */
    public CyclingSpinnerModel(Number value, Comparable minimum, Comparable maximum, Number stepSize) {
        super(value, minimum, maximum, stepSize);

        //Valori di arrivo del ciclo: uno step all'interno dei limiti del modello
        min = ((Float)minimum) + stepSize.floatValue() ;
        max = ((Float)maximum) - stepSize.floatValue() ;
       
    }

    /**
     * When the next step lands exactly on the maximum, it wraps to min. A step that overshoots the
     * maximum (null from the superclass) also wraps to min.
     */
    public Object getNextValue() {
        Object value  = super.getNextValue();

        if (value == null || super.getMaximum().equals(value))
                        value = min;
            
        return value;
        
       
    }

    /**
     * This is the mirror of getNextValue: landing exactly on the minimum, or stepping past it,
     * wraps to max.
     */
    public Object getPreviousValue() {
       
        Object value = super.getPreviousValue();
        
        if (value == null || super.getMinimum().equals(value))
                    value = max; 

        return value;
    }

}
