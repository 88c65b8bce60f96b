package crs.etpro.etbase.gsm;

/*
*     Configurazione SMS per moduli 019136
*/
public class PanelParametriSms_019136 extends PanelParametriSms_01913 {}
