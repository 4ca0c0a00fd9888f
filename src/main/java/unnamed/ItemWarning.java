/*
 * Caches decoded ScriptLoader objects in one 128-entry NodeCache, filled on a miss from
 * PacketCodec.sharedSession bytes that ConfigReader.decodeMeta decodes; the four clear methods all
 * reset that same cache. The remaining static methods are script handlers that read and write a
 * ScriptState's int stack, locals and operands, or touch client-wide state, plus a character
 * filter and a scan of a packed loc stream. Every handler wraps a RuntimeException with its own
 * tag through ExceptionWrapper before rethrowing it.
 */
package unnamed;

public class ItemWarning {

	/**
	 * Shared by loadModel and loadModelForRef: loadModel keys entries by the plain id,
	 * loadModelForRef by its key shifted left 16 bits inside a long.
	 */
	static NodeCache modelCache = new NodeCache(128);

    public static Archive textureStore;
	
	/**
	 * Constructing this class always fails: the Error thrown here is not a RuntimeException, so
	 * the catch does not handle it and it leaves unwrapped.
	 */
	ItemWarning() throws Throwable {
		try {
            throw new Error();
        } catch (RuntimeException runtimeException) {
            throw ExceptionWrapper.wrapException(runtimeException, "ut.<init>(" + ')');
        }
	}

	/**
	 * All four clear methods call init on the same modelCache with the same argument, so each has
	 * the same effect on cached entries of every kind.
	 */
	public static void clearModels() {
		modelCache.init(1680598583);
	}
	
	public static void clearSprites() {
		modelCache.init(1680598583);
	}

	public static void clearTextures() {
		modelCache.init(1680598583);
	}

	public static void clearMaps() {
		modelCache.init(1680598583);
	}

    static ScriptLoader loadModel(int id) {
		ScriptLoader cachedModel = (ScriptLoader) modelCache.getNode((long) id);
		if (null != cachedModel) {
			return cachedModel;
		} else {
			// On a miss the bytes come from file id in group 0; a null result or a result of one
			// byte or less returns null and caches nothing, so such an id is fetched again on
			// every call.
			byte[] model = PacketCodec.sharedSession.getFileData(id, 0, -752355625);
			if (null != model && model.length > 1) {
				try {
					cachedModel = ConfigReader.decodeMeta(model, 722182814);
				} catch (Exception e) {
					// A decode failure becomes a RuntimeException whose message has the id
					// appended, dropping the original exception as its cause.
					throw new RuntimeException(e.getMessage() + " " + id);
				}
				modelCache.refreshNode(cachedModel, (long) id);
                return cachedModel;
            } else {
                return null;
            }
        }
	}

	// Tries the archive-specific entry first, then the indexed fallback, then the default entry.
    static ScriptLoader loadModelForRef(GraphicsMode cache, int archive, int index) {
		// The scaled cache id is ORed with archive shifted left 10, and that int is widened and
		// shifted left 16 for the cache key, so the low 16 bits of these cache keys are zero.
		int key = -1392596495 * cache.id | archive << 10;
		ScriptLoader model = (ScriptLoader) modelCache.getNode((long) key << 16);
		if (null != model) {
			return model;
		} else {
			byte[] data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, -272039686), 2125491431);
			if (null != data) {
				// A present entry of one byte or less returns null here and the fallbacks are not
				// tried; only a missing entry moves on to the next key.
				if (data.length <= 1) {
					return null;
				} else {
					try {
						model = ConfigReader.decodeMeta(data, 722182814);
					} catch (Exception e) {
						throw new RuntimeException(e.getMessage() + " " + key);
					}
					// The decoded model records the GraphicsMode it was loaded for before it is
					// cached.
					model.cache = cache;
					modelCache.refreshNode(model, (long) key << 16);
					return model;
				}
			} else {
				// Since + binds tighter than <<, this is (65536 + index) << 10; for index 3 that
				// is 65539 << 10 = 67111936, ORed with the scaled cache id.
				key = cache.id * -1392596495 | 65536 + index << 10;
				model = (ScriptLoader) modelCache.getNode((long) key << 16);
				if (null != model) {
					return model;
				} else {
					data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, 486464324), 2130084722);
					if (null != data) {
						if (data.length <= 1) {
							return null;
						} else {
							try {
								model = ConfigReader.decodeMeta(data, 722182814);
							} catch (Exception e) {
								throw new RuntimeException(e.getMessage() + " " + key);
							}
							model.cache = cache;
							modelCache.refreshNode(model, (long) key << 16);
							return model;
						}
					} else {
						// The last fallback uses 65535 << 10 = 67107840, one slot below any
						// indexed key, so it is the same for every index of this cache.
						key = cache.id * -1392596495 | 65535 << 10;
						model = (ScriptLoader) modelCache.getNode((long) key << 16);
						if (model != null) {
							return model;
						} else {
							data = PacketCodec.sharedSession.getFileBytesSingle(PacketCodec.sharedSession.resolveFileIndex(key, 2022863262), 2108462055);
							if (data != null) {
								if (data.length <= 1) {
									return null;
								} else {
									try {
										model = ConfigReader.decodeMeta(data, 722182814);
									} catch (Exception e) {
										throw new RuntimeException(e.getMessage() + " " + key);
									}
									model.cache = cache;
                                    modelCache.refreshNode(model, (long) key << 16);
									return model;
								}
							} else {
								return null;
							}
						}
					}
				}
			}
		}
	}

    /**
     * decodeModel and decodeModelBytes build the same ScriptLoader from a ByteReader over data
     * with ModelDefaults.instance; neither reads or fills modelCache.
     */
    static ScriptLoader decodeModel(byte[] data) {
		ByteReader reader = new ByteReader(data);
		return new ScriptLoader(reader, ModelDefaults.instance);
	}

    static ScriptLoader decodeModelBytes(byte[] data) {
		return new ScriptLoader(new ByteReader(data), ModelDefaults.instance);
	}

	static final void pushArrayVar(ScriptState state, byte check) {
		try {
			// Reads the operand at the program counter, uses it as an index into intLocals and
			// pushes that local onto the int stack.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = state.intLocals[state.intOperands[state.programCounter * -1351014445]];
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.ax(" + ')');
		}
	}

	static final void executeScriptOp(ScriptState state, int check) {
		try {
            // The secondary reference is used when useSecondary is set, otherwise the primary one;
            // its entity and context go to setTextWithoutLastChar.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            Widget4.setTextWithoutLastChar(ref.entity, ref.context, state, (byte) 19);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.om(" + ')');
		}
	}

	static final void resetCounter(ScriptState state, byte check) {
		try {
			// Only the global counter is reset; the script state is not read.
			SystemInfo.counter = 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.adq(" + ')');
		}
	}

	public static boolean isPrintableChar(char c, byte check) {
		try {
			// Accepts printable ASCII 32 to 126 and Latin-1 160 to 255; for example 'A' (65)
			// passes while 127 and 159 fall to the final test.
			if (c >= 32 && c <= 126) {
				return true;
			} else if (c >= 160 && c <= 255) {
				return true;
			} else {
				// The extra code points are U+20AC euro sign, U+0152 and U+0153 (the OE
				// ligatures), U+2014 em dash and U+0178 capital Y with diaeresis.
				return c == 8364 || c == 338 || c == 8212 || 339 == c || 376 == c;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.h(" + ')');
		}
	}

	public static final int flagVisibleTiles(TextureStore textureStore, byte[] data, int offsetX, int offsetY, int maxX, int maxY, ScriptCommands target, ScriptCommands chunkData, byte check) {
		try {
            int results = 0;
            ByteReader stream = new ByteReader(data);
            // loc ids are stored as deltas from -1, so a first delta of 5 gives loc id 4; a zero
            // delta ends the stream and returns the count.
            int locId = -1;

            while (true) {
                int locIdDelta = stream.readBigSmart((byte) 0);
                if (0 == locIdDelta) {
                    return results;
                }

                locId += locIdDelta;
                int posData = 0;
                boolean find = false;

                while (true) {
                    if (find) {
                        // Skip the remaining entries of this loc once it has been matched
                        int markVisible = stream.readSmartUnsigned(-351331511);
                        if (markVisible == 0) {
                            break;
                        }

                        stream.readUnsignedByte((byte) -22);
                    } else {
                        int delta = stream.readSmartUnsigned(-351331511);
                        if (delta == 0) {
                            break;
                        }

                        // Positions are stored as delta plus one, so a zero delta can end a loc's
                        // list; posData packs localY in bits 0 to 5 and localX in bits 6 to 11, so
                        // 130 gives localX 2, localY 2.
                        posData += delta - 1;
                        int localY = posData & 63;
                        int localX = posData >> 6 & 63;
                        int attributes = stream.readUnsignedByte((byte) -50);
                        // The attribute byte holds rotation in its low two bits and the placement
                        // type above them.
                        int rotation = attributes & 3;
                        int type = attributes >> 2;
                        int x = offsetX + localX;
                        int y = localY + offsetY;
                        LocType loc = textureStore.getLocType(locId, (byte) 114);
                        int sizeX;
                        int sizeY;
                        // An odd rotation turns the loc a quarter turn, so its width and length
                        // swap.
                        if (0 == (rotation & 1)) {
                            sizeX = 83282381 * loc.sizeX;
                            sizeY = loc.sizeY * -1977136591;
                        } else {
                            sizeX = loc.sizeY * -1977136591;
                            sizeY = 83282381 * loc.sizeX;
                        }

                        // Kept when it overlaps the area (x below maxX, x plus width at least 0,
                        // same for y) and is either not of the TYPE_TWENTY_TWO type or lootState
                        // is nonzero, or it is interactive, has solidType 1 or is always shown.
                        if (x < maxX && y < maxY && x + sizeX >= 0 && y + sizeY >= 0 && (ComponentType.TYPE_TWENTY_TWO.id * -155525869 != type || 0 != ObjectDefinition.options.lootState.getValue(249312) || 1804667035 * loc.interactType != 0 || 1167333927 * loc.solidType == 1 || loc.alwaysShown)) {
                            // Only a loc whose checkVisible fails is counted and written to
                            // target.value, so target ends with the last such loc id.
                            if (!loc.checkVisible(chunkData, 1943009614)) {
                                target.value = 215917385 * locId;
                                ++results;
                            }

                            // Once any placement of this loc lies in the area the rest are only
                            // read past, so each loc adds at most one to the count.
                            find = true;
                        }
                    }
                }
            }
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.bo(" + ')');
		}
	}

	public static void markRegionLoaded(EntityState state, byte check) {
		try {
			// Only an element last drawn in the current draw cycle marks its bounds slot in
			// rootDirty; others are left alone.
			if (-789945755 * state.lastDrawCycle == client.drawCycle * 1912364467) {
				client.rootDirty[1801549651 * state.boundsIndex] = true;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.ld(" + ')');
		}
	}

	public static void unloadComponent(NpcEntity entity, int check) {
		try {
			// The renderable is released and handed back to the widget tree (remove is EffectManager.addEntity)
			// before being nulled, so it is not released again. The node is then unlinked.
			SceneObject2 loc = (SceneObject2) SceneObject2.playerLocs.getNode(1539038021 * entity.index);
			// No loc for this entity index makes the call a no-op.
			if (null != loc) {
				if (loc.renderable != null) {
					loc.renderable.release(100, (byte) 41);
					WidgetRenderer.widgetTree.remove(loc.renderable, 1076403427);
					loc.renderable = null;
				}

				loc.unlinkGuarded(65280);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.n(" + ')');
		}
	}

	static final void pushClientProp(ScriptState state, int check) {
		try {
			// Pushes the selected entry's id, or -1 when nothing is selected.
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = client.selectedEntry == null ? -1 : -1261100363 * client.selectedEntry.id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.auf(" + ')');
		}
	}

	static final void syncCachedWidget(ScriptState state, int check) {
		try {
			// Pops two ints at once: the lower slot is the id and the one above it the flag, where
			// only 1 means enabled.
			state.intStackSize -= -1458408678;
			int id = state.intStack[state.intStackSize * -1503809211];
			boolean enabled = state.intStack[1 + -1503809211 * state.intStackSize] == 1;
            // Makes the key's presence match the flag: a disabled present node is unlinked, an
            // enabled missing one gets a new empty node; other cases, or no spriteCache, change
            // nothing.
            if (null != CollisionCache.spriteCache) {
				LinkedNode node = CollisionCache.spriteCache.findKeyed(id);
				if (null != node && !enabled) {
					node.unlinkGuarded(65280);
				} else if (null == node && enabled) {
					node = new LinkedNode();
                    CollisionCache.spriteCache.put(node, id);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "ut.aho(" + ')');
		}
	}

	/** Same as isPrintableChar. */
	public static boolean isPermitted(char c, byte check) {
		return isPrintableChar(c, check);
	}

	/** Same as markRegionLoaded: the component is drawn again. */
	public static void refresh(EntityState state, byte check) {
		markRegionLoaded(state, check);
	}

	/** Same as markRegionLoaded: a component that could not be drawn yet is drawn again. */
	public static void report(EntityState state, byte check) {
		markRegionLoaded(state, check);
	}

    /**
     * Each runOpcode method forwards state and guard unchanged to one handler and only adds its
     * own tag when wrapping a RuntimeException.
     */
    static void runOpcode392(ScriptState state, byte guard) {
        try {
            Alignment2.execTest(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemwarning.c392(" + ')');
        }
    }

    static void runOpcode591(ScriptState state, int guard) {
        try {
            ClientPreset.clearTargetScript(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemwarning.c591(" + ')');
        }
    }

    static void runOpcode638(ScriptState state, int guard) {
        try {
            ScriptOps9.pushParamValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemwarning.c638(" + ')');
        }
    }

    static void runOpcode666(ScriptState state, int guard) {
        try {
            ObjectDefinition.runScriptAction(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemwarning.c666(" + ')');
        }
    }

    static void runOpcode777(ScriptState state, byte guard) {
        try {
            Scene.invokeStringMethod(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "itemwarning.c777(" + ')');
        }
    }
}
