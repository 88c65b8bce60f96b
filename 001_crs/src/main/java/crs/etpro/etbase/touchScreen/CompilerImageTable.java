/*
 * Compiles the icon images and their palettes into device ROM for TouchCompiler. includeImage
 * registers system icons by id, numbering them from 1 in arrival order, and nameUserIcons adds
 * user images numbered after them. generate loads every system icon against one shared global
 * palette and each user image against its own palette, writes each image (header plus data) in the
 * selected compression mode, then a count header and a displacement per image, then the palettes
 * with their own count and displacements. idIconsTables and nameIconsTables run in parallel,
 * palettesCodes maps image index to a 1-based palette number, and offsetsImagesTable fills with
 * image addresses as images are written.
 */
package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.ARMBinary;
import crs.etpro.etbase.sistemi.record.TouchRecord;
import crs.etpro.etbase.sistemi.record.TouchStandardIconsRecord;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JProgressBar;

/**
 * Compilatore della tabella delle immagini e delle palette
 */
public class CompilerImageTable {
	private static final boolean DEBUG_CODE = false;

	// Constants
	private static final int OFFSET_NONE = 0;
	/**
	 * Added to the palette list size so palette codes start at 1; readers subtract 1 to index
	 * palettes.
	 */
	private static final int TABLE_PALETTE_COUNT = 1;

	// Globals
	private TouchCompiler touchCompiler = null;
	/**
	 * Set to 0 in the constructor and handed to every ImageToCompress.
	 */
	private byte imagesRotation;
	private GlobalPalette globalPalette = null;

	/**
	 * Icon ids in inclusion order; an id's position plus 1 is its image number.
	 */
	private Vector<Object> idIconsTables = null;
	private Vector<String> nameIconsTables = null;
	/**
	 * Assigned from outside; these images are numbered after the system icons.
	 */
	public File [] nameUserIcons = null;
	private Vector<GlobalPalette> palettes = null;
	/**
	 * One entry per image: 1-based index into palettes, 1 for every system icon.
	 */
	public int[] palettesCodes = null;
	private boolean errorIcon = false;

	/**
	 * ROM address of each image header, in image order, appended by addImageAddress.
	 */
	public Vector<Integer> offsetsImagesTable = null; // addressIcon

	// Constructor
	public CompilerImageTable() {
		this.imagesRotation = 0;
		this.idIconsTables = new Vector<Object>();
		this.nameIconsTables = new Vector<String>();
		this.offsetsImagesTable = new Vector<Integer>();
		this.errorIcon = false;
	}

	// Public methods

	// Aggiunge l'immagine alla tabella
	public int includeImage(TouchStandardIconsRecord recIcon, TouchRecord recTouch) {
		// Returns 0 when either record is null or the icon type is not valid for the touch; an id
		// already present returns its existing number, so e.g. including the same id twice on an
		// empty table gives 1 both times.
		int imageNumber = 0;
		if (recIcon != null && recTouch != null && recTouch.isValidIcon(recIcon.getTipoIcon())) {
			imageNumber = getImageNumber(recIcon.getIdIcon());
			if (imageNumber == 0) {
				idIconsTables.add(recIcon.getIdIcon());
				nameIconsTables.add(recIcon.getFilename(recTouch));

				imageNumber = idIconsTables.size();
			}
		}
		return imageNumber;
	}

	public void setErrorIcon(boolean error) {
		this.errorIcon = error;
	}

	public boolean isErrorIcon() {
		return this.errorIcon;
	}

	// Genera l'elenco delle immagini
	public void generate(TouchCompiler pTouchCompiler, Properties skinColors, JProgressBar pb) throws Exception {
		try {
			int imageTableAddress;
			// Must be set before generateImagesTable, which reads touchCompiler throughout.
			touchCompiler = pTouchCompiler;
			touchCompiler.printRomSizeInit();

			// crea inizialmente la paletta rispetto alla skin
			globalPalette = new GlobalPalette(this.touchCompiler.getTipoTouch(), this.touchCompiler.getSkinTouch());

			// memorizzo tutte le immagini nella rom superiore e mi salvo i
			// puntatori locali per scrivere dopo la tabella striminzita
			imageTableAddress = generateImagesTable(pb);

			// scrivo l'indirizzo assoluto nella tabella di sistema e chiudo la
			// generazione con il count
			if (imageTableAddress > 0) {
				// indirizzo della tabella delle immagini (singole)
				ARMBinary.setCardinal32(TouchCompiler.deviceRom, imageTableAddress, 20);

				// array di palette
				imageTableAddress = generatePaletteTable(skinColors);

				// indirizzo della tabella delle palette
				ARMBinary.setCardinal32(TouchCompiler.deviceRom, imageTableAddress, 32);

				// Only reached when the image table was written, since a zero address (no system
				// icons) skips the palettes as well.
				touchCompiler.printRomSize("idIconsTables.size() = "
						+ (this.idIconsTables != null ? this.idIconsTables.size() : 0));
			}
		} catch (Exception e) {
			throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorImageTableGenerate",
					new Object[] { e.getMessage() }));
		}
	}

	// scrivo tutte le immagini
	private int generateImagesTable(JProgressBar pb) throws Exception {
		int result = 0;
		// Number of user images; each takes a slot after the system icons.
		int slidesCount = (this.nameUserIcons != null ? this.nameUserIcons.length : 0);
		int incrpb = 0;

		Vector<ImageToCompress> imagesToCompress = new Vector<ImageToCompress>();
		this.palettes = new Vector<GlobalPalette>();

		// With no system icons nothing is written and 0 is returned, even if user images are set.
		if (this.idIconsTables != null && idIconsTables.size() > 0) {
			// alloco l'array dei codici delle palette
			this.palettesCodes = new int[this.idIconsTables.size() + slidesCount];

			// creo le palette per le icone di sistema
			while (imagesToCompress.size() < this.idIconsTables.size()) {
				// palettes is still empty here, so every system icon gets code 1, the global
				// palette added after this loop.
				this.palettesCodes[imagesToCompress.size()] = this.palettes.size() + TABLE_PALETTE_COUNT;

				// The current count doubles as the index of the next icon to load.
				String name = getNameIcon(imagesToCompress.size());
				addImageToCompress(name, imagesToCompress, this.globalPalette, false);

				// Advances at most 30 steps: every icon when there are fewer than 30 (the divisor
				// would be 0), otherwise every size/30 icons, e.g. every 3rd of 90.
				if (pb != null && incrpb < 30
						&& (this.idIconsTables.size() / 30 == 0 || imagesToCompress.size() % (this.idIconsTables.size() / 30) == 0)) {
					pb.setValue(pb.getValue() + 1);
					incrpb++;
				}
			}
			// Tops the bar up so this phase always adds exactly 30.
			if (pb != null && incrpb < 30) {
				pb.setValue(pb.getValue() + 30 - incrpb);
			}
			// Optimized only after every system icon has been loaded against it.
			this.globalPalette.optimize(pb);
			this.palettes.add(this.globalPalette);

			// creo le palette per le icone utente
			if (this.nameUserIcons != null) {
				// Each user image gets a fresh palette and the next code, e.g. the first gets 2
				// and the second 3.
				while (imagesToCompress.size() < slidesCount + this.idIconsTables.size()) {
					GlobalPalette userIconPalette = new GlobalPalette(this.globalPalette.getTipoTouch(), this.globalPalette
							.getSkin());
					this.palettesCodes[imagesToCompress.size()] = this.palettes.size() + TABLE_PALETTE_COUNT;

					addImageToCompress(this.nameUserIcons[imagesToCompress.size() - this.idIconsTables.size()].getName(),
							imagesToCompress, userIconPalette, true);
					// ottimizzo la
					// palette per
					// l'immagine
					userIconPalette.optimize(pb);
					this.palettes.add(userIconPalette);
					userIconPalette = null;
				}
			}

			// A black-and-white touch allows at most two colours in the optimized global palette.
			if (touchCompiler.getTipoTouch() == TouchRecord.TIPO_TOUCH_BW
					&& this.globalPalette.getPaletteOptimized().size() > 2) {
				throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorTouchImageTableColor"));
			}

			compress(imagesToCompress, this.palettes, pb);

			// restituisco
			result = touchCompiler.alignDeviceRomNextFreeLocation();
			// Count header goes right after the image data; the address returned by the alignment
			// above is what generate records.
			storeCount(this.idIconsTables.size() + slidesCount);

			// sistemo i displacements
			for (int i = 0; i < this.idIconsTables.size() + slidesCount; i++) {
				// One displacement per image, in order; relies on the compression step having
				// appended one address per image.
				touchCompiler.allocRomDisplacement(this.offsetsImagesTable.get(i).intValue());
			}

			if (pb != null) {
				pb.setValue(pb.getValue() + 1);
			}
		}

		return result;
	}

	// Comprime le immagini secondo modalita' prescelta
	private void compress(Vector imagesToCompress, Vector palettes, JProgressBar pb) throws Exception {

		// Mode 0 writes the image data uncompressed, recording each image's address.
		switch (TouchCompiler.compressionMode) {
		case 1:
			storeImagesRLL(imagesToCompress, palettes, pb);
			break;

		case 2:
			storeImagesLZW(imagesToCompress);
			break;

		// Any mode other than 1 or 2 also takes this path.
		default:
			storeImagesNoCompressed(imagesToCompress);
			break;
		}
	}

	// Aggiunge l'immagine
	private void addImageToCompress(String imagePath, Vector<ImageToCompress> imagesToCompress,
			GlobalPalette imagePalette, boolean userImage) throws Exception {
		// Images are added in the same order as palettesCodes, so an image's vector index selects
		// its palette code.
		ImageToCompress image = new ImageToCompress(this.imagesRotation);
		image.loadImage(imagePath, imagePalette, userImage, touchCompiler.isColor4M_2MB());
		imagesToCompress.add(image);
	}

	// Genera tabella colori
	private int generatePaletteTable(Properties skinColors) throws Exception {
		int result = 0;
		// Slot 0 holds the global palette, stored with the skin's default colours added rather
		// than its optimized list; the loop then stores palettes 1 onward.
		int[] offsetsPalettes = new int[this.palettes.size() + 1];

		int indexOffsetPalette = 0;

		offsetsPalettes[indexOffsetPalette++] = TouchCompiler.deviceRomNextFreeLocation;
		storeSinglePalette(this.globalPalette.addDefaultColor(skinColors));
		while (indexOffsetPalette < this.palettes.size()) {
			offsetsPalettes[indexOffsetPalette] = TouchCompiler.deviceRomNextFreeLocation;
			storeSinglePalette(this.palettes.get(indexOffsetPalette++).getPaletteOptimized());
		}

		// The palette count header starts here; this address is returned and written at byte
		// offset 32 by generate.
		result = TouchCompiler.deviceRomNextFreeLocation;
		storeCountPalette();

		// Writes one displacement per palette, starting with the global palette's address in slot
		// 0.
		for (indexOffsetPalette = 0; indexOffsetPalette < this.palettes.size(); indexOffsetPalette++) {
			touchCompiler.allocRomDisplacement(offsetsPalettes[indexOffsetPalette]);
		}

		return result;
	}

	// Scrive la singola palette
	@SuppressWarnings(value = { "unchecked" })
	private void storeSinglePalette(Vector singlePalette) throws Exception {
		// Layout: one byte colour count, one zero byte, then 3 bytes per colour and alignment;
		// e.g. 3 colours take 11 bytes before padding.
		touchCompiler.allocRomCardinal8(singlePalette.size());
		touchCompiler.allocRomCardinal8(0);

		for (int indexColor = 0; indexColor < singlePalette.size(); indexColor++) {
			this.touchCompiler.allocRomCardinal24(((Integer) singlePalette.get(indexColor)).intValue());
		}

		touchCompiler.alignDeviceRomNextFreeLocation();
	}

	// Scrive l'intestazione dell'immagine: indirizzo, dimensioni e compressione
	private void initializeImage(ImageToCompress image, int imageNumber) throws Exception {
		// Image header: its address is recorded, then width and height as a packed couple, then
		// the compression mode byte, with the pixel data following.
		addImageAddress(imageNumber);
		setDimensionsImage(image);

		setCompressionMode();
	}

	// storeImages no compress
	private void storeImagesNoCompressed(Vector imagesToCompress) throws Exception {
		for (int imageIndex = 0; imageIndex < imagesToCompress.size(); imageIndex++) {
			ImageToCompress image = (ImageToCompress) imagesToCompress.get(imageIndex);
			// Codes are 1-based, hence the subtraction.
			GlobalPalette palette = this.palettes.get(this.palettesCodes[imageIndex] - 1);

			initializeImage(image, imageIndex + 1);

			byte[] bitmap = image.getBitmapAsArray(palette.getPaletteOptimized(), palette.getColorsCodes());
			for (int indexBitmap = 0; indexBitmap < bitmap.length; indexBitmap++) {
				this.touchCompiler.allocRomCardinal8((int) (bitmap[indexBitmap]));
			}
		}

	}

	// storeImages LZW
	private void storeImagesLZW(Vector imagesToCompress) throws Exception {
		// One compressor, built from the global palette and prepared once, is shared by every
		// image.
		CompressorLZW lzw = new CompressorLZW(this.globalPalette);

		lzw.prepareCompression();

		for (int imageIndex = 0; imageIndex < imagesToCompress.size(); imageIndex++) {
			ImageToCompress image = (ImageToCompress) imagesToCompress.get(imageIndex);
			GlobalPalette palette = this.palettes.get(this.palettesCodes[imageIndex] - 1);

			initializeImage(image, imageIndex + 1);

			lzw.compressionImageLzw(image.getBitmapAsArray(palette.getPaletteOptimized(), palette.getColorsCodes()),
					this.touchCompiler);
		}
	}

	// storeImages RLL
	private void storeImagesRLL(Vector imagesToCompress, Vector palettes, JProgressBar pb) throws Exception {
		int incrpb = 0;
		CompressorRLL rll = new CompressorRLL();
		for (int imageIndex = 0; imageIndex < imagesToCompress.size(); imageIndex++) {
			// per ogni immagine presente
			ImageToCompress image = (ImageToCompress) imagesToCompress.get(imageIndex);

			initializeImage(image, imageIndex + 1);

			// Black-and-white touches get a bit-packed, rotated bitmap; other types get one byte
			// per pixel.
			byte[] bitmap = touchCompiler.getTipoTouch() == TouchRecord.TIPO_TOUCH_BW ?
					image.getBitmapAsBits(
							((GlobalPalette)palettes.get(this.palettesCodes[imageIndex] -1)).getPaletteOptimized(),
							((GlobalPalette)palettes.get(this.palettesCodes[imageIndex] -1)).getColorsCodes(),
							image.getRotation()
					)
					: image.getBitmapAsArray(
							((GlobalPalette)palettes.get(this.palettesCodes[imageIndex] -1)).getPaletteOptimized(),
							((GlobalPalette)palettes.get(this.palettesCodes[imageIndex] -1)).getColorsCodes()
					);
			// A pixel colour without a valid palette code gives no bitmap.
			if (bitmap == null)
				throw new Exception(TouchLang.getInstance().getTranslation("MsgErrorTouchImageTableColor"));
			rll.compressionRLL(bitmap, this.touchCompiler);
			// Advances at most 20 steps using the same spacing rule as the loading phase;
			// imageIndex starts at 0, so the first image always steps.
			if (pb != null && incrpb < 20
					&& (imagesToCompress.size() / 20 == 0 || imageIndex % (imagesToCompress.size() / 20) == 0)) {
				pb.setValue(pb.getValue() + 1);
				incrpb++;
			}
		}
		if (pb != null && incrpb < 20) {
			pb.setValue(pb.getValue() + 20 - incrpb);
		}
	}

	// Scrive il count delle immagini
	private void storeCount(int countImage) throws Exception {
		// Aggiorna il valore del contatore delle immagini
		if (countImage > 0) {

			// Records the count header's address at byte offset 20 of deviceRom, then writes the
			// count and a zero 16-bit pad.
			ARMBinary.setCardinal32(TouchCompiler.deviceRom, TouchCompiler.deviceRomNextFreeLocation, 20);

			touchCompiler.allocRomCardinal16(countImage);
			touchCompiler.allocRomCardinal16(0);
		}
	}

	// Scrive il count delle palette
	private void storeCountPalette() throws Exception {
		// Aggiorna il valore del contatore delle palette
		ARMBinary.setCardinal32(TouchCompiler.deviceRom, TouchCompiler.deviceRomNextFreeLocation, 32);

		// Four-byte header: palette count, then a zero 16-bit word; its address was just written
		// at offset 32.
		touchCompiler.allocRomCardinal16(this.palettes.size());
		touchCompiler.allocRomCardinal16(0);
	}

	// Aggiunge l'indirizzo
	private void addImageAddress(int imageNumber) {
		// memorizzo all'interno del vettore indirizzi, l'indirizzo dell'immagine
		this.offsetsImagesTable.add(TouchCompiler.deviceRomNextFreeLocation);
	}

	// Ottiene l'indirizzo dell'immagine
	private int getImageAddress(int imageNumber) {
		// imageNumber is 1-based.
		return this.offsetsImagesTable.get(imageNumber - 1).intValue();
	}

	// Setta le dimensioni dell'immagine
	private byte[] setDimensionsImage(ImageToCompress image) throws Exception {
		// Memorizza 2 costanti da 1 byte l'uno (PackedCouple)
		return touchCompiler.allocPackedCouple(image.getWidth(), image.getHeight());
	}

	// Setta la modalita' di compressione
	private byte[] setCompressionMode() throws Exception {
		// Memorizza l'intero compressionMode (0, 1, 2) nel formato Byte
		return touchCompiler.allocRomCardinal8(TouchCompiler.compressionMode);
	}

	// Ottiene il nome del file dell'icona in base all'indice
	private String getNameIcon(int index) {
		// Returns null for an index outside the name list.
		String filename = null;
		if (this.nameIconsTables != null && index >= 0 && index < this.nameIconsTables.size())

		{
			filename = this.nameIconsTables.get(index);
		}
		return filename;
	}

	// Ottiene il numero dell'immagine in base all'id icon
	public int getImageNumber(int p_iconId) {
		// indexOf gives -1 for an absent id, so 0 means not included and found ids are numbered
		// from 1.
		int result = this.idIconsTables.indexOf(new Integer(p_iconId));
		return result + 1;
	}

	public int getFirstSlideNumber() {
		// Count of system icons; the first user image has this number plus 1.
		return this.idIconsTables.size();

	}

	public boolean setIdIcon(int p_imageNumber, int valueIdIcon) {
		boolean result = false;
		// controllo il limite di immagini
		if (p_imageNumber <= this.idIconsTables.size()) {
			// Replaces the recorded address of a 1-based image number; only numbers up to the
			// system icon count are accepted, and the entry must already have been recorded.
			this.offsetsImagesTable.set(p_imageNumber - 1, valueIdIcon);
			result = true;
		}
		return result;
	}
}
