/*
 * Holds the cloning counts for the connected system: a total, a cloned count and nomeimpianto. All
 * three are fixed at construction, and no check keeps cloned at or below total.
 */
package crs.etpro.webservices.restresources.cloneoperation;

/**
 * 
 * Represents the global status of cloning for the connected system
 * 
 *
 */
public class GlobalStatus {
    
    private int total;
    private int cloned;
    private String nomeimpianto;
    
    public GlobalStatus(int total, int cloned, String nomeimpianto)
    {
        this.total = total;
        this.cloned = cloned;
        this.nomeimpianto = nomeimpianto;
    }

    public int getCloned() {
        return cloned;
    }

    public int getTotal() {
        return total;
    }

    public String getNomeimpianto() {
        return nomeimpianto;
    }
    
}
