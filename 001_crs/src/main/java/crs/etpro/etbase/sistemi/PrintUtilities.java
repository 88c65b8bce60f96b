/*
 * Wraps a component as a Printable: print shows the print dialog and prints only when the user
 * accepts, after which the job calls print(Graphics, ...) for pages 0, 1, 2 and so on until
 * NO_SUCH_PAGE.
 */
package crs.etpro.etbase.sistemi;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.RepaintManager;

import crs.etpro.etbase.sistemi.ui.HostMsg;

/**
 * Prints a component on as many pages as its height needs, after the user's print dialog.
 */
public class PrintUtilities implements Printable
{
  private final Component componentToBePrinted;

  /** Printer errors are shown to the user. */
  public static void printComponent(Component c)
  {
    try
    {
      new PrintUtilities(c).print();
    }
    catch (PrinterException ex)
    {
      HostMsg.showError(ex);
    }
  }

  public PrintUtilities(Component componentToBePrinted)
  {
    this.componentToBePrinted = componentToBePrinted;
  }

  public void print() throws PrinterException
  {
    PrinterJob printJob = PrinterJob.getPrinterJob();
    printJob.setPrintable(this);
    if (printJob.printDialog())
      printJob.print();
  }

  public int print(Graphics g, PageFormat pageFormat, int pageIndex)
  {
    double pageHeight = pageFormat.getImageableHeight();
    // With a page height of 700 and a component 1500 high, pages 0, 1 and 2 print (offsets 0, 700,
    // 1400 are below 1500) and page 3 (2100) ends the job.
    if (pageIndex * pageHeight >= componentToBePrinted.getHeight())
      return NO_SUCH_PAGE;
    Graphics2D g2d = (Graphics2D) g;
    // Shifting up by the page's offset puts the next slice of the component in the printable area.
    g2d.translate(pageFormat.getImageableX(), pageFormat.getImageableY() - pageIndex * pageHeight);
    RepaintManager rm = RepaintManager.currentManager(componentToBePrinted);
    boolean buffered = rm.isDoubleBufferingEnabled();
    // Double buffering is switched off so the component paints straight onto the printer graphics;
    // the finally restores the previous setting even when paint throws.
    rm.setDoubleBufferingEnabled(false);
    try
    {
      componentToBePrinted.paint(g2d);
    }
    finally
    {
      rm.setDoubleBufferingEnabled(buffered);
    }
    return PAGE_EXISTS;
  }
}
