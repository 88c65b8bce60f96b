/*
 * Builds the font table in device ROM through TouchCompiler. When font files have been registered
 * with addFile, generateFromList numbers the distinct font codes, writes a header of font count
 * and per-font offsets, then copies every file's bytes, patching segment links between consecutive
 * files of the same code. With no registered files, generate instead copies the bytes of a single
 * Intel HEX font file verbatim. addFile keeps the list ordered by code and start, so files of one
 * font stay adjacent, which the numbering in generateFromList relies on.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.IntelHex;
import crs.etpro.etbase.sistemi.SparseBinaryArray;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JProgressBar;

public class CompilerFontTable {

    private static final boolean DEBUG_CODE = false;

    /**
     * Byte index inside a segment file where a 4-byte link offset is written instead of the file's
     * own bytes.
     */
    private static final int INDEX_OFFSET_SEGMENT = 5 * 4;

    /**
     * Registered font files in table order; each file gets its font index during generateFromList.
     */
    private List<FontFile> listFontFile = new ArrayList<FontFile>();

    /**
     * Both branches wrap any failure in a translated MsgErrorFontTableGenerate message carrying
     * the cause text.
     */
    public void generate(TouchCompiler pTouchCompiler, JProgressBar pb) throws Exception {
        if (!listFontFile.isEmpty()) {
            generateFromList(pTouchCompiler, pb);
        } else {
            try {
                byte[] binaryFont;
                IntelHex intelHex = new IntelHex();
                // A null file name writes nothing, but the progress bar still advances by one.
                String fontFile = FontTouchSmall.getFileFont();

                if (fontFile != null) {
                    intelHex.loadFile(fontFile, null);
                    SparseBinaryArray hexArray = intelHex.getBinary();
                    binaryFont = hexArray.getBytes(0, hexArray.getArraySize());

                    pTouchCompiler.printRomSizeInit();
                    // Same displacement value as the list-based branch, so both layouts are
                    // registered the same way.
                    pTouchCompiler.setTableDisplacement(7 * 4);

                    // The loop body is empty: each pass writes one byte and advances indexFont
                    // inside the update expression.
                    for (int indexFont = 0; indexFont < binaryFont.length; pTouchCompiler
                            .allocRomCardinal8(binaryFont[indexFont++]))
                        ;

                    pTouchCompiler.printRomSize("binaryFont.length = " + binaryFont.length);
                }

                pb.setValue(pb.getValue() + 1);
            } catch (Exception e) {
                throw new Exception(TouchLang.getInstance().getTranslation(
                        "MsgErrorFontTableGenerate", new Object[] { e.getMessage() }));
            }
        }
    }

    public void generateFromList(TouchCompiler pTouchCompiler, JProgressBar pb) throws Exception {
        try {
            int nFont = 0;
            int codeSave = -1;

            // Runs before the numbering loop, so anything it registers through this table is
            // numbered with the rest.
            FontCode.addBitmapAlwaysPresent(this, pTouchCompiler.getTouchRecord());

            // Consecutive files sharing a code get one font index; e.g. codes 3, 3, 5 give indices
            // 0, 0, 1 and nFont 2.
            for (FontFile fontFile : listFontFile) {
                fontFile.loadFile();
                if (nFont == 0 || codeSave != fontFile.getCode()) {
                    codeSave = fontFile.getCode();
                    nFont++;
                }
                fontFile.setIFont(nFont - 1);
            }

            if (nFont > 0) {
                int[] offsets = new int[nFont]; // offset a originali
                for (FontFile fontFile : listFontFile) {
                    // Each font's total is the sum of its files' aligned sizes, matching the
                    // per-file alignment applied when the bytes are written.
                    offsets[fontFile.getIFont()] += TouchCompiler.align(fontFile.getFontSize());
                }

                pTouchCompiler.alignDeviceRomNextFreeLocation();

                pTouchCompiler.printRomSizeInit();
                pTouchCompiler.setTableDisplacement(7 * 4);

                // Header: two 16-bit values (font count, then 1), followed by one 32-bit offset
                // per font.
                pTouchCompiler.allocRomCardinal16(nFont);
                pTouchCompiler.allocRomCardinal16(1); // indica che i codici
                // stringa sono a due bytes

                int offset = 4 + nFont * 4;
                for (int i = 0; i < offsets.length; i++) {
                    pTouchCompiler.allocRomCardinal32(offset);
                    offset += offsets[i];
                }

                for (int iFile = 0; iFile < listFontFile.size(); iFile++) {
                    FontFile fontFile = listFontFile.get(iFile);

                    boolean isSegment = fontFile.isSegment();
                    for (int indexFont = 0; indexFont < fontFile.getFontSize(); indexFont++) {

                        // Replaces bytes 20 to 23 of a segment file with a link to the next file.
                        if (isSegment && indexFont == INDEX_OFFSET_SEGMENT) {
                            int segmentOffset = 0;

                            FontFile fontFileNext = iFile + 1 < listFontFile.size() ? listFontFile
                                    .get(iFile + 1) : null;

                            // The link equals this file's aligned size only when the next file is
                            // a segment of the same code; otherwise it is 0, ending the chain.
                            if (fontFileNext != null && fontFile.getCode() == fontFileNext.getCode()
                                    && fontFileNext.isSegment()) {
                                segmentOffset += TouchCompiler.align(fontFile.getFontSize());
                            }

                            pTouchCompiler.allocRomCardinal32(segmentOffset);
                            // Together with the loop increment this skips the four bytes the
                            // 32-bit value replaced.
                            indexFont += 3; // salto i 4 bytes dell'offset
                        } else {
                            pTouchCompiler
                                    .allocRomCardinal8(fontFile.getBinaryFont()[indexFont]);
                        }
                    }
                    // Aligns after each file so the next one starts where the per-font offsets
                    // expect.
                    pTouchCompiler.alignDeviceRomNextFreeLocation();
                }

                pTouchCompiler.printRomSize("nFont = " + nFont);
            }
        } catch (Exception e) {
            throw new Exception(TouchLang.getInstance().getTranslation(
                    "MsgErrorFontTableGenerate", new Object[] { e.getMessage() }));
        }
    }

    /**
     * A null property is ignored; an entry equal in code and start to an existing one is not added
     * twice.
     */
    public void addFile(FontCodeProperty property) throws Exception {
        if (property != null) {
            boolean found = false;
            int index = 0;

            // With an explicit position the file is inserted at that index unless the entry
            // already there has the same code and start; a position past the list size makes
            // List.add throw IndexOutOfBoundsException.
            if (property.getPosition() >= 0) {
                index = property.getPosition();
                if (index < listFontFile.size()) {
                    found = property.getCode() == listFontFile.get(index).getCode()
                            && property.getStart() == listFontFile.get(index).getStart();
                }
            } else {
                // Otherwise scans entries without an explicit position in (code, start) order,
                // stopping at the first that sorts after the new one; e.g. list (1,0), (2,0) and
                // new (1,32) inserts at index 1.
                while (index < listFontFile.size() && !found) {
                    FontFile fontFile = listFontFile.get(index);
                    if (fontFile.getPosition() < 0) {
                        if (property.getCode() < fontFile.getCode()
                                || (property.getCode() == fontFile.getCode() && property.getStart() < fontFile
                                        .getStart())) {
                            break;
                        } else if (property.getCode() == fontFile.getCode()
                                && property.getStart() == fontFile.getStart()) {
                            found = true;
                        }
                    }
                    index++;
                }
            }

            if (!found) {
                listFontFile.add(index, new FontFile(property));
            }
        }
    }

}
