/*
 * String keys for the help topics of the ByMe parameter windows, grouped as parameter tabs,
 * comfort and clock editors, print pages and data search; as interface fields they are all
 * implicitly public, static and final.
 */
package crs.etpro.etbase.centraleByMe;

public interface Help
{
  public static final String FIN_PARAM                      = "param";
  /**
   * These values must stay equal to the help keys FrmParametriCentraleByMe passes to addPanelDb
   * for each tab, or that tab loses its help link.
   */
  public static final String FIN_PARAM_GENERALE             = "paramgenerale";
  public static final String FIN_PARAM_COMFORT              = "paramcomfort";
  public static final String FIN_PARAM_SCENARI              = "paramscenari";
  public static final String FIN_PARAM_GRUPPI               = "paramgruppi";
  public static final String FIN_PARAM_PROGRAMMI            = "paramprogrammi";
  public static final String FIN_PARAM_UTENTI               = "paramutenti";
  public static final String FIN_PARAM_PARZIALIZZAZIONI     = "paramparzializzazioni";
  public static final String FIN_PARAM_COMANDI_ESTERNI      = "paramcomandiesterni";
  public static final String FIN_PARAM_PERMESSI             = "parampermessi";
  public static final String FIN_PARAM_MESSAGGI             = "parammessaggi";
  
  /**
   * Help keys for comfort settings and for the weekly, periodic and cyclic clock and timer
   * editors.
   */
  public static final String FIN_IMPOSTAZIONI_COMFORT       = "impostazionicomfort";
  public static final String FIN_OROLOGIO_SETTIMANALE       = "orologiosettimanale";
  public static final String FIN_OROLOGIO_PERIODICO         = "orologioperiodico";
  public static final String FIN_OROLOGIO_CICLICO           = "orologiociclico";
  public static final String FIN_TEMPORIZZATORE             = "temporizzatore";
  
  public static final String FIN_PARAM_STAMPA               = "paramstampa";
  /**
   * The suffixes 0, 1 and 2 match the frame's panel indices for general, groups and scenes.
   */
  public static final String FIN_PARAM_STAMPA_GENERALE      = "paramstampa0";
  public static final String FIN_PARAM_STAMPA_GRUPPI        = "paramstampa1";
  public static final String FIN_PARAM_STAMPA_SCENARI       = "paramstampa2";
  
  public static final String FIN_RICERCA_DATI               = "ricercadati";
}
