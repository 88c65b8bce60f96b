package crs.etpro.etbase.sistemi.record;

import crs.etpro.etbase.sistemi.Utility;

import java.util.Arrays;

/**
 * Function blocks of the energy-management (GE) module.
 * <ul>
 * <li>FbCC: the controlled-load blocks, each owning a run of consecutive group indexes of the
 * device; the first nGroupsCC of them are controlled-load groups.</li>
 * <li>FbGestioneLinea: the line blocks FB2..FB4, each holding the measure type last read from its
 * "MisuraTipo" property (not used, consumption, production, resulting).</li>
 * </ul>
 */
public class GEFb
{
	public interface IFbCC
	{
		int getFirstGroupIndex();
		int getnGroupsCC();
		int getnTotGroups();
		int getChannelInfo();
		boolean isGroupCC(Integer groupIndex);
	}

	/**
	 * Only nGroupsCC is mutable, and it is shared by every caller. It holds the counts for the
	 * last device passed to setnGroupsCCForFbCC.
	 */
	public enum FbCC implements IFbCC
	{
		/** Load-control block: channel 77, group indexes 1..6. */
		FB77(77, 1, 6),
		/** Second load block: channel 81, group indexes 7..8. */
		FB78(81, 7, 2);

		private final int channelInfo;
		private final int firstGroupIndex;
		private final int nTotGroups;
		private int nGroupsCC;

		private FbCC(int channelInfo, int firstGroupIndex, int nTotGroups)
		{
			this.channelInfo = channelInfo;
			this.firstGroupIndex = firstGroupIndex;
			this.nTotGroups = nTotGroups;
			this.nGroupsCC = nTotGroups;
		}

		public int getFirstGroupIndex() { return firstGroupIndex; }
		public int getnGroupsCC() { return nGroupsCC; }
		public int getnTotGroups() { return nTotGroups; }
		public int getChannelInfo() { return channelInfo; }

		public boolean isGroupCC(Integer groupIndex)
		{
			// Null is never a group. With nGroupsCC 6, FB77 accepts indexes 1..6 and rejects 7.
			// After a production line sets FB78 to 0, FB78 accepts no index at all.
			return groupIndex != null && groupIndex >= firstGroupIndex && groupIndex < firstGroupIndex + nGroupsCC;
		}
	}

	public enum FbGestioneLinea
	{
		FB2(2), FB3(3), FB4(4);

		private final int fb;
		/**
		 * Shared across devices: holds whatever the last setnGroupsCCForFbCC call read.
		 */
		private Object value = null;

		private FbGestioneLinea(int fb) { this.fb = fb; }

		public int getFb() { return fb; }

		/** Measure type read from the device (a "MisuraTipo" choice name), or null. */
		public void setValue(Object value) { this.value = value; }

		public boolean isConsumo() { return Utility.PROPSVALUE_CONSUMO.equals(value); }
		public boolean isProduzione() { return Utility.PROPSVALUE_PRODUZIONE.equals(value); }
		public boolean isRisultante() { return Utility.PROPSVALUE_RISULTANTE.equals(value); }
		/** Line not used: no value, or a value that is none of the three measure types. */
		public boolean isNull() { return !isConsumo() && !isProduzione() && !isRisultante(); }
	}

	/**
	 * Sets how many groups of each controlled-load block are controlled-load groups for the
	 * device at addr: a line used for production leaves the production block (FB78) without
	 * controlled loads, otherwise every group of the block is one.
	 */
	public static void setnGroupsCCForFbCC(int addr)
	{
		boolean produzione = false;
		for (FbGestioneLinea linea : FbGestioneLinea.values())
		{
			// All three lines are read even after one matches production, so no line keeps a value
			// from an earlier device.
			linea.setValue(Utility.getPropertyBean(addr, linea.getFb(), "MisuraTipo", "misura_interna_tipo", "misura_tipo"));
			produzione |= linea.isProduzione();
		}
		// FB77 is set explicitly, like FB78, so each call leaves both counts set for this addr.
		FbCC.FB77.nGroupsCC = FbCC.FB77.nTotGroups;
		FbCC.FB78.nGroupsCC = produzione ? 0 : FbCC.FB78.nTotGroups;
	}

	/** The controlled-load blocks of the device at addr, counts set for it; none when the plant type is unknown. */
	public static Iterable<IFbCC> getFbCCForAddr(GETipoImpianto tipoImpianto, int addr)
	{
		// An unknown plant type returns an empty list and leaves the counts from the previous
		// device untouched.
		if (tipoImpianto == null || tipoImpianto.isNone())
			return Arrays.<IFbCC>asList();
		setnGroupsCCForFbCC(addr);
		return Arrays.<IFbCC>asList(FbCC.values());
	}
}
