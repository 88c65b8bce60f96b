package crs.etpro.etbase.touchScreen;

import crs.etpro.etbase.sistemi.Utility;
import crs.etpro.etbase.sistemi.ui.HostMsg;

import java.awt.Color;
import java.util.Collections;
import java.util.Properties;
import java.util.Vector;

import javax.swing.JProgressBar;

/**
 * Collects the colors used by the touch images, reduces them to a sorted set of distinct values
 * with a size limit, and assigns a code to each color for the palette file. Colors are packed as
 * 0xRRGGBB ints.
 */
public class GlobalPalette {
    private final boolean DEBUG_CODE = false;
    
    private final int[] COLOR_BACKGROUND_SKIN1  = {0, 0, 0};
    private final int[] COLOR_CAPTION_SKIN1     = {178, 178, 178};
    private final int[] COLOR_GREEN_SKIN1       = {74, 189, 26};
    private final int[] COLOR_RED_SKIN1         = {254, 1, 29};
    private final int[] COLOR_YELLOW_SKIN1      = {240, 166, 11};
    private final int[] COLOR_TITLE_SKIN1       = {230, 230, 230};
    private final int[] COLOR_BACKGROUND_SKIN2  = {246, 246, 246};
    private final int[] COLOR_CAPTION_SKIN2     = {153, 153, 153};
    private final int[] COLOR_GREEN_SKIN2       = {76, 188, 26};
    private final int[] COLOR_RED_SKIN2         = {237, 0, 27};
    private final int[] COLOR_YELLOW_SKIN2      = {245, 169, 13};
    private final int[] COLOR_TITLE_SKIN2       = {77, 77, 77};
 
    //dimensione della palette
    private static int maxDimensionPalette = 250;
    //vector della palette originale
    private Vector palette;
    //vector della palette ottimizzata
    private Vector paletteOptimized;
    //vector del codice colori da scrivere su file
    private Vector colorsCodes;
    //numare di palette calcolate
    private static int numberPalette = 0;
    //vector di long OFFSET NUMEROPALETTE CODECOLOR (nella palette della lavagna)
    private Vector paletteTxt = new Vector();
    //vector del codice colori contenuto nella palette (da scrivere su file)
    private Vector paletteTxtOptime = new Vector();
    //variabile che contiene l'offset della palette 
    public Vector offsetsPalette = null;
    //tipo di touch
    private int tipoTouch = 0;
		private int skin = 0;
    
    /**
     * GlobalPalette - costrutture della classe
     */
    public GlobalPalette(int dimensionPalette)
    {
        //inizializzo il vector della palette 
        palette = new Vector();
        //inizializzo il vector del codice colori
        colorsCodes = new Vector();
        //imposto la dimensione della palette
        maxDimensionPalette = dimensionPalette;
    }
    
    /**
     * GlobalPalette - costrutture della classe
     */
    public GlobalPalette(int pTipoTouch, int pSkin)
    {
        //inizializzo il vector della palette 
        palette = new Vector();
        //inizializzo il vector del codice colori
        colorsCodes = new Vector();
        //assegno il tipo di touch
        tipoTouch = pTipoTouch;
				skin = pSkin;
    }
    
    /**
     * Returns the number of distinct colors without enforcing the limit or touching colorsCodes.
     */
    public Integer optimizedSize() throws Exception{
        paletteOptimized = new Vector();
        int incrpb = 0;
        //prendo un colore della palette
        for (int indexPalette = 0; indexPalette < palette.size(); indexPalette++) {
            //recupero l'indice del colore preso dalla palette
            final int colorPalette = ((Integer)palette.get(indexPalette)).intValue();
            //cerco nella palette ottimizzata se ho gia inserito quel colore
            if (Collections.binarySearch(paletteOptimized, new Integer(colorPalette)) < 0) {
                //se non lo trovo lo inserisco nella palette ottimizzata
                paletteOptimized.add(new Integer(colorPalette));
                //ordino la palette
                Collections.sort(paletteOptimized);
            }
        }

        return paletteOptimized.size();
    }
    
    /**
     * optimize - funzione che crea una palette ottimizzata
     */
    public GlobalPalette optimize(JProgressBar pb) throws Exception
    {
        paletteOptimized = new Vector();
        // The progress bar advances exactly 10 steps in all: about one every tenth of the input,
        // with the rest added at the end.
        int incrpb = 0;
        //prendo un colore della palette
        for (int indexPalette = 0; indexPalette < palette.size(); indexPalette++)
        {
            //recupero l'indice del colore preso dalla palette
            final int colorPalette = ((Integer)palette.get(indexPalette)).intValue();
            //cerco nella palette ottimizzata se ho gia inserito quel colore
            if (Collections.binarySearch(paletteOptimized, new Integer(colorPalette)) < 0)
            {
                //Controllo sul numero di colori della palette
                if (paletteOptimized.size() >= getMaxDimensionPalette()) { 
                    Utility.logInfo("paletteOptimized.size() "+paletteOptimized.size());
                    throw new Exception("Error: palette number color overflow.");
                }
                //se non lo trovo lo inserisco nella palette ottimizzata
                paletteOptimized.add(new Integer(colorPalette));
                //ordino la palette
                Collections.sort(paletteOptimized);
            }
            //ho ottimizzato di un altro colore per cui aggiorno la barra            
            if (pb != null && incrpb<10 && (palette.size()/10==0 || indexPalette % (palette.size()/10) == 0)) { //evita la divisione per zero
                pb.setValue(pb.getValue() + 1);
                incrpb++;
            }
        }

        if (pb != null && incrpb<10) {
            pb.setValue(pb.getValue() + (10-incrpb));
        }

        //per tutti i colori della palette ottimizzata associamo il relativo codice
        for (int indexCode=0; indexCode < paletteOptimized.size(); indexCode++)
        {
            // The overflow check above keeps every index below the limit, so in practice codes are
            // always their own index.
            if (indexCode < maxDimensionPalette) colorsCodes.add(indexCode,new Integer(indexCode));
            else colorsCodes.add(indexCode,new Integer(getSimilarColor(((Integer)paletteOptimized.get(indexCode)).intValue(),paletteOptimized)));
        }
        
        //non ci serve piu la palette normale
        palette = null;
        
        return this;
    }
    
    /**
     * Pads the optimized palette with -1 up to maxDimensionPalette, then appends the six skin
     * colors, so they always sit at indexes max to max+5. It requires optimize to have run first.
     */
    public Vector addDefaultColor(Properties skinColors) {
        //riempio la palette fino alla dimensione massima, poi aggiungo i colori dello skin
        while (paletteOptimized.size() < maxDimensionPalette) paletteOptimized.add(new Integer(-1));
        
		// Color.decode accepts strings such as "#FFFFFF"; a missing property throws.
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("Background")))));
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("Caption")))));
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("OtherSettings")))));
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("Error")))));
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("SettingHourDate")))));
		paletteOptimized.add(new Integer(getColor(Color.decode(skinColors.getProperty("Title")))));
        
        //ritorno la palette ottimizzata per scrivere la palette su file
        return paletteOptimized;
    }
    
    /**
     * getSimilarColor - funzione per ottenere il colore piu simile nel range
     */
    private int getSimilarColor(int newColor, Vector palette)
    {
        return calcolaDistanzaMinima(newColor,palette);
    }

    /**
     * Returns the index, below maxDimensionPalette, of the palette entry nearest to newColor by
     * Euclidean RGB distance. The palette must hold at least that many entries.
     */
    private int calcolaDistanzaMinima(int newColor,Vector palette)
    {
        int distanzaMinima = 0;
        int coloreDistanzaMinima = newColor;
        int distanzaColori = 0; 
        
        for (int compareColor=0;compareColor<maxDimensionPalette;compareColor++)
        {
            // The color value is compared with an index here, not with the entry at that index.
            if (newColor != compareColor)
            {
                distanzaColori = crs.etpro.etbase.touchScreen.GlobalPalette.calcolaDistanzaColori(newColor, ((Integer)palette.get(compareColor)).intValue());
                // Index 0 seeds the minimum; if index 0 is skipped, a 0 minimum is never beaten,
                // since the comparison is strict.
                if (compareColor == 0 || distanzaColori < distanzaMinima)
                {
                    //aggiorno la minima distanza trovata
                    coloreDistanzaMinima = compareColor;
                    distanzaMinima = distanzaColori;
                }
            }
        }
        return coloreDistanzaMinima;
    }

    
    /**
     * calcolaDistanzaColori - funzione per calcolare la distanza fra due colori della palette
     */
    public static int calcolaDistanzaColori(int color1, int color2)
    {   int distanzaMinima = 0;
        int coloreDistanzaMinima = color1;
        //mi calcolo i 3 componenti di color1
        int coordX1 = getColorComponent_Red(color1) & 0x000000FF;
        int coordY1 = getColorComponent_Green(color1) & 0x000000FF;
        int coordZ1 = getColorComponent_Blue(color1) & 0x000000FF;
        //mi calcolo i 3 componenti di color2        
        int coordX2 = getColorComponent_Red(color2) & 0x000000FF;
        int coordY2 = getColorComponent_Green(color2) & 0x000000FF;
        int coordZ2 = getColorComponent_Blue(color2) & 0x000000FF;
        //calcolo la distanza fra i due colori
        int distanza_x = coordX1 - coordX2;     
        int distanza_y = coordY1 - coordY2;
        int distanza_z = coordZ1 - coordZ2;
        return (int)Math.sqrt(distanza_x * distanza_x + distanza_y * distanza_y + distanza_z * distanza_z);
    }
    
    public Vector getPalette()
    {
        return this.palette;
    }
    
    public Vector getPaletteOptimized()
    {
        return this.paletteOptimized;
    }
    
    /**
     * getColorsCodes - funzione per creare la tabella dei codici colori da scrivere su file
     */
    public Vector getColorsCodes()
    {
        return this.colorsCodes;
    }
    
    public Vector addSingleImagePalette(Vector singleImagePalette)
    {
        //aggiungo i colori della singola immagine alla palette
        this.palette.addAll(singleImagePalette);
        singleImagePalette = null;

        return this.palette;
    }
    
    public int getMaxDimensionPalette()
    {
        return this.maxDimensionPalette;
    }
    
    public int getTipoTouch()
    {
        return this.tipoTouch;
    }
    
    public int getSkin()
    {
        return this.skin;
    }
    /**
     * setMaxNumberColor - funzione per settare il numero massimo di colori della palette
     */
    public void setMaxDimensionPalette(int maxNumberColor)
    {
        this.maxDimensionPalette = maxNumberColor;
    }
    
    public int compare(Object o1, Object o2)
    {

        int color1 = ((Integer)o1).intValue();
        int color2 = ((Integer)o2).intValue();
        return color1 - color2;
    }
    
    /**
     * Adds this image's distinct colors to the global lists. Each new color is stored as a long of
     * (color << 16) | palette number, for example color 0x00FF00 in palette 2 gives 0xFF000002.
     */
    private void createPaletteTxt(Vector singlePalette)
    {
        if (this.paletteTxt == null)
        {
            //inizializzo i valori
            paletteTxt = new Vector();
            paletteTxtOptime = new Vector();
            numberPalette = 0;
        }
        //ordino il vector del codice colori della singola immagine
        try {
            Collections.sort(singlePalette);
            for (int indice=0;indice < singlePalette.size();indice++)
            {
                Integer colorPalette = ((Integer)singlePalette.get(indice));
                //vedo nel vector di colori ottimizzati se ho gia inserito il colorPalette
                if (Collections.binarySearch(paletteTxtOptime, colorPalette) < 0)
                {
                    //se non lo trovo lo inserisco nella palette ottimizzata
                    paletteTxtOptime.add(colorPalette);
                    //ordino la paletteTxtOptime
                    Collections.sort(paletteTxtOptime);
                    //creo il relativo long da inserire nella tabella della palette
                    long element = ((long) colorPalette.intValue() << 16) | (numberPalette & 0x0000FFFF);
                    //creo il vector globale della palette per poterla prendere dalla lavagna
                    paletteTxt.add(new Long(element));
                }
            }             
            numberPalette++;
        }
        catch (Exception e)
        {
            HostMsg.showError("Error createPaletteTxt(): " + e.getMessage());            
        }
    }
    
    /**
     * Both lists are set to null after sorting, so createPaletteTxt starts fresh on its next call.
     */
    public void writePaletteTxt()
    {
        //ordino il vector globale del codice colori
        Collections.sort(paletteTxt);
        paletteTxt = null;
        paletteTxtOptime = null;
    }
    
    public static byte getColorComponent_Red(int paletteColor)
    {
        return (byte)((paletteColor >> 16) & 0x000000ff);
    }
    
    public static byte getColorComponent_Green(int paletteColor)
    {
        return (byte)((paletteColor >> 8) & 0x000000ff);
    }
    
    public static byte getColorComponent_Blue(int paletteColor)
    {
        return (byte)(paletteColor & 0x000000ff);
    }
    
    public static int getColor(final int[] rgbComponents)
    {
        int _color = 0;
        
        // The components are assumed to be 0 to 255; larger values would spill into the
        // neighboring channel.
        _color = _color | rgbComponents[0] << 16 | rgbComponents[1] << 8 | rgbComponents[2];
        
        return _color;
    }
		
		public static int getColor(final Color rgbColor) {
				int _color = 0;
        
        _color = _color | rgbColor.getRed() << 16 | rgbColor.getGreen() << 8 | rgbColor.getBlue();
        
        return _color;
		}
}
