/*
 * Builds and consumes a hex-style data string in which each byte takes two characters, '#' marks a
 * hole with no data and '0' is the fill value. appendFirstIfStartIndexIsCorrect writes at 1-based
 * byte positions. It pads with holes up to the position and, when the head property's start index
 * matches, copies a slice of its data and removes that property from the ChannelPropertyBuffer. It
 * then pads the rest of the slot with holes. The read and extract methods turn holes before the
 * data into '0' and drop trailing holes; the extract methods also delete what they read from the
 * front.
 */
package crs.etpro.etbase.sistemi.postimport.properties.converter;

import crs.etpro.db.table.ChannelProperty;

import java.util.Arrays;

public class ChannelPropertyDataBuffer {

   private static final char EMPTY_DATA = '#';
   private static final char EMPTY_VALUE = '0';
   private static final String EMPTY_DATA_STRING = "#";
   private static final String EMPTY_VALUE_STRING = "0";
   final StringBuilder data;

   public ChannelPropertyDataBuffer() {
      this.data = new StringBuilder();
   }

   public ChannelPropertyDataBuffer(String dataValue) {
      this();
      data.append(dataValue);
   }

   public ChannelPropertyDataBuffer appendFirstIfStartIndexIsCorrect( //
         ChannelPropertyBuffer channelPropertiesBuffer, //
         int startIndexToCheck, //
         int initialIndex, //
         int elementsToAdd//
   ) {
      return appendFirstIfStartIndexIsCorrect(channelPropertiesBuffer, startIndexToCheck, initialIndex, elementsToAdd, 0);
   }

   public ChannelPropertyDataBuffer appendFirstIfStartIndexIsCorrect( //
         ChannelPropertyBuffer channelPropertiesBuffer, //
         int startIndexToCheck, //
         int initialIndex, //
         int elementsToAdd, //
         int offset//
   ) {
      // destIndex - 1 is the last byte of the slot: initialIndex 5 and elementsToAdd 2 leave the
      // buffer 6 bytes long whether or not data was copied.
      int destIndex = initialIndex + elementsToAdd;
      ChannelProperty property = channelPropertiesBuffer.getFirst();
      // Pads with holes up to byte initialIndex - 1; if the buffer is already that long, nothing
      // is added, because fillString returns an empty string for a zero or negative count.
      appendHoleTo(initialIndex - 1);
      if (isStartIndexCorrect(property, startIndexToCheck)) {
         // offset is counted in characters, not bytes, because it goes straight to substring; the
         // property's data must hold offset plus 2*elementsToAdd characters, or substring throws.
         String dataToAppend = getSizedPropertyData(property, elementsToAdd, offset);
         append(dataToAppend);
         if (dataToAppend.length() == charsForBytes(elementsToAdd)) {
            channelPropertiesBuffer.removeFirst();
         }
      }
      appendHoleTo(destIndex - 1);
      return this;
   }

   private boolean isStartIndexCorrect(ChannelProperty property, int startIndexToCheck) {
      return property != null && startIndexToCheck == property.getStartIndex();
   }

   private void appendHoleTo(int absoluteIndex) {
      int indexToAdd = absoluteIndex - lengthWithHole();
      int charToAdd = charsForBytes(indexToAdd);
      fillHole(charToAdd);
   }

   private ChannelPropertyDataBuffer fillHole(int elementsToAdd) {
      return append(createDataHole(elementsToAdd));
   }

   private String createDataHole(int charToAdd) {
      return fillString(charToAdd, EMPTY_DATA);
   }

   private String createEmptyData(int charToAdd) {
      return fillString(charToAdd, EMPTY_VALUE);
   }

   private String fillString(int charToAdd, char value) {
      if (charToAdd <= 0) {
         return "";
      }
      char[] filledData = new char[charToAdd];
      Arrays.fill(filledData, value);
      return new String(filledData);
   }

   private ChannelPropertyDataBuffer append(String stringData) {
      data.append(stringData);
      return this;
   }

   /**
    * Returns exactly 2*size characters: the clean data up to the data length, padded with '0'.
    * With data "##AB##", read(3) takes "##AB", cleans it to "00AB" and returns "00AB00".
    */
   public String read(int size) {
      int charForBytes = charsForBytes(size);
      String cleanData = readCleanData(charForBytes);
      return fillWithEmptyValue(cleanData, charForBytes);
   }

   private String readCleanData(int charForBytes) {
      int charToRead = Math.min(charForBytes, charLength());
      String readed = data.substring(0, charToRead);
      return cleanFilteredData(readed);
   }

   /**
    * The leading '>' keeps trim from removing leading holes, so only trailing holes are dropped
    * and the remaining holes become '0'; for example "##AB##" becomes "00AB".
    */
   private String cleanFilteredData(String readed) {
      String startSigned = ">" + readed;
      String filteredStartSigned = startSigned.replaceAll(EMPTY_DATA_STRING, " ");
      filteredStartSigned = filteredStartSigned.trim();
      String filteredStartSignedAndEmptyValue = filteredStartSigned.replaceAll(" ", EMPTY_VALUE_STRING);
      return filteredStartSignedAndEmptyValue.substring(1);
   }

   private String fillWithEmptyValue(String cleanData, int charNumber) {
      return cleanData + createEmptyData(charNumber - cleanData.length());
   }

   /**
    * Unlike extract, returns the clean data without '0' padding and removes at most length() bytes
    * from the front.
    */
   public String extrAtMotNotEmptyValue(int size) {
      int atMostSize = atMostSize(size);
      String result = readCleanData(charsForBytes(atMostSize));
      data.delete(0, charsForBytes(atMostSize));
      return result;
   }

   public String extrAtMost(int size) {
      return extract(atMostSize(size));
   }

   public String ifNotEmptyExtrAtMost(int size, String concatenateIfNotEmpty) {
      String extracted = extrAtMotNotEmptyValue(size);
      if (!isDataEmpty(extracted)) {
         extracted = extracted + concatenateIfNotEmpty;
      }
      return extracted;
   }

   public String extract(int size) {
      String result = read(size);
      // StringBuilder.delete clamps the end to the current length, so asking for more bytes than
      // are stored just empties the builder.
      data.delete(0, charsForBytes(size));
      return result;
   }

   private boolean isDataEmpty(String data) {
      return cleanFilteredData(data).isEmpty();
   }

   /**
    * Byte count of the clean data, with trailing holes excluded and rounded up: 5 characters give
    * 3 bytes.
    */
   public int length() {
      return bytesForChars(charLength());
   }

   /**
    * Counts holes as bytes, unlike length(), so append positions are measured against everything
    * already written.
    */
   public int lengthWithHole() {
      int holedLength = data.toString().trim().length();
      return bytesForChars(holedLength);
   }

   private int charLength() {
      return cleanFilteredData(data.toString()).length();
   }

   public boolean isEmpty() {
      return charLength() == 0;
   }

   private int atMostSize(int maxSize) {
      return Math.min(maxSize, length());
   }

   private String getSizedPropertyData(ChannelProperty property, int size, int offset) {
      String rawData = property.getData();
      rawData = rawData.substring(offset);
      return rawData.substring(0, charsForBytes(size));
   }

   private int charsForBytes(int numberOfBytes) {
      return numberOfBytes * 2;
   }

   private int bytesForChars(int numberOfChars) {
      double doubleNumberOfChars = numberOfChars;
      return (int) Math.ceil(doubleNumberOfChars / 2);
   }

   /**
    * Groups the data two characters per byte, with a space between bytes and " -- " every four
    * bytes, so "AABBCCDDEE" prints as "AA BB CC DD -- EE". A buffer that holds only holes prints
    * as empty.
    */
   @Override
   public String toString() {
      if (isEmpty()) {
         return "";
      }
      StringBuilder stringBuilder = new StringBuilder(data.length() / 2 * 3 + 1);
      for (int index = 0; index < data.length(); index++) {
         if (index % 8 == 0) {
            stringBuilder.append(" -- ");
         } else if (index % 2 == 0) {
            stringBuilder.append(' ');
         }
         stringBuilder.append(data.charAt(index));

      }
      return stringBuilder.substring(4);
   }

}
