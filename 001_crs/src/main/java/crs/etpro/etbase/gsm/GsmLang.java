/*
 * Turns message keys into localized text. A key is looked up first in the NetBeans resource bundle
 * next to this class, then in the shared HostLang translations, and "###" marks a key that neither
 * source supplied. The Default variants swap that marker for a caller string, the Object[]
 * variants run the result through MessageFormat, and the byte variants first map a frame type code
 * to a message key. getInstance lazily creates and then returns one shared instance, and the class
 * keeps no other state.
 */
package crs.etpro.etbase.gsm;

import crs.etpro.etbase.sistemi.HostLang;
import crs.etpro.etbase.sistemi.LangInterface;
import crs.etpro.etbase.sistemi.Utility;

import java.text.MessageFormat;

import org.openide.util.NbBundle;

/**
 * Implementa la classe con le traduzioni di stringhe
 */
public class GsmLang implements LangInterface {

    /**
     * Null until the first getInstance call. The class has no other field, so any instance behaves
     * the same.
     */
    private static GsmLang instance = null;

    public static GsmLang getInstance() {
        if (instance == null) {
            instance = new GsmLang();
        }
        return instance;
    }

    @Override
    public String getTranslation(String key) {

        String ret;

        try {
            // NbBundle.getMessage throws MissingResourceException when the key is not in the
            // bundle, so the catch turns any lookup failure into the "###" marker.
            ret = NbBundle.getMessage(GsmLang.class, key);
        } catch (Exception ex) {
            ret = "###";
        }

        // Also taken when the bundle itself stores "###" for the key, so such an entry counts as
        // missing and falls through to the host translations.
        if (ret.equals("###")) {
            try {
                // Whatever the host lookup returns is passed back unchanged. A warning is logged
                // only when this call throws.
                ret = HostLang.getInstance().getTranslation(key);
            } catch (Exception ex) {
                Utility.logWarning("***** ByMeLang: manca la traduzione di: " + key);
                ret = "###";
            }
        }

        return ret;
    }

    /**
     * Example: for a key missing from both sources with stringaDefault "Gruppo", this returns
     * "Gruppo". A key that is found returns its translation and ignores the default.
     */
    public String getTranslationDefault(String key, String stringaDefault) {

        String ret = getTranslation(key);

        if (ret.equals("###")) {
            ret = stringaDefault;
        }

        return ret;
    }

    @Override
    public String getTranslation(String key, Object[] dati) {

        // The translated text is the MessageFormat pattern, so text "Zona {0}" with dati {3}
        // yields "Zona 3". A missing key gives the pattern "###", which has no placeholders and
        // comes back as "###". Single quotes in a translation act as MessageFormat escapes and
        // must be doubled to appear.
        return MessageFormat.format(getTranslation(key), dati);

    }

    public String getTranslationDefault(String key, Object[] dati, String stringaDefault) {

        // The default string is formatted as a pattern too, so it may carry {0}-style placeholders
        // filled from dati.
        return MessageFormat.format(getTranslationDefault(key, stringaDefault), dati);

    }

    /**
     * Several codes share one key. For example, -128 and -127 both give MsgGsmGruppoRead, and 53
     * and 55 give MsgGsmNumeriRead while 54 gives MsgGsmNumeriDelete.
     */
    public String getTranslation(byte tipoFrame) {

        // Codes with no case, such as 105, -114 or -115, leave the key empty, and that empty key
        // still goes through the normal lookup below.
        String key = "";

        // Chiave di traduzione in base al tipo di frame
        switch (tipoFrame) {

            // A Java byte is signed, so a frame byte of 0x80 arrives here as -128, and the
            // negative cases cover the upper half of the byte range.
            case -128:
            case -127:
                key = "MsgGsmGruppoRead";
                break;

            case -126:
                key = "MsgGsmGruppoDelete";
                break;

            case -125:
            // 111 shares this key with -125, while MsgGsmScenarioWrite comes from 110.
            case 111:
                key = "MsgGsmScenarioRead";
                break;

            case -124:
                key = "MsgGsmScenarioDelete";
                break;

            case -123:
                key = "MsgGsmCentraleWrite";
                break;

            case -122:
            case -121:
                key = "MsgGsmFwCentraleRequest";
                break;

            case -120:
            case -119:
                key = "MsgGsmDiagnosticaReadNum";
                break;

            case -118:
            case -117:
                key = "MsgGsmDiagnosticaReadInfo";
                break;

            case -116:
                key = "MsgGsmComandoDiagnostica";
                break;

            case -113:
                key = "MsgGsmLinguaWrite";
                break;

            case -112:
            case -111:
                key = "MsgGsmLinguaRead";
                break;

            case 49:
                key = "MsgGsmParametriWrite";
                break;

            case 50:
            case 51:
                key = "MsgGsmParametriRead";
                break;

            case 52:
                key = "MsgGsmNumeriWrite";
                break;

            case 53:
            case 55:
                key = "MsgGsmNumeriRead";
                break;

            case 54:
                key = "MsgGsmNumeriDelete";
                break;

            case 56:
                key = "MsgGsmSmsWrite";
                break;

            case 57:
            case 59:
                key = "MsgGsmSmsRead";
                break;

            case 58:
                key = "MsgGsmSmsDelete";
                break;

            case 60:
                key = "MsgGsmSmsNumeriWrite";
                break;

            case 61:
            case 63:
                key = "MsgGsmSmsNumeriRead";
                break;

            case 62:
                key = "MsgGsmSmsNumeriDelete";
                break;

            case 64:
                key = "MsgGsmVocaliWrite";
                break;

            case 65:
            case 67:
                key = "MsgGsmVocaliRead";
                break;

            case 66:
                key = "MsgGsmVocaliDelete";
                break;

            case 68:
                key = "MsgGsmVocaliNumeriWrite";
                break;

            case 69:
            case 71:
                key = "MsgGsmVocaliNumeriRead";
                break;

            case 70:
                key = "MsgGsmVocaliNumeriDelete";
                break;

            case 72:
                key = "MsgGsmReleWrite";
                break;

            case 73:
            case 75:
                key = "MsgGsmReleRead";
                break;

            case 74:
                key = "MsgGsmReleDelete";
                break;

            case 76:
                key = "MsgGsmContattoWrite";
                break;

            case 77:
            case 79:
                key = "MsgGsmContattoRead";
                break;

            case 78:
                key = "MsgGsmContattoDelete";
                break;

            case 80:
                key = "MsgGsmCronoWrite";
                break;

            case 81:
            case 84:
                key = "MsgGsmCronoRead";
                break;

            case 82:
            case 85:
                key = "MsgGsmCronoConfigRead";
                break;

            case 83:
                key = "MsgGsmCronoDelete";
                break;

            case 86:
                key = "MsgGsmComandoRele";
                break;

            case 87:
                key = "MsgGsmComandoCrono";
                break;

            case 88:
            case 89:
                key = "MsgGsmStatoReleRequest";
                break;

            case 90:
            case 91:
                key = "MsgGsmStatoContattoRequest";
                break;

            case 92:
            case 93:
                key = "MsgGsmStatoCronoRequest";
                break;

            case 94:
                key = "MsgGsmInizioComunicazione";
                break;

            case 95:
                key = "MsgGsmFineComunicazione";
                break;

            case 96:
                key = "MsgGsmReset";
                break;

            case 97:
                key = "MsgGsmFwGsmStart";
                break;

            case 98:
                key = "MsgGsmFwGsmStop";
                break;

            case 99:
            case 100:
                key = "MsgGsmFwGsmRequest";
                break;

            case 101:
            case 102:
                key = "MsgGsmFwMCIRequest";
                break;

            case 103:
            case 104:
                key = "MsgGsmStatoMCIRequest";
                break;

            case 106:
                key = "MsgGsmAllarmeTecnicoWrite";
                break;

            case 107:
            case 108:
                key = "MsgGsmAllarmeTecnicoRead";
                break;

            case 109:
                key = "MsgGsmAllarmeTecnicoDelete";
                break;

            case 110:
                key = "MsgGsmScenarioWrite";
                break;

            case 112:
                key = "MsgGsmZoneSaiNameWrite";
                break;

            case 113:
            case 114:
                key = "MsgGsmZoneSaiNameRead";
                break;

            case 115:
            case 116:
                key = "MsgGsmCentraleRead";
                break;

            case 117:
                key = "MsgGsmCentraleDelete";
                break;

            case 118:
                key = "MsgGsmCentraleComfortAuto";
                break;

            case 119:
                key = "MsgGsmCentraleScenariAuto";
                break;

            case 120:
            case 121:
                key = "MsgGsmStatoGruppoRequest";
                break;

            case 122:
                key = "MsgGsmComandoGruppo";
                break;

            case 123:
                key = "MsgGsmComandoScenario";
                break;

            case 124:
                key = "MsgGsmComandoAI";
                break;

            case 125:
            case 126:
                key = "MsgGsmStatoAIRequest";
                break;

            case 127:
                key = "MsgGsmGruppoWrite";
                break;

        }

        // The key is resolved through the same bundle-then-host fallback as any other key.
        return getTranslation(key);
    }

    /**
     * Translates the frame type as getTranslation(byte) does, but a missing translation yields
     * stringaDefault instead of "###".
     */
    public String getTranslationDefault(byte tipoFrame, String stringaDefault) {

        String ret = getTranslation(tipoFrame);
        return ret.equals("###") ? stringaDefault : ret;
    }
}
