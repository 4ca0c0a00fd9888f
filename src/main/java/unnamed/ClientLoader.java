/*
 * Runs the client's staged start-up loading and also holds a few script handlers and a URL opener.
 * Stage 0 brings up the jaclib module and native support. Stage 1 gives every loading module a
 * source and records a baseline. Later polls turn per-module progress into one overall percent.
 * The stage sits in loadStage and the module list in modules, and both are static. So
 * getLoadPercent, getLoadPercentChecked and getLoadPercentFallback advance one shared sequence,
 * and any of them can be polled on a later call. The script handlers use a ScriptState's int stack
 * and rethrow any RuntimeException wrapped with a short tag.
 */
package unnamed;

import jaclib.ping.Ping;

import java.awt.Desktop;
import java.net.URI;

public class ClientLoader {

	// Encoded loading stage: 0 before native libraries, 1 while registering modules, 2 afterwards.
	static int loadStage = 0;
	// Encoded weighted progress already reached when the modules were registered.
	static int baseProgress = 0;
	/**
	 * Holds the modules registered in stage 1. It is set back to null once every module reports
	 * 100, and from then on the percent methods return 100 without looking at any module.
	 */
	static ModuleArray[] modules;
	static int storedValue;

	static LoaderTask pendingTask;

	/**
	 * Reads the weather state's value from StaticValueHolder.current and stores it on the int
	 * stack. The size field is updated inside the index expression before the write, so the value
	 * lands in the slot just below the new size.
	 */
	static final void pushStaticValue(ScriptState state, short dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = StaticValueHolder.current.weatherState.getValue((byte) 71);
		} catch (RuntimeException e) {
			// A null holder, a null state or any other RuntimeException is rethrown through
			// ExceptionWrapper with this method's tag, like every handler in the class.
			throw ExceptionWrapper.wrapException(e, "mn.ug(" + ')');
		}
	}

	/**
	 * Takes a component id from the int stack and, depending on enable, either applies the
	 * component to its group's context or removes it from the group. The upper 16 bits of the id
	 * pick the group: for id 327683 (0x50003), componentId >> 16 is 5, so ParamTypes.groups[5]
	 * supplies the context.
	 */
	static final void runScriptOp(boolean enable, ScriptState state, int dummy) {
		try {
			// The stack size is lowered before the read, so the operand comes from the slot at the
			// new size.
			int componentId = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
			EntityState component = ParamUtil.lookup(componentId, -1641251699);
			ScriptContext context = ParamTypes.groups[componentId >> 16];
			if (enable) {
				ModelFactory2.applyToComponent(context, component, (byte) 1);
			} else {
				ModelFactory2.removeFromGroup(context, component, (byte) -34);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mn.bl(" + ')');
		}
	}

	/**
	 * Stores 1 when the arena state of FeatureRegistry.instance reports enabled and 0 otherwise,
	 * using the same update-then-write order as pushStaticValue.
	 */
	static final void pushFeatureEnabled(ScriptState state, int dummy) {
		try {
			state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] = FeatureRegistry.instance.arenaState.isEnabled(2141060101) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mn.atc(" + ')');
		}
	}

	/**
	 * For an external open, the desktop browser is tried first unless avoidDesktop is set, and the
	 * method returns on success. If that attempt fails, the code falls through to a launch chosen
	 * by osName. A non-external open always goes to ConfigTable.launch with mode 3.
	 */
	public static void openUrl(String url, boolean external, String extra, boolean avoidDesktop, int dummy) {
		try {
			if (external) {
				// The BROWSE support check keeps browse from being called where the desktop has no
				// browser action. A malformed url throws inside the inner try and is swallowed,
				// which leads to the OS-based launch.
				if (!avoidDesktop && Desktop.isDesktopSupported()
						&& Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
					try {
						Desktop.getDesktop().browse(new URI(url));
						return;
					} catch (Exception ignored) {
					}
				}

				// Example: an osName of "windows 10" with avoidDesktop false takes mode 0. With
				// avoidDesktop true, the Windows test fails; the name does not start with "mac",
				// so it falls to mode 2. The prefixes are case-sensitive, so matching needs a
				// lower-case osName.
				if (BrowserLauncher.osName.startsWith("win") && !avoidDesktop) {
					ConfigTable.launch(url, 0, 1456178313);
				} else if (BrowserLauncher.osName.startsWith("mac")) {
					// extra is read only on this "mac" branch, where it goes to NodeUtil.callJs
					// together with the url.
					NodeUtil.callJs(url, 1, extra, 1445422656);
				} else {
					ConfigTable.launch(url, 2, 1456178313);
				}
			} else {
				ConfigTable.launch(url, 3, 1456178313);
			}

		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mn.d(" + ')');
		}
	}

	/**
	 * Construction always throws an Error, which the RuntimeException handler does not catch, so
	 * no instance is ever created. Every member of the class is static.
	 */
	ClientLoader() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "mn.<init>(" + ')');
		}
	}

	// Registers the loading modules step by step and returns the overall progress in percent.
	public static int getLoadPercent() {
		// In stage 0, jaclib gets a source and must report 100 before anything else runs. Until it
		// does, every call returns 1, so callers see a small non-zero percent. A new NamedModule
		// is assigned on each such call.
		if (-757085987 * loadStage == 0) {
			ModuleArray.JACLIB.setSource(new NamedModule("jaclib"), 2134460540);
			if (ModuleArray.JACLIB.getSource((byte) -84).getKind((byte) 7) != 100) {
				return 1;
			}

			// Native setup is skipped when the jaclib source is marked optional or the preferences
			// disable native code.
			boolean skipNative = ((NamedModule) ModuleArray.JACLIB.getSource((byte) -70)).isOptional(360223910)
					|| Preferences.isNativeDisabled(1899145615);
			if (!skipNative) {
				// prepare, the dialog check and Ping.init run in this order and stop at the first
				// failure. A LoadException goes to ErrorReporter with its detail, code and cause;
				// any other Throwable is dropped. Either way loading carries on.
				try {
					NativeSupport.instance.prepare(-190193384);
					ScriptOps2.openDialogIfAllowed(1265435112);
					Ping.init();
				} catch (LoadException e) {
					ErrorReporter.report(ReportTarget.DEFAULT, e.detail, e.code * -316238283, e.getCause(), (short) -9679);
				} catch (Throwable ignored) {
				}
			}

			// This is set whether native setup succeeded, failed or was skipped, so later calls do
			// not repeat stage 0.
			loadStage = 2036420469;
		}

		// Stage 1 collects the module array, gives each module its source, checks that none is
		// missing and records the progress already present as a baseline.
		if (1 == -757085987 * loadStage) {
			modules = ModuleArray.getAll(121505375);
			ModuleArray.FIRST_ARCHIVE.setSource(new ResourceModule(ClientConfigArchive.archive), 2145670773);
			ModuleArray.JAGGL.setSource(new NamedModule("jaggl"), 2138297248);
			NamedModule jagdx = new NamedModule("jagdx");
			// jagdx is marked optional only when SelectionTracker.label does not start with "win",
			// while jagtheora below is marked optional in every case.
			if (!SelectionTracker.label.startsWith("win")) {
				jagdx.setOptional((byte) 62);
			}

			ModuleArray.JAGDX.setSource(jagdx, 2142811967);
			ModuleArray.SW3D.setSource(new NamedModule("sw3d"), 2143933628);
			ModuleArray.HW3D.setSource(new NamedModule("hw3d"), 2144573509);
			NamedModule jagtheora = new NamedModule("jagtheora");
			jagtheora.setOptional((byte) 103);
			ModuleArray.JAGTHEORA.setSource(jagtheora, 2133502880);
			ModuleArray.SECOND_ARCHIVE.setSource(new ResourceModule(SpriteArchive.archive), 2139956712);
			ModuleArray.THIRD_ARCHIVE.setSource(new ResourceModule(ConfigArchive.archive), 2134993237);
			ModuleArray.FOURTH_ARCHIVE.setSource(new ResourceModule(InterfaceArchive.archive), 2141256142);
			ModuleArray.FIFTH_ARCHIVE.setSource(new ResourceModule(BootArchives.fonts), 2131900356);
			ModuleArray.SIXTH_ARCHIVE.setSource(new ResourceModule(ModelLoader.models), 2145195282);
			ModuleArray.SEVENTH_ARCHIVE.setSource(new ResourceModule(TextureArchive.archive), 2133532629);
			ModuleArray.EIGHTH_ARCHIVE.setSource(new ResourceModule(AnimationArchive.archive), 2140510049);
			ModuleArray.NINTH_ARCHIVE.setSource(new ResourceModule(BaseArchive.archive), 2139171115);
			ModuleArray.TENTH_ARCHIVE.setSource(new ResourceModule(MapArchive.archive), 2134216738);
			ModuleArray.ELEVENTH_ARCHIVE.setSource(new ResourceModule(MusicArchive.archive), 2136971196);
			ModuleArray.TWELFTH_ARCHIVE.setSource(new ResourceModule(SharedState.soundArchive), 2140193275);
			ModuleArray.THIRTEENTH_ARCHIVE.setSource(new ResourceModule(PacketCodec.sharedSession), 2133925939);
			ModuleArray.FOURTEENTH_ARCHIVE.setSource(new ResourceModule(LightingArchive.archive), 2145892621);
			ModuleArray.FIFTEENTH_ARCHIVE.setSource(new ResourceModule(BillboardArchive.archive), 2146977157);
			// HUFFMAN and DETAILS are looked up by name inside their archives (NameMatchOption and
			// ProgressSource), while the others wrap a whole archive in a ResourceModule.
			ModuleArray.HUFFMAN.setSource(new NameMatchOption(HuffmanArchiveHolder.archive, "huffman"), 2138509941);
			ModuleArray.SIXTEENTH_ARCHIVE.setSource(new ResourceModule(ScriptArchive.archive), 2137343651);
			ModuleArray.SEVENTEENTH_ARCHIVE.setSource(new ResourceModule(FontMetricArchive.archive), 2143272643);
			ModuleArray.EIGHTEENTH_ARCHIVE.setSource(new ResourceModule(ModelExtraArchive.archive), 2135256058);
			ModuleArray.DETAILS.setSource(new ProgressSource(DetailsArchiveHolder.archive, "details"), 2141110876);

			// Every module returned by getAll must have a source by now. A module left without one
			// throws a plain RuntimeException that escapes unwrapped. loadStage then stays
			// unchanged, so the next call retries stage 1 and reassigns modules.
			for (int index = 0; index < modules.length; ++index) {
				if (modules[index].getSource((byte) -105) == null) {
					throw new RuntimeException();
				}
			}

			// The baseline is each module's progress at registration, weighted by getScaled and
			// truncated per module. For example, weight 30 at 33% adds 30*33/100 = 9. Subtracting
			// it later keeps progress made before registration out of the reported percent.
			int weighted = 0;
			ModuleArray[] all = modules;

			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				weighted += module.getScaled(1959776938) * module.getSource((byte) -99).getKind((byte) 7) / 100;
			}

			// The baseline is stored in encoded form and read back through the multiplier used at
			// the subtraction further down.
			baseProgress = weighted * 645147;
			loadStage = -222126358;
		}

		// Once modules is null, every later call returns 100 at once.
		if (null == modules) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedWeight = 0;
			boolean complete = true;
			ModuleArray[] all = modules;

			int percent;
			// percent holds each module's own progress inside this loop and is reused for the
			// overall result afterwards. complete stays true only if no module is below 100.
			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				int weight = module.getScaled(1959776938);
				percent = module.getSource((byte) -119).getKind((byte) 7);
				if (percent < 100) {
					complete = false;
				}

				totalWeight += weight;
				loadedWeight += percent * weight / 100;
			}

			// When all modules are done, NativeSupport.finish runs unless the jagtheora source is
			// optional, and a LoadException from it is ignored. modules is then cleared, so this
			// completion path runs at most once per registration.
			if (complete) {
				if (!((NamedModule) ModuleArray.JAGTHEORA.getSource((byte) -27)).isOptional(1518475041)) {
					try {
						NativeSupport.instance.finish(1773538845);
					} catch (LoadException ignored) {
					}
				}

				modules = null;
			}

			// Example with two modules of weight 10 and 30 and a decoded baseline of 10: if they
			// now report 100 and 50, loadedWeight is 10 + 15 = 25 and totalWeight is 40. That
			// gives loaded 15 and total 30, so the result is 100*15/30 = 50.
			int loaded = loadedWeight - 1435124243 * baseProgress;
			int total = totalWeight - 1435124243 * baseProgress;
			// total is not positive when the baseline already covers all the weight, and 100 is
			// returned then instead of dividing by zero. 100 * loaded has to fit in an int.
			if (total > 0) {
				percent = 100 * loaded / total;
			} else {
				percent = 100;
			}

			// The result is capped at 99 while any module is unfinished, so 100 appears only on
			// completion. On the completing call each module adds its full weight, loaded equals
			// total, and the result is 100.
			if (!complete && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Runs the same staged steps as getLoadPercent against the same static fields, with only
	 * argument values differing, so progress made through either method carries over to the other.
	 */
	public static int getLoadPercentChecked() {
		// Whichever of the three percent methods runs first performs stage 0; the others then find
		// that stage already passed.
		if (-757085987 * loadStage == 0) {
			ModuleArray.JACLIB.setSource(new NamedModule("jaclib"), 2136038743);
			if (ModuleArray.JACLIB.getSource((byte) -57).getKind((byte) 7) != 100) {
				return 1;
			}

			boolean skipNative = ((NamedModule) ModuleArray.JACLIB.getSource((byte) -71)).isOptional(-2121559663)
					|| Preferences.isNativeDisabled(1899145615);
			if (!skipNative) {
				try {
					NativeSupport.instance.prepare(1010891604);
					ScriptOps2.openDialogIfAllowed(87395237);
					Ping.init();
				} catch (LoadException e) {
					ErrorReporter.report(ReportTarget.DEFAULT, e.detail, e.code * -316238283, e.getCause(), (short) -12451);
				} catch (Throwable ignored) {
				}
			}

			loadStage = 2036420469;
		}

		if (1 == -757085987 * loadStage) {
			// Reassigning modules here replaces any array left by an earlier stage-1 attempt that
			// threw.
			modules = ModuleArray.getAll(-1560565070);
			ModuleArray.FIRST_ARCHIVE.setSource(new ResourceModule(ClientConfigArchive.archive), 2146612467);
			ModuleArray.JAGGL.setSource(new NamedModule("jaggl"), 2136449041);
			NamedModule jagdx = new NamedModule("jagdx");
			if (!SelectionTracker.label.startsWith("win")) {
				jagdx.setOptional((byte) 108);
			}

			ModuleArray.JAGDX.setSource(jagdx, 2147007228);
			ModuleArray.SW3D.setSource(new NamedModule("sw3d"), 2133421388);
			ModuleArray.HW3D.setSource(new NamedModule("hw3d"), 2144871585);
			NamedModule jagtheora = new NamedModule("jagtheora");
			jagtheora.setOptional((byte) 107);
			ModuleArray.JAGTHEORA.setSource(jagtheora, 2139166519);
			ModuleArray.SECOND_ARCHIVE.setSource(new ResourceModule(SpriteArchive.archive), 2137525496);
			ModuleArray.THIRD_ARCHIVE.setSource(new ResourceModule(ConfigArchive.archive), 2142437263);
			ModuleArray.FOURTH_ARCHIVE.setSource(new ResourceModule(InterfaceArchive.archive), 2143821923);
			ModuleArray.FIFTH_ARCHIVE.setSource(new ResourceModule(BootArchives.fonts), 2146527403);
			ModuleArray.SIXTH_ARCHIVE.setSource(new ResourceModule(ModelLoader.models), 2137749548);
			ModuleArray.SEVENTH_ARCHIVE.setSource(new ResourceModule(TextureArchive.archive), 2134172720);
			ModuleArray.EIGHTH_ARCHIVE.setSource(new ResourceModule(AnimationArchive.archive), 2142871726);
			ModuleArray.NINTH_ARCHIVE.setSource(new ResourceModule(BaseArchive.archive), 2133080427);
			ModuleArray.TENTH_ARCHIVE.setSource(new ResourceModule(MapArchive.archive), 2143186575);
			ModuleArray.ELEVENTH_ARCHIVE.setSource(new ResourceModule(MusicArchive.archive), 2140724145);
			ModuleArray.TWELFTH_ARCHIVE.setSource(new ResourceModule(SharedState.soundArchive), 2145472632);
			ModuleArray.THIRTEENTH_ARCHIVE.setSource(new ResourceModule(PacketCodec.sharedSession), 2136017490);
			ModuleArray.FOURTEENTH_ARCHIVE.setSource(new ResourceModule(LightingArchive.archive), 2139622427);
			ModuleArray.FIFTEENTH_ARCHIVE.setSource(new ResourceModule(BillboardArchive.archive), 2139550300);
			ModuleArray.HUFFMAN.setSource(new NameMatchOption(HuffmanArchiveHolder.archive, "huffman"), 2137158698);
			ModuleArray.SIXTEENTH_ARCHIVE.setSource(new ResourceModule(ScriptArchive.archive), 2137873480);
			ModuleArray.SEVENTEENTH_ARCHIVE.setSource(new ResourceModule(FontMetricArchive.archive), 2138656861);
			ModuleArray.EIGHTEENTH_ARCHIVE.setSource(new ResourceModule(ModelExtraArchive.archive), 2143945122);
			ModuleArray.DETAILS.setSource(new ProgressSource(DetailsArchiveHolder.archive, "details"), 2131869580);

			for (int index = 0; index < modules.length; ++index) {
				if (modules[index].getSource((byte) -96) == null) {
					throw new RuntimeException();
				}
			}

			int weighted = 0;
			ModuleArray[] all = modules;

			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				weighted += module.getScaled(1959776938) * module.getSource((byte) -123).getKind((byte) 7) / 100;
			}

			baseProgress = weighted * 645147;
			loadStage = -222126358;
		}

		// A null modules here means loading finished in an earlier call, possibly one made through
		// another of the percent methods.
		if (null == modules) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedWeight = 0;
			boolean complete = true;
			ModuleArray[] all = modules;

			int percent;
			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				int weight = module.getScaled(1959776938);
				percent = module.getSource((byte) -85).getKind((byte) 7);
				if (percent < 100) {
					complete = false;
				}

				totalWeight += weight;
				loadedWeight += percent * weight / 100;
			}

			if (complete) {
				if (!((NamedModule) ModuleArray.JAGTHEORA.getSource((byte) -31)).isOptional(698235238)) {
					try {
						NativeSupport.instance.finish(1577087481);
					} catch (LoadException ignored) {
					}
				}

				modules = null;
			}

			int loaded = loadedWeight - 1435124243 * baseProgress;
			int total = totalWeight - 1435124243 * baseProgress;
			if (total > 0) {
				percent = 100 * loaded / total;
			} else {
				percent = 100;
			}

			if (!complete && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}

	/**
	 * Same staged loading as getLoadPercent over the shared fields. The only change in steps is
	 * that the baseline is subtracted from loadedWeight in place rather than into a new local,
	 * which gives the same result.
	 */
	public static int getLoadPercentFallback() {
		// Polling at stage 0 behaves as in the other two methods: the result is 1 until jaclib
		// reports 100.
		if (-757085987 * loadStage == 0) {
			ModuleArray.JACLIB.setSource(new NamedModule("jaclib"), 2132142102);
			if (ModuleArray.JACLIB.getSource((byte) -15).getKind((byte) 7) != 100) {
				return 1;
			}

			boolean skipNative = ((NamedModule) ModuleArray.JACLIB.getSource((byte) 0)).isOptional(-2128105888)
					|| Preferences.isNativeDisabled(1899145615);
			if (!skipNative) {
				try {
					NativeSupport.instance.prepare(763674174);
					ScriptOps2.openDialogIfAllowed(1096764154);
					Ping.init();
				} catch (LoadException e) {
					ErrorReporter.report(ReportTarget.DEFAULT, e.detail, e.code * -316238283, e.getCause(), (short) 2233);
				} catch (Throwable ignored) {
				}
			}

			loadStage = 2036420469;
		}

		if (1 == -757085987 * loadStage) {
			modules = ModuleArray.getAll(-1318743610);
			ModuleArray.FIRST_ARCHIVE.setSource(new ResourceModule(ClientConfigArchive.archive), 2142356955);
			ModuleArray.JAGGL.setSource(new NamedModule("jaggl"), 2136677851);
			NamedModule jagdx = new NamedModule("jagdx");
			if (!SelectionTracker.label.startsWith("win")) {
				jagdx.setOptional((byte) 65);
			}

			ModuleArray.JAGDX.setSource(jagdx, 2137011642);
			ModuleArray.SW3D.setSource(new NamedModule("sw3d"), 2137664119);
			ModuleArray.HW3D.setSource(new NamedModule("hw3d"), 2140147224);
			NamedModule jagtheora = new NamedModule("jagtheora");
			jagtheora.setOptional((byte) 118);
			ModuleArray.JAGTHEORA.setSource(jagtheora, 2143726495);
			ModuleArray.SECOND_ARCHIVE.setSource(new ResourceModule(SpriteArchive.archive), 2143217353);
			ModuleArray.THIRD_ARCHIVE.setSource(new ResourceModule(ConfigArchive.archive), 2139698374);
			ModuleArray.FOURTH_ARCHIVE.setSource(new ResourceModule(InterfaceArchive.archive), 2140358367);
			ModuleArray.FIFTH_ARCHIVE.setSource(new ResourceModule(BootArchives.fonts), 2139316365);
			ModuleArray.SIXTH_ARCHIVE.setSource(new ResourceModule(ModelLoader.models), 2136344793);
			ModuleArray.SEVENTH_ARCHIVE.setSource(new ResourceModule(TextureArchive.archive), 2134449795);
			ModuleArray.EIGHTH_ARCHIVE.setSource(new ResourceModule(AnimationArchive.archive), 2136585099);
			ModuleArray.NINTH_ARCHIVE.setSource(new ResourceModule(BaseArchive.archive), 2143574470);
			ModuleArray.TENTH_ARCHIVE.setSource(new ResourceModule(MapArchive.archive), 2139201809);
			ModuleArray.ELEVENTH_ARCHIVE.setSource(new ResourceModule(MusicArchive.archive), 2138003391);
			ModuleArray.TWELFTH_ARCHIVE.setSource(new ResourceModule(SharedState.soundArchive), 2145801008);
			ModuleArray.THIRTEENTH_ARCHIVE.setSource(new ResourceModule(PacketCodec.sharedSession), 2133464512);
			ModuleArray.FOURTEENTH_ARCHIVE.setSource(new ResourceModule(LightingArchive.archive), 2134747315);
			ModuleArray.FIFTEENTH_ARCHIVE.setSource(new ResourceModule(BillboardArchive.archive), 2143895630);
			ModuleArray.HUFFMAN.setSource(new NameMatchOption(HuffmanArchiveHolder.archive, "huffman"), 2138748536);
			ModuleArray.SIXTEENTH_ARCHIVE.setSource(new ResourceModule(ScriptArchive.archive), 2146735812);
			ModuleArray.SEVENTEENTH_ARCHIVE.setSource(new ResourceModule(FontMetricArchive.archive), 2146880652);
			ModuleArray.EIGHTEENTH_ARCHIVE.setSource(new ResourceModule(ModelExtraArchive.archive), 2137660365);
			ModuleArray.DETAILS.setSource(new ProgressSource(DetailsArchiveHolder.archive, "details"), 2134107831);

			for (int index = 0; index < modules.length; ++index) {
				if (modules[index].getSource((byte) -29) == null) {
					throw new RuntimeException();
				}
			}

			int weighted = 0;
			ModuleArray[] all = modules;

			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				weighted += module.getScaled(1959776938) * module.getSource((byte) -63).getKind((byte) 7) / 100;
			}

			baseProgress = weighted * 645147;
			loadStage = -222126358;
		}

		if (null == modules) {
			return 100;
		} else {
			int totalWeight = 0;
			int loadedWeight = 0;
			boolean complete = true;
			ModuleArray[] all = modules;

			int percent;
			for (int index = 0; index < all.length; ++index) {
				ModuleArray module = all[index];
				int weight = module.getScaled(1959776938);
				percent = module.getSource((byte) -54).getKind((byte) 7);
				if (percent < 100) {
					complete = false;
				}

				totalWeight += weight;
				loadedWeight += percent * weight / 100;
			}

			if (complete) {
				if (!((NamedModule) ModuleArray.JAGTHEORA.getSource((byte) -85)).isOptional(1408743814)) {
					try {
						NativeSupport.instance.finish(1497671666);
					} catch (LoadException ignored) {
					}
				}

				modules = null;
			}

			// After this line loadedWeight no longer holds the raw weighted sum, so the division
			// below uses the baseline-adjusted value.
			loadedWeight -= 1435124243 * baseProgress;
			int total = totalWeight - 1435124243 * baseProgress;
			if (total > 0) {
				percent = 100 * loadedWeight / total;
			} else {
				percent = 100;
			}

			if (!complete && percent > 99) {
				percent = 99;
			}

			return percent;
		}
	}
}
