/*
 * Builds the text of an INI-style configuration for an external updater: a [DEFAULT] block, a
 * [MAIN] block, then one section per change. content() appends the [DEFAULT] block, then [MAIN],
 * then one block per change via sectionFor, following the order of the change list. The sequence
 * line in [MAIN] names every change section, with any updater section moved to the front, joined
 * by "|". Section names, descriptions and command lines come from each Change's name and new
 * version, plus the updater executable and base directory given to the constructor.
 */
package crs.etpro.update.verifychanges.impl.iq.runner;

import crs.etpro.update.Change;

import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.NbBundle;

public class ConfigFile {

  private static final String BUNDLE = "crs/etpro/update/Bundle";
  private static final String UPDATE_PERMISSION_MSG_KEY = "IqUpdaterPermissionMsg";
  private static final String UPDATE_ENDED_MSG_KEY = "IqUpdaterEndedMsg";
  private static final String SECTION_PREFIX = "PATCH_";
  private static final String VIMAR_UPDATER_SECTION_NAME = SECTION_PREFIX + "VimarUpdater";
  /**
   * The order of this list sets both the order of the section blocks and the order of the sequence
   * line, apart from the updater section.
   */
  private List<Change> softwareToUpdate;
  private String updaterExe;
  private String baseDir;
  

  /**
   * The list reference is stored as given, so changes made to it later show up in the next
   * content() call.
   */
  public ConfigFile(List<Change> softwareToUpdate, String updaterExe, String baseDir) {
    this.softwareToUpdate = softwareToUpdate;
    this.updaterExe = updaterExe;
    this.baseDir = baseDir;
  }

  /**
   * Each call rebuilds the whole text from the current fields; nothing is cached between calls.
   */
  public String content() {
    StringBuilder sb = new StringBuilder();

    sb.append(default_area());
    sb.append(main());

    for (Change change : softwareToUpdate) {
      sb.append(sectionFor(change));
    }

    return sb.toString();
  }

  private String main() {
    StringBuilder sb = new StringBuilder();

    sb.append("[MAIN]\n");
    sb.append("title = " + title() + "\n");
    sb.append("path = C:\\Program Files (x86)\\VIMAR\\VimarUpdater\n");
    sb.append("autoclose = false\n");
    sb.append("wait_process = runner.exe\n");
    sb.append("show_info_restart = True\n");
    // Messages come from the resource bundle, and getString throws MissingResourceException when a
    // key is absent.
    sb.append("info_restart  = " + getTranslated(UPDATE_PERMISSION_MSG_KEY) + "\n");
    sb.append("info_alldone  = " + getTranslated(UPDATE_ENDED_MSG_KEY) + "\n");
    // The log path is baseDir plus a backslash, so a baseDir of D:\p gives D:\p\bapp.log.
    sb.append("log_file = " + baseDir + "\\bapp.log" + "\n");
    // Example: changes A, U, B, where U's section name equals the updater section name, give
    // "PATCH_U|PATCH_A|PATCH_B".
    sb.append("sequence = " + join(updaterFirst(allSections()), "|") + "\n\n");

    return sb.toString();
  }

  private String default_area() {
    StringBuilder sb = new StringBuilder();

    sb.append("[DEFAULT]\n");
    sb.append("return_codes = 0|111\n");
    sb.append("path = C:\\Program Files (x86)\\VIMAR\\VimarUpdater\n\n");

    return sb.toString();

  }

  /**
   * Moves every entry equal to the updater section name to the front, duplicates included, and
   * keeps the other entries in their original order; an empty array gives an empty array.
   */
  private String[] updaterFirst(String[] sections) {
    List<String> missingSections = new LinkedList<String>(Arrays.asList(sections));
    List<String> orderedSections = new LinkedList<String>();
    Iterator<String> it = missingSections.iterator();
    while(it.hasNext()) {
      String section = it.next();
      if (section.equals(VIMAR_UPDATER_SECTION_NAME)) {
        orderedSections.add(section);
        // Removing through the iterator keeps the matched entry from being added a second time by
        // addAll below.
        it.remove();
      }
    }
    
    orderedSections.addAll(missingSections);
    return orderedSections.toArray(new String[orderedSections.size()]);
  }

  private String[] allSections() {
    List<String> sections = new LinkedList<String>();

    for (Change change : softwareToUpdate) {
      sections.add(sectionNameFor(change));
    }

    return sections.toArray(new String[sections.size()]);
  }
  
  private String sectionFor(Change change) {
    StringBuilder sb = new StringBuilder();

    // The header is built with sectionNameFor, which is also what allSections uses, so every
    // header matches a name in the sequence line.
    sb.append("[" + sectionNameFor(change) + "]\n");
    sb.append("description = " + descriptionFor(change) + "\n");
    sb.append("command = " + updaterFor(change) + "\n\n");

    return sb.toString();
  }

  private String title() {
    return "Update";
  }

   /**
    * A separator goes between elements but not after the last one, so {"a","b"} gives "a|b" and an
    * empty array gives "".
    */
   public static String join(String[] strings, String separator) {
    StringBuilder sb = new StringBuilder();

    for (int i = 0; i < strings.length; i++) {
      sb.append(strings[i]);
      if (i != strings.length - 1) {
        sb.append(separator);
      }
    }

    return sb.toString();
  }
  

  /**
   * Two changes with the same name produce two sections with the same name.
   */
  private String sectionNameFor(Change change) {
    return SECTION_PREFIX + change.getName();
  }

  private String descriptionFor(Change change) {
    return change.getName() + " " + change.getNewVersion();
  }

  /**
   * Only the executable, the patch path and the log path are quoted; the change name goes in as
   * is. The log file is baseDir\name.log, so D:\p with name X gives D:\p\X.log.
   */
  private String updaterFor(Change change) {
    return "\"" + updaterExe + "\" "
        + "-ABBSpecial "
        + "-GUID " + change.getName() + " "
        + "-Company Vimar "
        + "-PatchPath " + "\"" + baseDir + "\" "
        + "-FullLog " + "\"" + baseDir + "\\" + change.getName() + ".log" + "\"";
  }

 
  private String getTranslated(String key) {
    return NbBundle.getBundle(BUNDLE).getString(key);
  }

}
