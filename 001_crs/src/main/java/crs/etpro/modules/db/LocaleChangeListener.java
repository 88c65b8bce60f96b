package crs.etpro.modules.db;

import java.util.EventListener;

/**
 * Listens to locale changes.
 */
public interface LocaleChangeListener extends EventListener
{
	/**
	 * Called with the event describing the new locale.
	 */
	public void localeChanged(LocaleChangeEvent event);
}
