/*
 * Turns a DefinitionProvider into a PlayerController by asking it for its ScriptOpcode kind and
 * constructing the handler class paired with that kind, handing over one or both Archive stores
 * given at construction. The four create methods share the same kind-to-class table and differ
 * only in the byte passed to getVariant and in whether failures get wrapped. KIND_FIVE handlers
 * get a NewsLoader that the factory builds on first need and then reuses, so they all share one
 * instance. The static members are separate helpers that pop arguments from a ScriptState, plus a
 * reset that rewrites the shared options and refreshes dependent state.
 */
package unnamed;

	public class HandlerFactory {
		/**
		 * Both stores are kept for the factory's life. DefaultWidgetHandler and PanelRenderer get
		 * neither store, the kinds six, seven and nine get only secondaryStore, and the rest get
		 * both.
		 */
		public HandlerFactory(Archive secondaryStore, Archive primaryStore)
		{
			try {
				this.secondaryStore = secondaryStore;
				this.primaryStore = primaryStore;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.<init>(" + ')');
			}
		}

		/**
		 * The first call builds the NewsLoader and later calls return that same one; getCache and
		 * ensureCache follow the same steps on the same field.
		 */
		NewsLoader obtainCache(byte ignored) {
			try {
				if (cache == null) {
					cache = new NewsLoader();
				}

				return cache;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.f(" + ')');
			}
		}

		/**
		 * A null definition yields null without calling getVariant. Otherwise the definition must
		 * really be of the class cast for its kind (a KIND_SIX definition must be a
		 * SpawnDefinition, for example), or the cast throws ClassCastException.
		 */
		public PlayerController createForKind(DefinitionProvider definition) {
			if (null == definition) {
				return null;
			} else {
				ScriptOpcode kind = definition.getVariant((byte)41);
				if (ScriptOpcode.KIND_ONE == kind) {
					// The one kind built without store access; the handler only keeps the
					// definition as its owner.
					return new DefaultWidgetHandler((KindValue)definition);
				} else if (kind == ScriptOpcode.KIND_FIVE) {
					return new PanelRenderer(obtainCache((byte)90), (ComponentDef)definition);
				} else if (ScriptOpcode.KIND_SIX == kind) {
					return new WidgetHandlerB(secondaryStore, (SpawnDefinition)definition);
				} else if (ScriptOpcode.KIND_SEVEN == kind) {
					return new WidgetHandlerC(secondaryStore, (SceneObjectDef)definition);
				} else if (kind == ScriptOpcode.KIND_TWO) {
					return new BarRenderer(secondaryStore, primaryStore, (ModelDecoder)definition);
				} else if (kind == ScriptOpcode.KIND_THREE) {
					return new WidgetHandlerE(secondaryStore, primaryStore, (ModelSpawn)definition);
				} else if (ScriptOpcode.KIND_FOUR == kind) {
					return new SliderLayout(secondaryStore, primaryStore, (Flags)definition);
				} else if (ScriptOpcode.KIND_EIGHT == kind) {
					return new PlayerSyncHandler(secondaryStore, primaryStore, (WidgetDefinition)definition);
				} else if (kind == ScriptOpcode.KIND_NINE) {
					return new ScaledViewport(secondaryStore, (LoginHandler)definition);
				} else if (kind == ScriptOpcode.KIND_TEN) {
					return new WidgetHandlerI(secondaryStore, primaryStore, (WidgetNodeI)definition);
				} else {
					// Any kind not matched above gives a null handler, so callers must handle a
					// missing result.
					return ScriptOpcode.KIND_ELEVEN == kind ? new OverlayRenderer(secondaryStore, primaryStore, (Placement)definition) : null;
				}
			}
		}

		/**
		 * Same table as createForKind; only the byte given to getVariant differs.
		 */
		public PlayerController createForSubKind(DefinitionProvider definition) {
			if (null == definition) {
				return null;
			} else {
				ScriptOpcode kind = definition.getVariant((byte)80);
				if (ScriptOpcode.KIND_ONE == kind) {
					return new DefaultWidgetHandler((KindValue)definition);
				} else if (kind == ScriptOpcode.KIND_FIVE) {
					return new PanelRenderer(obtainCache((byte) 119), (ComponentDef)definition);
				} else if (ScriptOpcode.KIND_SIX == kind) {
					return new WidgetHandlerB(secondaryStore, (SpawnDefinition)definition);
				} else if (ScriptOpcode.KIND_SEVEN == kind) {
					return new WidgetHandlerC(secondaryStore, (SceneObjectDef)definition);
				} else if (kind == ScriptOpcode.KIND_TWO) {
					return new BarRenderer(secondaryStore, primaryStore, (ModelDecoder)definition);
				} else if (kind == ScriptOpcode.KIND_THREE) {
					return new WidgetHandlerE(secondaryStore, primaryStore, (ModelSpawn)definition);
				} else if (ScriptOpcode.KIND_FOUR == kind) {
					return new SliderLayout(secondaryStore, primaryStore, (Flags)definition);
				} else if (ScriptOpcode.KIND_EIGHT == kind) {
					return new PlayerSyncHandler(secondaryStore, primaryStore, (WidgetDefinition)definition);
				} else if (kind == ScriptOpcode.KIND_NINE) {
					return new ScaledViewport(secondaryStore, (LoginHandler)definition);
				} else if (kind == ScriptOpcode.KIND_TEN) {
					return new WidgetHandlerI(secondaryStore, primaryStore, (WidgetNodeI)definition);
				} else {
					return ScriptOpcode.KIND_ELEVEN == kind ? new OverlayRenderer(secondaryStore, primaryStore, (Placement)definition) : null;
				}
			}
		}

		/**
		 * Same table again, but a RuntimeException from getVariant, a constructor or a cast is
		 * rethrown wrapped with this method's tag.
		 */
		public PlayerController createForLevel(DefinitionProvider definition, int ignored) {
			try {
				if (null == definition) {
					return null;
				} else {
					ScriptOpcode kind = definition.getVariant((byte)89);
					if (ScriptOpcode.KIND_ONE == kind) {
						return new DefaultWidgetHandler((KindValue)definition);
					} else if (kind == ScriptOpcode.KIND_FIVE) {
						return new PanelRenderer(obtainCache((byte) 66), (ComponentDef)definition);
					} else if (ScriptOpcode.KIND_SIX == kind) {
						return new WidgetHandlerB(secondaryStore, (SpawnDefinition)definition);
					} else if (ScriptOpcode.KIND_SEVEN == kind) {
						return new WidgetHandlerC(secondaryStore, (SceneObjectDef)definition);
					} else if (kind == ScriptOpcode.KIND_TWO) {
						return new BarRenderer(secondaryStore, primaryStore, (ModelDecoder)definition);
					} else if (kind == ScriptOpcode.KIND_THREE) {
						return new WidgetHandlerE(secondaryStore, primaryStore, (ModelSpawn)definition);
					} else if (ScriptOpcode.KIND_FOUR == kind) {
						return new SliderLayout(secondaryStore, primaryStore, (Flags)definition);
					} else if (ScriptOpcode.KIND_EIGHT == kind) {
						return new PlayerSyncHandler(secondaryStore, primaryStore, (WidgetDefinition)definition);
					} else if (kind == ScriptOpcode.KIND_NINE) {
						return new ScaledViewport(secondaryStore, (LoginHandler)definition);
					} else if (kind == ScriptOpcode.KIND_TEN) {
						return new WidgetHandlerI(secondaryStore, primaryStore, (WidgetNodeI)definition);
					} else {
						return ScriptOpcode.KIND_ELEVEN == kind ? new OverlayRenderer(secondaryStore, primaryStore, (Placement)definition) : null;
					}
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.m(" + ')');
			}
		}

		/**
		 * Fourth copy of the table; a change to the kind mapping has to be made in all four create
		 * methods to keep them in step.
		 */
		public PlayerController createForMode(DefinitionProvider definition) {
			if (null == definition) {
				return null;
			} else {
				ScriptOpcode kind = definition.getVariant((byte)50);
				if (ScriptOpcode.KIND_ONE == kind) {
					return new DefaultWidgetHandler((KindValue)definition);
				} else if (kind == ScriptOpcode.KIND_FIVE) {
					return new PanelRenderer(obtainCache((byte) 68), (ComponentDef)definition);
				} else if (ScriptOpcode.KIND_SIX == kind) {
					return new WidgetHandlerB(secondaryStore, (SpawnDefinition)definition);
				} else if (ScriptOpcode.KIND_SEVEN == kind) {
					return new WidgetHandlerC(secondaryStore, (SceneObjectDef)definition);
				} else if (kind == ScriptOpcode.KIND_TWO) {
					return new BarRenderer(secondaryStore, primaryStore, (ModelDecoder)definition);
				} else if (kind == ScriptOpcode.KIND_THREE) {
					return new WidgetHandlerE(secondaryStore, primaryStore, (ModelSpawn)definition);
				} else if (ScriptOpcode.KIND_FOUR == kind) {
					return new SliderLayout(secondaryStore, primaryStore, (Flags)definition);
				} else if (ScriptOpcode.KIND_EIGHT == kind) {
					return new PlayerSyncHandler(secondaryStore, primaryStore, (WidgetDefinition)definition);
				} else if (kind == ScriptOpcode.KIND_NINE) {
					return new ScaledViewport(secondaryStore, (LoginHandler)definition);
				} else if (kind == ScriptOpcode.KIND_TEN) {
					return new WidgetHandlerI(secondaryStore, primaryStore, (WidgetNodeI)definition);
				} else {
					return ScriptOpcode.KIND_ELEVEN == kind ? new OverlayRenderer(secondaryStore, primaryStore, (Placement)definition) : null;
				}
			}
		}

		NewsLoader getCache() {
			if (cache == null) {
				cache = new NewsLoader();
			}

			return cache;
		}

		NewsLoader ensureCache() {
			if (cache == null) {
				cache = new NewsLoader();
			}

			return cache;
		}

		static final void allocLayerBuffer(ScriptState state, short ignored) {
			try {
				// After the pointer drops, two adjacent slots are read: the lower holds the layer
				// and the upper the size.
				state.intStackSize -= -1458408678;
				int layer = state.intStack[-1503809211 * state.intStackSize];
				int size = state.intStack[-1503809211 * state.intStackSize + 1];
				// Only layers 0 and 1 are accepted; any other value still consumes both ints but
				// allocates nothing.
				if (layer >= 0 && layer < 2) {
					// size << 1 doubles the row count, so a size of 3 gives a 6-by-4 array; a
					// negative size makes the allocation throw NegativeArraySizeException, which
					// is then wrapped.
					client.layerBuffers[layer] = new int[size << 1][4];
				}
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.ahz(" + ')');
			}
		}

		/**
		 * Pops three ints. textHorizontalAlign comes from the lowest slot, then textVerticalAlign, then
		 * lineSpacing. markRegionLoaded runs only after all three are set.
		 */
		static final void setWidgetBounds(EntityState entityState, ScriptContext context, ScriptState state, int ignored) {
			try {
				state.intStackSize -= -40129369;
				entityState.textHorizontalAlign = -897954991 * state.intStack[state.intStackSize * -1503809211];
				entityState.textVerticalAlign = state.intStack[1 + -1503809211 * state.intStackSize] * -1578495089;
				entityState.lineSpacing = state.intStack[2 + state.intStackSize * -1503809211] * -684099267;
				ItemWarning.markRegionLoaded(entityState, (byte)(107));
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.ev(" + ')');
			}
		}

		/**
		 * Builds the argument array for a call described by signature, one character per argument:
		 * 's' pops from the object stack, '§' from the long stack, and any other character from
		 * the int stack.
		 */
		static final Object[] buildArgs(String signature, ScriptState state, byte ignored) {
			try {
				Object[] ret = new Object[signature.length() + 1];

				// The array is filled from the last slot downward because the last argument sits
				// on top of each stack. For "is", slot 2 takes an object, slot 1 takes an int, and
				// slot 0 is left for the value popped after the loop.
				for(int i = ret.length - 1; i >= 1; --i) {
					if (signature.charAt(i - 1) == 's') {
						ret[i] = state.objectStack[(state.objectStackSize -= -1990730347) * -1254652483];
					} else if (signature.charAt(i - 1) == '§') {
						ret[i] = new Long(state.longStack[(state.longStackSize -= -1618788217) * -1740536521]);
					} else {
						ret[i] = new Integer(state.intStack[(state.intStackSize -= 1418279309) * -1503809211]);
					}
				}

				// This extra int is popped only after every argument. A value of -1 discards the
				// array and returns null, but by then the argument values have already been
				// removed from the stacks.
				int thisArg = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
				if (-1 != thisArg) {
					ret[0] = new Integer(thisArg);
				} else {
					ret = null;
				}

				return ret;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.lg(" + ')');
			}
		}

		/**
		 * Writes fixed values into the shared loader's fields, with the actions field taking the
		 * current settings group's count. It then updates tabs, refreshes flags and resets the
		 * environment (Scene.requestReset). refreshRequested is set last, after every write and the reset.
		 */
		public static void resetClientState(int ignored) {
			try {
				ObjectDefinition.options.setField(ObjectDefinition.options.textureQuality, 2, (byte)(-54));
				ObjectDefinition.options.setField(ObjectDefinition.options.mapState, 2, (byte)(-92));
				ObjectDefinition.options.setField(ObjectDefinition.options.lootState, 1, (byte)(-96));
				ObjectDefinition.options.setField(ObjectDefinition.options.npcStateCopy, 1, (byte)(-65));
				ObjectDefinition.options.setField(ObjectDefinition.options.questState, 1, (byte)(-36));
				ObjectDefinition.options.setField(ObjectDefinition.options.inventoryState, 1, (byte)(-98));
				ObjectDefinition.options.setField(ObjectDefinition.options.skillState, 1, (byte)(-16));
				ObjectDefinition.options.setField(ObjectDefinition.options.toolState, 1, (byte)(-116));
				ObjectDefinition.options.setField(ObjectDefinition.options.bankState, 2, (byte)(-80));
				ObjectDefinition.options.setField(ObjectDefinition.options.guildState, 1, (byte)(-27));
				ObjectDefinition.options.setField(ObjectDefinition.options.houseState, 2, (byte)(-52));
				ObjectDefinition.options.setField(ObjectDefinition.options.emoteState, 1, (byte)(-89));
				ObjectDefinition.options.setField(ObjectDefinition.options.questLog, 0, (byte)(-9));
				ObjectDefinition.options.setField(ObjectDefinition.options.achievementState, 0, (byte)(-63));
				ObjectDefinition.options.setField(ObjectDefinition.options.npcState, 2, (byte)(-78));
				ObjectDefinition.options.setField(ObjectDefinition.options.weatherState, 904631159 * ConfigHolder.maxBound.value, (byte)(-18));
				ObjectDefinition.options.setField(ObjectDefinition.options.partyState, 0, (byte)(-45));
				// The pending chat change is committed only when the loader exists, is readable
				// and is blank. The step sits between the two groups of option writes.
				if (Category.chatLoader != null && Category.chatLoader.isReadable() && Category.chatLoader.isBlank()) {
					Category.chatLoader.commitPending();
				}

				ObjectDefinition.options.setField(ObjectDefinition.options.tradeState, 1, (byte)(-68));
				ObjectDefinition.options.setField(ObjectDefinition.options.statState, 1, (byte)(-56));
				Widget4.updateTabs(32849575);
				ObjectDefinition.options.setField(ObjectDefinition.options.effectState, 0, (byte)(-24));
				ObjectDefinition.options.setField(ObjectDefinition.options.petState, 4, (byte)(-75));
				FlagSettings.refreshFlags(1341889117);
				client.slotTable.getLighting((byte)70).requestReset(-932986977);
				client.refreshRequested = true;
			} catch (RuntimeException e) {
				throw ExceptionWrapper.wrapException(e, "hc.n(" + ')');
			}
		}

		final Archive secondaryStore;
		final Archive primaryStore;
		/**
		 * Null until one of the three cache getters first runs.
		 */
		NewsLoader cache;
		static Archive sharedStore;
	}
