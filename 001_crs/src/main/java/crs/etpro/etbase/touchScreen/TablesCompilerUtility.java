/*
 * Static helpers that dump a byte array as a hexadecimal table into ../ROM.txt, optionally
 * advancing a Swing progress bar, plus a pixel counter for a Vector of ImageToCompress and an
 * append-to-file debug writer. outputPrintByteHex drives the dump: initRomFile recreates the file,
 * then each row is built with intToHex for the digits and getFormattedString for the left-padded
 * columns. Calls share no state except the ROM file on disk, which each dump deletes before
 * writing.
 */
package crs.etpro.etbase.touchScreen;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JProgressBar;

/**
 * Classe per la stampa su file di dati
 */
public class TablesCompilerUtility
{
  protected static final Logger LOG = Logger.getLogger("etbaseLog");

  private static final boolean DEBUG_CODE = false;

  public static final byte ROTATION_0 = 0;
  public static final byte ROTATION_90 = 1;
  public static final byte ROTATION_180 = 2;
  public static final byte ROTATION_270 = 3;

  // dimensione massima della tavolozza di colori
  public static int maxDimensionePalette = 250;

  /**
   * Sums width times height over every element, each cast to ImageToCompress; an empty vector
   * gives 0, and images of 10x20 and 5x4 give 220.
   */
  public static int getNumberPixel(Vector imagesToRam) throws Exception
  {
    int result = 0;

    for (int indexImage = 0; indexImage < imagesToRam.size(); indexImage++)
    {
      int withImage = ((ImageToCompress) imagesToRam.get(indexImage)).getWidth();
      int heightImage = ((ImageToCompress) imagesToRam.get(indexImage)).getHeight();
      result += withImage * heightImage;
    }

    return (result);
  }

  /**
   * stampa le righe di dati scrivendoli su un file come vettore.
   */
  public static void outputPrintByteHex(String nomeArray, byte[] bytesToPrint, int indexStart, int indexMax, int column,
      JProgressBar pb)
  {
    String romFilename = "../ROM.txt";
    PrintWriter romFileWriter = null;
    try
    {
      int pbnum = 1;
      int value;

      if (pb != null) {
        // Divides the byte range by powers of ten until it is at most 1000 steps, e.g. 25000 bytes
        // gives pbnum 100, 250 steps and a maximum of 260, leaving 10 for the two fixed +5 bumps.
        while ((indexMax - indexStart) / pbnum > 1000)
        {
          pbnum *= 10;
        }
        pb.setMaximum((indexMax - indexStart) / pbnum + 10);
        pb.setValue(0);
      }

      romFileWriter = initRomFile(romFilename);
      romFileWriter.println(nomeArray + "[" + indexMax + "] : ");
      int indice = 0;
      int incrpb = 0;
      String rowText = "";
      if (pb != null)
      {
        pb.setValue(pb.getValue() + 5);
      }
      // Each row covers four bytes printed from the highest index down, e.g. idx 8 prints bytes
      // 11, 10, 9, 8; indices at or beyond indexMax are skipped, so the last row may be shorter.
      for (int idx = indexStart; idx <= indexMax; idx += 4) {
        rowText = getFormattedString(intToHex(idx, 1) + ")   ", 8, " ");
        for (indice = idx + 3; indice >= idx; indice--) {
          if (indice < indexMax)
          {
            value = (bytesToPrint[indice] & 0xFF);
            rowText += getFormattedString(intToHex(value, 1), 6, " ");
          }
        }
        if (pb != null) {
          if ((idx - indexStart) / pbnum > incrpb)
          {
            pb.setValue(pb.getValue() + 1);
            incrpb++;
          }
        }
        romFileWriter.println(rowText);
      }

      romFileWriter.println("");
      if (pb != null) {
        pb.setValue(pb.getValue() + 5);
      }
    }
    catch (IOException excIO)
    {
      LOG.severe("Error writing ROM data to file \"" + romFilename + "\" - " + excIO.getMessage());
    }
    finally
    {
      if (romFileWriter != null)
      {
        romFileWriter.flush();
        romFileWriter.close();
      }
    }
  }

  /**
   * Prepends fill until the text is one character longer than lenght, e.g. "0A" with lenght 6
   * becomes five spaces plus "0A"; text already longer than lenght is returned unchanged.
   */
  private static String getFormattedString(String text, int lenght, String fill)
  {
    for (int i = text.length(); i <= lenght; i++)
    {
      text = fill + text;
    }
    return text;
  }

  /**
   * Left-pads with zeros to nByte*2 digits without truncating, e.g. value 10 with nByte 1 gives
   * "0A" and 300 gives "12C".
   */
  private static String intToHex(int value, int nByte)
  {
    String strValue;
    strValue = Integer.toHexString(value).toUpperCase(Locale.ENGLISH);
    for (int i = strValue.length(); i < nByte * 2; i++)
    {
      strValue = "0" + strValue;
    }
    return strValue;
  }

  private static PrintWriter initRomFile(String romFilename) throws IOException
    {
        PrintWriter romFileWriter;

        // create a file handle for the ROM file
        File romFile = new File(romFilename);

        // delete the exist file
        if (romFile.exists()) {
          // The delete result is not checked; the writer below opens in append mode, so the file
          // starts empty only when this delete succeeds.
          romFile.delete();
        }

        // create new file writer
        boolean bAppendMode = true;
        romFileWriter = new PrintWriter(new BufferedWriter(new FileWriter(
            romFile.getPath(), bAppendMode)));
        return romFileWriter;
    }
  /**
   * 
   * MODULO PER DEBUG
   * 
   * metodo di supporto per scrivere su files degli oggetti.
   * Simile a @link outputPrintByteHex ma senza ottimizzaioni
   */
  public static void writeFile(final String textAppend, final String filePath)
  {
    try
    {
    FileWriter fileout = new FileWriter(filePath, true);
    BufferedWriter filebuf = new BufferedWriter(fileout);
    PrintWriter printout = new PrintWriter(filebuf);
    printout.println(textAppend);
    printout.close();
    }
    catch (IOException ex)
    {
      // do nothing
    }
  }
}
