/*
 * Adds default-user rules and save decisions to a Password table row. Indices up to
 * LAST_INDEX_DEFAULT (3) count as default users: setDefaultFromIndice fills the name, user mask,
 * abilitazioni bits and password from the index alone. isUtenteDefault then limits what may be
 * edited. The caller sets the newRecord flag, and toInsert, toUpdate and toDelete combine it with
 * the name and the default status. At most one of the three is true for a given record.
 */
package crs.etpro.etbase.sistemi.record;

import crs.etpro.db.table.Password;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

public class PasswordRecord extends Password implements IRecordCentrale, IRecordIndice {

  /**
   * Has the same value as UT_PROG_EVEN_USER_INDEX (3), so both constants single out the same user.
   */
  public final static int INDICE_PROGRAMMA_EVENTI = 3;
  public static String UT_PROG_EVEN_USER = "Ut. Prog. Even";

  public final static int USERNAMESIZE = 14;
  public final static int PASSWORD_MIN_SIZE = 5;
  public final static int PASSWORD_MAX_SIZE = 8;
  public final static int ADMINISTRATOR_USER_INDEX = 1;
  public final static int OWNER_USER_INDEX = 2;
  public final static int UT_PROG_EVEN_USER_INDEX = 3;
  public final static int LAST_INDEX_DEFAULT = UT_PROG_EVEN_USER_INDEX;
  
  /**
   * USER_OWNER_TYPE and USER_UT_PROG_EVEN_USER_TYPE share the value 1, and canChangeAbilitazioni
   * compares the user mask against that literal 1.
   */
  public final static int USER_OWNER_TYPE = 1;
  public final static int USER_ADMINISTRATOR_TYPE = 2;
  public final static int USER_UT_PROG_EVEN_USER_TYPE = 1;
  
  /**
   * Single-bit flags OR-ed into abilitazioni. ALL_PRIVILEGES sets all 16 bits, including the two
   * page flags that no default below grants.
   */
  public final static int USER_INSTALLATION_DEVICE = 0x01;
  public final static int USER_ADMINISTRATION_UNIT = 0x02;
  public final static int USER_SETUP_SCENE = 0x04;
  public final static int USER_USING_SCENE = 0x08;
  public final static int USER_SETUP_CLIMA = 0x10;
  public final static int USER_USING_CLIMA = 0x20;
  public final static int USER_SETUP_EVENT_PROGRAM = 0x40;
  public final static int USER_USING_EVENT_PROGRAM = 0x80;
  public final static int USER_SETUP_CHARGE_CONTROL = 0x100;
  public final static int USER_USING_CHARGE_CONTROL = 0x200;
  public final static int USER_SETUP_SAI = 0x400;
  public final static int USER_USING_SAI = 0x800;
  public final static int USER_SETUP_VIDEOPHONE = 0x1000;
  public final static int USER_USING_VIDEOPHONE = 0x2000;
  public final static int ENABLE_PAGE_AUTOLOGOUT = 0x4000;
  public final static int DISABLE_PAGE_SCREENSAVER = 0x8000;
  public final static int ALL_PRIVILEGES = 0xFFFF;
  
  private final static String PASSWORD_ADMINISTRATOR = "00000";
  private final static String PASSWORD_OWNER = "33333";
  private final static String PASSWORD_UT_PROG_EVEN_USER = "11111";
  
  /**
   * Starts false, meaning an existing row; toInsert can only return true after the caller sets it.
   */
  private boolean newRecord = false;
  

  /**
   * Resets to index 0, which isUtenteDefault still treats as default because its test is <= 3.
   */
  public void setDefault() {
    setIndice(0);
    setUserMask(0);
    setAbilitazioni(0);
    setNomeUtente("");
    setPassword("");
  }
  
  
  /**
   * Only index 1 gets type 2; every other index, including 2 and non-default users, gets type 1.
   */
  private void setUserMaskDefault(int indice) {
    int userMaskDefault;
    switch (indice) {
      case ADMINISTRATOR_USER_INDEX:
        userMaskDefault = USER_ADMINISTRATOR_TYPE;  //0x02
      break;
      case UT_PROG_EVEN_USER_INDEX:
        userMaskDefault = USER_UT_PROG_EVEN_USER_TYPE;  //0x01
      break;
      default:
        userMaskDefault = USER_OWNER_TYPE;  //0x01
      break;
    }
    setUserMask(userMaskDefault);
  }
  
  
  /**
   * Worked values: the administrator gets every bit from 0x0001 to 0x2000, i.e. 0x3FFF. Index 3
   * gets 0x08|0x20|0x80|0x200|0x800|0x2000 = 0x2AA8. Every other index gets the same set minus
   * USER_USING_SAI, 0x22A8.
   */
  private void setAbilitazioniDefault(int indice) {
    int abilitazioniDefault = 0x0000;
    switch (indice) {
      case ADMINISTRATOR_USER_INDEX:
        abilitazioniDefault = USER_INSTALLATION_DEVICE | USER_ADMINISTRATION_UNIT | 
                              USER_SETUP_SCENE | USER_USING_SCENE | USER_SETUP_CLIMA | USER_USING_CLIMA |
                              USER_SETUP_EVENT_PROGRAM | USER_USING_EVENT_PROGRAM | USER_SETUP_CHARGE_CONTROL | USER_USING_CHARGE_CONTROL |
                              USER_SETUP_SAI | USER_USING_SAI | USER_SETUP_VIDEOPHONE | USER_USING_VIDEOPHONE;
      break;
      case UT_PROG_EVEN_USER_INDEX:
          abilitazioniDefault = USER_USING_SCENE | USER_USING_CLIMA | USER_USING_EVENT_PROGRAM | USER_USING_CHARGE_CONTROL | USER_USING_SAI | USER_USING_VIDEOPHONE;
      break;
      default:
        abilitazioniDefault = USER_USING_SCENE | USER_USING_CLIMA | USER_USING_EVENT_PROGRAM | USER_USING_CHARGE_CONTROL | USER_USING_VIDEOPHONE;
      break;
    }
    setAbilitazioni(abilitazioniDefault);
  }
  
  
  /**
   * Indices 1 and 3 have their own passwords; every other index falls back to the owner password.
   */
  private void setPasswordDefault(int indice) {
    String password;
    switch (indice) {
      case ADMINISTRATOR_USER_INDEX:
        password = PASSWORD_ADMINISTRATOR;
      break;
      case UT_PROG_EVEN_USER_INDEX:
        password =  PASSWORD_UT_PROG_EVEN_USER;
      break;
      default:
        password = PASSWORD_OWNER;
      break;
    }
    setPassword(password);
  }
  
  
  private void setNomeUtenteDefault(int dbVersion, int indice, LangInterface lang) {
    setNomeUtente(nomeUtenteDefault(dbVersion, indice, lang));
  }
  
  
  private String nomeUtenteDefault(int dbVersion, int indice, LangInterface lang) {
    // Databases at version 6 or lower give only index 3 a translated name; from version 7 every
    // index gets an empty name.
    return  (dbVersion <= 6) ? nomeUtenteDefaultDb6(indice, lang) : nomeUtenteDefaultDb7();
  }
  
  
  private String nomeUtenteDefaultDb6(int indice, LangInterface lang) {
    String nome;
    switch (indice) {
      case UT_PROG_EVEN_USER_INDEX:
        // The key is built from the index, e.g. "NomeUtenteDefault3"; lang must not be null on
        // this path.
        nome =  lang.getTranslation("NomeUtenteDefault" + indice);
      break;
      default:
        nome = "";
      break;
    }
    return nome;
  }
  
  
  private String nomeUtenteDefaultDb7() {
    return "";
  }
  
  
  /**
   * Assegna le caratteristiche degli utenti
   * @param indice l'indice dell'utente
   */
  public void setDefaultFromIndice(int dbVersion, int indice, LangInterface lang) {
    // Each helper reads the indice argument rather than the stored index, so the five steps do not
    // depend on their order.
    setIndice(indice);
    setNomeUtenteDefault(dbVersion, indice, lang);
    setUserMaskDefault(indice);
    setAbilitazioniDefault(indice);
    setPasswordDefault(indice);
  }
  
  
  public String getNomeUtenteDefault(LangInterface lang) {
    String nome = getNomeUtente();
    // A default user's stored name is replaced by the translation keyed on its index, so index 0
    // looks up "NomeUtenteDefault0". With lang null the stored name is returned.
    if ((isUtenteDefault()) && (lang != null)) nome = lang.getTranslation("NomeUtenteDefault" + getIndice());
    return nome;
  }
  
  
  public boolean canChangeNomeUtente() {
    return !isUtenteDefault();
  }
  
  
  public boolean canChangeAbilitazioni() {
    // Requires user mask 1 and excludes index 3 even though its type is also 1; an administrator
    // (mask 2) can never change them.
    return  (getUserMask() == 1) && (getIndice() != INDICE_PROGRAMMA_EVENTI);
  }
  
  
  public boolean isUtenteDefault() {
    // Zero and negative indices also pass this test.
    return (getIndice() <= LAST_INDEX_DEFAULT);
  }
  
  
  public int getIndicePasswordForCheck(){
      // Indices 1, 2 and 3 all check against the administrator index 1; any other index checks
      // against itself, e.g. 5 stays 5.
      return (getIndice()==ADMINISTRATOR_USER_INDEX||getIndice()==OWNER_USER_INDEX||getIndice()==UT_PROG_EVEN_USER_INDEX)?ADMINISTRATOR_USER_INDEX:getIndice(); 
  }
  
  
  public void setNewRecord(boolean newRecord) {
    this.newRecord = newRecord;
  }
  
  
    public boolean getNewRecord() {
        return newRecord;
    }
    
    
  public boolean toInsert() {
    // Example: a new record with index 5 and an empty name is false here and in the other two
    // tests, so it is neither inserted, updated nor deleted.
    return getNewRecord() && ((!Utility.isEmpty(getNomeUtente())) || isUtenteDefault());
  }
  
  
  public boolean toDelete() {
    return (!getNewRecord()) && Utility.isEmpty(getNomeUtente()) && (!isUtenteDefault());
  }
  
  
  public boolean toUpdate() {
    return (!getNewRecord()) && ((!Utility.isEmpty(getNomeUtente())) || isUtenteDefault());
  }
  
  
  public String toString() {
    return
              "indice = " + getIndice() + 
              "  userMask = " + getUserMask() + 
              "  abilitazioni = " + getAbilitazioni() + 
              "  nomeUtente = " + getNomeUtente() + 
              "  password = " + getPassword();
  }
  
  
  public boolean isProgrammaEventi(){
      return getIndice()==INDICE_PROGRAMMA_EVENTI;
  }
  
}
