package crs.util.bundle;

import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * class for internal use<br>.
 * The syntax for use this kind of var into messages is: %BUNDLE:key%<br>
 * example: "Message test %BUNDLE:CONTENUTO_DA_LEGGERE_NEL_BUNDLE%"<br>
 * CONTENUTO_DA_LEGGERE_NEL_BUNDLE is a key of the Bundle:<br>
 * 		filename: ExampleTestClassBundle<br>
 * 		key: CONTENUTO_DA_LEGGERE_NEL_BUNDLE<br>
 * 		value: "Questo e' un esempio"<br>
 * then the output for the message is:<br>
 * 		"Message test Questo e' un esempio"<br>
 */
public class AutoreplaceForBundle {

    private static final String PREFIX = "%BUNDLE:";
    private static final String SUFFIX = "%";
    private static final int MAX_LEVEL = 200;

    /**
     * 
     * @param message message to resolve
     */
    public String resolve(String message, ResourceBundle bundle) {
        if (bundle == null) {
            throw new NullPointerException("Null bundle parameter during AutomaticSubstitutionLocalable.toLocalizedString(...)");
        }

        try {
            // The bundle passed here is the wrapping crs ResourceBundle; its lookups made while
            // resolving return raw values, which the passes below expand.
            return resolveRicursiveMessageVar(message, bundle, MAX_LEVEL);
        } catch (DeadlockException ex) {
            Logger.getLogger(AutoreplaceForBundle.class.getName()).log(Level.SEVERE, ex.getMessage(), ex);
            // On a cycle the tokens are stripped from the original message, leaving each bare key
            // in place of its %BUNDLE:key% marker.
            return clearMessage(message);
        }
    }

    private String resolveRicursiveMessageVar(String message, ResourceBundle bundle, int maxLevel) throws DeadlockException {
        int livelloCountDown = maxLevel;
        String oldMaessage;
        //abbiamo messaggio con variabile e vorremmo ottenere un messaggio SENZA variabile
        do {
            // Caps the number of passes at MAX_LEVEL, so keys that refer to each other in a cycle
            // end in DeadlockException instead of looping forever.
            if (livelloCountDown-- <= 0) {
                throw new DeadlockException("Probably deadlock exception");//deadlock?
            }
            //riapplichiamo la sostituzione fino al termine delle variabili
            oldMaessage = message;
            message = resolveOneLevelMessageVar(message, bundle);
        } while (!oldMaessage.equals(message));
        return message;
    }

    private String resolveOneLevelMessageVar(String message, ResourceBundle bundle) {
        Set<String> requiredSubstitution = extractVar(message, PREFIX, SUFFIX);

        //recuperiamo la sostituzione non ricorsiva
        Map<String, String> substitutionMap = getBundleSubstitutionMap(requiredSubstitution, bundle);

        //applichiamo la sostituzione non ricorsiva
        message = applyVarSubstitution(substitutionMap, message, PREFIX, SUFFIX);
        return message;
    }

    private String applyVarSubstitution(Map<String, String> substitutionMap, String message, String prefix, String suffix) {
        for (Map.Entry<String, String> entry : substitutionMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            String toChange = prefix + key + suffix;
            // String.replace is literal, so keys containing regex characters are matched as
            // written.
            message = message.replace(toChange, value);
        }
        return message;
    }

    private Map<String, String> getBundleSubstitutionMap(Set<String> requiredSubstitution, ResourceBundle bundle) {
        Map<String, String> substitutionMap = new TreeMap<String, String>();
        for (String substitutionKey : requiredSubstitution) {
            String value;
            //inserire anche test che controlla se cerca la stessa chiave del valore
            try {
                value = bundle.getString(substitutionKey);
            } catch (Exception e) {
                Logger.getLogger(AutoreplaceForBundle.class.getName()).log(Level.WARNING, "Var not present during the bundle substitution. Key: " + substitutionKey, e);
                // A missing key is replaced by its own name, so the marker disappears and the next
                // pass sees no change.
                value = substitutionKey;
            }
            substitutionMap.put(substitutionKey, value);
        }
        return substitutionMap;
    }

    /**
     * Maps every key to itself, used to flatten markers without a bundle lookup.
     */
    private Map<String, String> getClearMap(Set<String> requiredSubstitution) {
        Map<String, String> substitutionMap = new TreeMap<String, String>();
        for (String substitutionKey : requiredSubstitution) {
            substitutionMap.put(substitutionKey, substitutionKey);
        }
        return substitutionMap;
    }

    // collects the names found between prefix and suffix
    private Set<String> extractVar(String message, String prefix, String suffix) {
        // TreeSet keeps keys sorted and unique, so substitution order is alphabetical.
        Set<String> extractedVar = new TreeSet<String>();
        int prefixLength = prefix.length();
        int suffixLength = suffix.length();
        int index = 0;
        do {
            int startIndex = message.indexOf(prefix, index);
            // With no prefix found, startIndex is -1 and this search starts at prefixLength - 1;
            // isRealVar then rejects the result.
            int stopIndex = message.indexOf(suffix, startIndex + prefixLength);
            // An unterminated marker such as "%BUNDLE:x" is not a variable and is left in the
            // text.
            boolean isRealVar = startIndex >= 0 && stopIndex > startIndex;
            if (isRealVar) {
                //aggiungiamo la variabile
                extractedVar.add(message.substring(startIndex + prefixLength, stopIndex));
                // Scanning resumes after the suffix, so one marker is never counted twice;
                // duplicate keys collapse in the TreeSet.
                index = stopIndex + suffixLength;
            } else {
                index++;
            }

        } while (index + prefixLength + suffixLength < message.length());
        return extractedVar;
    }

    /**
     * Signals that the pass limit was reached; it is caught only in resolve.
     */
    private static class DeadlockException extends Exception {

        public DeadlockException(String message) {
            super(message);
        }
    }

    private String clearMessage(String message) {
        Set<String> requiredSubstitution = extractVar(message, PREFIX, SUFFIX);

        //recuperiamo la sostituzione non ricorsiva
        Map<String, String> substitutionMap = getClearMap(requiredSubstitution);

        //applichiamo la sostituzione non ricorsiva
        return applyVarSubstitution(substitutionMap, message, PREFIX, SUFFIX);
    }
}
