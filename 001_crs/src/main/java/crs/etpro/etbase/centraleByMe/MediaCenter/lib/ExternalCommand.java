package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

/** enum dei comandi esterni possibili su una pulsantiera multisocket */
public class ExternalCommand extends AbstractEnum{

  /** codice unio frutto di emulazione*/
  public static final ExternalCommand LOCK = new ExternalCommand("LOCK");
  /** Pressione del tasto F */
  public static final ExternalCommand F_FUNCTION = new ExternalCommand("F_FUNCTION");
  /** Pressione del tasto 1, quando viene pressato F */
  public static final ExternalCommand F_FUNCTION_1 = new ExternalCommand("F_FUNCTION_1");
  /** Pressione del tasto 2 quando viene pressato F*/
  public static final ExternalCommand F_FUNCTION_2 = new ExternalCommand("F_FUNCTION_2");
  /** Pressione del tasto Func.E */
  public static final ExternalCommand AUX_FUNCTION = new ExternalCommand("AUX_FUNCTION");
  /** Pressione tasto OFF */
  public static final ExternalCommand SWITCH_OFF = new ExternalCommand("SWITCH_OFF");
  /**
   * Has no doc comment of its own; AUTO_SWITCH_SELECT below describes backlight activation.
   */
  public static final ExternalCommand AUTO_SWITCH_ON = new ExternalCommand("AUTO_SWITCH_ON");
  /** Elenco numerato dei comandi bistabili
    * Deviatore SX*/
  public static final ExternalCommand SWITCH_ON_SELECT = new ExternalCommand("SWITCH_ON_SELECT");
  /** Elenco numerato dei comandi bistabili
    * Deviatore Dx*/
  public static final ExternalCommand SWITCH_ON_TLC = new ExternalCommand("SWITCH_ON_TLC");
  /** Attiva la retroilluminazione */
  public static final ExternalCommand AUTO_SWITCH_SELECT =new ExternalCommand("AUTO_SWITCH_SELECT");

  /**
   * Returns every constant of this class, as gathered by AbstractEnum; the array is sized with
   * count so values0 can fill it exactly.
   */
  public static ExternalCommand[] values() {
    return (ExternalCommand[])values0(ExternalCommand.class,new ExternalCommand[count(ExternalCommand.class)]);
  }

  /**
   * Looks a constant up by the name given to its constructor, for example "LOCK".
   */
  public static ExternalCommand valueOf(String name) {
    return (ExternalCommand)valueOf0(ExternalCommand.class,name);
  }

  /**
   * Private so the constants above are the only instances.
   */
  private ExternalCommand(String name) {
    super(name);
  }

}
