package crs.etpro.etbase.sistemi.ui;

import javax.swing.JComboBox;

/**
 * Combo Box for generic visualization.
 *<br>To be used in input data form with a set of value (that can be default values).
 */
public class HostComboBox extends JComboBox
{
  public HostComboBox()
  {
    super();
  }

//--- Gestione elementi ---//
  /**
   * Add a following intervals.
   *
   * @param min  Min value
   * @param max  Max value
   */
  public void addElements(int min, int max)
  {
    // Both bounds are inclusive; if min > max nothing is added.
    for (int i = min; i <= max; i++)
      addElement(i);
  }

  /**
   * Add a set of values.
   *
   * @param values  Values to add. If null doesn't do nothing.
   */
  public void addElements(int[] values)
  {
    if (values != null)
    {
      for (int value: values)
        addElement(value);
    }
  }

  /**
   * Add a value.
   *
   * @param value Value to add.
   */
  public void addElement(int value)
  {
    // Items are stored as strings, and readIntValue parses them back.
    addItem(String.valueOf(value));
  }

  /**
   * Read the int value from the combo box.
   *
   * @return int value of the combo box. If there's no selected value return -1.
   */
  public int readIntValue() {
    // -1 is returned both when nothing is selected and when the item is not a number, so -1 cannot
    // be told apart from a real -1 entry.
    int intValue = -1;
    Object value = getSelectedItem();
    if (value != null && value instanceof String)
    {
      try {
        // Items that are not numbers are ignored and give -1.
        intValue = Integer.parseInt((String) value);
      }
      catch (Exception ex) {;}
    }
    return intValue;
  }

  /**
   * Selects the item and repaints the combo box.
   */
  public void setSelectedItem(Object anObject) {
      super.setSelectedItem(anObject);
      this.repaint();
  }
}
