package crs.etpro.etbase.gsm;

/** Dati generali del sistema: Messaggi vocali */
public class PanelParametriMessaggi_019422 extends PanelParametriMessaggi_01942 {
}
