/*
 * Emulates a 4 GiB byte space by splitting it into 65536 pages of 64 KiB, each allocated only when
 * first written. Reads go through getBytes, which starts from the fill value and copies in any
 * allocated pages that overlap the request. Writes go through setBytesOrFill, which setBytes,
 * setByte and fill all share. It also widens the first and last written addresses and adds to a
 * running byte count, and getArraySize reports the span between those two addresses.
 */
package crs.etpro.etbase.sistemi;

import java.util.Arrays;
import java.util.logging.Logger;

/**
 * Sparse array (sparse = sparso) per binari, che alloca memoria solo per le
 * parti che si utilizzano
 */
public class SparseBinaryArray {

	protected static final Logger LOG = Logger.getLogger("etbaseLog");

	private static final boolean DEBUG_CODE = false;

	private static final byte DEFAULT_FILL_VALUE = 0;

	private static final int MIN_BUFFER_SIZE = 65536;

	private static final long ARRAY_SIZE = 0x100000000L;

	private static final int BUFFER_PAGE_SIZE = (MIN_BUFFER_SIZE);

	/**
	 * 2^32 / 2^16 gives 65536 pages, so the page index is address / 65536 and the offset within
	 * the page is address % 65536.
	 */
	private static final int BUFFER_PAGES = (int) (ARRAY_SIZE / BUFFER_PAGE_SIZE);

	private Object[] buffer = null;

	/**
	 * Applied at read time only: allocated pages start zeroed, so their never-written bytes read
	 * as 0, not as this value.
	 */
	private byte fillValue = DEFAULT_FILL_VALUE;

	// indirizzi primo e ultimo elemento del range destinazione
	// inizialmente assegnato
	private long firstAssignedAddress = -1;
	private long lastAssignedAddress = -1;
	private int copySizeTot = 0;

	public SparseBinaryArray(byte fillValue) {
		this.fillValue = fillValue;
		firstAssignedAddress = -1;
		lastAssignedAddress = -1;
		copySizeTot = 0;
		buffer = new Object[65536];
		Arrays.fill(buffer, null);
	}

	public SparseBinaryArray() {
		this.fillValue = DEFAULT_FILL_VALUE;
		firstAssignedAddress = -1;
		lastAssignedAddress = -1;
		copySizeTot = 0;

		buffer = new Object[BUFFER_PAGES];
		Arrays.fill(buffer, null);
	}

	public byte getFillValue() {
		return fillValue;
	}

	public void setFillValue(byte fillValue) {
		this.fillValue = fillValue;
	}

	public void dumpArray() {
	}

	public byte[] getBytes(long address, long size) {

		// size is cast to int, so one read must fit in a single Java array.
		byte[] result = new byte[(int) size];

		Arrays.fill(result, fillValue);

		int destinationOffset = 0;
		while (size > 0) {
			int page = (int) (address / BUFFER_PAGE_SIZE);
			int sourceOffset = (int) (address % BUFFER_PAGE_SIZE);

			// Example: address 0x1FFFE with size 4 copies 2 bytes from page 1 at offset 0xFFFE,
			// then 2 bytes from page 2 at offset 0.
			int copySize = (BUFFER_PAGE_SIZE - sourceOffset);
			if (copySize > size) {
				copySize = (int) size;
			}
			// Addresses at or above 2^32 fall outside the page table and keep the fill value.
			if (page < BUFFER_PAGES) {
				if (buffer[page] != null) {
					System.arraycopy(buffer[page], sourceOffset, result,
							destinationOffset, copySize);
				}
			}

			address += copySize;
			size -= copySize;
			destinationOffset += copySize;
		}
		return result;
	}

	public byte getByte(long address) {
		return getBytes(address, 1)[0];
	}

	private void setBytesOrFill(long address, byte[] block, int size,
			boolean fill) {

		int sourceOffset = 0;
		int copySize = 0;
		while (size > 0) {
			int page = (int) (address / BUFFER_PAGE_SIZE);
			int destinationOffset = (int) (address % BUFFER_PAGE_SIZE);

			copySize = (BUFFER_PAGE_SIZE - destinationOffset);
			if (copySize > size) {
				copySize = size;
			}
			// Writes at or above 2^32 are skipped, but the address still advances, so the loop
			// still ends.
			if (page < BUFFER_PAGES) {
				if (buffer[page] == null) {
					buffer[page] = new byte[BUFFER_PAGE_SIZE];
				}
				if (fill) {
					Arrays.fill((byte[]) buffer[page], destinationOffset,
							destinationOffset + copySize, block[0]);
				} else {
					System.arraycopy(block, sourceOffset, buffer[page],
							destinationOffset, copySize);
				}

				// Each written chunk is counted, so writing the same bytes twice adds them twice;
				// the first and last addresses only ever widen.
				copySizeTot += copySize;
				if (address < firstAssignedAddress || firstAssignedAddress < 0) {
					firstAssignedAddress = address;
				}
				if (address + copySize - 1 > lastAssignedAddress) {
					lastAssignedAddress = address + copySize - 1;
				}
			}

			address += copySize;
			size -= copySize;
			sourceOffset += copySize;
		}
	}

	public void fill(long address, int size, byte filler) {
		byte[] temp = new byte[1];
		temp[0] = filler;

		setBytesOrFill(address, temp, size, true);
	}

	public void setBytes(long address, byte[] block, int size) {
		setBytesOrFill(address, block, size, false);
	}

	public void setBytes(long address, byte[] block) {
		setBytes(address, block, block.length);
	}

	public void setByte(long address, byte value) {
		byte[] temp = new byte[1];
		temp[0] = value;

		setBytes(address, temp);
	}

	public long getFirstAssignedAddress() {
		return firstAssignedAddress;
	}

	public long getLastAssignedAddress() {
		return lastAssignedAddress;
	}

	public long getArraySize() {
		long result = 0;

		// Example: 4 bytes at 0x10 plus 1 byte at 0x100 give first 0x10, last 0x100 and size 0xF1
		// (241), gaps included; if nothing was written the size is 0.
		if (firstAssignedAddress != -1 && lastAssignedAddress != -1) {
			result = lastAssignedAddress - firstAssignedAddress + 1;
		}

		return result;
	}

	public int getCopySize() {
		return copySizeTot;
	}
}
