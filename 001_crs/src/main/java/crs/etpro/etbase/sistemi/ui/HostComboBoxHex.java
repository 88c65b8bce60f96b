package crs.etpro.etbase.sistemi.ui;

import crs.etpro.etbase.sistemi.Utility;

/**
 * Combo Box for to visualize values in both format: decimal "(" + hexadecimal + ")".
 *<br>To be used in a decimal options with representation in hex.
 */
public class HostComboBoxHex extends HostComboBox
{
  // Classe utilizzata per il riempimento della combo-box
  class ComboElem {
    private int value;
    public ComboElem(int value)
    {
      this.value = value;
    }
    public int getValue()
    {
      return value;
    }
    public String toString()
    {
      // Shown as decimal then hex, e.g. 10 becomes "10 (" + intToHexPref(10,1) + ")".
      return value + " (" + Utility.intToHexPref(value,1) + ")";
    }
  }

  /**
   * Add a int value in bot decimal and hexadecimal format.
   *
   * @param value Value to add.
   */
  public void addElement(int value)
  {
    addItem(new ComboElem(value));
  }

  /**
   * Read the int value from the combo box.
   *
   * @return int value of the combo box. If there's no selected value return -1.
   */
  public int readIntValue()
  {
    int intValue = -1;
    Object value = getSelectedItem();
    // Items added through the String path of the parent class are not ComboElem and read as -1.
    if (value != null && value instanceof ComboElem)
      intValue = ((ComboElem) value).getValue();
    return intValue;
  }

  /**
   * Select a value
   *
   * @param value   Value to select
   */
  public void setSelectedValue(int value)
  {
    ComboElem elemSelect = null;
    for (int i = 0; i < getItemCount(); i++) {
      // This cast assumes every item was added through addElement here.
      ComboElem elem = (ComboElem) getItemAt(i);
      if (value == elem.getValue())
      {
        elemSelect = elem;
        break;
      }
    }
    // If no item matches, null is selected, which clears the selection.
    setSelectedItem(elemSelect);
  }
}
