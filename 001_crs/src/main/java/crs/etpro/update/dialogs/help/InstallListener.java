/*
 * Interface for reporting an install run's start, its failure, and the new installations it
 * produced.
 */
package crs.etpro.update.dialogs.help;

import crs.etpro.update.install.Installation;

import java.util.List;

public interface InstallListener {

  public void started();

  public void error( InstallingException e );

  public void ended( List<Installation> newInstalled );
  
}
