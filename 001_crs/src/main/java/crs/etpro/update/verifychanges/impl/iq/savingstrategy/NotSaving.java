/*
 * Discards every resource, for callers that download without writing anything.
 */
package crs.etpro.update.verifychanges.impl.iq.savingstrategy;

import crs.etpro.update.resources.Resource;

public class NotSaving implements SavingFileStrategy {

  @Override
  public void saveFile(String appName, String fileName, Resource resource) {
  }

}
