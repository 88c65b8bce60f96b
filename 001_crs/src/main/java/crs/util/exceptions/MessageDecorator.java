/*
 * Turns a message template into final text by replacing every match of each key pattern with its
 * Localable's localized text from a resource bundle. decorate checks the message, runs
 * decorateWithAllSubstitution on the map given at construction, and reports any failure as a
 * MessageDecorationException. In each pass, substituteAll walks the keys and stringReplaceAll does
 * the regex replacement. Passes repeat until the text stops changing.
 */
package crs.util.exceptions;

import crs.util.bundle.ResourceBundle;
import crs.util.locale.Localable;

import java.util.Map;
import java.util.regex.Matcher;

public class MessageDecorator {

    private Map<String, Localable> substitution;
    private String undefineValue;

    /**
     * Both arguments must be non-null or a NullPointerException is thrown; the map is kept by
     * reference, so later changes to it affect decoration.
     */
    public MessageDecorator(Map<String, Localable> decorationMap, String undefineValue) {
        checkIsNotNull(decorationMap);
        checkIsNotNull(undefineValue);
        this.substitution = decorationMap;
        this.undefineValue = undefineValue;
    }

    private void checkIsNotNull(Object message) throws NullPointerException{
        if(message == null){
            throw new NullPointerException();
        }
    }

    /**
     *
     * @return the undefineValue
     */
    public String getUndefineValue() {
        return undefineValue;
    }

    /**
     *
     * @param undefineValue the undefineValue to set
     */
    public void setUndefineValue(String undefineValue) {
        this.undefineValue = undefineValue;
    }

    public String decorate(String message, ResourceBundle bundle) throws NullPointerException, MessageDecorationException{
        checkIsNotNull(message);

        try {
            return decorateWithAllSubstitution(message, substitution, bundle);
        }catch (MessageDecorationException e) {
            throw new MessageDecorationException(e);
        }catch (Exception e) {
            throw new MessageDecorationException("Exception during the substitution variables of message: " + message, message, substitution, e);
        }
    }

    public String decorateWithAllSubstitution(String message, Map<String, Localable> substitutionMap, ResourceBundle bundle) throws NullPointerException, MessageDecorationException {
        String s = message;
        String sOld;
        // Repeats until a pass changes nothing, at most once per key: that is as deep as values can
        // nest, unless a value holds its own key, which would otherwise make the text grow forever.
        for (int pass = 0; pass < substitutionMap.size(); pass++) {
            sOld = s;
            s = substituteAll(s, substitutionMap, bundle);
            if(s.equals(sOld)){
                break;
            }
        }
        return s;
    }

    String substituteAll(String message, Map<String, Localable> substitutionMap, ResourceBundle bundle) throws MessageDecorationException {
        String result = message;
        try{
            // Keys are applied in the map's iteration order, so text inserted for one key can
            // already be matched by a later key in the same pass.
            for (String key : substitutionMap.keySet()) {
                Localable localableValue = substitutionMap.get(key);
                // A null Localable or any error while localizing ends in the catch below, reported
                // with the text substituted so far.
                String value = localableValue.toLocalizedString(bundle);
                result = stringReplaceAll(result, key, value);
            }
        }catch(Exception e){
            throw new MessageDecorationException("Exception during the substitution of message: " + message +
                    "\n\tthe resulted message before the error was: " + result
                    , message, result, substitution, e);
        }
        return result;
    }

    String stringReplaceAll(String result, String key, String value) {
        checkIsNotNull(key);
        // Null localized text is replaced by undefineValue, so the key's matches are still
        // replaced.
        String valueString = value != null ? value : this.undefineValue;
        // Keys are regular expressions and values are inserted as literal text.
        result = result.replaceAll(key, Matcher.quoteReplacement(valueString));
        return result;
    }

    /**
     * As an inner class it needs a MessageDecorator instance to be created.
     */
    public class MessageDecorationException extends Exception{
        String originalMessageToConvert;
        String lastConvertedMessage;
        Map<String, Localable> requiredSubstitution;

        public MessageDecorationException(MessageDecorationException cause) {
            super(cause);
            originalMessageToConvert = cause.originalMessageToConvert;
            requiredSubstitution = cause.requiredSubstitution;
            lastConvertedMessage =cause.lastConvertedMessage;
        }

        public MessageDecorationException(String exceptionMessage,String originalMessage, Map<String, Localable> substitution, Throwable cause) {
            super(exceptionMessage, cause);
            originalMessageToConvert = originalMessage;
            requiredSubstitution = substitution;
        }

        public MessageDecorationException(String exceptionMessage,String originalMessage, String lastConvertedMessage, Map<String, Localable> substitution, Throwable cause) {
            this(exceptionMessage, originalMessage, substitution, cause);
            this.lastConvertedMessage = lastConvertedMessage;
        }
    }

}
