package crs.etpro.etbase.sistemi.plant;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.plant.xml.HostRecord;

/**
 * Record per la tabella dei moduli
 *
 */
public class RecModulo extends HostRecord{
  /** ID del modulo */
  public int id 			    = -1;

  /** ID del modulo padre */
  public int idPadre 			  = -1;

  /** descrizione del modulo */
  public String descrizione = null;

  /** descrizione breve del modulo */
  public String descrBreve = null;

  /**
   * Plain values, with no translation and no empty-to-null mapping.
   */
  public String versione = null;
  public String accelerator = null;
  public String tooltip = null;
  public String icona = null;
  public String iconaMini = null;

  /** priorita' del modulo */
  public int priorita 			= -1;

  /** indica se il modulo e' "master copia".
   * 0 : modulo master copia
   * -1: no
   */
  public int idMasterCopia 	  = -1;

  /** gruppo di appartenenza della classe
   */
  public String gruppo = null;

  /** classe del modulo da istanziare
   */
  public String classeModulo = null;

  //istanza del modulo associata al record
  private FrmModulo modulo = null;

  public String getDescrizione(){
  	 String desc = HostLang.getInstance().getTranslation(descrizione);
		return ((desc != null)&&(desc.length() == 0)) ? null : desc;
  }

  public String getDescrizioneBreve(){
  	 String desc = HostLang.getInstance().getTranslation(descrBreve);
		return ((desc != null)&&(desc.length() == 0)) ? null : desc;
  }

  public String getTooltip(){
  	 String desc = HostLang.getInstance().getTranslation(tooltip);
		return ((desc != null)&&(desc.length() == 0)) ? null : desc;
  }

  /**
   * Throws StringIndexOutOfBoundsException when the translation is an empty string.
   */
  public char getAccelerator(){
		return HostLang.getInstance().getTranslation(accelerator).charAt(0);
  }

  public boolean isMasterCopia(){
  	// Only the value 0 marks a copy master; any other value means no.
  	return (idMasterCopia == 0);
  }
  
  public String getGruppo() {
	  return gruppo;
  }

  public String getClasseModulo() {
	  return classeModulo;
  }

  public void setModulo(FrmModulo modulo) {
	  this.modulo = modulo;
  }

  public FrmModulo getModulo() {
	  return modulo;
  }

  public String toString() {
		String desc = getDescrizione();
		// Falls back to the tooltip when there is no description; both may be null.
		return (desc != null) ? desc : getTooltip();
  }
}
