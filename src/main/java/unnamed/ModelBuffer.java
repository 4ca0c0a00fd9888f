/*
 * Builds the render data for one model in three parts. An int bitmask grid marks which triangles
 * of each face are visible. An index stream of the visible triangles goes into the renderer's
 * shared vertexBuffer, with the lowest and highest index used. A native block of 4-byte pixels
 * holds three colour bytes and an alpha byte. The pixel block must be used in order: an allocate
 * method first, then pixel writes and alpha marks, then a push, flush or release method. That last
 * step copies the bytes into an Interactable and frees the block.
 */
package unnamed;

import java.nio.ByteBuffer;

public class ModelBuffer extends LinkedNode {

	final AbstractRenderer renderer;
	final ModelData model;
	final int overlayId;
	final float level;
	/**
	 * One int per grid cell, width times height as computed in the constructor. Each set bit marks
	 * one triangle of a face as visible. The setters address a cell by row and column, while the
	 * face passes read it by face number.
	 */
	int[] masks;
	/**
	 * Lowest and highest vertex index written by the last face pass. A pass that writes nothing
	 * leaves them at 32767 and -32768.
	 */
	int minIndex;
	int maxIndex;
	/**
	 * Native address from the last allocate call. It stays usable only until a push, flush or
	 * release method frees the block.
	 */
	long memoryAddress;
	/**
	 * Counts every bit-set call, including repeats on a bit that is already set.
	 */
	int writeCount;
	/**
	 * Number of indices written by the last face pass, three per visible triangle.
	 */
	int vertexCount;
	ItemKey owner;
	Interactable tempBuffer;

	ModelBuffer(ModelData model, int overlayId, int level, ItemKey owner) {
		this.minIndex = 0;
		this.maxIndex = 0;
		this.writeCount = 0;
		this.vertexCount = 0;
		this.model = model;
		this.renderer = this.model.renderer;
		this.overlayId = overlayId;
		this.level = (float)level;
		this.owner = owner;
		// The grid size uses the same width product as the setters' row stride. So y*width+x stays
		// in range for 0<=x<width and 0<=y<height.
		this.masks = new int[this.model.width * -1219608499 * (this.model.height * -757039955)];
	}

	/**
	 * Sets bit in the cell at row y, column x. setMaskBit, setFaceBit and markFaceBit do the same.
	 */
	void enableFaceBit(int x, int y, int bit) {
		this.masks[y * (this.model.width * -1219608499) + x] |= 1 << bit;
		++this.writeCount;
	}

	/**
	 * Stores the colour for pixel index in four steps: an optional blend toward grey from the
	 * overlay definition, a channel boost, a brightness scale, then the colour bytes in the
	 * renderer's channel order. The alpha byte at 4*index+3 is left untouched. memoryAddress must
	 * come from an allocate call first.
	 */
	void writeTintedPixel(int index, int color, int lightness, float brightness) {
		if(this.overlayId != -1) {
			LocDefinition definition = this.renderer.locDefinitions.getDefinitionSafe(this.overlayId, (short)-11891);
			// The low byte of offsetY is the blend weight out of 256. A zero weight, or a
			// minimapColor of 4, skips the blend.
			int blend = definition.offsetY & 255;
			if(blend != 0 && definition.minimapColor != 4) {
				// grey value for the lightness, clamped to the 0..127 range
				int grey = lightness < 0 ? 0 : (lightness > 127 ? 16777215 : lightness * 131586);
				if (blend == 256) {
					color = grey;
				} else {
					int weight = blend;
					int inverseWeight = 256 - blend;
					// Red and blue are blended together in the 0xFF00FF lanes and green
					// separately. Each weighted sum is masked to the high byte of its lane and
					// shifted back by 8. For example, weight 64 takes a quarter of grey and three
					// quarters of color.
					color = ((grey & 16711935) * weight + (color & 16711935) * inverseWeight & -16711936) + ((grey & '\uff00') * weight + (color & '\uff00') * inverseWeight & 16711680) >> 8;
				}
			}

			int boost = definition.offsetX & 255;
			// The boost is 256 plus the low byte of offsetX, a fixed-point factor from 1 up to
			// 511/256. Each product is capped at 65535, so a channel tops out at 255 after the
			// shift. Example: red 200 with byte 128 gives 200*384=76800, capped to 65535, so red
			// becomes 255.
			if(boost != 0) {
				boost += 256;
				int red = ((color & 16711680) >> 16) * boost;
				if (red > 65535) {
					red = 65535;
				}

				int green = ((color & '\uff00') >> 8) * boost;
				if (green > 65535) {
					green = 65535;
				}

				int blue = (color & 255) * boost;
				if (blue > 65535) {
					blue = 65535;
				}

				color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
			}
		}

		// A brightness of exactly 1 skips this step. Any other value scales each channel and
		// clamps it to 0..255, so a negative brightness gives black.
		if(brightness != 1.0F) {
			int red = (color >> 16) & 255;
			int green = (color >> 8) & 255;
			int blue = color & 255;
			int scaledRed = (int)((float)red * brightness);
			if (scaledRed < 0) {
				scaledRed = 0;
			} else if (scaledRed > 255) {
				scaledRed = 255;
			}

			int scaledGreen = (int)((float)green * brightness);
			if (scaledGreen < 0) {
				scaledGreen = 0;
			} else if (scaledGreen > 255) {
				scaledGreen = 255;
			}

			int scaledBlue = (int)((float)blue * brightness);
			if (scaledBlue < 0) {
				scaledBlue = 0;
			} else if (scaledBlue > 255) {
				scaledBlue = 255;
			}

			color = (scaledRed << 16) | (scaledGreen << 8) | scaledBlue;
		}

		// colorOrder 0 writes red first; any other value writes blue first.
		if (this.renderer.colorOrder == 0) {
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 0), (byte)(color >> 16)); // RGB
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 1), (byte)(color >> 8));
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 2), (byte)color);
		} else {
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 0), (byte)(color)); // BGR
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 1), (byte)(color >> 8));
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 2), (byte)(color >> 16));
		}
	}

	/**
	 * Takes the first count entries of faces and walks each face's index list in triples, using
	 * the next mask bit for each triple. Visible triples are written at the vertexBuffer's current
	 * position and widen the index range. A face with a zero mask or no index list adds nothing.
	 */
	void appendFaces(int[] faces, int count) {
		this.vertexCount = 0;
		this.minIndex = 32767;
		this.maxIndex = -32768;
		ByteBuffer buffer = this.renderer.vertexBuffer;

		int i;
		for(i = 0; i < count; ++i) {
			int face = faces[i];
			short[] indices = this.model.faceIndices[face];
			int mask = this.masks[face];
			if(mask != 0 && indices != null) {
				int bit = 0;
				int offset = 0;

				while (offset < indices.length) {
					boolean visible = (mask & 1 << bit++) != 0;
					if(visible) {
						for(int corner = 0; corner < 3; ++corner) {
							// Indices are read as unsigned 16-bit, so a stored -1 becomes 65535.
							int vertex = indices[offset++] & '\uffff';
							if(vertex > this.maxIndex) {
								this.maxIndex = vertex;
							}

							if(vertex < this.minIndex) {
								this.minIndex = vertex;
							}

							buffer.putShort((short)vertex);
						}

						this.vertexCount += 3;
					} else {
						// A hidden triple is skipped but still uses up its mask bit, which keeps
						// bit k matched to triangle k.
						offset += 3;
					}
				}
			}
		}
	}

	/**
	 * Same steps and results as appendFaces.
	 */
	void pushFaces(int[] faces, int count) {
		this.vertexCount = 0;
		this.minIndex = 32767;
		this.maxIndex = -32768;
		ByteBuffer buffer = this.renderer.vertexBuffer;

		for(int i = 0; i < count; ++i) {
			int face = faces[i];
			short[] indices = this.model.faceIndices[face];
			int mask = this.masks[face];
			if(mask != 0 && indices != null) {
				int bit = 0;
				int offset = 0;

				while (offset < indices.length) {
					boolean visible = (mask & 1 << bit++) != 0;
					if(visible) {
						for(int corner = 0; corner < 3; ++corner) {
							int vertex = indices[offset++] & '\uffff';
							if(vertex > this.maxIndex) {
								this.maxIndex = vertex;
							}

							if(vertex < this.minIndex) {
								this.minIndex = vertex;
							}

							buffer.putShort((short)vertex);
						}

						this.vertexCount += 3;
					} else {
						offset += 3;
					}
				}
			}
		}

	}

	/**
	 * Reserves 4 bytes per pixel in renderer memory and zeroes byte 3 of each. Every pixel
	 * therefore starts with alpha 0 until a mark call sets it. The colour bytes are not cleared.
	 */
	void allocateMaskMemory(int count) {
		this.memoryAddress = this.renderer.memory.allocateMemory(count * 4);

		// clear the alpha byte of every pixel
		for(int offset = 3; offset < count * 4; offset += 4) {
			this.renderer.memory.putByte(this.memoryAddress + (long)offset, (byte)0);
		}

	}

	void setMaskBit(int x, int y, int bit) {
		this.masks[y * (this.model.width * -1219608499) + x] |= 1 << bit;
		++this.writeCount;
	}

	void setFaceBit(int x, int y, int bit) {
		this.masks[y * (this.model.width * -1219608499) + x] |= 1 << bit;
		++this.writeCount;
	}

	/**
	 * Copies count*4 bytes from the native block into an Interactable obtained from the renderer,
	 * then frees the block. memoryAddress is left as it was, so every pixel and mark call must
	 * come before this. A new allocate call must precede any further use.
	 */
	void pushBuffer(int count) {
		this.tempBuffer = this.renderer.obtainInteractable(false);
		this.tempBuffer.canPlace(count * 4, 4);
		this.tempBuffer.copyFrom(0, count * 4, this.memoryAddress);
		this.renderer.memory.freeMemory(this.memoryAddress);
	}

	/**
	 * Same steps and results as appendFaces.
	 */
	void uploadFaces(int[] faces, int count) {
		this.vertexCount = 0;
		this.minIndex = 32767;
		this.maxIndex = -32768;
		ByteBuffer buffer = this.renderer.vertexBuffer;

		for(int i = 0; i < count; ++i) {
			int face = faces[i];
			short[] indices = this.model.faceIndices[face];
			int mask = this.masks[face];
			if(mask != 0 && indices != null) {
				int bit = 0;
				int offset = 0;

				while (offset < indices.length) {
					boolean visible = (mask & 1 << bit++) != 0;
					if(visible) {
						for(int corner = 0; corner < 3; ++corner) {
							int vertex = indices[offset++] & '\uffff';
							if(vertex > this.maxIndex) {
								this.maxIndex = vertex;
							}

							if(vertex < this.minIndex) {
								this.minIndex = vertex;
							}

							buffer.putShort((short)vertex);
						}

						this.vertexCount += 3;
					} else {
						offset += 3;
					}
				}
			}
		}

	}

	/**
	 * Same steps and results as writeTintedPixel.
	 */
	void writeShadedPixel(int index, int color, int lightness, float brightness) {

		if(this.overlayId != -1) {
			LocDefinition definition = this.renderer.locDefinitions.getDefinitionSafe(this.overlayId, (short) 2333);

			int blend = definition.offsetY & 255;
			if(blend != 0 && definition.minimapColor != 4) {
				// grey value for the lightness, clamped to the 0..127 range
				int grey = lightness < 0 ? 0 : (lightness > 127 ? 16777215 : lightness * 131586);
				if (blend == 256) {
					color = grey;
				} else {
					int weight = blend;
					int inverseWeight = 256 - blend;
					color = ((grey & 16711935) * weight + (color & 16711935) * inverseWeight & -16711936) + ((grey & '\uff00') * weight + (color & '\uff00') * inverseWeight & 16711680) >> 8;
				}
			}

			int boost = definition.offsetX & 255;
			if(boost != 0) {
				boost += 256;
				int red = ((color & 16711680) >> 16) * boost;
				if (red > 65535) {
					red = 65535;
				}

				int green = ((color & '\uff00') >> 8) * boost;
				if (green > 65535) {
					green = 65535;
				}

				int blue = (color & 255) * boost;
				if (blue > 65535) {
					blue = 65535;
				}

				color = (red << 8 & 16711680) + (green & '\uff00') + (blue >> 8);
			}
		}

		if(brightness != 1.0F) {
			int red = (color >> 16) & 255;
			int green = (color >> 8) & 255;
			int blue = color & 255;
			int scaledRed = (int)((float)red * brightness);
			if (scaledRed < 0) {
				scaledRed = 0;
			} else if (scaledRed > 255) {
				scaledRed = 255;
			}

			int scaledGreen = (int)((float)green * brightness);
			if (scaledGreen < 0) {
				scaledGreen = 0;
			} else if (scaledGreen > 255) {
				scaledGreen = 255;
			}

			int scaledBlue = (int)((float)blue * brightness);
			if (scaledBlue < 0) {
				scaledBlue = 0;
			} else if (scaledBlue > 255) {
				scaledBlue = 255;
			}

			color = (scaledRed << 16) | (scaledGreen << 8) | scaledBlue;
		}

		if (this.renderer.colorOrder == 0) {
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 0), (byte)(color >> 16)); // RGB
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 1), (byte)(color >> 8));
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 2), (byte)color);
		} else {
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 0), (byte)(color)); // BGR
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 1), (byte)(color >> 8));
			this.renderer.memory.putByte(this.memoryAddress + (long)(4 * index + 2), (byte)(color >> 16));
		}

	}

	/**
	 * Same steps and results as appendFaces.
	 */
	void copyFaces(int[] faces, int count) {
		this.vertexCount = 0;
		this.minIndex = 32767;
		this.maxIndex = -32768;
		ByteBuffer buffer = this.renderer.vertexBuffer;

		int i;
		for(i = 0; i < count; ++i) {
			int face = faces[i];
			short[] indices = this.model.faceIndices[face];
			int mask = this.masks[face];
			if(mask != 0 && indices != null) {
				int bit = 0;
				int offset = 0;

				while (offset < indices.length) {
					boolean visible = (mask & 1 << bit++) != 0;
					if(visible) {
						for(int corner = 0; corner < 3; ++corner) {
							int vertex = indices[offset++] & '\uffff';
							if(vertex > this.maxIndex) {
								this.maxIndex = vertex;
							}

							if(vertex < this.minIndex) {
								this.minIndex = vertex;
							}

							buffer.putShort((short)vertex);
						}

						this.vertexCount += 3;
					} else {
						offset += 3;
					}
				}
			}
		}

	}

	/**
	 * Sets byte 3 of pixel index to 0xFF. markSolid, markFull and markOpaqueFlag write the same
	 * byte.
	 */
	void markOpaque(int index) {
		this.renderer.memory.putByte(this.memoryAddress + (long)(index * 4 + 3), (byte)-1);
	}

	void markSolid(int index) {
		this.renderer.memory.putByte(this.memoryAddress + (long)(index * 4 + 3), (byte)-1);
	}

	void markFaceBit(int x, int y, int bit) {
		this.masks[y * (this.model.width * -1219608499) + x] |= 1 << bit;
		++this.writeCount;
	}

	void markFull(int index) {
		this.renderer.memory.putByte(this.memoryAddress + (long)(index * 4 + 3), (byte)-1);
	}

	/**
	 * Same steps as allocateMaskMemory.
	 */
	void allocateAlphaBlock(int count) {
		this.memoryAddress = this.renderer.memory.allocateMemory(count * 4);

		for(int offset = 3; offset < count * 4; offset += 4) {
			this.renderer.memory.putByte(this.memoryAddress + (long)offset, (byte)0);
		}

	}

	/**
	 * Same steps as pushBuffer.
	 */
	void releaseToBuffer(int count) {
		this.tempBuffer = this.renderer.obtainInteractable(false);
		this.tempBuffer.canPlace(count * 4, 4);
		this.tempBuffer.copyFrom(0, count * 4, this.memoryAddress);
		this.renderer.memory.freeMemory(this.memoryAddress);
	}

	/**
	 * Same steps as allocateMaskMemory.
	 */
	void allocateMemoryBlock(int count) {
		this.memoryAddress = this.renderer.memory.allocateMemory(count * 4);

		for(int offset = 3; offset < count * 4; offset += 4) {
			this.renderer.memory.putByte(this.memoryAddress + (long)offset, (byte)0);
		}

	}

	void markOpaqueFlag(int index) {
		this.renderer.memory.putByte(this.memoryAddress + (long)(index * 4 + 3), (byte)-1);
	}

	/**
	 * Same steps as pushBuffer.
	 */
	void flushBuffer(int count) {
		this.tempBuffer = this.renderer.obtainInteractable(false);
		this.tempBuffer.canPlace(count * 4, 4);
		this.tempBuffer.copyFrom(0, count * 4, this.memoryAddress);
		this.renderer.memory.freeMemory(this.memoryAddress);
	}
}
