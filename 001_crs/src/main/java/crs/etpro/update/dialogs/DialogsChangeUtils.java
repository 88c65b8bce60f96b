/*
 * Wraps the update dialogs' access to the autocheck configuration and to the list of available
 * changes. It also keeps two in-memory lists of changes the user chose to skip now or never. Each
 * config operation fetches the configuration again from the repository of the factory found
 * through Lookup. Setters then change it and save it back, and save failures are reported through
 * ErrorManager. A null config turns setters into no-ops and makes readers return defaults. Release
 * notes are chosen by the default locale, falling back to English and then to an empty note.
 */
package crs.etpro.update.dialogs;

import crs.etpro.core.error.ErrorManager;
import crs.etpro.update.Change;
import crs.etpro.update.ReleaseNote;
import crs.etpro.update.ResourceReference;
import crs.etpro.update.autocheck.AutoCheckConfigRepository;
import crs.etpro.update.autocheck.AutocheckConfig;
import crs.etpro.update.autocheck.AutocheckConfigRepositoryFactory;
import crs.etpro.update.autocheck.CheckFrequency;
import crs.etpro.update.verifychanges.UpdateChecker;
import crs.etpro.update.verifychanges.UpdateCheckerFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.openide.util.Lookup;

public class DialogsChangeUtils {

    /**
     * Upper-cased language codes, "EN" and "IT", compared by equals against ReleaseNote.getLang().
     */
    public static String LOCALE_EN = Locale.ENGLISH.getLanguage().toUpperCase();
    public static String LOCALE_IT = Locale.ITALIAN.getLanguage().toUpperCase();

    /**
     * Resolved once at construction; every config read and save below goes through it.
     */
    private AutocheckConfigRepositoryFactory systemFactory;
    /**
     * Held only in this object, unlike ignored updates, which are saved in AutocheckConfig.
     */
    private List<Change> changesToNeverDownload;
    private List<Change> changesToNotDownloadNow;

    public DialogsChangeUtils() {
        systemFactory = Lookup.getDefault().lookup(AutocheckConfigRepositoryFactory.class);
        changesToNeverDownload = new ArrayList<>();
        changesToNotDownloadNow = new ArrayList<>();
    }

    public List<Change> getChangesToNeverDownload() {
        return changesToNeverDownload;
    }

    /**
     * Stores the caller's list itself, so later adds and deletes also change that list.
     */
    public void setChangesToNeverDownload(List<Change> changesToNeverDownload) {
        this.changesToNeverDownload = changesToNeverDownload;
    }

    public List<Change> getChangesToNotDownloadNow() {
        return changesToNotDownloadNow;
    }

    public void setChangesToNotDownloadNow(List<Change> changesToNotDownloadNow) {
        this.changesToNotDownloadNow = changesToNotDownloadNow;
    }

    /**
     * Duplicates are kept: adding the same change twice stores two entries, and one delete removes
     * only the first.
     */
    public void addNewChangeToNotDownloadNow(Change change) {
        changesToNotDownloadNow.add(change);
    }

    /**
     * List.remove(Object) removes the first equal element only; an absent change leaves the list
     * unchanged.
     */
    public void deleteChangeToNotDownloadNow(Change change) {
        if (changesToNotDownloadNow.contains(change)) {
            changesToNotDownloadNow.remove(change);
        }
    }

    public void addNewChangeToNeverDownloadNow(Change change) {
        changesToNeverDownload.add(change);
    }

    public void deleteChangeToNeverDownloadNow(Change change) {
        if (changesToNeverDownload.contains(change)) {
            changesToNeverDownload.remove(change);
        }
    }

    /**
     * Exact, case-sensitive match on the change name.
     */
    public boolean isCompatibilityTableFile(Change change) {
        return change.getName().equals("firmwarecompatibilitytable");
    }

    /**
     * Builds a new checker on every call, so each call runs a fresh update check.
     */
    public List<Change> getAllChanges() {
        UpdateCheckerFactory lookup = org.openide.util.Lookup.getDefault().lookup(UpdateCheckerFactory.class);
        UpdateChecker buildUpdateChecker = lookup.buildUpdateChecker();
        return buildUpdateChecker.checkUpdates();
    }

    /**
     * Reads the stored config afresh each time; edits to the returned object persist only after
     * save.
     */
    public AutocheckConfig getAutocheckConfig(AutocheckConfigRepositoryFactory sysFact) {
        AutoCheckConfigRepository autocheckConfigRepository = sysFact.getAutocheckConfigRepository();
        return autocheckConfigRepository.get();
    }

    /**
     * With no stored config, updates are reported as never checked.
     */
    public CheckFrequency getUpdateFrequency() {
        AutocheckConfig auto = getAutocheckConfig(systemFactory);
        if (auto == null) {
            return CheckFrequency.never();
        }
        return auto.getCheckFrequency();
    }

    /**
     * A null config returns silently without saving; save errors are shown with an empty message
     * and not rethrown.
     */
    public void setUpdateFrequency(CheckFrequency freq) {
        AutocheckConfig auto = getAutocheckConfig(systemFactory);
        if (auto == null) {
            return;
        }
        auto.setCheckFrequency(freq);
        AutoCheckConfigRepository autocheckConfigRepository = systemFactory.getAutocheckConfigRepository();
        try {
            autocheckConfigRepository.save(auto);
        } catch (Exception ex) {
            ErrorManager.getDefault().showErrorMsg(ex, "");
        }
    }

    /**
     * Ignores by name plus new version, the same pair that isIgnored checks.
     */
    public void ignoreChange(Change change) {
        AutocheckConfig auto = getAutocheckConfig(systemFactory);
        if (auto == null) {
            return;
        }
        auto.ignoreUpdate(change.getName(), change.getNewVersion());
        try {
            AutoCheckConfigRepository autocheckConfigRepository = systemFactory.getAutocheckConfigRepository();
            autocheckConfigRepository.save(auto);
        } catch (Exception ex) {
            ErrorManager.getDefault().showErrorMsg(ex, "");
        }
    }

    public void deIgnoreAllChanges() {
        AutocheckConfig auto = getAutocheckConfig(systemFactory);
        if (auto == null) {
            return;
        }
        auto.deIgnoreAllUpdates();
        try {
            AutoCheckConfigRepository autocheckConfigRepository = systemFactory.getAutocheckConfigRepository();
            autocheckConfigRepository.save(auto);
        } catch (Exception ex) {
            ErrorManager.getDefault().showErrorMsg(ex, "");
        }
    }

    /**
     * Without a config nothing counts as ignored.
     */
    public boolean isIgnored(Change change) {
        AutocheckConfig auto = getAutocheckConfig(systemFactory);
        if (auto == null) {
            return false;
        }
        return auto.isIgnored(change.getName(), change.getNewVersion());
    }

    /**
     * Example: with an Italian default locale and only an "EN" note, the English note is returned;
     * with no notes at all, an empty note tagged "IT" is returned.
     */
    public ReleaseNote getReleaseNoteInternationalized(Change change) {
        String locale = getReleaseNoteLocale();
        ReleaseNote releaseNoteForSelectedLocale = releaseNoteFor(change, locale);
        if (releaseNoteForSelectedLocale != null) {
            return releaseNoteForSelectedLocale;
        }
        // Fall back to the English note, then to an empty one
        ReleaseNote defaultReleaseNote = releaseNoteFor(change, LOCALE_EN);
        if (defaultReleaseNote != null) {
            return defaultReleaseNote;
        }
        return emptyReleaseNote(locale);
    }

    /**
     * Returns the first note whose language equals the code exactly, or null when none does.
     */
    private ReleaseNote releaseNoteFor(Change change, String locale) {
        List<ReleaseNote> releaseNotes = change.getReleaseNotes();
        for (ReleaseNote releaseNote : releaseNotes) {
            if (releaseNote.getLang().equals(locale)) {
                return releaseNote;
            }
        }
        return null;
    }

    /**
     * Placeholder note whose resource reference has empty strings and a null third argument.
     */
    private ReleaseNote emptyReleaseNote(String locale) {
        return new ReleaseNote(locale, new ResourceReference("", "", null));
    }

    /**
     * Only Italian changes the result; a German default locale, for instance, still yields "EN".
     */
    protected String getReleaseNoteLocale() {
        String locale = LOCALE_EN;
        if (isItalianLocaleSelected()) {
            locale = LOCALE_IT;
        }
        return locale;
    }

    /**
     * Reads the JVM default locale on every call; being protected, a subclass can override it.
     */
    protected boolean isItalianLocaleSelected() {
        return Locale.getDefault().getLanguage().toUpperCase().equals(LOCALE_IT);
    }
}
