package crs.etpro.etbase.gsm;

/*
*     Configurazione SMS per moduli 019422
*/
public class PanelParametriSms_019422 extends PanelParametriSms_01942 {}
