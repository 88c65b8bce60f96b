/*
 * Compresses palette-indexed images with LZW into a device ROM and decodes them back from a ROM
 * image. prepareCompression must run first. It builds a dictionary with one entry per palette code
 * and keeps a copy that every image starts from, whether it is being compressed or decompressed.
 * compressionImageLzw walks the pixel bytes and hands each code to storeCodeInRom, which packs
 * codes of bitsForCode bits into bytes through the TouchCompiler. On the read side, the header
 * getters locate an image in the ROM, getCodesOutputLzw unpacks its codes, and
 * decompressionImageLzw with decodeCode rebuilds the pixels into a buffer held in a field, so one
 * instance works on one image at a time.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.SparseBinaryArray;
import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.util.Hashtable;
import java.util.Vector;

public class CompressorLZW {

	private static final boolean DEBUG_CODE = false;
	
	private final int MAX_NUMERO_BYTES = 10000;
	/**
	 * Each ROM byte takes 8 bits of the code stream.
	 */
	private final int STREAM_BLOCK_DIMENSION = 8;
	/**
	 * ROM layout read by the getters below: byte 0 holds the version, byte 1 the rotation and
	 * bytes 2-3 the 16-bit image count, followed from byte 4 by one 4-byte offset per image. At
	 * each offset a 2-byte width and a 2-byte height come before the compressed codes.
	 */
	public static final byte ZRAM_VERSION = 1;
	private static final int ZRAM_INDEX_VERSION = 0;
	private static final int ZRAM_INDEX_IMAGE_ROTATION = 1;
	private static final int ZRAM_INDEX_IMAGES_COUNT = 2;
	private static final int ZRAM_INDEX_FIRST_OFFSET = 4;
	private static final int ZRAM_BYTE_FOR_OFFSET = 4;
	private static final int ZRAM_BYTE_FOR_DIMENSION = 2;
	private static final int ZRAM_BYTE_FOR_IMAGES_COUNT = 2;
	private static final int ZRAM_BYTE_FOR_IMAGE_HEADER = 4;
	public static final byte ZPALETTE_VERSION = 1;
	private static final int ZPALETTE_INDEX_VERSION = 0;
	private static final int ZPALETTE_INDEX_IMAGE_ROTATION = 1;
	private static final int ZPALETTE_INDEX_IMAGES_COUNT = 2;
	private static final int ZPALETTE_INDEX_FIRST_OFFSET = 4;
	private static final int ZPALETTE_BYTE_FOR_OFFSET = 2;
	/**
	 * With 11 bits per code, maxCode becomes 2047; compression never assigns a code at or above
	 * it, and decompression rejects such codes.
	 */
	public static final int BITS_CODE = 11;
	
	public SparseBinaryArray Rom = null;
	private int bitsForCode;
	private GlobalPalette globalPalette;
	/**
	 * Working dictionary with two key formats. During compression the keys are space-separated
	 * pixel values mapped to a code; during decompression the keys are codes mapped to
	 * space-separated pixel values. The initial entries map n to n, so one template serves both
	 * directions.
	 */
	private Hashtable<String, String> dictionary;
	/**
	 * Template holding only the palette entries; each image starts from a clone of it, so codes
	 * added for one image never carry into the next.
	 */
	private Hashtable<String, String> dictionaryInizialized = null;
	private int dictionaryMaxSize;
	/**
	 * Number of template entries, which is also the first code free for new sequences.
	 */
	private int dictionaryInizializedSize = 0;
	private int maxCode;
	private int valueCode = 0;
	private int prefixCode = 0;
	private byte newInput = (byte)-128;
	private int currentCode = 0;
	private byte[] singleImageDeCompressed;
	/**
	 * Bits not yet written to the ROM and their count. They carry over between codes of one image
	 * and are flushed and zeroed after the last code, so each image starts on a byte boundary.
	 */
	private int bufferRom = 0;
	private int sbBufferRom = 0;
	
	class CompressorLZWException extends Exception {
		public CompressorLZWException() {
			super();
		}
		public CompressorLZWException(String code) {
			super();
		}
	}
	
	/**
	 * Fixes the code width at BITS_CODE; the palette is read later, when prepareCompression builds
	 * the template.
	 */
	public CompressorLZW(GlobalPalette globalPaletteInput) {
		globalPalette = globalPaletteInput;
		setBitsCode(BITS_CODE);		
	}

	
	/**
	 * Must be called before compressionImageLzw; decompressionImageLzw calls it itself when no
	 * template exists yet.
	 */
	public void prepareCompression() {
		dictionaryInizialized = new Hashtable<String, String>();
		dictionaryInizializedSize = initializeDictionaryCompression();
		dictionaryInizialized = (Hashtable<String, String>)dictionary.clone();
	}

	/**
	 * Fills a fresh dictionary with one n-to-n entry per palette code, capped at
	 * TablesCompilerUtility.maxDimensionePalette, and returns the entry count. For example, a
	 * palette of 16 codes gives keys 0..15 and returns 16. If the count reaches maxCode, no room
	 * would remain for new sequences, so it shows an error and returns -1.
	 */
	public int initializeDictionaryCompression() {
		try	{
			int maxDimensionePalette;
			maxDimensionePalette = 
				(globalPalette.getColorsCodes().size() < TablesCompilerUtility.maxDimensionePalette ? globalPalette.getColorsCodes().size() : TablesCompilerUtility.maxDimensionePalette);
			if ((maxDimensionePalette >= maxCode))
				throw new Exception("Dictionary initialization error: number of codes is out of range");
			dictionary = new Hashtable<String, String>(dictionaryMaxSize);
			currentCode = 0;
			while (currentCode < maxDimensionePalette) {
				dictionary.put(Integer.toString(currentCode), Integer.toString(currentCode));			
				currentCode++;
			}
		}
		catch(Exception e){
			HostMsg.showError(e);
			return -1;
		}
		return currentCode;
	}

	/**
	 * Encodes one image and appends its codes to the ROM. The prefix is the longest run of pixels,
	 * as a key string, found in the dictionary. Each unknown extension is added as a new code
	 * while codes remain, and the prefix's code is emitted. Example with 16 palette codes: pixels
	 * 5 5 5 emit 5, add '5 5' as 16, then emit 16. A pixel value at or above the template size has
	 * no entry, so parsing its code fails and the image ends with a shown error.
	 */
	public void compressionImageLzw(byte[] bitmap, TouchCompiler touchCompiler) {
		try {		
			int offsetImageCode = 0;
			dictionary = (Hashtable<String, String>)dictionaryInizialized.clone();
			int nextCode = dictionaryInizializedSize;			
			String prefix = Integer.toString(bitmap[0] & 0x0ff);
			int indexBitmap = 1;
			while (indexBitmap < bitmap.length) {				
				String mynewInput = Integer.toString(bitmap[indexBitmap] & 0x0ff);
				if (dictionary.containsKey(prefix + " " + mynewInput))
					prefix += " " + mynewInput;
				else {
					if (nextCode < maxCode) {
						dictionary.put(prefix + " " + mynewInput, Integer.toString(nextCode));			
						nextCode++;
					}
					// The prefix is always a dictionary key here, because it is either a single
					// pixel or an extension that was found.
					storeCodeInRom(touchCompiler, Integer.parseInt(String.valueOf(dictionary.get(prefix))), false);				
					prefix = mynewInput;
				}
				indexBitmap++;
			}
			// The final prefix is still pending after the loop and goes out as the last code.
			storeCodeInRom(touchCompiler, Integer.parseInt(String.valueOf(dictionary.get(prefix))), true);				
		}
		catch(Exception e) {
			HostMsg.showError("Error CompressorLZW.compressionImageLzw() \n " + e.getMessage());
		}
	}

	// Packs the code bits into the ROM, least significant bits first, one byte at a time
	private void storeCodeInRom(TouchCompiler touchCompiler, int codeToStore, boolean lastCode) {
		try {
			if (TouchCompiler.deviceRomNextFreeLocation >= TouchCompiler.deviceRom.length)
				throw new Exception("dimensione Rom insufficiente.");
			// Example with 11-bit codes: 3 pending bits plus code 1500 give 14 bits, so one byte
			// is written and 6 bits stay in bufferRom for the next code.
			bufferRom = bufferRom | (codeToStore << sbBufferRom);		
			sbBufferRom += bitsForCode;
			while (sbBufferRom >= STREAM_BLOCK_DIMENSION) {
				touchCompiler.allocRomCardinal8(bufferRom);
				bufferRom >>= STREAM_BLOCK_DIMENSION;
				sbBufferRom -= STREAM_BLOCK_DIMENSION;
			}
			// After the last code, the remaining bits go out as a zero-padded byte.
			if (lastCode && sbBufferRom > 0) {
				touchCompiler.allocRomCardinal8(bufferRom);
				bufferRom = 0;
				sbBufferRom = 0;
			}
		}
		catch(Exception e) {
			HostMsg.showError("Compression - storeCodeInRom() : " + e.getMessage());
		}
	}

	
	/**
	 * Reads the image's width and height and the byte range from its data start to the next
	 * image's offset, or to the ROM end for the last image, then decodes that range. The palette
	 * argument is not read; the template comes from the constructor's palette. Returns null after
	 * showing an error.
	 */
	public byte[] decompression(SparseBinaryArray RomInput, GlobalPalette globalPaletteInput, int imageNumber) {
		try {
			int widthImage = getWidthImageRom(RomInput, imageNumber);
			int heightImage = getHeightImageRom(RomInput, imageNumber);
			int indexFrom = getIndexStartImageRom(RomInput, imageNumber);
		    int indexTo = getIndexEndImageRom(RomInput, imageNumber);
			byte[] imageCompressed = new byte[indexTo - indexFrom];		    			    
			System.arraycopy(RomInput.getBytes(indexFrom, imageCompressed.length), 0, 
							imageCompressed, 0, imageCompressed.length);
			return decompressionImageLzw(imageCompressed, widthImage, heightImage);
		}
		catch(Exception e) {
			HostMsg.showError("Error decompression() \n " + e.getMessage());
			return null;
		}
	}
		
	/**
	 * Rebuilds the pixels from the code stream. Each code is expanded through decodeCode into the
	 * output buffer, and a new entry is formed from the previous code's string plus the first
	 * pixel of the current string. The first code is read as a single pixel, which a stream from
	 * compressionImageLzw always starts with. A code out of range, or output that overruns
	 * width*height, shows an error and returns null.
	 */
	public byte[] decompressionImageLzw(byte[] pixelImageCompessed, int widthImage, int heightImage) {
		int indicePixelLZW = 0;
		int indiceResult = 0;
		int oldCode;
		int newCode;
		int nextCode;
		int mynewInput;
		int[] infoDecode = new int[2];
		int[] pixelLZW = getCodesOutputLzw(pixelImageCompessed);
		singleImageDeCompressed = new byte[heightImage * widthImage];
		if (dictionaryInizialized == null) {
			prepareCompression();
		}
		else {
			dictionary = (Hashtable<String, String>)dictionaryInizialized.clone();
		}
		nextCode = dictionaryInizializedSize;
		newCode = pixelLZW[indicePixelLZW];
		oldCode = newCode;
		mynewInput = newCode;
		singleImageDeCompressed[indiceResult++] = (byte)(Integer.parseInt(dictionary.get(Integer.toString(mynewInput)).toString()) & 0xff);
		indicePixelLZW = 1;
		while(indicePixelLZW < pixelLZW.length) {
			newCode = pixelLZW[indicePixelLZW];
			try {
				if(newCode >= maxCode)
					throw new Exception("Decompresion input error: code out of range!");
				// Slot 0 is the write position; slot 1 receives the first pixel of the decoded
				// string.
				int[] decodeOutput = {indiceResult, -1};		
				if (newCode >= nextCode) {
					// Code not yet in the dictionary: previous string followed by its first character
					infoDecode = decodeCode(decodeOutput, oldCode);
					indiceResult = infoDecode[0];
					// mynewInput still holds the first pixel of oldCode's string, so this appends
					// exactly that pixel.
					singleImageDeCompressed[indiceResult++] = (byte)(Integer.parseInt(dictionary.get(Integer.toString(mynewInput)).toString()) & 0xff);
				}
				else {
					infoDecode = decodeCode(decodeOutput, newCode);
					indiceResult = infoDecode[0];
				}
			}
			catch(Exception e) {
				HostMsg.showError(e);
				return null;
			}			
			// In both branches this is the first pixel of the string just written, so the new
			// entry is oldCode's string plus that pixel. Example: old code 5 followed by unknown
			// code 16 writes 5 5 and adds 16 = '5 5'.
			mynewInput = infoDecode[1];
			if(nextCode <= maxCode)
				dictionary.put(Integer.toString(nextCode++), dictionary.get(Integer.toString(oldCode)).toString() + " " + mynewInput);
			oldCode = newCode;
			indicePixelLZW++;

		}
		return singleImageDeCompressed;
	}

	/**
	 * Writes every space-separated value of the code's string into singleImageDeCompressed,
	 * starting at outputDecode[0], and returns the same array with the first value in slot 1.
	 * Example: '3 3 7' writes 3, 3 and 7, advances the index by 3 and returns 3 as the first
	 * pixel.
	 */
	private int[] decodeCode(int[] outputDecode, int code) { 
		String mycurrentCode = dictionary.get(Integer.toString(code)).toString();
		int character;
		character = (mycurrentCode.indexOf(" ") == -1)
					? Integer.parseInt(mycurrentCode)
					: Integer.parseInt(mycurrentCode.substring(0, mycurrentCode.indexOf(" ")));
		while (mycurrentCode.indexOf(" ") > -1) {			
			singleImageDeCompressed[outputDecode[0]] = (byte)(Integer.parseInt(mycurrentCode.substring(0, mycurrentCode.indexOf(" "))) & 0xff);
			outputDecode[0]++;			
			mycurrentCode = mycurrentCode.substring(mycurrentCode.indexOf(" ") + 1);
		}
		singleImageDeCompressed[outputDecode[0]] = (byte)(Integer.parseInt(mycurrentCode) & 0xff);
		outputDecode[0]++;
		outputDecode[1] = character;

		return outputDecode;
	}

	// Unpacks the bit stream into codes of bitsForCode bits each
	private int[] getCodesOutputLzw(byte[] bytesOutputLzw) {
		// Holds floor(bits / bitsForCode) codes, so 3 bytes give 24 bits and 2 codes of 11 bits.
		// The padding added by storeCodeInRom is always under 8 bits, so it never forms an extra
		// code.
		int[] outputCodes = new int[(bytesOutputLzw.length * 8) / bitsForCode];
		int indexOutputCodes = 0;
		int bitSignificativi = 0;
		int buffer = 0;
		int currentByte = 0;
		int indexCurrentByte = 0;
		
		// For 11 bits the mask is 0x7FF.
		int mask = (1 << bitsForCode) - 1;
		
		while (indexCurrentByte < bytesOutputLzw.length) {
			currentByte = bytesOutputLzw[indexCurrentByte++]&0x000000ff;
			// Each byte lands above the bits still pending, mirroring the least-significant-first
			// packing of storeCodeInRom.
			buffer = buffer | (currentByte << bitSignificativi);
			bitSignificativi += STREAM_BLOCK_DIMENSION;
			while (bitSignificativi >= bitsForCode) {
				outputCodes[indexOutputCodes++] = buffer&mask;
				buffer >>= bitsForCode;
				bitSignificativi -= bitsForCode;
			}
		}
		if (bitSignificativi > 0 && indexOutputCodes < outputCodes.length) {
			outputCodes[indexOutputCodes] = buffer&mask;
			bufferRom = 0;
			sbBufferRom = 0;
		}
		return outputCodes;
	}

	/**
	 * Sets the code width and the matching Hashtable initial capacity for 9 to 12 bits; any other
	 * width only shows an error and keeps the previous width. maxCode is the largest value a code
	 * of that width can hold.
	 */
	private void setBitsCode(int numberBits) {
		switch (numberBits) {
			case 9:
			{
				bitsForCode = numberBits;
				dictionaryMaxSize = 521;
			} break;
			case 10:
			{
				bitsForCode = numberBits;
				dictionaryMaxSize = 1031;				
			} break;
			case 11:
			{
				bitsForCode = numberBits;
				dictionaryMaxSize = 2053;				
			} break;
			case 12:
			{
				bitsForCode = numberBits;
				dictionaryMaxSize = 5021;				
			} break;
			default:
			{
				HostMsg.showError("CompressorLZW: il numero di bit dei codici deve essere un numero " +
									"compreso tra 9 e 12!");
			}
		}		
		maxCode = (1 << bitsForCode) - 1;
		dictionaryInizializedSize = 0;
		valueCode = 0;
		prefixCode = 0;
		currentCode = 0;
		newInput = (byte)-128;
	}

	/**
	 * Image data follows the 4-byte width and height header stored at the image's offset.
	 */
	private int getIndexStartImageRom(SparseBinaryArray Rom, int imageNumber) throws Exception {
		return getOffsetImageRom(Rom, imageNumber) + ZRAM_BYTE_FOR_IMAGE_HEADER;
	}

	/**
	 * The data ends where the next image's offset begins, and the last image runs to the end of
	 * the ROM array. An image number past the count returns 0.
	 */
	private int getIndexEndImageRom(SparseBinaryArray Rom, int imageNumber) throws Exception {
		int result = 0;
		if (imageNumber + 1 < getImagesTotalNumberRom(Rom)) {
			result = getOffsetImageRom(Rom, imageNumber + 1);
		} else if (imageNumber + 1 == getImagesTotalNumberRom(Rom)) {
			result = (int)Rom.getArraySize();
		}
		return result;
	}

	/**
	 * Space taken by the fixed 4 bytes plus 4 offset bytes and 4 width/height bytes per image; for
	 * example, 3 images give 4 + 12 + 12 = 28.
	 */
	private int getHeaderDimension(int totalImageNumber) {
		return ZRAM_INDEX_FIRST_OFFSET + (ZRAM_BYTE_FOR_OFFSET * totalImageNumber) + (ZRAM_BYTE_FOR_IMAGE_HEADER * totalImageNumber);
	}

	
	/**
	 * Writes version, rotation and the 16-bit image count into the fixed header.
	 */
	private byte[] storeHeaderRom(byte[] Rom, int totalImageNumber, byte rotation) throws Exception {
		if (Rom != null) {
			Rom[ZRAM_INDEX_VERSION] = ZRAM_VERSION;
			Rom[ZRAM_INDEX_IMAGE_ROTATION] = rotation;
			ARMBinary.setCardinal16(Rom, totalImageNumber, ZRAM_INDEX_IMAGES_COUNT);
			return Rom;
		} else {
			throw new Exception("storeHeaderRom(): Rom e' null!");
		}
	}

	/**
	 * For rotation 1 or 3 the stored width is the bitmap's height, so the stored dimensions follow
	 * the rotated image.
	 */
	private byte[] storeWidthImage(byte[] Rom, int indexRom, ImageToCompress bitmap) throws Exception {
		int imageWidth = 0;
		switch (bitmap.getRotation()) {
			case 1:
			case 3: {
				imageWidth = bitmap.getHeight();
			} break;
			default: imageWidth = bitmap.getWidth();
		}
		ARMBinary.setCardinal16(Rom, imageWidth, indexRom);
		return Rom;
	}

	/**
	 * Counterpart of storeWidthImage: for rotation 1 or 3 the bitmap's width is stored as the
	 * height.
	 */
	private byte[] storeHeightImage(byte[] Rom, int indexRom, ImageToCompress bitmap) throws Exception {
		int imageHeight = 0;
		switch (bitmap.getRotation()) {
			case 1:
			case 3: {
				imageHeight = bitmap.getWidth();
			} break;
			default: imageHeight = bitmap.getHeight();
		}
		ARMBinary.setCardinal16(Rom, imageHeight, indexRom);
		return Rom;
	}

	/**
	 * Reads the public Rom field, which the caller must set first; the other getters take the ROM
	 * as an argument.
	 */
	public byte getVersionRom() {
		return this.Rom.getByte(ZRAM_INDEX_VERSION);
	}

	public byte getImagesRotationRom() {
		return this.Rom.getByte(ZRAM_INDEX_IMAGE_ROTATION);
	}

	/**
	 * Reads the 16-bit count at bytes 2-3. A null ROM raises an exception instead of returning -1.
	 */
	public int getImagesTotalNumberRom(SparseBinaryArray Rom) throws Exception {
		int result = -1;
		if (Rom != null) {
			result = ARMBinary.getCardinal16(Rom.getBytes(ZRAM_INDEX_IMAGES_COUNT, ZRAM_BYTE_FOR_IMAGES_COUNT), 0);
			return result;
		} else {
			throw new Exception("Rom e' null!");
		}
	}

	/**
	 * The offset table entry sits at 4 + 4*imageNumber and is read as 32 bits, so image 2 reads
	 * bytes 12-15. A negative number fails the index check and yields -1.
	 */
	private int getOffsetImageRom(SparseBinaryArray Rom, int imageNumber) throws Exception {
		int result = -1;
		if (imageNumber < getImagesTotalNumberRom(Rom)) {			
			int indexLSB = ZRAM_INDEX_FIRST_OFFSET + (imageNumber * ZRAM_BYTE_FOR_OFFSET);
			if (indexLSB >= ZRAM_INDEX_FIRST_OFFSET) {
				result = (int)ARMBinary.getCardinal32(Rom.getBytes(indexLSB, ZRAM_BYTE_FOR_OFFSET), 0);
			}
			return result;
		} else {
			throw new Exception("getOffsetImageRom(): il numero dell'immagine (" + imageNumber + ") e' superiore " +
					"al numero totale delle immagini (" + getImagesTotalNumberRom(Rom) + ")!");
		}
	}

	/**
	 * Width is the first 16-bit value at the image's offset; an offset not beyond byte 4 gives -1.
	 */
	public int getWidthImageRom(SparseBinaryArray Rom, int imageNumber) throws Exception {
		int result = -1;
		if (imageNumber < getImagesTotalNumberRom(Rom)) {
			int indexLSB = getOffsetImageRom(Rom, imageNumber);
			if (indexLSB > ZRAM_INDEX_FIRST_OFFSET) {
				result = ARMBinary.getCardinal16(Rom.getBytes(indexLSB, ZRAM_BYTE_FOR_DIMENSION), 0);
			}
			return result;
		} else {
			throw new Exception("getWidthImageRom(): il numero dell'immagine (" + imageNumber + ") e' superiore " +
					"al numero totale delle immagini (" + getImagesTotalNumberRom(Rom) + ")!");
		}
	}

	/**
	 * Height is the second 16-bit value, 2 bytes after the offset.
	 */
	public int getHeightImageRom(SparseBinaryArray Rom, int imageNumber) throws Exception {
		int result = -1;
		if (imageNumber < getImagesTotalNumberRom(Rom)) {
			int indexLSB = getOffsetImageRom(Rom, imageNumber) + ZRAM_BYTE_FOR_DIMENSION;
			if (indexLSB > ZRAM_INDEX_FIRST_OFFSET) {
				result = ARMBinary.getCardinal16(Rom.getBytes(indexLSB, ZRAM_BYTE_FOR_DIMENSION), 0);
			}
			return result;
		} else {
			throw new Exception("getHeightImageRom(): il numero dell'immagine (" + imageNumber + ") e' superiore " +
					"al numero totale delle immagini (" + getImagesTotalNumberRom(Rom) + ")!");
		}
	}

	/**
	 * Logs the raw pixel count against the image's compressed byte count, which excludes its
	 * 4-byte header. Example: 100x50 pixels in 1000 bytes gives 100 - 20 = 80, shown as -80%; a
	 * negative result is shown with a plus sign. A zero width or height divides by zero and ends
	 * as a shown error.
	 */
	public void getSingleCompressionPercentage(SparseBinaryArray Rom, int width, int height, int imageNumber) {
		try {
			int percentage = 0;
			int dimensionNoCompressed = width * height;
			int startZpixel = getIndexStartImageRom(Rom, imageNumber);
			int endZpixel = getIndexEndImageRom(Rom, imageNumber);			
			int dimensionCompressed = endZpixel - startZpixel;
			Utility.logInfo("");
			Utility.logInfo("    LZW - IMAGE N. " + imageNumber);
			Utility.logInfo(" - N. BYTES  IMAGE NO COMPRESSED: " + dimensionNoCompressed);
			Utility.logInfo("                     - N. BYTES  IMAGE COMPRESSED: " + dimensionCompressed);
			percentage = 100 - ((dimensionCompressed * 100) / dimensionNoCompressed);
			Utility.logInfo("                     - PERCENTAGE  : " + ((percentage > 0) ? "-" + percentage : "+" + -1 * percentage) + "%");
		}		
		catch(Exception e) {
			HostMsg.showError("Error getSingleCompressionPercentage() \n " + e.getMessage());						
		}
	}

	/**
	 * Same percentage over all images; here a zero totalPixel throws ArithmeticException to the
	 * caller, since nothing is caught.
	 */
	public int getAllCompressionPercentage(int dimensionRom, int totalPixel) {
		int percentage = 0;
		percentage = 100 - ((dimensionRom * 100) / totalPixel);
		Utility.logInfo("");
		Utility.logInfo(" ALL IMAGES NO COMPRESSED: " + totalPixel);
		Utility.logInfo(" ALL IMAGES COMPRESSED (Rom dimension): " + dimensionRom);
		Utility.logInfo(" LZW - PERCENTAGE: " + ((percentage > 0) ? "-" + percentage : "+" + -1 * percentage)  + "%");
		return percentage;
	}

	public boolean writeResultTxt(byte[] Rom, Vector paletteImages, Vector colorsCodes, byte rotation) {
		boolean result = false;
		try {
			int offsetPalette = Rom.length;
			result = true;
		}
		catch(Exception e) {
			HostMsg.showError("Non e' stato possibile creare il file Result.txt : \n" + e.getMessage());
			result = false;
		}
		return result;
	}
	
}
