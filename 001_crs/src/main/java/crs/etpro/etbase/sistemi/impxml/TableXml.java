package crs.etpro.etbase.sistemi.impxml;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.plant.xml.HostTable;
import crs.etpro.etbase.sistemi.table.DbTableCentrale;

import java.util.ArrayList;
import java.util.List;

/**
 * One table of a legacy export (file Tbl&lt;name&gt;.xml in the unzipped folder) with the tables that
 * hang below it. A file missing from the export gives a table with no records.
 */
public class TableXml {

    /** The legacy tables; each is read from the file "Tbl" + name + ".xml". */
    public enum XmlName {
        Comunicatore, NumeriTelefono, Vocali, Sms, Rele, Ingressi, Crono01913, CronoProgram, CronoHeating,
        CronoCooling, SistemaRadio, SistemaADomestica, SistemaAntintrusione, Centrali, Comfort, Scenari, Gruppi,
        AllarmiTecnici, Cronotermostati, CentraleByMe, Setup, Touch, TouchPagine;

        public String getFileName() {
            // The constant name is the file name: Comunicatore reads TblComunicatore.xml, so
            // renaming a constant changes the file read.
            return "Tbl" + name() + ".xml";
        }
    }

    private final XmlName xmlName;
    private final HostTable table;
    private final DbTableCentrale dbTableCentrale;
    private final List<TableXml> tables = new ArrayList<TableXml>();

    public TableXml(String dir, XmlName xmlName) throws Exception {
        // No DbTableCentrale: getDbTableCentrale returns null for tables built this way.
        this(dir, xmlName, null);
    }

    public TableXml(String dir, XmlName xmlName, DbTableCentrale dbTableCentrale) throws Exception {
        this.xmlName = xmlName;
        this.dbTableCentrale = dbTableCentrale;
        HostTable t = Utility.openXml(dir, xmlName.getFileName(), false);
        this.table = (t != null) ? t : new HostTable();
    }

    /** Adds a child table and returns it. */
    public TableXml add(TableXml child) {
        // Returning the child lets callers add grandchildren to it, as TablesImp does.
        tables.add(child);
        return child;
    }

    public XmlName getXmlName() {
        return xmlName;
    }

    public HostTable getTable() {
        return table;
    }

    public List<TableXml> getTables() {
        return tables;
    }

    public DbTableCentrale getDbTableCentrale() {
        return dbTableCentrale;
    }

    public void close() {
        // Closes this table, then each child with its own subtree, in the order they were added.
        table.close();
        for (TableXml child : tables)
            child.close();
    }
}
