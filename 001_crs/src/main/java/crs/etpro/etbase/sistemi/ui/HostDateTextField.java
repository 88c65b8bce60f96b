package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.HostLang;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.logging.Logger;

import javax.swing.JTextField;

/**
 * Campo di testo che rappresenta un timestamp di tipo data.
 *
 */
public class HostDateTextField extends JTextField
{
  protected static Logger LOG = Logger.getLogger("etbaseLog");

  /*---------------------------------------------------*/
  private static SimpleDateFormat date1Formatter = new SimpleDateFormat("dd/MM/yy");
  private static SimpleDateFormat date2Formatter = new SimpleDateFormat("dd-MM-yy");
  private static SimpleDateFormat date3Formatter = new SimpleDateFormat("dd.MM.yy");
  private static SimpleDateFormat date4Formatter = new SimpleDateFormat("dd MM yy");
  private static SimpleDateFormat dateOutFormatter = new SimpleDateFormat("dd/MM/yyyy");
  private static SimpleDateFormat dateXmlFormatter = new SimpleDateFormat("yyyyMMdd");
  private boolean dataError = false;
  static {
    date1Formatter.setLenient(false);
    date2Formatter.setLenient(false);
    date3Formatter.setLenient(false);
    date4Formatter.setLenient(false);
  }
  /*---------------------------------------------------*/

  public HostDateTextField()
  {
    addFocusListener(new java.awt.event.FocusAdapter() {
      public void focusLost(FocusEvent e) {
        this_focusLost(e);
      }
    });
  }

  /**
   * Formatta una data del formato XML al formato di uscita.
   * 
   * @param xmlDate Data nel formato "yyyyMMdd"
   * @return        Data nel formato "dd/MM/yyyy"
   */
  public static String formatOutDate(String xmlDate)
  {
    // Returns null for empty input or a parse failure, which is logged but not thrown.
    String outDate = null;
    try {
      if (xmlDate != null && xmlDate.length() > 0)
      {
        Date date = dateXmlFormatter.parse(xmlDate);
        outDate = dateOutFormatter.format(date);
      }
    }
    catch (Exception ex) {
      LOG.warning("HostDateTextField.formatOutDate(" + xmlDate + ") ERROR: " + ex.toString());
    }
    return outDate;
  }

  /**
   * Formatta una data dal formato di uscita al formato XML.
   * 
   * @param outDate Data nel formato "dd/MM/yyyy"
   * @return        Data nel formato "yyyyMMdd"
   */
  public static String formatXmlDate(String outDate)
  {
    String xmlDate = null;
    try {
      if (outDate != null && outDate.length() > 0)
      {
        Date date = dateOutFormatter.parse(outDate);
        xmlDate = dateXmlFormatter.format(date);
      }
    }
    catch (Exception ex) {
      LOG.warning("HostDateTextField.formatXmlDate(" + outDate + ") ERROR: " + ex.toString());
    }
    return xmlDate;
  }

  /*---------------------------------------------------*/
  /**
   * Scrive la data in formato "dd/mm/yyyy".
   * 
   * @param xmlDate   Data nel formato "yyyyMMdd"
   */
  public void writeDate(String xmlDate)
  {
    setText(formatOutDate(xmlDate));
  }

  /**
   * Restituisce la data nel formato "yyyyMMdd".
   * 
   * @return  Data nel formato "yyyyMMdd"
   */
  public String readDate()
  {
    return formatXmlDate(getText());
  }
  
  /*---------------------------------------------------*/
  /*---------------- Gestione eventi ------------------*/
  /*---------------------------------------------------*/

  void this_focusLost(FocusEvent e)
  {
    // A failed check calls requestFocus; this flag makes the next focus loss skip the check once
    // so the error dialog cannot retrigger it in a loop.
    if (dataError)
    {
      dataError = false;
      return;
    }

    String dataText = getText();

    try {
      if (dataText != null && dataText.length() > 0)
      {
        Date date;
        try {
          // The formats are tried in order, and the last one lets its exception reach the outer
          // handler.
          date = date1Formatter.parse(dataText);
        }
        catch (Exception e1) {
          try {
            date = date2Formatter.parse(dataText);
          }
          catch (Exception e2) {
            try {
              date = date3Formatter.parse(dataText);
            }
            catch (Exception e3) {
              // Può lanciare eccezione
              date = date4Formatter.parse(dataText);
            }
          }
        }
        // Nel caso il formato sia stato riconosciuto
        String dataOut = dateOutFormatter.format(date);
        // The text is rewritten in the four-digit-year output form, e.g. "3.4.21" becomes
        // "03/04/2021".
        setText(dataOut);
      }
    }
    catch (Exception ex)
    {
      dataError = true;
      HostMsg.showError(HostLang.getInstance().getTranslation("MsgErrData", new Object[] {dataText}));
      requestFocus();
    }
  }
}
