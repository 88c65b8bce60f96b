package crs.etpro.topologic.wizards.createplant;

import java.io.File;

public class CreatePlantUtils {

    /**
     * Check if a name is safe for building a file name. The method accepts
     * letters, digits, '-', '_', '.', spaces and the path separators.
     *
     * @param name a file name
     * @return a boolean
     */
    public boolean isNameValid( String name ) {
        // An empty name passes this loop and returns true; emptiness is checked separately by the
        // caller.
        for( char c : name.toCharArray() ) {
            // Letters are restricted to ASCII, while digits and spaces use the Unicode-aware
            // Character tests, so non-ASCII digits and space characters are accepted.
            boolean isAceptableChar = (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') ||
                    Character.isDigit( c ) ||
                    c == '-' ||
                    c == '_' ||
                    c == '.' ||
                    Character.isSpaceChar( c ) ||
                    c == File.pathSeparatorChar ||
                    c == File.separatorChar;

            if( !isAceptableChar ) {
                return false;
            }
        }

        return true;
    }

}
