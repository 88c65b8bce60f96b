/*
 * Run-length encodes a pixel byte array straight into the TouchCompiler's device ROM, starting at
 * its next free location. compressionRLL scans for runs of equal pixels and hands each finished
 * run to addCompressedSequence. That method either writes the pending literals through
 * addSimpleSequence and then the run through addRepetitionSequence, or leaves the run in the
 * pending literal range. Output is either a control byte 1-127 followed by that many literal
 * pixels, or 0x80 plus a count of 3-127 followed by one pixel, and a 0 byte ends the image. Bytes
 * that do not fit are not written but are added to deviceRomExtra.
 */
package crs.etpro.etbase.touchScreen;

public class CompressorRLL {
	
	private static final boolean DEBUG_CODE = false;
		
	private static final int COSTANT_128 = 128;
	private static final int REPETITION_SEQUENCE_MIN_LENGHT = 3;
	private static final int SIMPLE_SEQUENCE_MAX_LENGHT = 127;

	class CompressorRLLException extends Exception {
		public CompressorRLLException() {
			super();
		}
		public CompressorRLLException(String code) {
			super();
		}
	}

	/**
	 * indexStartSequence marks the first pixel not yet written, and indexStartRepetitions marks
	 * the start of the current run of equal pixels. Example: pixels A A A A B C give 0x84 A, then
	 * 0x02 B C, then 0x00. Returns the new next free location, which is also stored in
	 * touchCompiler; an empty input fails on the first read.
	 */
	public int compressionRLL(byte[] pixelInput, TouchCompiler touchCompiler) throws Exception {
		byte[] resultCompression = touchCompiler.deviceRom;
		int indexResultCompression = touchCompiler.deviceRomNextFreeLocation;
		int firstIndexResultCompression = indexResultCompression;
		int firstIndexResultExtra = touchCompiler.deviceRomExtra;
		int indexCurrentPixel = 0;
		int indexStartSequence = indexCurrentPixel;
		int indexStartRepetitions = indexCurrentPixel;
		byte oldPixel = pixelInput[indexStartSequence];
		// At pixel 0 the current pixel equals oldPixel, so the first flush happens only at a
		// change.
		for (indexCurrentPixel = 0; indexCurrentPixel < pixelInput.length; indexCurrentPixel++) {
			byte currentPixel = pixelInput[indexCurrentPixel];
			if(currentPixel != oldPixel) {
				int[] indexes = addCompressedSequence(resultCompression, indexResultCompression, pixelInput, 
						oldPixel, indexCurrentPixel, indexStartSequence, indexStartRepetitions, false);
				indexStartSequence = indexes[0];
				indexStartRepetitions = indexes[1];
				indexResultCompression = indexes[2];
				oldPixel = currentPixel;
			}
		}
		// indexCurrentPixel equals the input length here, so the last run and any pending literals
		// are flushed.
		indexResultCompression = addCompressedSequence(resultCompression, indexResultCompression, pixelInput, 
				oldPixel, indexCurrentPixel, indexStartSequence, indexStartRepetitions, true)[2];
		// Terminator byte; when the ROM is full only the missing space is counted
		if (indexResultCompression + 1 >= resultCompression.length) {
			touchCompiler.deviceRomExtra++;
		} else {
			resultCompression[indexResultCompression++] = (byte)0;
		}
		touchCompiler.deviceRomNextFreeLocation = indexResultCompression;
		return indexResultCompression;
	}

	private int[] addCompressedSequence(byte[] resultCompression, int indexResultCompression, byte[] pixelInput, byte oldPixel,
			int indexCurrentPixel, int indexStartSequence, int indexStartRepetitions, boolean lastSequence) throws Exception {
		int[] result = new int[3];
		// A run of 3 or more pixels becomes a repetition; shorter runs stay in the pending literal
		// range, which grows to cover them.
		if(indexCurrentPixel - indexStartRepetitions >= REPETITION_SEQUENCE_MIN_LENGHT) {
			if (indexStartSequence != indexStartRepetitions) {
				indexResultCompression = addSimpleSequence(pixelInput, indexStartSequence, indexStartRepetitions,
						resultCompression, indexResultCompression);
			}
			int[] indexes = addRepetitionSequence(indexCurrentPixel, indexStartRepetitions, oldPixel, resultCompression,
					indexResultCompression);
			indexStartRepetitions = indexCurrentPixel;
			indexStartSequence = indexes[0];
			indexResultCompression = indexes[1];
			// Pixels left over by the repetition at the end of the image are stored as a simple sequence
			if (lastSequence && indexStartSequence < indexCurrentPixel) {
				indexResultCompression = addSimpleSequence(pixelInput, indexStartSequence, indexCurrentPixel,
						resultCompression, indexResultCompression);
			}
		} else if (lastSequence) {
			indexResultCompression = addSimpleSequence(pixelInput, indexStartSequence, indexCurrentPixel,
					resultCompression, indexResultCompression);
		} else {
			// For a short run only the run start moves, and indexStartSequence keeps the literal
			// range open.
			indexStartRepetitions = indexCurrentPixel;
		}
		result[0] = indexStartSequence;
		result[1] = indexStartRepetitions;
		result[2] = indexResultCompression;
		return result;
	}

	private int addSimpleSequence(byte[] pixelInput, int startSequence, int endSequence,
			byte[] resultCompression, int indexResultCompression) throws Exception {
		// Splits the literal range into chunks of at most 127, each preceded by its length; for
		// example, 200 pixels give a 127-chunk and a 73-chunk. A chunk is written only if index +
		// size + 1 stays below the ROM length. Otherwise its size is added to deviceRomExtra and
		// the output index does not move.
		int sequenceLenght = endSequence - startSequence;
		while (sequenceLenght > 0) {
			endSequence = (sequenceLenght > SIMPLE_SEQUENCE_MAX_LENGHT ? startSequence + SIMPLE_SEQUENCE_MAX_LENGHT :
				startSequence + sequenceLenght);
			if (indexResultCompression + (endSequence - startSequence) + 1 >= resultCompression.length) {
				TouchCompiler.deviceRomExtra += endSequence - startSequence + 1;
			} else {
				resultCompression[indexResultCompression++] = (byte)(endSequence - startSequence);
				for(int indexPixel = startSequence; indexPixel < endSequence; indexPixel++) {
					resultCompression[indexResultCompression++] = pixelInput[indexPixel];
				}
			}
			sequenceLenght -= (endSequence - startSequence);
			startSequence = endSequence;
		}
		return indexResultCompression;
	}

	private int[] addRepetitionSequence(int fromPixel, int toPixel, byte pixelRepeated, byte[] resultCompression,
			int indexResultCompression) throws Exception {
		int[] result = new int[2];
		// fromPixel is the current pixel and toPixel the run start, so this is the run length.
		// Runs over 127 go out in chunks of 127, each with the control byte 0xFF.
		int repetitionNumber = fromPixel - toPixel;
		while (repetitionNumber > SIMPLE_SEQUENCE_MAX_LENGHT) {
			if (indexResultCompression + 2 >= resultCompression.length) {
				TouchCompiler.deviceRomExtra += 2;	
			} else {
				resultCompression[indexResultCompression++] = (byte)(0x80 | (SIMPLE_SEQUENCE_MAX_LENGHT & 0x007f));
				resultCompression[indexResultCompression++] = pixelRepeated;
			}
			repetitionNumber -= SIMPLE_SEQUENCE_MAX_LENGHT;
		}
		if (repetitionNumber >= REPETITION_SEQUENCE_MIN_LENGHT) {
			if (indexResultCompression + 2 >= resultCompression.length) {
				TouchCompiler.deviceRomExtra += 2;	
			} else {
				resultCompression[indexResultCompression++] = (byte)(COSTANT_128 + (repetitionNumber));
				resultCompression[indexResultCompression++] = pixelRepeated;
			}
			repetitionNumber = 0;
		}
		// A remainder of 1 or 2 is not encoded; the returned start points at those pixels so they
		// join the next literal sequence. Example: a 129-pixel run gives one 0xFF chunk and leaves
		// 2 pixels pending, while a 130-pixel run gives 0xFF and then 0x83.
		result[0] = fromPixel - repetitionNumber;
		result[1] = indexResultCompression;
		return result;
	}

}
