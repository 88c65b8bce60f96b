package crs.etpro.model.knx.peculiardevices;

import crs.etpro.model.knx.beans.DatapointTypeBean;
import crs.etpro.model.knx.beans.DeviceBean;

/**
 * Handler for the current sensor: it classifies how a threshold parameter moves between the free
 * and blocked states, and maps parameter names to the fields of the DPT.
 */
public interface IKnxSensoreCorrenteHandler {
  /**
   * The three states describe the transition of the threshold that the parameter being analysed
   * causes; there is no value for moving from blocked to blocked.
   */
  public enum ThresholdPolicy {
    FROM_BLOCKED_TO_FREE, // passaggio da blocco a libero
    FROM_FREE_TO_BLOCKED, // passaggio da libero a blocco
    UNVARIED_FREE_THRESHOLD // situazione libera invariata
  }

  /**
   * Fields of the DPT structure; the symbolic name, not the enum constant name, is the key used
   * inside the structure (SOGLIA1 is "soglia_min").
   */
  enum DPTSensoreCorrenteField {
    SOGLIA1("soglia_min"),
    SOGLIA2("soglia_max"),
    TIMER("timer");

    /** Il nome simbolico del campo all'interno della struttura del dpt */
    private final String m_name;

    /**
     * Costruttore.
     * @param name
     * nome simbolico del campo
     */
    private DPTSensoreCorrenteField(String name) {
      m_name = name;
    }

    /**
     * Fornisce il nome simbolico del campo all'interno della struttura del dpt.
     * @return il nome simbolico del campo
     */
    public String getName() {
      return m_name;
    }
  };

  /**
   * Calcola il criterio di soglia
   * @param dpt
   * definizione del dpt di input
   * @param param
   * valore del parametro da analizzare
   * @param d
   * dispositivo interessato
   * @return
   * il criterio di soglia
   */
  public ThresholdPolicy calculateThresholdPolicy(DatapointTypeBean dpt,
      String param,
      DeviceBean d);

  /**
   * Indica se il dpt esaminato è compreso nella categoria SensoreCorrente
   * @param dptName
   * nome del dpt da verificare
   * @return
   * vero o falso
   */
  public boolean isDPTSensoreCorrente(String dptName);

  /**
   * Verifica se un parametro corrisponde al campo dato
   * @param field
   * campo da verificare
   * @param paramName
   * nome del parametro da cercare
   * @return
   * vero se questo parametro è di tipo field passato
   */
  public boolean isField(DPTSensoreCorrenteField field, String paramName);

}
