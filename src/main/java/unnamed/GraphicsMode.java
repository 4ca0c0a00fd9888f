/*
 * Defines a fixed set of GraphicsMode instances, each carrying only an id computed from an integer
 * index, plus aliases that refer to some of the same instances. It also hosts static helpers: two
 * that act on ScriptState arguments, and getLoadProgress, which drives native-module and archive
 * loading. getLoadProgress is meant to be called repeatedly. While the decoded
 * ClientLoader.loadStage is 0, it sets up jaclib and native support. While it is 1, it assigns a
 * source to every loader step and records the weight already complete. Each call then turns the
 * weighted progress of ClientLoader.modules into a percentage, and clears that list once every
 * step reports 100.
 */
package unnamed;

import jaclib.ping.Ping;

public class GraphicsMode implements Identified {
    /**
     * Holds the constructor's index multiplied by a constant, not the index itself. The instances
     * here use distinct indices: 10 to 28, 73 and 76.
     */
    public final int id;

    public static final GraphicsMode DEFAULT = new GraphicsMode("",10);
    public static final GraphicsMode MODE_13;
    public static final GraphicsMode MODE_11 = new GraphicsMode("",11);
    public static final GraphicsMode MODE_12 = new GraphicsMode("",12);
    public static final GraphicsMode MODE_18;
    public static final GraphicsMode MODE_15;
    public static final GraphicsMode MODE_16;
    public static final GraphicsMode MODE_14;
    public static final GraphicsMode MODE_24;

    public static final GraphicsMode MODE_22;
    public static final GraphicsMode MODE_20;
    public static final GraphicsMode MODE_23;
    public static final GraphicsMode MODE_28;
    public static final GraphicsMode MODE_27;
    public static final GraphicsMode MODE_26;
    public static final GraphicsMode MODE_25;
    public static final GraphicsMode MODE_21;
    public static final GraphicsMode MODE_19;
    public static final GraphicsMode MODE_17;


    static final GraphicsMode TEXTURE = new GraphicsMode("", 73);

    static final GraphicsMode LEGACY = new GraphicsMode("", 76);

    static {
        // Static initializers run in textual order, so this block assigns MODE_13 and the others
        // after DEFAULT, MODE_11, MODE_12, TEXTURE and LEGACY are built. The aliases declared
        // below read these fields, so they must stay after this block or they would be set to
        // null.
        MODE_13 = new GraphicsMode("",13);

        MODE_18 = new GraphicsMode("",18);
        MODE_15 = new GraphicsMode("",15);
        MODE_16 = new GraphicsMode("",16);
        MODE_14 = new GraphicsMode("",14);
        MODE_24 = new GraphicsMode("",24);
        MODE_22 = new GraphicsMode("",22);
        MODE_20 = new GraphicsMode("",20);
        MODE_23 = new GraphicsMode("",23);
        MODE_28 = new GraphicsMode("",28);
        MODE_27 = new GraphicsMode("",27);
        MODE_26 = new GraphicsMode("",26);
        MODE_25 = new GraphicsMode("",25);
        MODE_21 = new GraphicsMode("",21);
        MODE_19 = new GraphicsMode("",19);
        MODE_17 = new GraphicsMode("",17);



    }

    /** The five action slots 1008 to 1012 of SceneLayer.dispatchSlot, as LayerKind's first to fifth options. */
    static final GraphicsMode OVERLAY = MODE_11;
    /**
     * Aliases hold the same object as the field they copy, so SHADOW == MODE_12 is true, and a
     * comparison by reference or by id treats the two names as one mode.
     */
    static final GraphicsMode SHADOW = MODE_12;
    static final GraphicsMode HIGHLIGHT = MODE_13;
    static final GraphicsMode OUTLINE = MODE_14;

    /** Script run by id (NpcCache.runScript) and the local selection script (ObjectRegistry2.sendSelection); own numbering, the next kinds in order. */
    static final GraphicsMode SCRIPT = MODE_21;
    static final GraphicsMode defaultMode = MODE_22;
    /** Script run for the loc a sub-interface is attached to (ProbeRequest); own numbering, the next kind in order. */
    static final GraphicsMode activeMode = MODE_23;

    /**
     * Only the index feeds the stored id.
     */
    GraphicsMode(String name,int index) {
        try {
            id = -278714607 * index;
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zk.<init>(" + ')');
        }
    }

    /**
     * Reads an int value and an int duration from the script stack, uses value for all three axes
     * of a bounds coordinate, and passes a scale of duration / 1000 to the shared cache.
     */
    static final void drawModel(ScriptState stack, byte dummy) throws ScriptException, SpriteDrawException {
        try {
            stack.intStackSize -= -1458408678;
            int value = stack.intStack[-1503809211 * stack.intStackSize];
            int duration = stack.intStack[-1503809211 * stack.intStackSize + 1];
            // The same int fills x, y and z, so the three -1 checks below always agree. A value of
            // -1 makes every axis infinite, meaning no bound.
            Coordinate bounds = Coordinate.create(value, value, value);
            if (-1.0F == bounds.x) {
                bounds.x = Float.POSITIVE_INFINITY;
            }

            if (-1.0F == bounds.y) {
                bounds.y = Float.POSITIVE_INFINITY;
            }

            if (bounds.z == -1.0F) {
                bounds.z = Float.POSITIVE_INFINITY;
            }

            ScriptOps.sharedCache.applyBounds(bounds, -11794180);
            // The duration is in thousandths: 500 becomes 0.5F. bounds.release() is called only
            // after both calls that use it.
            ScriptOps.sharedCache.setScale((float)duration / 1000.0F, -1083150551);
            bounds.release();
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zk.aja(" + ')');
        }
    }

    /**
     * Returns a percentage from 1 to 100 and advances ClientLoader.loadStage as a side effect.
     * Call it again until it returns 100.
     */
    public static int getLoadProgress(int dummy) {
        try {
            // In stage 0, jaclib is given a fresh NamedModule source on each call until it reports
            // 100.
            if (-757085987 * ClientLoader.loadStage == 0) {
                ModuleArray.jaclibStep.setSource(new NamedModule("jaclib"), 2135420386);
                // Until jaclib is fully loaded, the method returns 1 and loadStage stays
                // unchanged, so the next call retries this stage.
                if (ModuleArray.jaclibStep.getSource((byte) -5).getKind((byte) 7) != 100) {
                    return 1;
                }

                // Native setup runs only when jaclib is not disabled and
                // ArrayFormatter.isRestricted returns false. A LoadException is reported and any
                // other Throwable is discarded, so the stage advances whether setup succeeded or
                // not.
                if (!((NamedModule) ModuleArray.jaclibStep.getSource((byte) -127)).isDisabled(67897218)) {
                    if (!ArrayFormatter.isRestricted(1899145615)) {
                        try {
                            NativeSupport.instance.prepare(1367864891);
                            ScriptOps2.openDialogIfAllowed(1008572261);
                            Ping.init();
                        } catch (LoadException loadError) {
                            ErrorReporter.report(ReportTarget.DEFAULT, loadError.detail, loadError.code * -316238283, loadError.getCause(), (short) 9669);
                        } catch (Throwable ignored) {
                        }
                    }
                }


                ClientLoader.loadStage = 2036420469;
            }


            // In stage 1, every loader step gets its source. The native ones are NamedModules; the
            // rest wrap an archive.
            if (1 == -757085987 * ClientLoader.loadStage) {

                // The list of steps is taken from ModuleArray.values and kept in
                // ClientLoader.modules, which later calls read and finally clear.
                ClientLoader.modules = ModuleArray.values(1406698031);

                ModuleArray.defaultsStep.setSource(new ResourceModule(ClientConfigArchive.archive), 2134604935);

                ModuleArray.jagglStep.setSource(new NamedModule("jaggl"), 2139388737);
                NamedModule module = new NamedModule("jagdx");
                // jagdx stays enabled only when SelectionTracker.label starts with "win".
                // jagtheora is always disabled when it is created here.
                if (!SelectionTracker.label.startsWith("win")) {
                    ((NamedModule) module).disable((byte) 73);
                }

                ModuleArray.jagdxStep.setSource(module, 2143030472);
                ModuleArray.sw3dStep.setSource(new NamedModule("sw3d"), 2132023035);
                ModuleArray.hw3dStep.setSource(new NamedModule("hw3d"), 2137082113);
                module = new NamedModule("jagtheora");
                module.disable((byte) 87);
                ModuleArray.jagtheoraStep.setSource((NamedModule) module, 2135923799);
                ModuleArray.spriteStep.setSource(new ResourceModule(SpriteArchive.archive), 2131945889);

                ModuleArray.configStep.setSource(new ResourceModule(ConfigArchive.archive), 2145345714);
                ModuleArray.interfaceStep.setSource(new ResourceModule(InterfaceArchive.archive), 2142783644);
                ModuleArray.fontStep.setSource(new ResourceModule(BootArchives.fonts), 2141222268);
                ModuleArray.modelStep.setSource(new ResourceModule(ModelLoader.models), 2132198759);
                ModuleArray.textureStep.setSource(new ResourceModule(TextureArchive.archive), 2144196636);
                ModuleArray.animationStep.setSource(new ResourceModule(AnimationArchive.archive), 2143218280);
                ModuleArray.skeletonStep.setSource(new ResourceModule(BaseArchive.archive), 2142857620);
                ModuleArray.mapStep.setSource(new ResourceModule(MapArchive.archive), 2146650793);
                ModuleArray.musicStep.setSource(new ResourceModule(MusicArchive.archive), 2140911620);
                ModuleArray.soundStep.setSource(new ResourceModule(SharedState.soundArchive), 2146751257);
                ModuleArray.scriptStep.setSource(new ResourceModule(PacketCodec.sharedSession), 2142354072);

                ModuleArray.particleStep.setSource(new ResourceModule(LightingArchive.archive), 2145994265);
                ModuleArray.billboardStep.setSource(new ResourceModule(BillboardArchive.archive), 2139430830);
                ModuleArray.huffmanStep.setSource(new NameMatchOption(HuffmanArchiveHolder.archive, "huffman"), 2134253338);
                ModuleArray.worldMapStep.setSource(new ResourceModule(ScriptArchive.archive), 2136260161);
                ModuleArray.quickChatStep.setSource(new ResourceModule(FontMetricArchive.archive), 2141019685);
                ModuleArray.materialStep.setSource(new ResourceModule(ModelExtraArchive.archive), 2138118834);

                ModuleArray.detailsStep.setSource(new ProgressSource(DetailsArchiveHolder.archive, "details"), 2133934485);

                // Every step from ModuleArray.values must now have a source. A step not assigned
                // above triggers a RuntimeException, which the outer catch wraps.
                for (int i = 0; i < ClientLoader.modules.length; ++i) {
                    if (ClientLoader.modules[i].getSource((byte) -95) == null) {
                        throw new RuntimeException();
                    }
                }

                // Each step adds weight times progress / 100, with integer division. For example,
                // weights 10 and 30 at progress 100 and 0 give a baseline of 10. The baseline is
                // stored, scaled, in baseProgress.
                int completedWeight = 0;
                ModuleArray[] steps = ClientLoader.modules;

                for (int index = 0; index < steps.length; ++index) {
                    ModuleArray step = steps[index];
                    completedWeight += step.getScaled(1959776938) * step.getSource((byte) -108).getKind((byte) 7) / 100;
                }

                ClientLoader.baseProgress = completedWeight * 645147;

                ClientLoader.loadStage = -222126358;
            }

            // After the list has been cleared on completion, every later call returns 100.
            if (null == ClientLoader.modules) {
                return 100;
            } else {
                int sumWeight = 0;
                int loadedWeight = 0;
                boolean finished = true;
                ModuleArray[] steps = ClientLoader.modules;

                for (int index = 0; index < steps.length; ++index) {
                    ModuleArray step = steps[index];
                    int weight = step.getScaled(1959776938);
                    int progress = step.getSource((byte) -87).getKind((byte) 7);
                    if (progress < 100) {
                        finished = false;
                    }

                    sumWeight += weight;
                    // Weight 30 at progress 50 adds 15. Truncation happens per step, so the loaded
                    // total can fall slightly below the exact value.
                    loadedWeight += progress * weight / 100;
                }

                // On completion, jagtheora's native finish runs only if that module is not
                // disabled, and a LoadException there is ignored. Clearing modules makes later
                // calls take the 100 branch.
                if (finished) {
                    if (!((NamedModule) ModuleArray.jagtheoraStep.getSource((byte) -120)).isDisabled(80191691)) {
                        try {
                            NativeSupport.instance.finish(1183277513);
                        } catch (LoadException ignored) {
                            ;
                        }
                    }

                    ClientLoader.modules = null;
                }

                // The baseline recorded in stage 1 is removed from both totals, so the percentage
                // covers only work done since then. For example, a total of 40 with 25 loaded and
                // a baseline of 10 gives 15 * 100 / 30 = 50.
                loadedWeight -= 1435124243 * ClientLoader.baseProgress;
                sumWeight -= ClientLoader.baseProgress * 1435124243;
                int percent;
                // If nothing was left to load after the baseline, sumWeight is zero and the result
                // is 100, with no division.
                if (sumWeight > 0) {
                    percent = 100 * loadedWeight / sumWeight;
                } else {
                    percent = 100;
                }

                // Rounding can reach 100 before every step does, so the value is held at 99 until
                // all steps report 100.
                if (!finished && percent > 99) {
                    percent = 99;
                }

                return percent;
            }
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zk.m(" + ')');
        }
    }

    /**
     * Picks secondaryRef or primaryRef by stack.useSecondary and passes that entity, with the
     * stack, to ShapeRenderer.render.
     */
    static final void renderShape(ScriptState stack, int dummy) {
        try {
            WidgetRef ref = stack.useSecondary ? stack.secondaryRef : stack.primaryRef;
            ShapeRenderer.render(ref.entity, stack, -1337877512);
        } catch (RuntimeException error) {
            throw ExceptionWrapper.wrapException(error, "zk.qv(" + ')');
        }
    }
}
