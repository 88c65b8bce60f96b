package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.SystemColor;
import java.awt.image.PixelGrabber;
import java.io.IOException;
import java.util.Collections;
import java.util.Vector;

/**
 * Converte un'immagine in una bitmap di codici colore della palette globale,
 * tenendo conto della rotazione richiesta.
 */

public class ImageToCompress {
	private final boolean	DEBUG_CODE					= false;
	private final boolean	DRAW_TEXT					= false;

	public Image			image						= null;
	private int				imageWidth					= 0;
	private int				imageHeight					= 0;
	private Vector			allPalettes					= null;
	private byte			rotationImage				= 0;
	private String			textImage					= "Prova";


	/**
	 * Costruttore della classe: immagine assente e dimensioni nulle
	 */
	public ImageToCompress() {
		super();
		image = null;
		imageWidth = 0;
		imageHeight = 0;
	}


	/**
	 * Costruttore della classe con la determinazione della rotazione (da 0 a 3)
	 */
	public ImageToCompress(byte rotation) {
		super();
		// An out-of-range rotation only shows an error; the object is still built and keeps
		// rotation 0.
		if (rotation >= 0 && rotation <= 3) {
			setRotation(rotation);
			image = null;
			imageWidth = 0;
			imageHeight = 0;
		} else {
			HostMsg.showError("Valore di rotazione dell'immagine non valido!");
		}
	}


	/**
	 * Carica una determinata immagine e ne aggiunge i colori alla palette globale
	 */
	public boolean loadImage(String pathImage, GlobalPalette globalPalette, boolean userImage, boolean touch2MB) {
		boolean math = false;

		try { // Load image
			// A null returned by createImageFromFile raises NullPointerException here, which is
			// reported as a missing file.
			image = TouchScreen.createImageFromFile(pathImage, globalPalette.getSkin(), true, touch2MB).getImage();
			
			setImageDimensions();
			math = loadPalette(globalPalette);
		} catch (IOException ioe) {
			HostMsg.showError(TouchLang.getInstance().getTranslation("MsgTouchFil"));
		} catch (NullPointerException npe) {
			HostMsg.showError(TouchLang.getInstance().getTranslation(
					"MsgNoEsisteFile", new Object[]{pathImage}));
		}catch (Exception e) {
		HostMsg.showError(e);
	}
		return math;
	}


	/**
	 * Aggiunge alla palette globale i colori dell'immagine
	 */
	private boolean loadPalette(GlobalPalette globalPalette) {
		boolean load = false;

		Vector singlePalette = getSinglePalette();
		if (singlePalette != null) {
			allPalettes = globalPalette.addSingleImagePalette(singlePalette);
			load = true;
		}
		singlePalette = null;

		return load;
	}


	/**
	 * Restituisce i colori distinti dell'immagine, ordinati
	 */
	private Vector getSinglePalette() {
		int[] pixels;
		PixelGrabber pg;
		int[] pixel;
		int currentColor; // "temporanealmente" si utilizza un intero per
		// rappresentare
		// un colore
		int imageWidth;
		int imageHeight;
		Vector singlePalette = null;

		if (image != null) {
			singlePalette = new Vector();
			imageWidth = getWidth();
			imageHeight = getHeight();
			pixels = new int[imageWidth * imageHeight];
			pg = new PixelGrabber(image, 0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);
			try {
				pg.grabPixels();
				pixel = new int[4];
				for (int idxPixels = 0; idxPixels < (imageWidth * imageHeight); idxPixels++) {
					pixel = pg.getColorModel().getComponents(pixels[idxPixels], pixel, 0);
					currentColor = GlobalPalette.getColor(pixel);

					// The palette is kept sorted after each insert, so binarySearch stays valid
					// and each color is stored only once.
					if (Collections.binarySearch(singlePalette, new Integer(currentColor)) < 0) {
						/* Inserimento sorted dell'elemento nella palette */
						singlePalette.add(new Integer(currentColor));
						Collections.sort(singlePalette);
					}
				}
			} catch (InterruptedException e) {
				System.err.println("Interrupted waiting for pixels! " + e.getMessage());
				HostMsg.showError("Interrupted waiting for pixels!");
			} finally {
				// Aiuto GC a liberare risorse
				if (pg != null)
					pg = null;
				if (pixels != null)
					pixels = null;
			}
		}
		return singlePalette;
	}


	/**
	 * Trova il codice associato al colore tramite il codice RGB dello stesso
	 */
	private int findColorCode(Vector myPalette, Vector colorsCodes, int rgb) {
		int code = -1;
		int idxPalette;

		// binarySearch only works because myPalette is sorted ascending; colorsCodes must line up
		// index by index with myPalette.
		idxPalette = Collections.binarySearch(myPalette, new Integer(rgb));

		if (idxPalette >= 0) {
			// L'elemento pixel_i e' presente all'interno del vettore!
			code = ((Integer) colorsCodes.get(idxPalette)).intValue();
		}
		return code;
	}


	public int compare(Object o1, Object o2) {
		/*
		 * Questo metodo asserisce che l'oggetto o1 è minore, uguale o maggiore
		 * all'oggetto o2.
		 */
		int color1 = ((Integer) o1).intValue();
		int color2 = ((Integer) o2).intValue();

		// The subtraction can overflow when the two colors are far apart in sign.
		return (color1 - color2); /*
		 * Ritorna un intero negativo, zero oppure positivo,
		 * rappresentante rispettivamente la dimensione minore, uguale o
		 * maggiore tra o1 ed o2
		 */
	}


	/**
	 * Imposta le dimensioni dell'immagine; eccezione se non sono disponibili
	 */
	private void setImageDimensions() throws Exception {
		imageWidth = image.getWidth(null);
		imageHeight = image.getHeight(null);
		// getWidth or getHeight returns -1 while the size is not yet known; this exception is
		// caught as a generic Exception in loadImage, which then returns false.
		if (imageWidth == -1 || imageHeight == -1)
			throw new Exception("Problem image loading");
	}

	/**
	 * @return Vector the allColors
	 */
	public Vector getPalette() {
		return allPalettes;
	}


	/**
	 *  Genera una rappresentazione in array di byte della matrice della 
	 *  bitmap: in ogni cella si trova il codice palette del pixel,
	 *  letto nell'ordine dato dalla rotazione.
	 * 
	 * @return byte[] un byte per pixel con il codice palette, oppure null
	 *         se un colore non ha un codice valido.
	 */
	public byte[] getBitmapAsArray(Vector myPalette, Vector colorsCodes) {
		int numberPixelImage;
		int[] pixels;
		PixelGrabber pg;
		byte bitmap[] = null;
		int pixel; // Punta al pixel dell'array da leggere e non e' detto che
		// puntera' sempre all'ennesimo pixel
		int currentColor;
		int colorCode;
		int color[];
		int indexBitmap;

		numberPixelImage = imageWidth * imageHeight;
		pixels = new int[numberPixelImage];
		pg = new PixelGrabber(image, 0, 0, imageWidth, imageHeight, pixels, 0, imageWidth);

		try {
			pg.grabPixels();
			bitmap = new byte[numberPixelImage];
			color = new int[4];
			pixel = getIndexFirstPixel();
			indexBitmap = 0;
			// Cicla tutti i pixel
			for (; indexBitmap < numberPixelImage; indexBitmap++) {
				color = pg.getColorModel().getComponents(pixels[pixel], color, 0);
				currentColor = GlobalPalette.getColor(color); /* Conversione del colore */
				colorCode = findColorCode(myPalette, colorsCodes, currentColor);
				// Only codes from 0 to 255 fit into one byte; any other code, including -1 for a
				// missing color, discards the whole bitmap and null is returned.
				if (colorCode >= 0 && colorCode < 256)
					bitmap[indexBitmap] = (byte) colorCode;
				else {
					bitmap = null;
					// Setting the index to the end stops the loop after this pass.
					indexBitmap = numberPixelImage;/* Esce dal ciclo */
					HostMsg.showError("Il codice associato al colore del pixel " + pixel + " non e\' corretto!");
				}

				// Sistemo l'indice
				color = null; // Aiuto il GC
				pixel = increasesIndexPixel(pixel);
			}// Fine ciclo pixel
		} catch (InterruptedException e) {
			System.err.println("Interrupted waiting for pixels! " + e.getMessage());
			HostMsg.showError("Interrupted waiting for pixels!");
		} finally {
			// Aiuto GC a liberare risorse
			if (pg != null)
				pg = null;
			if (pixels != null)
				pixels = null;
		}
		return bitmap;
	}


	/**
	 *  Genera una rappresentazione in bit della matrice della bitmap:
	 *  ogni riga e' impacchettata in byte da 8 pixel, l'ultimo byte
	 *  della riga e' completato con zeri.
	 * 
	 * @return byte[] la bitmap a un bit per pixel
	 */
	public byte[] getBitmapAsBits(Vector myPalette, Vector colorsCodes, byte rotation) {
		int displayableWidth, displayableHeight;
		byte bitmap[];
		byte binaryBitmap[];
		byte newByte;
		int currentPixel, byteBinaryBitmap, pixelBitmap; // Puntano all'array da
		// leggere e non e'
		// detto che punteranno
		// sempre all'ennesimo
		// bit o byte

		rotationImage = rotation;
		displayableWidth = 0;
		displayableHeight = 0;
		if (rotationImage == 0 || rotationImage == 2) {
			displayableWidth = getWidth();
			displayableHeight = getHeight();
		} else if (rotationImage == 1 || rotationImage == 3) {
			displayableWidth = getHeight();
			displayableHeight = getWidth();
		}
		// Bytes per row round up to whole bytes, e.g. width 10 gives 10/8 + 1 = 2 bytes per row,
		// so 2 * height bytes in all.
		binaryBitmap = new byte[(displayableWidth / 8 + 1 * (displayableWidth % 8 > 0 ? 1 : 0)) * displayableHeight];
		bitmap = getBitmapAsArray(myPalette, colorsCodes);
		if (bitmap == null)
			return null;

		byteBinaryBitmap = 0;
		// Cicla tutti i pixel
		// (da sinistra a destra e dall'alto al basso)
		for (pixelBitmap = 0; pixelBitmap < bitmap.length;) {
			newByte = 0;
			// Disegna 8 pixel dal pixel i-esimo
			for (currentPixel = 7; currentPixel >= 0; currentPixel--) {
				// A row ends when the next index is a multiple of the width; the last pixel is
				// shifted left by the bits still unused, so the row's last byte is padded with
				// zeros on the right.
				if ((pixelBitmap + 1) % displayableWidth != 0)
					newByte = (byte) ((newByte << 1) + bitmap[pixelBitmap++]);
				else {
					// Si arriva al fine linea prima di 8 pixel
					newByte = (byte) ((newByte << 1) + bitmap[pixelBitmap++] << currentPixel);
					currentPixel = -1;
				}
			} // Fine ciclo pixel dal singolo pixel
			binaryBitmap[byteBinaryBitmap++] = newByte;
		} // Fine ciclo pixel della bitmap

		return binaryBitmap;
	}


	/*
	 * Determina il pixel iniziale in base alla rotazione dell'immagine
	 */
	private int getIndexFirstPixel() {
		int result = 0;

		switch (rotationImage) {
			case 0: // Inizio in alto a sinistra
				break;
			case 1: // Inizio in basso a sinistra
				// The starting index must match the walk in increasesIndexPixel for the same
				// rotation.
				result = imageWidth * (imageHeight - 1);
				break;
			case 2: // Inizio in basso a destra
				result = (imageWidth * imageHeight) - 1;
				break;
			case 3: // Inizio in alto a
				// destra
				result = imageWidth - 1;
				break;
		}

		return result;
	}


	/*
	 * Determina l'indice del prossmo pixel in base al tipo di rotazione
	 */
	private int increasesIndexPixel(int currentPixel) {
		int result = currentPixel;

		switch (rotationImage) {
			case 0: // Inizio in alto a sinistra
				result++;
				break;
			case 1: // Inizio in basso a sinistra
				if (currentPixel < imageWidth) {
					// Rotation 1 reads columns bottom to top; after the top pixel of a column it
					// jumps to the bottom row of the next column, e.g. width 4, height 3: 0 goes
					// to 8 + 0 + 1 = 9.
					result = imageWidth * (imageHeight - 1) + (currentPixel % imageWidth) + 1;
				} else {
					result = currentPixel - imageWidth;
				}
				break;
			case 2: // Inizio in basso a destra
				// Rotation 2 reads the pixels backwards, from the last to the first.
				result = --currentPixel;
				break;
			case 3: // Inizio in alto a
				// destra
				if (currentPixel >= imageWidth * (imageHeight - 1)) {
					// Rotation 3 reads columns top to bottom, right to left; after the bottom
					// pixel it moves to the top of the column on its left, e.g. width 4, height 3:
					// 11 goes to 11 % 4 - 1 = 2.
					result = currentPixel % (imageWidth) - 1;
				} else {
					result = currentPixel + imageWidth;
				}
				break;
		}

		return result;
	}

	/*
	 * Ricostruisce la bitmap a un byte per pixel da quella a un bit per pixel
	 */
	public static byte[] getBitmapFromBits(int width, int height, Vector binaryImage) {
		byte bitmap[] = new byte[width * height];
		int byteBinaryBitmap, currentBit, indexBitmap;

		indexBitmap = 0;
		for (byteBinaryBitmap = 0; byteBinaryBitmap < binaryImage.size(); byteBinaryBitmap++) {
			for (currentBit = 7; currentBit >= 0; currentBit--) {
				// Extracts bit currentBit of the byte as 0 or 1; the & 0xff stops sign extension
				// when bit 7 is set.
				bitmap[indexBitmap++] = (byte) (((((Byte) binaryImage.get(byteBinaryBitmap)).byteValue() & (byte) (1 << currentBit)) & 0xff) >> currentBit);
				// At a row boundary the remaining bits of the byte are padding and are skipped,
				// matching the layout written by getBitmapAsBits.
				if (indexBitmap % width == 0) {
					currentBit = -1; // Esce dal ciclo
				}
			} // Fine ciclo bit del singolo byte

		} // Fine ciclo byte del vettore

		return bitmap;
	}


	/**
	 * @return the imageWidth
	 */
	public int getWidth() {
		return imageWidth;
	}


	/**
	 * @return the imageHeight
	 */
	public int getHeight() {
		return imageHeight;
	}


	/**
	 * @return the rotation dell'immagine
	 */
	public byte getRotation() {
		return rotationImage;
	}


	/**
	 * Il valore della larghezza dell'immagine.
	 */
	public int setWidth(int w) {
		imageWidth = w;
		return imageWidth;
	}


	/**
	 * Sette l'altezza dell'immagine.
	 */
	public int setHeight(int h) {
		imageHeight = h;
		return imageHeight;
	}


	/**
	 * Imposta la rotazione dell'immagine.
	 */
	private void setRotation(byte rotation) {
		rotationImage = rotation;
	}


	/*
	 * Scrive un testo sull'immagine
	 */
	public Image drawText(String text, String font, int x, int y, int sizeFont, Color textColor, Color backgroundColor) {
		Graphics g = image.getGraphics();
		Font f = new Font(font, Font.BOLD | Font.ITALIC, sizeFont);
		g.setFont(f);
		// The background color is set and then immediately replaced by textColor, so only
		// textColor is used to draw.
		if (backgroundColor != null)
			g.setColor(backgroundColor);
		else
			g.setColor(SystemColor.windowText);
		g.setColor(textColor);
		g.drawString(text, x, y);

		return image;
	}
}
