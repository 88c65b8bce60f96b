/*
 * Holds named string constants, grouped under the comments Bywi, Bycs, Bywh and Sai1. Every value
 * is a lowercase word with no separators, and no two constants share a value. Because the fields
 * sit in an interface, they are implicitly public, static and final, and a class implementing Help
 * can use the names without qualification.
 */
package crs.etpro.etbase.gsm;

/**
 * Costanti per l'help
 */
public interface Help {

    // Bywi
    static final String FIN_PARAM_GENERALI = "paramgenerali";
    /**
     * Values are plain identifiers rather than translated text, so changing one changes which
     * entry any code using it refers to, not what a user reads.
     */
    static final String FIN_PARAM_RUBRICA = "paramrubrica";
    static final String FIN_PARAM_SMS = "paramsms";
    static final String FIN_PARAM_VOCALI = "paramvocali";
    static final String FIN_COD_UTENTE = "codutente";
    static final String FIN_COPIA_DISP_GSM = "copiadispgsm";
    static final String FIN_DISP_DISP = "dispdisp";
    static final String FIN_DISP_CLIMA = "dispclima";
    static final String FIN_DISP_PROGRAMMA = "dispprogramma";
    static final String FIN_TEST_DISP = "testdisp";
    static final String FIN_TEST_CLIMA = "testclima";
    static final String FIN_FLUSSO_OP = "manutflussoop";
    static final String FIN_AGG_FIRMWARE = "manutaggfirmware";
    static final String FIN_AGG_VOCI = "manutaggvoci";
    /**
     * Kept separate from FIN_AGG_VOCI: the two values differ only by the 01942 suffix, so each can
     * point to its own entry.
     */
    static final String FIN_AGG_VOCI_01942 = "manutaggvoci01942";
    static final String FIN_REGISTRAZIONE = "registrazione";
    static final String FIN_RICERCA_DATI = "ricercadati";
    static final String FIN_ASSOCIA_TEL = "associatel";
    static final String FIN_ASSOCIA_VOC = "associavoc";
    static final String FIN_STATO_GSM = "statogsm";
    static final String FIN_COMANDA_DISP = "comandadisp";
    static final String FIN_SCEGLI_GSM = "scegligsm";
    // Bycs
    static final String FIN_PARAM_RADIOCLIMA = "paramradioclima";
    /**
     * Distinct from FIN_PARAM_SMS, whose value lacks the radioclima suffix.
     */
    static final String FIN_PARAM_SMS_RADIOCLIMA = "paramsmsradioclima";
    static final String FIN_COPIA_DISP_RADIOCLIMA = "copiadispradioclima";
    static final String FIN_DISP_CRONO = "dispcrono";
    static final String FIN_TEST_CRONO = "testcrono";
    static final String FIN_STATO_MCI_RADIOCLIMA = "statomciradioclima";
    static final String FIN_STATO_CRONO_RADIOCLIMA = "statocronoradioclima";
    // Bywh
    static final String FIN_PARAM_ADOMESTICA = "paramadomestica";
    /**
     * The Bywh names mirror those of the other groups, for example dispcentrali beside dispclima,
     * but each value is unique.
     */
    static final String FIN_DISP_CENTRALI = "dispcentrali";
    static final String FIN_DISP_COMFORT = "dispcomfort";
    static final String FIN_DISP_SCENARI = "dispscenari";
    static final String FIN_DISP_GRUPPI = "dispgruppi";
    static final String FIN_DISP_ALLARMI_AD = "dispallarmiad";
    static final String FIN_COPIA_DISP_AD = "copiadispadomestica";
    static final String FIN_TEST_CENTRALI = "testcentrali";
    static final String FIN_TEST_COMFORT = "testcomfort";
    static final String FIN_TEST_SCENARI = "testscenari";
    static final String FIN_TEST_GRUPPI = "testgruppi";
    static final String FIN_STATO_MCI_ADOMESTICA = "statomciadomestica";
    static final String FIN_STATO_CENTRALE = "statocentrale";
    static final String FIN_STATO_COMFORT = "statocomfort";
    static final String FIN_COMANDA_CENTRALE = "comandacentrale";
    static final String FIN_COMANDA_SCENARIO = "comandascenario";
    static final String FIN_COMANDA_GRUPPO = "comandagruppo";
    //Sai1
    static final String FIN_PARAM_ANTINTRUSIONE = "paramantintrusione";
    /**
     * The AD and AI allarmi constants differ only in their final letters (dispallarmiad and
     * dispallarmiai).
     */
    static final String FIN_DISP_ALLARMI_AI = "dispallarmiai";
    static final String FIN_DISP_ZONE_SAI = "dispzonesai";
    static final String FIN_COPIA_DISP_AI = "copiadispai";
    static final String FIN_STATO_MCI_ANTINTRUSIONE = "statomciantintrusione";
    static final String FIN_STATO_AI = "statoai";
    static final String FIN_COMANDA_AI = "comandaai";
}
