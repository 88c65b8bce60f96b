/*
 * Converts between bytes and hexadecimal text: byte arrays become runs of two-character lowercase
 * hex pairs, either joined directly or separated by single spaces. In the other direction, strings
 * first go through filter to drop spaces, tabs and line breaks, then are checked or parsed pair by
 * pair into bytes. The two comparison helpers cast the int to byte, so 0xFF matches the byte -1.
 */
package crs.etpro.etbase.centraleByMe.MediaCenter.lib;

/** utilità per la trasformazione di vari tipi in esadecimali */
public class Hexadecimal {

  public static String byteToHex(byte[] _data) {
    StringBuffer _hex = new StringBuffer();
    for (int _i = 0; _i<_data.length;_i++)
    {
      //Qui va a chiamare la funzione che decodifica per unità e decina, va sul 16 2 byte
      _hex.append(byteToHex(_data[_i]));

    }
    return _hex.toString();
  }

  /**
   * The result always has two characters, so a leading zero is kept: 0x0A gives "0a". A negative
   * byte is sign-extended to an int, but masking with 240 keeps only bits 4 to 7: -1 becomes 0xF0,
   * which shifts to 15, giving "ff".
   */
  public static String byteToHex(byte _num) {
    // AND con 00001111 preleva la prima cifra
    int _unit = _num & 15; // 1111

    // AND con   11110000 preleva la decina
    int _dec = _num & 240; // 11110000
    // sposta di 4 bit a destra per ottenere il valore della decina
    _dec = _dec >>4;

    String _su = Integer.toHexString(_unit);
    String _sd = Integer.toHexString(_dec);
    return _sd + _su;
  }

  /**
   * Only the filtered text is checked, so an empty or whitespace-only string returns true.
   */
  public static boolean isHex(String _s) {
    boolean _result = true;
    String _filtered = filter(_s);
    char _c = ' ';
    int _length = _filtered.length();
    for (int _i=0; _i<_length; _i++) {
      _c = _filtered.charAt(_i);
      if (! (Character.isDigit(_c) || (_c>='a' && _c<='f') || (_c>='A' && _c<='F'))) {
        _result = false;
        break;
      }
    }
    return _result;
  }

  public static byte[] convertStringToHex(String _s) throws NumberFormatException {
    String _filtered = filter(_s);
    int _length = _filtered.length();
    // An odd filtered length throws. An empty string yields an empty array.
    if (_length%2==0) {
      byte [] _data = new byte[_length/2];
      char _hi = ' ';
      char _lo = ' ';
      for (int _i=0; _i<_length/2; _i++) {
       _hi = _filtered.charAt(_i*2);
       _lo = _filtered.charAt(_i*2+1);
       // Integer.decode returns 0 to 255, and byteValue wraps it, so "ff" gives 255 and then -1. A
       // non-hex character makes decode throw NumberFormatException.
       _data[_i] = Integer.decode("0x"+_hi+_lo).byteValue();
       }
      return _data;
      }
      else {
      throw new NumberFormatException("The element number isn't pair.");
    }
  }

  public static boolean areEqualTo(byte _b1, int _b2) {
    if (_b1 == (byte) _b2 ) {
      return true;
    }
    else {
      return false;
    }
  }

  public static boolean areEqualToOne(byte _b1, int[] _b2) {
    for (int _i=0; _i< _b2.length; _i++) {
      if (_b1==(byte) _b2[_i]) {
        return true;
      }
    }
    return false;
  }

  public static String spacedByteToHexString(byte[] _data) {
    int _length = _data.length;
    StringBuffer _s = new StringBuffer(_length*3);
    int _count=0;
    // The first byte is written without a leading space and every later byte is prefixed with one:
    // {0x01, 0xAB} gives "01 ab", and an empty array gives "".
    if (_length>_count) {
      _s.append(byteToHex(_data[_count++]));
    }
    for (int _i = _count; _i<_data.length; _i++) {
      _s.append(" ");
      _s.append(byteToHex(_data[_i]));
    }
    return _s.toString();
  }

  public static String filter(String _s) {
    String _filtered = null;
    _filtered = _s.replaceAll(" ","");
    _filtered = _filtered.replaceAll("\t","");
    _filtered = _filtered.replaceAll("\n","");
    _filtered = _filtered.replaceAll("\r","");
    return _filtered;

  }

}
