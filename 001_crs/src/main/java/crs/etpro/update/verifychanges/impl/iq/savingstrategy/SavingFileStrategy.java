/*
 * Lets callers choose where, or whether, downloaded update files are stored.
 */
package crs.etpro.update.verifychanges.impl.iq.savingstrategy;

import crs.etpro.update.resources.Resource;

public interface SavingFileStrategy {
  void saveFile(String appName, String fileName, Resource resource);
}
