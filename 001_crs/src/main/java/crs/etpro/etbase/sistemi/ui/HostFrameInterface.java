/*
 * Contract for frames that expose a toolbar and support validation and refresh.
 */
package crs.etpro.etbase.sistemi.ui;

import javax.swing.JToolBar;

public interface HostFrameInterface {
  public JToolBar getToolBar();

  public void validate();

  public void refreshFrame();
}
