/*
 * Holds one dictionary row, a nullable Integer key and a name string, through plain getters and
 * setters with no checks.
 */
package crs.etpro.db.topologic;

import crs.etpro.db.IGenericQuery;

/**
 * Dictionary entry giving the default name of a topologic node.
 */
public class DictionaryQuery implements IGenericQuery {

    protected Integer idDictionary;
    /**
     * Stored as given; empty and null names are both accepted.
     */
    protected String name;

    public Integer getIdDictionary() {
        return idDictionary;
    }

    public void setIdDictionary(Integer idDictionary) {
        this.idDictionary = idDictionary;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
