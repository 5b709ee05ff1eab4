/*
 * Pulls one name string out of a TrueType font file by walking its table directory to the name
 * table and scanning that table's records. The read helpers all share the single open file and its
 * position, so they must be called in on-disk order. readFamilyName returns null for an unaccepted
 * header tag, no matching record, or an I/O error.
 */
package com.galrorix.quotes.status;

import java.io.IOException;
import java.io.RandomAccessFile;

/*
 * Reads font names from TTF files.
 */
class FontNameReader {

	public static final int TAG_TRUETYPE = 0x74727565;
	public static final int TAG_NAME     = 0x6E616D65;

	private RandomAccessFile file = null;

	/**
	 * Big-endian unsigned 16-bit value; masking stops sign extension, so bytes 0x01, 0xF4 give 500
	 * rather than a negative number.
	 */
	private int readU16At(byte[] buf, int pos) {
		return (0xFF & buf[pos]) << 8 |
			(0xFF & buf[pos+1]);
	}

	private void readFully(byte[] buf) throws IOException {
		if (file.read(buf) != buf.length) 
			throw new IOException();
	}

	private int readU8() throws IOException {
		return 0xFF & file.read();
	}

	private int readI32() throws IOException {
		return readU8() << 24 |
			readU8() << 16 |
			readU8() <<  8 |
			readU8();
	}

	private int readU16() throws IOException {
		return readU8() << 8 | readU8();
	}

	public String readFamilyName(String fontPath) {
		try {
			file = new RandomAccessFile(fontPath, "r");
			int tag = readI32();
			if (tag!=TAG_TRUETYPE && tag!=0x10000)
				return null;

			int numTables = readU16();
			readU16(); // searchRange
			readU16(); // entrySelector
			readU16(); // rangeShift
			// Each directory entry is 16 bytes (tag, checksum, offset, length), read in that
			// order.
			for (int i=0; i<numTables; i++) {
				int tableId = readI32();
				readI32(); // checksum
				int offset = readI32();
				int length = readI32();

				if (tableId!=TAG_NAME)
					continue;

				byte[] buf = new byte[length];
				// Saves the directory position so the loop can resume there when this table holds
				// no matching record.
				long next = file.getFilePointer();
				file.seek(offset);
				readFully(buf);

				int count = readU16At(buf, 2); // number of name records
				int start = readU16At(buf, 4); // offset to string pool
				for (int k=0; k<count; k++) {
					// Records are 12 bytes after a 6-byte header; for k = 2 the record starts at
					// 30, id at 36, length at 38, string offset at 40.
					int record = 6 + k * 12;
					int platform = readU16At(buf, record);
					int id = readU16At(buf, record+6);
					if (id!=4 || platform!=1)
						continue;

					int len = readU16At(buf, record+8);
					int off = readU16At(buf, record+10) + start;
					if (off<0 || off+len>buf.length)
						continue;

					String text = new String(buf, off, len);
					return text;
				}
				file.seek(next);
			}

			return null;
		} catch (IOException e) {
			return null;
		} finally {
			try {
				if (file != null)
					file.close();
			} catch (IOException e) {
			}
		}
	}
}
