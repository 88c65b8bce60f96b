/*
 * A single stop callback, which InstallingWindow's Stop button invokes before hiding the window.
 */
package crs.etpro.update.dialogs.help;

public interface InstallStopper {
    
  public void stop();
  
}
