/*
 * Stores variable-length records in a data file of 520-byte sectors, found through an index file
 * with 6 bytes per record. Each index entry holds a 24-bit length and a 24-bit first sector
 * number. Each sector starts with a header giving the record id, the sector's position in the
 * chain, the next sector number and this store's key byte, followed by up to 512 data bytes, or
 * 510 with the larger header. Reads walk the chain and return null on any mismatch or I/O error.
 * Writes first reuse the record's existing chain and fall back to appending new sectors. All file
 * access synchronizes on dataFile, and every instance shares the static scratch buffer.
 */
package unnamed;

import java.io.EOFException;
import java.io.IOException;

public final class SectorStore {

	/**
	 * Upper limit on a record's byte length, checked on both read and write.
	 */
	int maxSectors;

	BufferedFile dataFile;
	BufferedFile indexFile;
	/**
	 * Written as the last header byte of every sector and compared on every read. Because it is
	 * cast to a byte when written, it must lie in 0 to 255 for a written sector to read back.
	 */
	int key;

	// Scratch buffer holding one 520-byte sector
	static byte[] buffer = new byte[520];

	/**
	 * indexId becomes the sector key, and maxSectors becomes the record length limit.
	 */
	public SectorStore(int indexId, BufferedFile dataFile, BufferedFile indexFile, int maxSectors) {
		try {
			this.dataFile = null;
			this.indexFile = null;
			this.maxSectors = 948252440;
			this.key = indexId * 1182577783;
			this.dataFile = dataFile;
			this.indexFile = indexFile;
			this.maxSectors = maxSectors * 1824384543;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.<init>(").append(')').toString());
		}
	}

	/**
	 * Reads the index entry, then follows the sector chain, copying data into a new array of
	 * exactly dataLength bytes. Returns null if the entry lies past the end of the index, the
	 * length or first sector is out of range, any sector header disagrees, the chain ends early,
	 * or an IOException occurs.
	 */
	public byte[] readRecord(int recordId, byte unused) {
		try {
			synchronized(this.dataFile) {
				try {
					// Entry recordId covers bytes 6*recordId to 6*recordId+5, so the index must be
					// at least 6*recordId+6 bytes long; for example, record 3 needs 24 bytes.
					if (this.indexFile.getLength((byte)98) < 6 + 6 * recordId) {
						return null;
					} else {
						this.indexFile.seek(recordId * 6);
						this.indexFile.readInto(buffer, 0, 6, (byte)-6);
						// Both values are big-endian 24-bit numbers: the length comes from bytes 0
						// to 2 and the first sector from bytes 3 to 5.
						int dataLength = (buffer[2] & 255) + ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16);
						int firstSectorNumber = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
						if (dataLength >= 0 && dataLength <= maxSectors * 1858868703) {
							// Sector 0 is never a valid start, and the start may not exceed the
							// data file length divided by 520; a 5200-byte file allows sectors 1
							// to 10.
							if (firstSectorNumber > 0 && firstSectorNumber <= this.dataFile.getLength((byte)39) / 520L) {
								byte[] data = new byte[dataLength];
								int dataOffset = 0;
								int currentSectorNumber = 0;

								while (dataOffset < dataLength) {
									// A next pointer of 0 marks the end of the chain, so reaching
									// it before dataLength bytes are copied means the record is
									// incomplete.
									if (0 == firstSectorNumber) {
										return null;
									}

									// Sector n begins at byte 520*n, and header and data are read
									// in one call.
									this.dataFile.seek(520L * firstSectorNumber);
									int sectorDataLength = dataLength - dataOffset;
									int headerSize;
									int sectorRecordId;
									int sectorIndex;
									int nextSectorNumber;
									int sectorKey;
									// Records above 65535 use a 10-byte sector header, others an 8-byte one
									if (recordId > 65535) {
										// The 10-byte header leaves 510 data bytes per sector, and
										// the last sector reads only what remains; for example,
										// 1200 bytes split into 510, 510 and 180.
										if (sectorDataLength > 510) {
											sectorDataLength = 510;
										}

										headerSize = 10;
										this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-1);
										// Wide header: a 32-bit record id, a 16-bit chain
										// position, a 24-bit next sector and the key byte, all
										// big-endian.
										sectorRecordId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
										sectorIndex = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
										nextSectorNumber = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
										sectorKey = buffer[9] & 255;
									} else {
										// The 8-byte header leaves 512 data bytes, so 1200 bytes
										// split into 512, 512 and 176.
										if (sectorDataLength > 512) {
											sectorDataLength = 512;
										}

										headerSize = 8;
										this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-34);
										// Narrow header: a 16-bit record id, a 16-bit chain
										// position, a 24-bit next sector in bytes 4 to 6, and the
										// key byte.
										sectorRecordId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
										sectorIndex = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
										nextSectorNumber = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
										sectorKey = buffer[7] & 255;
									}

									// Each sector must carry this record's id, the expected chain
									// position counting 0, 1, 2 and so on, and this store's key;
									// otherwise the whole read fails with null.
									if (recordId != sectorRecordId || sectorIndex != currentSectorNumber || sectorKey != -2109643449 * this.key) {
										return null;
									}

									// The next pointer gets the same range check as the first
									// sector, except that 0 is allowed here as the end marker.
									if (nextSectorNumber < 0 || nextSectorNumber > this.dataFile.getLength((byte)12) / 520L) {
										return null;
									}

									for(int position = headerSize; position < headerSize + sectorDataLength; ++position) {
										data[dataOffset++] = buffer[position];
									}

									firstSectorNumber = nextSectorNumber;
									++currentSectorNumber;
								}

								return data;
							} else {
								return null;
							}
						} else {
							return null;
						}
					}
				} catch (IOException e) {
					return null;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.m(").append(')').toString());
		}
	}

	public boolean writeRecord(int recordId, byte[] data, int length, byte unused) {
		try {
			synchronized(this.dataFile) {
				// A length outside 0 to the limit is rejected with an IllegalArgumentException
				// carrying the key, record id and length, which the outer catch then wraps.
				if (length >= 0 && length <= this.maxSectors * 1858868703) {
					boolean success = this.writeSectors(recordId, data, length, true, 1733888233);
					// The in-place attempt fails on a missing, short or inconsistent old chain or
					// on an I/O error. The retry appends a whole new chain and points the index at
					// it.
					if (!success) {
						success = this.writeSectors(recordId, data, length, false, 1733888233);
					}

					return success;
				} else {
					throw new IllegalArgumentException("" + -2109643449 * this.key + ',' + recordId + ',' + length);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.f(").append(')').toString());
		}
	}

	/**
	 * The text form is the store key; keyString, keyText, keyLabel and keyValue return the same
	 * text.
	 */
	@Override
	public String toString() {
		try {
			return "" + -2109643449 * this.key;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.toString(").append(')').toString());
		}
	}

	public String keyString() { return "" + -2109643449 * this.key; }

	public String keyText() { return "" + -2109643449 * this.key; }

	public String keyLabel() { return "" + -2109643449 * this.key; }

	public String keyValue() { return "" + -2109643449 * this.key; }

	/**
	 * With overwrite set, it reuses the chain the index already names for this record, checking
	 * each old header and following its next pointer. Without overwrite, it starts at the first
	 * sector past the end of the data file. The index entry is rewritten before any sector, so a
	 * false return can come after the index and some sectors are already changed. The append retry
	 * in writeRecord then rewrites the index with the new start.
	 */
	boolean writeSectors(int recordId, byte[] data, int length, boolean overwrite, int unused) {
		try {
			synchronized(this.dataFile) {
				try {
					int sectorNumber;
					if (overwrite) {
						// A record with no index entry has nothing to overwrite.
						if (this.indexFile.getLength((byte)59) < 6 + 6 * recordId) {
							return false;
						}

						this.indexFile.seek(recordId * 6);
						this.indexFile.readInto(buffer, 0, 6, (byte)-7);
						sectorNumber = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
						if (sectorNumber <= 0 || sectorNumber > this.dataFile.getLength((byte)79) / 520L) {
							return false;
						}
					} else {
						// Rounds the data file length up to whole sectors, e.g. (1041 + 519) / 520
						// = 3. Sector 0 is never used, so an empty file starts at sector 1.
						sectorNumber = (int)((this.dataFile.getLength((byte)82) + 519L) / 520L);
						if (0 == sectorNumber) {
							sectorNumber = 1;
						}
					}

					// The index entry is the 24-bit length followed by the 24-bit first sector,
					// both big-endian, matching what readRecord decodes.
					buffer[0] = (byte)(length >> 16);
					buffer[1] = (byte)(length >> 8);
					buffer[2] = (byte)length;
					buffer[3] = (byte)(sectorNumber >> 16);
					buffer[4] = (byte)(sectorNumber >> 8);
					buffer[5] = (byte)sectorNumber;
					this.indexFile.seek(recordId * 6);
					this.indexFile.write(buffer, 0, 6, (byte)0);
					int dataOffset = 0;
					int currentSectorNumber = 0;

					while (dataOffset < length) {
						int nextSectorNumber = 0;
						if (overwrite) {
							this.dataFile.seek(520L * sectorNumber);
							int sectorRecordId;
							int sectorIndex;
							int sectorKey;
							if (recordId > 65535) {
								// A short read here means the old chain points past the data
								// written so far, so the method returns false and the caller falls
								// back to appending.
								try {
									this.dataFile.readInto(buffer, 0, 10, (byte)-29);
								} catch (EOFException e) {
									return false;
								}

								sectorRecordId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
								sectorIndex = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
								nextSectorNumber = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
								sectorKey = buffer[9] & 255;
							} else {
								try {
									this.dataFile.readInto(buffer, 0, 8, (byte)-62);
								} catch (EOFException e) {
									return false;
								}

								sectorRecordId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
								sectorIndex = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
								nextSectorNumber = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
								sectorKey = buffer[7] & 255;
							}

							// The old header must match the same record id, chain position and key
							// that a read would demand before its sector is reused.
							if (sectorRecordId != recordId || sectorIndex != currentSectorNumber || sectorKey != -2109643449 * this.key) {
								return false;
							}

							if (nextSectorNumber < 0 || nextSectorNumber > this.dataFile.getLength((byte)13) / 520L) {
								return false;
							}
						}

						// No following sector yet: append one at the end of the data file
						if (0 == nextSectorNumber) {
							// Once appending starts it stays on for the rest of the record, so
							// later sectors are not read back as old headers.
							overwrite = false;
							nextSectorNumber = (int)((this.dataFile.getLength((byte)63) + 519L) / 520L);
							if (0 == nextSectorNumber) {
								++nextSectorNumber;
							}

							// When the current sector is itself the one just placed at the end,
							// the computed end equals it. For example, with a 1040-byte file
							// sector 2 is being written and the end is also 2, so next becomes 3.
							if (sectorNumber == nextSectorNumber) {
								++nextSectorNumber;
							}
						}

						if (recordId > 65535) {
							// The final sector gets a next pointer of 0, which ends the chain on
							// read; any sector after it in the old chain is no longer referenced.
							if (length - dataOffset <= 510) {
								nextSectorNumber = 0;
							}

							buffer[0] = (byte)(recordId >> 24);
							buffer[1] = (byte)(recordId >> 16);
							buffer[2] = (byte)(recordId >> 8);
							buffer[3] = (byte)recordId;
							buffer[4] = (byte)(currentSectorNumber >> 8);
							buffer[5] = (byte)currentSectorNumber;
							buffer[6] = (byte)(nextSectorNumber >> 16);
							buffer[7] = (byte)(nextSectorNumber >> 8);
							buffer[8] = (byte)nextSectorNumber;
							// The key is stored as its low byte, which is what the read side
							// compares.
							buffer[9] = (byte)(-2109643449 * this.key);
							this.dataFile.seek(520L * sectorNumber);
							this.dataFile.write(buffer, 0, 10, (byte)0);
							int sectorDataLength = length - dataOffset;
							if (sectorDataLength > 510) {
								sectorDataLength = 510;
							}

							// The data follows the header in the same seek, so a full sector is 10
							// header bytes plus 510 data bytes, 520 in all.
							this.dataFile.write(data, dataOffset, sectorDataLength, (byte)0);
							dataOffset += sectorDataLength;
						} else {
							// With the 8-byte header a full sector holds 512 data bytes, so the
							// chain ends once 512 or fewer bytes remain.
							if (length - dataOffset <= 512) {
								nextSectorNumber = 0;
							}

							buffer[0] = (byte)(recordId >> 8);
							buffer[1] = (byte)recordId;
							buffer[2] = (byte)(currentSectorNumber >> 8);
							buffer[3] = (byte)currentSectorNumber;
							buffer[4] = (byte)(nextSectorNumber >> 16);
							buffer[5] = (byte)(nextSectorNumber >> 8);
							buffer[6] = (byte)nextSectorNumber;
							buffer[7] = (byte)(this.key * -2109643449);
							this.dataFile.seek(520L * sectorNumber);
							this.dataFile.write(buffer, 0, 8, (byte)0);
							int sectorDataLength = length - dataOffset;
							if (sectorDataLength > 512) {
								sectorDataLength = 512;
							}

							this.dataFile.write(data, dataOffset, sectorDataLength, (byte)0);
							dataOffset += sectorDataLength;
						}

						// Moves to the chosen next sector and the next chain position, which the
						// following header must record.
						sectorNumber = nextSectorNumber;
						++currentSectorNumber;
					}

					return true;
				} catch (IOException e) {
					return false;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.d(").append(')').toString());
		}
	}

	/**
	 * Same chain walk and null results as readRecord, but a RuntimeException propagates without
	 * being wrapped.
	 */
	public byte[] readRecordRaw(int recordId) {
		synchronized(this.dataFile) {
			try {
				if (this.indexFile.getLength((byte)122) < 6 + 6 * recordId) {
					return null;
				} else {
					this.indexFile.seek(recordId * 6);
					this.indexFile.readInto(buffer, 0, 6, (byte)-113);
					int dataLength = (buffer[2] & 255) + ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16);
					int firstSectorNumber = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (dataLength >= 0 && dataLength <= maxSectors * 1858868703) {
						if (firstSectorNumber > 0 && firstSectorNumber <= this.dataFile.getLength((byte)53) / 520L) {
							byte[] data = new byte[dataLength];
							int dataOffset = 0;
							int currentSectorNumber = 0;

							while (dataOffset < dataLength) {
								if (0 == firstSectorNumber) {
									return null;
								}

								this.dataFile.seek(520L * firstSectorNumber);
								int sectorDataLength = dataLength - dataOffset;
								int headerSize;
								int sectorRecordId;
								int sectorIndex;
								int nextSectorNumber;
								int sectorKey;
								if (recordId > 65535) {
									if (sectorDataLength > 510) {
										sectorDataLength = 510;
									}

									headerSize = 10;
									this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-34);
									sectorRecordId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
									sectorIndex = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
									nextSectorNumber = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
									sectorKey = buffer[9] & 255;
								} else {
									if (sectorDataLength > 512) {
										sectorDataLength = 512;
									}

									headerSize = 8;
									this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-51);
									sectorRecordId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
									sectorIndex = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									nextSectorNumber = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
									sectorKey = buffer[7] & 255;
								}

								if (recordId != sectorRecordId || sectorIndex != currentSectorNumber || sectorKey != -2109643449 * this.key) {
									return null;
								}

								if (nextSectorNumber < 0 || nextSectorNumber > this.dataFile.getLength((byte)75) / 520L) {
									return null;
								}

								for(int position = headerSize; position < headerSize + sectorDataLength; ++position) {
									data[dataOffset++] = buffer[position];
								}

								firstSectorNumber = nextSectorNumber;
								++currentSectorNumber;
							}

							return data;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Same chain walk as readRecordRaw.
	 */
	public byte[] readRecordChecked(int recordId) {
		synchronized(this.dataFile) {
			try {
				if (this.indexFile.getLength((byte)44) < 6 + 6 * recordId) {
					return null;
				} else {
					this.indexFile.seek(recordId * 6);
					this.indexFile.readInto(buffer, 0, 6, (byte)-9);
					int dataLength = (buffer[2] & 255) + ((buffer[1] & 255) << 8) + ((buffer[0] & 255) << 16);
					int firstSectorNumber = ((buffer[3] & 255) << 16) + ((buffer[4] & 255) << 8) + (buffer[5] & 255);
					if (dataLength >= 0 && dataLength <= maxSectors * 1858868703) {
						if (firstSectorNumber > 0 && firstSectorNumber <= this.dataFile.getLength((byte)64) / 520L) {
							byte[] data = new byte[dataLength];
							int dataOffset = 0;
							int currentSectorNumber = 0;

							while (dataOffset < dataLength) {
								if (0 == firstSectorNumber) {
									return null;
								}

								this.dataFile.seek(520L * firstSectorNumber);
								int sectorDataLength = dataLength - dataOffset;
								int headerSize;
								int sectorRecordId;
								int sectorIndex;
								int nextSectorNumber;
								int sectorKey;
								if (recordId > 65535) {
									if (sectorDataLength > 510) {
										sectorDataLength = 510;
									}

									headerSize = 10;
									this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-53);
									sectorRecordId = (buffer[3] & 255) + ((buffer[2] & 255) << 8) + ((buffer[1] & 255) << 16) + ((buffer[0] & 255) << 24);
									sectorIndex = ((buffer[4] & 255) << 8) + (buffer[5] & 255);
									nextSectorNumber = ((buffer[6] & 255) << 16) + ((buffer[7] & 255) << 8) + (buffer[8] & 255);
									sectorKey = buffer[9] & 255;
								} else {
									if (sectorDataLength > 512) {
										sectorDataLength = 512;
									}

									headerSize = 8;
									this.dataFile.readInto(buffer, 0, sectorDataLength + headerSize, (byte)-124);
									sectorRecordId = ((buffer[0] & 255) << 8) + (buffer[1] & 255);
									sectorIndex = ((buffer[2] & 255) << 8) + (buffer[3] & 255);
									nextSectorNumber = (buffer[6] & 255) + ((buffer[4] & 255) << 16) + ((buffer[5] & 255) << 8);
									sectorKey = buffer[7] & 255;
								}

								if (recordId != sectorRecordId || sectorIndex != currentSectorNumber || sectorKey != -2109643449 * this.key) {
									return null;
								}

								if (nextSectorNumber < 0 || nextSectorNumber > this.dataFile.getLength((byte)69) / 520L) {
									return null;
								}

								for(int position = headerSize; position < headerSize + sectorDataLength; ++position) {
									data[dataOffset++] = buffer[position];
								}

								firstSectorNumber = nextSectorNumber;
								++currentSectorNumber;
							}

							return data;
						} else {
							return null;
						}
					} else {
						return null;
					}
				}
			} catch (IOException e) {
				return null;
			}
		}
	}

	/**
	 * Pops one int from the script stack; only the value 1 sets lineMirrored to true.
	 */
	static final void applyStackBoolean(EntityState entity, ScriptContext context, ScriptState stack, int unused) {
		try {
			// The stack size is lowered before indexing, so this reads the value that was on top
			// and removes it.
			entity.lineMirrored = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211] == 1;
			ItemWarning.markRegionLoaded(entity, (byte)76);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.cv(").append(')').toString());
		}
	}

	static final void dispatchScript(ScriptState stack, int unused) {
		try {
			ObjectCache.pushBounds(stack.target, stack, -1740653768);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.avx(").append(')').toString());
		}
	}

	static final void requireStackCondition(ScriptState stack, int unused) {
		try {
			// Removes two ints at once. The lower one is passed as the first argument and the
			// upper one, compared with 1, as the flag. A false result from setChatOptionFlag is
			// turned into a RuntimeException, which the outer catch wraps.
			stack.intStackSize -= -1458408678;
			if (!ActionTextResolver.setChatOptionFlag(stack.intStack[stack.intStackSize * -1503809211], stack.intStack[stack.intStackSize * -1503809211 + 1] == 1, -457006245)) {
				throw new RuntimeException();
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.ahn(").append(')').toString());
		}
	}

	static void createTimedEvent(int eventId, int value, int unused) {
		try {
			// Takes the cached message keyed by eventId, runs its setup, and only then stores
			// value as its first int argument, so setup cannot overwrite it.
			Message message = ModelCache2.getInterned(7, (long)eventId);
			message.setup(-1875183775);
			message.intArg1 = -345466831 * value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("qp.an(").append(')').toString());
		}
	}
}
