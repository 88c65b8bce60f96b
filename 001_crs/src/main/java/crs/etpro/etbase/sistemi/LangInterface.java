/*
 * Declares lookups of translated text by string key, by key with argument values, or by byte id,
 * each paired with a variant that also takes a default string.
 */
package crs.etpro.etbase.sistemi;

public interface LangInterface
{
	/**
	 * A constant three-hash marker string that all implementers share.
	 */
	public static final String RESULT_IF_TRANSLATION_NOT_FOUND = "###"; //$NON-NLS-1$

	public String getTranslation(String key);

	public String getTranslation(String key, Object[] args);

	public String getTranslation(byte id);

	public String getTranslationDefault(String key, String defaultString);

	public String getTranslationDefault(String key, Object[] args,
			String defaultString);

	public String getTranslationDefault(byte id, String defaultString);

}
