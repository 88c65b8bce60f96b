package crs.etpro.core.panels;

import java.math.BigInteger;

public class ScondsFormatter {

    private static final String SEPARATOR = ":";
    private final BigInteger SEC_IN_MIN;
    private final BigInteger MIN_IN_H;

    /**
     * Instantiates a new scond formatter.
     */
    public ScondsFormatter() {
        SEC_IN_MIN = new BigInteger("60");
        MIN_IN_H = new BigInteger("60");
    }

    /**
     * Gets the scond value.
     *
     * @param valueTimeStringFormat the value time string format
     * @return the scond value
     */
    public BigInteger calculateSecond(String valueTimeStringFormat) {
        BigInteger hoursValue = getValue(valueTimeStringFormat, 0);
        BigInteger minValue = getValue(valueTimeStringFormat, 1);
        BigInteger secValue = getValue(valueTimeStringFormat, 2);
        // Hours and minutes are weighted by 3600 and 60, so "01:02:03" gives 3 + 2*60 + 1*3600 =
        // 3723.
        return secValue.add(minValue.multiply(SEC_IN_MIN)).add(hoursValue.multiply(SEC_IN_MIN).multiply(SEC_IN_MIN));
    }

    /**
     * Checks if is complete value.
     *
     * @param valueTimeFormat the value time format
     * @return true, if complete
     */
    public boolean isCompleteValue(String valueTimeFormat) {
        String[] split = splitString(valueTimeFormat);
        // String.split drops trailing empty parts, so "1:2:" splits into two parts and fails here
        // rather than in the loop below.
        if (split.length < 3) {
            return false;
        }
        for (int i = 0; i < split.length; i++) {
            String string = split[i];
            if (string.length() == 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Checks if is valid value, it is the value is number.
     *
     * @param valueTimeFormat the value time format
     * @return true, if is valid value
     */
    public boolean isValidValue(String valueTimeFormat) {
        String[] split = splitString(valueTimeFormat);
        if (split.length < 3) {
            return false;
        }
        for (int i = 0; i < split.length; i++) {
            String string = split[i];
            if (string.matches("[0-9]+") == false) {
                return false;
            }
        }
        return true;
    }

    /**
     * Gets the string hhmmss format.
     *
     * @param valueTime the value time
     * @return the string hhmmss format
     */
    public String getStringHHMMSSFormat(BigInteger valueTime) {
        BigInteger[] minutes = valueTime.divideAndRemainder(SEC_IN_MIN);
        String sec = fomattedStringValue(minutes[1]);
        String min = "00";
        String h = "00";
        // Whole minutes are split into hours and minutes only when there is at least one, so 3723
        // gives "01:02:03". Hours are not wrapped at 24, and values over 99 print with more
        // digits.
        if (!BigInteger.ZERO.equals(minutes[0])) {
            BigInteger[] hours = minutes[0].divideAndRemainder(MIN_IN_H);
            min = fomattedStringValue(hours[1]);
            h = fomattedStringValue(hours[0]);
        }

        return h + SEPARATOR + min + SEPARATOR + sec;
    }

    /**
     * Gets the string mmss format.
     *
     * @param valueTime the value time
     * @return the string mmss format
     */
    public String getStringMMSSFormat(BigInteger valueTime) {
        // Minutes are not wrapped into hours, so 3723 gives "62:03".
        BigInteger[] minutes = valueTime.divideAndRemainder(SEC_IN_MIN);
        String sec = fomattedStringValue(minutes[1]);
        String min = fomattedStringValue(minutes[0]);

        return min + SEPARATOR + sec;
    }

    private BigInteger getValue(String valueTimeFormat, int position) {
        String[] split = splitString(valueTimeFormat);
        
        // With fewer than three parts the fields shift left by one, so "05:30" reads as 5 minutes
        // and 30 seconds with no hours. A single part holds seconds only.
        if (split.length < 3) {
            position--;
        }

        if (split.length > position && position >= 0) {
            String value = split[position];
            // An empty part such as the middle of "1::5" counts as zero. A part that is not a
            // number makes the BigInteger constructor throw NumberFormatException.
            if (value.isEmpty()) {
                return BigInteger.ZERO;
            }

            return new BigInteger(value);

        }

        return BigInteger.ZERO;
    }
    private String[] splitString(String valueTimeFormat){
        return valueTimeFormat.split(SEPARATOR);
    }

    private String fomattedStringValue(BigInteger value){
        String stringValue = value.toString();
        // Values below ten get one leading zero, so 7 gives "07". A negative value also gets one,
        // so -5 gives "0-5".
        if(BigInteger.TEN.compareTo(value) > 0){
            return "0".concat(stringValue);
        }
        return stringValue;
    }
}
