/*
 * Immutable holder for one area or line entry: an id, a description, and two counts, total and
 * cloned. All are set once in the constructor and only read back through getters; nothing checks
 * that cloned stays within total.
 */
package crs.etpro.webservices.restresources.cloneoperation;

/**
 * Represents a device area or line
 *
 */
public class AreaLine {
    
    private int id;
    private String description;
    private int total;
    private int cloned;
  

    public AreaLine(int id, String description, int total, int cloned)
    {
        this.id = id;
        this.description = description;
        this.total = total;
        this.cloned = cloned;
    }
    

    public int getCloned() {
        return cloned;
    }


    public String getDescription() {
        return description;
    }


    public int getId() {
        return id;
    }


    public int getTotal() {
        return total;
    }

}
