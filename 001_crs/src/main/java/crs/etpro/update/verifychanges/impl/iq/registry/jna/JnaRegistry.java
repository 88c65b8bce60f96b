package crs.etpro.update.verifychanges.impl.iq.registry.jna;

import com.sun.jna.platform.win32.Advapi32Util;
import com.sun.jna.platform.win32.WinReg;

import crs.etpro.update.verifychanges.impl.iq.registry.Registry;
import crs.etpro.update.verifychanges.impl.iq.registry.UnexistingProperty;

import java.util.Arrays;
import java.util.List;

/**
 * Every lookup is made under HKEY_LOCAL_MACHINE.
 */
public class JnaRegistry implements Registry {
	@Override
	public List<String> subkeysOf(String key) {
		return Arrays.asList(Advapi32Util.registryGetKeys(WinReg.HKEY_LOCAL_MACHINE, key));
	}

	@Override
	public String valueOf(String key, String property) throws UnexistingProperty {
		// The existence check turns a missing value into a checked exception rather than a library
		// error.
		if (Advapi32Util.registryValueExists(WinReg.HKEY_LOCAL_MACHINE, key, property)) {
			return Advapi32Util.registryGetStringValue(WinReg.HKEY_LOCAL_MACHINE, key, property);
		} else {
			throw new UnexistingProperty(key, property);
		}
	}
}
