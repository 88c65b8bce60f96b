package crs.etpro.etbase.centraleByMe;

import crs.etpro.etbase.centraleByMe.MediaCenter.Exceptions.SystemManagerException;
import crs.etpro.etbase.centraleByMe.MediaCenter.SystemManager1Factory;
import crs.etpro.etbase.centraleByMe.MediaCenter.SystemManager2Factory;
import crs.etpro.etbase.centraleByMe.MediaCenter.SystemManagerAbstractFactory;
import crs.etpro.etbase.sistemi.FrmModulo;

import java.util.ResourceBundle;

import javax.swing.JProgressBar;

import org.openide.util.NbBundle;

/**
 * Classe per la creazione del SystemManagerXML in base alla versione della MediaCenter.
 */
public class SystemManagerBuilder
{
  private ResourceBundle RESOURCE_BUNDLE = NbBundle.getBundle("crs/etpro/etbase/centraleByMe/Bundle");

  /**
   * Funzione per la creazione del file SystemManagerXML.
   * @param idCentraleByMe
   * @param systemManagerXml
   * @param progressBar
   * @param versioneSelezionata versione della MediaCenter di cui verrà generato il file.
   * @param frmModulo Riferimento all'oggetto contenitore.
   * @return true se il file è stato creato.
   */
  public boolean createSystemManager(int idCentraleByMe, String systemManagerXml, JProgressBar progressBar, String versioneSelezionata, FrmModulo frmModulo) throws SystemManagerException
  {
    // Stays null when the selected version matches neither bundle label; nothing is generated and
    // false is returned with no exception.
    SystemManagerAbstractFactory factory = null;

    boolean systemManagerCreationResponse = false;

    // The version is compared against the translated radio-button labels, case-insensitively, so
    // renaming a label in the bundle changes which factory is picked.
    if (versioneSelezionata.equalsIgnoreCase(RESOURCE_BUNDLE.getString("MC_RadioBtnSelectMCVersion_2")))
    {
      factory = new SystemManager2Factory();
    }
    else if (versioneSelezionata.equalsIgnoreCase(RESOURCE_BUNDLE.getString("MC_RadioBtnSelectMCVersion_1")))
    {
      factory = new SystemManager1Factory();
    }

    try
    {
      if (factory != null)
      {
        systemManagerCreationResponse = factory.createSystemManagerXML(idCentraleByMe, systemManagerXml, progressBar, frmModulo);

        // A factory that reports false is turned into an exception, so callers only ever see true
        // or an exception once a factory was chosen.
        if (!systemManagerCreationResponse)
        {
          throw new SystemManagerException("");
        }

      }
    }
    catch (SystemManagerException sme)
    {
      // Rethrown as is so the message is kept instead of being wrapped a second time.
      throw sme;
    }
    catch (Exception e)
    {
      throw new SystemManagerException(e.getMessage());
    }
    finally
    {
      // Runs on success and on failure, so the tables opened by the factory are always closed.
      if (factory != null)
      {
        factory.closeDBTables();
      }
    }
    return systemManagerCreationResponse;
  }
}
