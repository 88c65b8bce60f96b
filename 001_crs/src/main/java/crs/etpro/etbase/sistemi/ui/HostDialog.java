/*
 * Base dialog that sets the application icon and lets callers attach a help ID to a component.
 */
package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.FrmModulo;
import crs.etpro.etbase.sistemi.Utility;

import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JDialog;

import org.openide.util.HelpCtx;

/***
 * Descrizione della classe: Dialog basilare di CrEscendo
 */
public class HostDialog extends JDialog
{
  protected final static Logger LOG = Logger.getLogger("etbaseLog");

  public HostDialog(FrmModulo parent)
  {
    // The parent is not passed on, so the dialog is created without an owner.
    super();
    // Settaggio dell'icona
    setIconImage(Utility.getEtBaseImage("CALogo.gif"));
  }

  public void setHelp(JComponent component, String help)
  {
    HelpCtx.setHelpIDString(component, help);
  }
}
