package crs.etpro.etbase.sistemi.impxml;

import crs.etpro.etbase.sistemi.impxml.TableXml.XmlName;

/**
 * The tables of an unzipped legacy export, grouped as the import reads them: the communicators
 * with their phone book, messages, relays, inputs, thermostat programs and systems (radio,
 * home automation, intrusion alarm, each with its own tables), the central units with their setup,
 * and the touch screens with their pages.
 */
public class TablesImp {

    private final TableXml comunicatore;
    private final TableXml centraleByMe;
    private final TableXml setup;
    private final TableXml touch;

    /** dir ends with a separator. */
    public TablesImp(String dir) throws Exception {
        comunicatore = new TableXml(dir, XmlName.Comunicatore);
        // The order matters: phone numbers before messages, messages before inputs.
        for (XmlName name : new XmlName[] { XmlName.NumeriTelefono, XmlName.Vocali, XmlName.Sms, XmlName.Rele,
                XmlName.Ingressi, XmlName.Crono01913, XmlName.CronoProgram, XmlName.CronoHeating,
                XmlName.CronoCooling })
            comunicatore.add(new TableXml(dir, name));
        // add returns the child, so radio and the other systems can take their own tables.
        TableXml radio = comunicatore.add(new TableXml(dir, XmlName.SistemaRadio));
        radio.add(new TableXml(dir, XmlName.Cronotermostati));
        TableXml domestica = comunicatore.add(new TableXml(dir, XmlName.SistemaADomestica));
        for (XmlName name : new XmlName[] { XmlName.Centrali, XmlName.Comfort, XmlName.Scenari, XmlName.Gruppi,
                XmlName.AllarmiTecnici })
            domestica.add(new TableXml(dir, name));
        TableXml antintrusione = comunicatore.add(new TableXml(dir, XmlName.SistemaAntintrusione));
        // A second TableXml for TblAllarmiTecnici.xml, separate from the one under domestica, with
        // its own HostTable and closed separately.
        antintrusione.add(new TableXml(dir, XmlName.AllarmiTecnici));

        // These three roots have no parent; close() must close each of them as well as
        // comunicatore.
        centraleByMe = new TableXml(dir, XmlName.CentraleByMe);
        setup = new TableXml(dir, XmlName.Setup);

        touch = new TableXml(dir, XmlName.Touch);
        touch.add(new TableXml(dir, XmlName.TouchPagine));
    }

    public TableXml getComunicatore() {
        return comunicatore;
    }

    public TableXml getCentraleByMe() {
        return centraleByMe;
    }

    public TableXml getSetup() {
        return setup;
    }

    public TableXml getTouch() {
        return touch;
    }

    public void close() {
        // Each root closes its whole subtree, so every file opened in the constructor is closed
        // here.
        comunicatore.close();
        centraleByMe.close();
        setup.close();
        touch.close();
    }
}
