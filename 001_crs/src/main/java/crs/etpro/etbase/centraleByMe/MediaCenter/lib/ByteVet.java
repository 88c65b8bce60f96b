package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;

/**
 * Classe che gestisce e manipola vettori di byte.
 *
 */
public class ByteVet implements Comparable, Serializable {

    /** Vettore di byte racchiuso dall'oggetto di tipo ByteVet. */
    protected byte[] array;

    /**
     * Costruttore dell'oggetto.
     *
     * @param vet Vettore di byte da assegnare all'oggetto.
     */
    public ByteVet(byte[] vet) {
        // The array is stored by reference; every setter below writes straight into the caller's
        // array.
        array = vet;
    }

    /**
     * Metodo che ritorna una porzione del vettore di byte dell'oggetto
     * ByteVet.
     *
     * @param iStart Indice iniziale.
     * @param iEnd Indice finale.
     * @return Il vettore racchiuso tra l'indice iniziale e quello finale.
     */
    public byte[] getByteVet(int iStart, int iEnd) {
        byte[] newByteVet;
        // The end index is clamped to the array length, e.g. length 4 with range 1 to 10 gives the
        // 3 bytes 1..3. The start index is not checked.
        if (array.length >= iEnd) {
            newByteVet = new byte[iEnd - iStart];
        } else {
            newByteVet = new byte[array.length - iStart];
        }
        for (int i = 0; i < newByteVet.length; i++) {
            newByteVet[i] = array[i + iStart];
        }
        return newByteVet;
    }

    /**
     * Metodo che inserisce, ad un indice prestabilito, il vettore di byte
     * specificato. Se l'indice di partenza o il vettore sono di lunghezza
     * tale da superare la lunghezza dell'oggetto, non e' assegnato alcun valore
     * all'oggetto.
     *
     * @param newByteVet Vettore da aggiungere all'oggetto.
     * @param iStart Indice iniziale.
     */
    public void setByteVet(byte[] newByteVet, int iStart) {
        // The write happens only if the whole of newByteVet fits; otherwise nothing is written and
        // no error is reported.
        if (iStart < array.length) {
            if (iStart + newByteVet.length <= array.length) {
                for (int i = 0; i < newByteVet.length; i++) {
                    array[i + iStart] = newByteVet[i];
                }
            }
        }
    }

    /**
     * Metodo che verifica se, ad un indice specificato, il valore di un
     * determinato bit e' 0 o 1.
     *
     * @param iByte Indice del vettore.
     * @param iBit Indice, all'interno del byte, del bit
     * @return Valore del bit: true se e' 1, false se e' 0.
     */
    public boolean testBitDiByte(int iByte, int iBit) {
        byte bait = 1;
        // iBit must be 0..7; at 7 the shift gives the sign bit (0x80), and the test still works
        // because any non-zero value counts as set.
        bait <<= iBit;
        bait &= array[iByte];
        return bait != 0;
    }

    /**
     * Metodo che imposta ad 1 (true) o a 0 (false), il valore di un bit di un
     * byte, ad un indice specificato.
     *
     * @param iByte Indice del vettore.
     * @param iBit Indice, all'interno del byte, del bit da impostare.
     * @param valore Valore da impostare: 1 se e' true, 0 se e' false.
     */
    public void setBitDiByte(int iByte, int iBit, boolean valore) {
        byte masheraByte = 1;
        masheraByte <<= iBit;
        // Nel caso sia da attivare un elemento
        if (valore) {
            // Only the masked bit changes; all the other bits of the byte keep their value.
            array[iByte] |= masheraByte;
            // Nel caso sia da disattivare un elemento
        } else {
            array[iByte] &= ~masheraByte;
        }
    }

    /**
     * Metodo che restituisce la sequenza prestabilita di bit, all'interno di un
     * byte.
     *
     * @param iByte Indice del vettore in cui si trova il byte.
     * @param iStart Indice iniziale dei bit da leggere.
     * @param iEnd Indice finale dei bit da leggere.
     * @return I bit selezionati del byte, nelle loro posizioni originali.
     */
    public byte getSubByte(int iByte, int iStart, int iEnd) {
        byte masheraByte = 1;
        // Colloca tutti i bit a 1
        for (int i = 1; i < iEnd - iStart; i++) {
            masheraByte <<= 1;
            masheraByte++;
        }
        masheraByte <<= iStart;
        masheraByte &= array[iByte];
        return masheraByte;
    }

    /**
     * Metodo che verifica se un certo ottetto e' presente all'interno del
     * byte, ad un indice specificato, nelle posizioni definite da iStart e
     * iEnd.
     *
     * @param iByte Indice del vettore
     * @param iStart Indice iniziale dei bit da leggere.
     * @param iEnd Indice finale dei bit da leggere.
     * @param ottetto Dato da confrontare con quanto contenuto nel byte.
     * @return True se l'ottetto e' presente all'interno del byte, false se
     * l'ottetto non e' presente nelle posizioni precedentemente definite.
     */
    public boolean testSubByte(int iByte, int iStart, int iEnd, byte ottetto) {
        byte masheraByte = 0;
        // Colloca tutti i bit a 1
        for (int i = 0; i < iEnd - iStart; i++) {
            masheraByte <<= 1;
            masheraByte++;
        }
        masheraByte <<= iStart;
        // Bits of ottetto outside the window are ignored, so only the selected positions are
        // compared.
        ottetto &= masheraByte;
        byte byteMascherato = (byte) (masheraByte & array[iByte]);
        // L'OR esclusivo, quando sono identici, restituisce 0
        return (byteMascherato ^ ottetto) == 0;
    }

    /**
     * Metodo che imposta il byte, ad un indice specificato, a partire da iStart
     * e fino a iEnd, con il valore contenuto nell'ottetto specificato, lasciando
     * invariati gli altri bit.
     *
     * @param ottetto Byte da inserire all'interno di quello esistente.
     * @param iByte Indice del vettore.
     * @param iStart Indice iniziale dei bit da modificare.
     * @param iEnd Indice finale dei bit da modificare.
     */
    public void setSubByte(byte ottetto, int iByte, int iStart, int iEnd) {
        byte masheraByte = 0;
        // Colloca tutti i bit a 1
        for (int i = 0; i < iEnd - iStart; i++) {
            masheraByte <<= 1;
            masheraByte++;
        }
        masheraByte <<= iStart;
        // The window is cleared before the OR; without this, bits already set there would survive
        // the new value.
        array[iByte] &= ~masheraByte;
        // Aggiunge l'ottetto nei bit corretti
        array[iByte] |= ottetto & masheraByte;
    }

    /**
     * Metodo che restituisce il byte, ad un indice specificato.
     *
     * @param iByte Indice del byte.
     * @return Byte, all'interno del vettore, corrispondente all'indice
     * specificato.
     */
    public byte getByte(int iByte) {
        byte bait = 0;
        // An index past the end gives 0 instead of an exception; a negative index still throws.
        if (iByte < array.length) {
            bait = array[iByte];
        }
        return bait;
    }

    /**
     * Metodo che inserisce, ad un indice specificato, il nuovo elemento,
     * eliminando quello precedente.
     *
     * @param newElem Nuovo elemento da sostituire a quello esistente.
     * @param iByte Indice del vettore.
     */
    public void setByte(byte newElem, int iByte) {
        // An index past the end is silently ignored.
        if (iByte < array.length) {
            array[iByte] = newElem;
        }
    }

    /**
     * Metodo che restituisce true se una struttura di byte è vuota(tutti 0).
     *
     * @param array struttura di byte.
     * @return true o false.
     */
    public static boolean isZeroValue(byte[] array) {
        // An empty array counts as zero.
        boolean bIsZero = true;
        for (int i = 0; i < array.length; i++) {
            if (array[i] != 0) {
                bIsZero = false;
                break;
            }
        }
        return bIsZero;
    }

    /**
     * Metodo che formatta l'oggetto in stringa esadecimale.
     */
    public String toString() {
        return Hexadecimal.byteToHex(this.array);
    }

    /**
     * Metodo che restituisce la lunghezza del vettore.
     */
    public int length() {
        return array.length;
    }

    /**
     * Compares the bytes as an unsigned big-endian number, so leading zero bytes do not matter:
     * {0,5} equals {5}. Since {0,-96} becomes A0, it is greater than {0,127}. A zero-length array
     * would make BigInteger throw.
     */
    public int compareTo(Object f) {
        // Confronta i vettori come numeri interi esadecimali
        String s1 = Hexadecimal.byteToHex(this.array);
        BigInteger numero1 = new BigInteger(s1, 16);
        String s2 = Hexadecimal.byteToHex(((ByteVet) f).array);
        BigInteger numero2 = new BigInteger(s2, 16);
        return numero1.compareTo(numero2);
    }

    /**
     * Throws ClassCastException if either argument is not a ByteVet.
     */
    public static int compare(Object f, Object g) {
        return ((ByteVet) f).compareTo((ByteVet) g);
    }

    /**
     * Equality is numeric, as in compareTo, so arrays of different lengths can be equal. hashCode
     * is not overridden, so equal objects may hash differently.
     */
    public boolean equals(Object g) {
        return (compareTo((ByteVet) g) == 0);
    }

    // ============ Metodi riconducibili a Serializable ===================
    /** Serializzazione oggetto ByteVet. Implementa l'interfaccia Serializable. */
    private void writeObject(ObjectOutputStream out) throws IOException {
        // The stream holds the length followed by the raw bytes; readObject reads back in exactly
        // this order.
        out.writeInt(array.length);
        for (int i = 0; i < array.length; i++) {
            out.write(array[i]);
        }
    }

    /** Deserializzazione oggetto ByteVet. Implementa l'interfaccia Serializable. */
    private void readObject(ObjectInputStream in)
            throws IOException, ClassNotFoundException {
        // The length comes from the stream and sizes the new array directly.
        int lunghezza = in.readInt();
        byte[] vettore = new byte[lunghezza];
        for (int i = 0; i < lunghezza; i++) {
            vettore[i] = in.readByte();
        }
        array = vettore;
    }
}
