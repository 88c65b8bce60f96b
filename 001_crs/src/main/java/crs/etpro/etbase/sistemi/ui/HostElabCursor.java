package crs.etpro.etbase.sistemi.ui;

import java.awt.Component;
import java.awt.Cursor;

import org.openide.windows.TopComponent;

/**
 * Permette di settare lo stato del cursore (asincrona e elaborazione)
 */
public class HostElabCursor {
  private Component component = null;
  private Component waitComponent = null;

  /**
   * Costruttore della classe
   */
  public HostElabCursor() {
    this(null);
  }

  /**
   * Costruttore della classe dato un componente
   * 
   * @param c componente su cui agire
   */
  public HostElabCursor(Component c) {
    component = c;
  }

  /**
   * Setta il cursore al valore di elaborazione
   */
  public void start() {
    // With no component, the cursor goes on the currently activated TopComponent. That requires an
    // activated window at call time.
    if(component != null)
      component.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
    else {
      waitComponent = TopComponent.getRegistry().getActivated();
      waitComponent.setCursor(Cursor
          .getPredefinedCursor(Cursor.WAIT_CURSOR));
    }
  }

  /**
   * Setta il cursore al valore standard
   */
  public void stop() {
    // stop() must target the same component as start(), or the wait cursor stays on the other one.
    if(component != null)
      component.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    else {
      Component c = waitComponent != null ? waitComponent : TopComponent.getRegistry().getActivated();
      waitComponent = null;
      c.setCursor(Cursor
          .getPredefinedCursor(Cursor.DEFAULT_CURSOR));
    }
  }
}
