/*
 * Builds the indirect icon table, which maps standard icon ids to image numbers. It reads the
 * standard icon records for the touch type, keeps ids above the lower bound (64000 plus a
 * per-touch offset), includes missing icons in the shared CompilerImageTable only for colour VCB
 * touches or a fixed set of ids, and adds GIF files from the skin's demo folder under consecutive
 * ids. The sorted ids are then written as a dense array of 16-bit image numbers indexed by id
 * minus the lower bound. Failures are rethrown as a translated MsgErrorIndirectImageTableGenerate
 * message.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;
import crs.etpro.etbase.sistemi.table.TouchStandardIconsTable;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JProgressBar;

/**
 * Compilatore della tabella indiretta delle icone di sistema
 */
public class CompilerIndirectImageTable {

	private static final boolean DEBUG_CODE = false;

	// constants
	private static final int LOWER_BOUND_ID_ICON = 64000;

	// globals
	private TouchCompiler touchCompiler = null;
	private Vector<Integer> indirectImageTable = null;

	// Initialize
	private void initialize(TouchCompiler pTouchCompiler) {
		touchCompiler = pTouchCompiler;
	}

	// Metodo pubblico per generare l'elenco delle icone di sistema
	public void generate(TouchCompiler pTouchCompiler, CompilerImageTable imageTable, TouchRecord recTouch, JProgressBar pb)
			throws Exception {
		try {
			// Reset on every call so a second generate starts empty.
			indirectImageTable = new Vector<Integer>();

			initialize(pTouchCompiler);

			int countRecord = 0;
			int id, imageNumber;

			int incrpb = 0;

			// -1 when there is no touch record.
			int tipoTouch = (recTouch != null ? recTouch.getTypeForDb() : -1);

			TouchStandardIconsTable tblTouchStandardIcons = TouchScreen.getTblTouchStandardIcons();
			List<TouchStandardIconsRecord> listTouchStandardIcons = tblTouchStandardIcons
					.dbSelectByTipoTouch(tipoTouch);

			for (TouchStandardIconsRecord recTouchStandardIcons : listTouchStandardIcons) {
				if (checkRecordIcons(recTouchStandardIcons, recTouch)) {
					id = recTouchStandardIcons.getIdIcon();
					// 0 means the icon is not yet in the image table.
					imageNumber = imageTable.getImageNumber(id);

					// se l'icona non e' ancora presente ed e' sempre richiesta la includo
					if (imageNumber == 0
							&& ((recTouch != null && recTouch.isColorVCB())
									|| id == 64142
									|| id == 64145
									|| id == 64310
									|| id == 664310
									|| id == 64235))
					{
						// Icons not included here and not already present stay out of the indirect
						// table.
						imageNumber = imageTable.includeImage(recTouchStandardIcons, recTouch);
					}

					if (imageNumber > 0) {
						indirectImageTable.add(new Integer(id));
						// Kept sorted after every add, as storeIndirectImageTable expects
						// ascending ids.
						Collections.sort(this.indirectImageTable);
					}
				}

				// At most 10 steps; countRecord only advances when there are at least 10 records.
				if (pb != null && incrpb < 10 && (listTouchStandardIcons.size() / 10 == 0
						|| countRecord++ % (listTouchStandardIcons.size() / 10) == 0)) {
					pb.setValue(pb.getValue() + 1);
					incrpb++;
				}
			}

			// gestione icone per la demo
			if (pTouchCompiler.getSkinTouch() >= 0) {
				// link with the demo icon dir
				File demo = new File(TouchScreen.SkinsTouchScreen.getSkinImagesPath(pTouchCompiler.getSkinTouch()) + File.separator
						+ "demo");
				// Demo ids start at 65350 plus the offset and advance once per GIF file, stopping
				// after 65399 plus the offset, so at most 50 demo icons; e.g. offset 0 gives 65350
				// to 65399. File.listFiles gives no guaranteed order.
				if (demo.exists() && demo.isDirectory()) {
					TouchStandardIconsRecord recIconDemo = new TouchStandardIconsRecord();
					recIconDemo.setTipoTouch(tipoTouch);
					recIconDemo.setIdIcon(65350
							+ TouchStandardIconsRecord.getIdIconOffset(recTouch));
					String filename;
					for (File demoFile : demo.listFiles()) {
						filename = "demo" + File.separator + demoFile.getName();
						if (filename.endsWith(".gif")) {
							recIconDemo.setFilename(filename);
							recIconDemo.setFilenameH(filename);

							// The same record object is reused for each file, so its id and name
							// are read at inclusion time.
							if (imageTable.getImageNumber(recIconDemo.getIdIcon()) == 0) {
								imageTable.includeImage(recIconDemo, recTouch);
							}

							// aggiungo l'id alla indirect table
							indirectImageTable.add(new Integer(recIconDemo.getIdIcon()));
							Collections.sort(this.indirectImageTable);

							if (recIconDemo.getIdIcon() >= 65399
									+ TouchStandardIconsRecord.getIdIconOffset(recTouch))
								break;
							else
								recIconDemo.setIdIcon(recIconDemo.getIdIcon() + 1);
						}
					}
				}
			}

			storeIndirectImageTable(imageTable, recTouch);

			if (pb != null && incrpb < 10) {
				pb.setValue(pb.getValue() + 10 - incrpb);
			}
		} catch (Exception e) {
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorIndirectImageTableGenerate",
					new Object[] { e.getMessage() }));
		}
	}

	// verifica che l'id dell'icona superi il limite inferiore
	private boolean checkRecordIcons(TouchStandardIconsRecord recTouchStandardIcons, TouchRecord recTouch)
			throws Exception {
		boolean result = false;

		// Strictly greater, so the bound id itself is excluded.
		if (recTouchStandardIcons != null && recTouchStandardIcons.getIdIcon() > getLowerBoundIdIcon(recTouch)) {
			result = true;
		}
		return result;
	}

	private static int getLowerBoundIdIcon(TouchRecord recTouch) {
		return LOWER_BOUND_ID_ICON + TouchStandardIconsRecord.getIdIconOffset(recTouch);
	}

	// store indirect image table
	private void storeIndirectImageTable(CompilerImageTable imageTable, TouchRecord recTouch) throws Exception {
		int maxDifferenceIdIcon;
		// Slot k holds the image number for id lowerBound + k; slot numbering starts at 1.
		int nextFreeWord = 1;

		if (this.indirectImageTable.size() > 0) {
			// Nothing is written when no ids were collected.
			touchCompiler.setTableDisplacement(6 * 4);
			touchCompiler.printRomSizeInit();

			// Leading 16-bit word: the largest id minus the bound, i.e. the last slot number.
			maxDifferenceIdIcon = Collections.max(this.indirectImageTable).intValue() - getLowerBoundIdIcon(recTouch);
			touchCompiler.allocRomCardinal16(maxDifferenceIdIcon);

			for (Integer idIcon : this.indirectImageTable) {
				// Gaps are filled with 0; e.g. bound 64000 and ids 64002, 64005 give header 5,
				// then slots 0, n1, 0, 0, n2.
				for (; nextFreeWord < idIcon.intValue() - getLowerBoundIdIcon(recTouch) && nextFreeWord < maxDifferenceIdIcon; nextFreeWord++) {
					touchCompiler.allocRomCardinal16(0);
				}

				touchCompiler.allocRomCardinal16(imageTable.getImageNumber(idIcon.intValue()));
				nextFreeWord++;
			}

			touchCompiler.alignDeviceRomNextFreeLocation();
			touchCompiler.printRomSize("indirectImageTable.size() = " + this.indirectImageTable.size());
		}
	}
}
