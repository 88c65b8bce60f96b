/*
 * Checks that a text field holds only hex digits, accepting lower case as well. On success it
 * rewrites the text through a hex-to-int-to-hex round trip, and an empty field becomes "0000". A
 * bad character leads to a translated error shown to the user and a false result, which makes
 * Swing keep the focus on the field. Components other than JTextField always pass.
 */
package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.Utility;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Verify a generic hex address field.
 * <br>To be used in general address field.
 */
public class AddrVerifier extends InputVerifier
{
  /**
   * Constructor
   */
  public AddrVerifier() {
    super();
  }

  /**
   * Check the format
   */
  public boolean verify(JComponent input)
  {
    boolean ok = true;
    if (input instanceof JTextField)
    {
      JTextField text = (JTextField) input;
      try
      {
        String addr = text.getText();
        int len = addr != null ? addr.length() : 0;
        if (len > 0)
        {
          addr = addr.toUpperCase();
          for (int i = 0; i < len; i++)
          {
            char c = addr.charAt(i);
            // Any character outside 0-9 and A-F, such as the G in "12G4", fails the whole field.
            if ((c < '0' || c > '9') && (c < 'A' || c > 'F'))
              throw new Exception(HostLang.getInstance().getTranslation("MsgErrValore", new Object[] {addr}));
          }
          text.setText(Utility.intToHex(Utility.hexToInt(addr)));
        }
        else
          text.setText("0000");
      }
      catch (Exception ex)
      {
        ok = false;
        HostMsg.showError(ex);
      }
    }
    return ok;
  }
}
