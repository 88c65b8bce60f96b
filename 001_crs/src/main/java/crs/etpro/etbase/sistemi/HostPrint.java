package crs.etpro.etbase.sistemi;

import java.io.BufferedWriter;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;

/** Classe per stampare
*/

public class HostPrint
{
    private String filename      = null;
    private PrintWriter ps       = null;
    private int nChar            = 0;
    private int maxChar          = -1;
    private String[] labels      = null;
    private int maxLabelsChar    = 0;

    /** Costruisce un host print senza lunghezza massima di stampa
    */
    public HostPrint(String filename)
    {
        this(filename, -1);
    }

    /** Costruisce un host print con una lunghezza massima di stampa
    */
    public HostPrint(String filename, int maxChar)
    {
        this.filename = filename;
        this.maxChar  = maxChar;
    }

    /** Crea il PrintWriter (UTF-8) nel caso fosse ancora nullo
    * Occorre mettere in try catch
    */
    public void open() throws Exception{
        // Does nothing when already open or when no file name is set, so the pr methods become
        // silent no-ops in that case.
        if(ps == null && filename != null){
        	FileOutputStream fileOut = new FileOutputStream(filename);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(fileOut, "UTF-8");
        	ps = new PrintWriter(new BufferedWriter(outputStreamWriter));
        }
    }

    /** Chiude il PrintWriter
    */
    public void close()
    {
        if(ps != null)
        {
            ps.flush();
            ps.close();
            ps = null;
        }
    }
    
    /** scrive un char
    * @return true se il char e' stato scritto, false altrimenti (fine riga)
    */
    public boolean pr(char c)
    {
        boolean ok = true;

        if(ps != null)
        {
            // When maxChar is negative the line has no limit; otherwise the character is refused
            // once the line already holds maxChar characters, and nChar stays unchanged.
            if(maxChar >= 0 && nChar >= maxChar)
            {
                ok = false;
            }
            else
            {
                ps.print(c);
                nChar++;
            }
        }
        return(ok);
    }

    public void pr(String s)
    {
        pr(s, -1);
    }
    
    /** scrive la stringa impostando a len il numero di caratteri scritti (spazio se < len)
    */
    public void pr(String s, int len)
    {
        pr((s != null) ? s.toCharArray() : null, len);
    }

    public void pr(char[] c)
    {
        pr(c, -1);
    }
    
    /** scrive un array di char impostando a len il numero di caratteri scritti (spazio se < len)
    */
    public void pr(char[] s, int len){
        int i=0;
        
        if(s != null){
        	// The starting column is kept so that text refused at the line limit continues on a
        	// new line indented to the same column.
        	int salvaChar = nChar;
            for(; i<s.length && (len < 0 || i < len); i++)
            {
            	// On a refused character the line is ended, padded back to the start column and
            	// the character is written again; if salvaChar is at or beyond maxChar the retry
            	// is refused too and that character is dropped.
            	if (!pr(s[i])) {
            		nl();
            		this.tab(salvaChar);
            		pr(s[i]);
            	}
            }
        }
        
        // Pads with spaces up to len, also when s is null; with len 5 and "abc" two spaces follow.
        // A negative len adds nothing.
        if(i < len)
        {
            space(len-i);
        }
    }

    /** scrive una stringa e va a capo
    */
    public void prnl(String s)
    {
        pr(s);
        nl();
    }

    /** scrive una stringa e la sottolinea
    */
    public void prun(String s)
    {
        if(s != null)
        {
        	// The underline starts at the column where the text began, so indented text gets an
        	// indented row of dashes of the same length.
        	int salvaChar = nChar;
            prnl(s);
            space(salvaChar);
            prnl('-', s.length());
        }
    }

    /** scrive una stringa centrata e va a capo
    */
    public void prcenter(String s)
    {
        if(s != null)
        {
            // Centers on maxChar from the current column; with maxChar 80, nChar 0 and a 10
            // character string, 35 spaces come first. With no limit the count is negative and no
            // space is written.
            space((maxChar-nChar-s.length())/2);
            prnl(s);
        }
    }

    /** scrive un intero
    */
    public void pr(int i)
    {
        pr(String.valueOf(i));
    }

    /** scrive un intero e va a capo
    */
    public void prnl(int i)
    {
        prnl(String.valueOf(i));
    }

    /** scrive un char numChar volte
    */
    public void pr(char c, int numChar)
    {
        for(int i=0; i<numChar; i++)
        {
            pr(c);
        }
    }

    /** scrive un char numChar volte e va a capo
    */
    public void prnl(char c, int numChar)
    {
        pr(c, numChar);
        nl();
    }

    /** va a capo (forza la chiusura della riga corrente) scrivendo tutto il char
    */
    public void prall(char c)
    {
        // Fills the rest of the line only when a positive limit is set; without one nothing is
        // written and no new line is added.
        if(maxChar > 0)
        {
            pr(c, maxChar-nChar);
            nl();
        }
    }

    /** scrive numSpace spazi
    */
    public void space(int numSpace)
    {
        for(int i=0; i<numSpace; i++)
        {
            pr(' ');
        }
    }

    /** scrive spazi fino alla colonna col
    */
    public void tab(int col)
    {
        if(nChar < col)
        {
            space(col-nChar);
        }
    }

    /** scrive un a capo
    */
    public void nl()
    {
        if(ps != null)
        {
            ps.println();
            // The column count is reset only when a writer is open; with no open writer nothing is
            // written and nChar keeps its value.
            nChar = 0;
        }
    }

    /** scrive numNewLine a capo
    */
    public void nl(int numNewLine)
    {
        for(int i=0; i<numNewLine; i++)
        {
            nl();
        }
    }

    /** setta le label delle righe
    */
    public void setLabels(String[] labs)
    {
        labels         = labs;
        maxLabelsChar  = 0;

        // A null labs throws a NullPointerException here, after labels has already been replaced.
        for(int i=0; i<labels.length; i++)
        {
            // Null labels count as zero length; maxLabelsChar becomes the widest label, so every
            // label is padded to the same width.
            int len  = (labels[i] != null) ? labels[i].length() : 0;
            
            if(len > maxLabelsChar)
            {
                maxLabelsChar = len;
            }
        }
    }

    /** scrive la label della riga ind
    */
    public void prlabel(int ind)
    {
        // A negative ind is not checked and throws ArrayIndexOutOfBoundsException.
        if(labels != null && ind < labels.length)
        {
            pr(labels[ind], maxLabelsChar);
        }
    }

    /** ritorna la lunghezza in char delle label
    */
    public int getLabelsChar()
    {
        return(maxLabelsChar);
    }

    /** ritorna il numero di char gia' scritti nella corrente riga
    */
    public int getLineChar()
    {
        return(nChar);
    }

}
