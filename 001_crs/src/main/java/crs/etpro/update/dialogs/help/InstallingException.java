package crs.etpro.update.dialogs.help;

import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

/**
 * Wraps an installation failure together with the name of the product that failed.
 */
public class InstallingException extends Exception  implements Localable{

  public static final String PRODUCT_NAME_KEY = "%NAME%";

  private String productName;

  public InstallingException(String productName, Throwable cause) {
    super(cause);
    this.productName = productName;
  }

  /**
   * This method takes the localized error message with a place holder for the product
   * name and returns a message with the place holder replaced by its value.
   */
  public String toLocalizedString(ResourceBundle bundle) {
    String msg = bundle.getString("InstallingException.msg");
    // replaceAll treats the key as a regex and productName as a replacement, so a '$' or '\' in
    // the name is interpreted rather than copied.
    return msg.replaceAll(PRODUCT_NAME_KEY, productName);
  }
  
}
