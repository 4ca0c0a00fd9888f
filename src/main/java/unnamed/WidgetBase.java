package unnamed;

/**
 * An interface opened inside a component (the open-interfaces table, keyed by the component id):
 * width is its interface id and height its type, both final and stored in encoded form. Every
 * is* predicate here always returns
 * true.
 */
public class WidgetBase extends LinkedNode {
    public final int height;
    public final int width;
    public static Archive sharedCache;

    /**
     * The variable domains Opcodes.executeScript binds for a run (keys of ScriptState.bindings):
     * ACTOR the player variables (Defaults.slotTable is built over the USE store), SESSION the
     * synced account state (ClientGlobals.stateSync is built over the ATTACK store), TARGET the
     * variables of an npc (Npc is built over the SELECT store), SOURCE the record store a script
     * selected (MapIndex binds it under CAST), WORLD the EXAMINE store (WorldData).
     */
    static final ActionType ACTOR = ActionType.USE;
    static final ActionType SESSION = ActionType.ATTACK;
    static final ActionType WORLD = ActionType.EXAMINE;
    static final ActionType SOURCE = ActionType.CAST;
    static final ActionType TARGET = ActionType.SELECT;

    public boolean isVisible() {
        return true;
    }

    public boolean isEnabledAt(int mode) {
        return true;
    }

    public boolean isFocusable() {
        return true;
    }

    public boolean isDirty() {
        return true;
    }

    public boolean isInteractive() {
        return true;
    }

    public WidgetBase(int width, int height) {
        this.width = -95352301 * width;
        this.height = height * -1819245597;
    }

    /** Whether the node is still in its table; walks over the open interfaces restart when it is not. */
    public boolean isLinked(byte guard) {
        return this.isLinkedSafe(guard);
    }

    /** Same as isLinked. */
    public boolean isValid(byte guard) {
        return this.isLinkedSafe(guard);
    }

    /** Same as isLinked. */
    public boolean matchesFilter(byte guard) {
        return this.isLinkedSafe(guard);
    }

    public boolean isSelectable() {
        return true;
    }

    // Updates the loading status text and progress, then hands completed tasks to the worker.
    public static void tickCurrentState(byte b) {
        // The first call builds the stage list, starts at stage 0 and records the start time.
        if (GameLoader.stages == null) {
            GameLoader.stages = ScriptOpcodes2.listStages(-2143200795);
            Platform.fallbackHook = GameLoader.stages[0];
            GameLoader.startTick = MonotonicClock.nextMonotonicTime((byte) -80) * -3001234184917318321L;
        }

        if (LoadingScreen.worker == null) {
            RequestState.startNetworkThread(1853334359);
        }

        // The stage is captured before updateState so that a change can be detected. In the final
        // else branch, currentStage is the stage just left.
        ScriptOpcodes2 currentStage = Platform.fallbackHook;
        int stateValue = CodeKey.updateState(1881681051);
        if (currentStage == Platform.fallbackHook) {
            SlotTable2.statusText = Platform.fallbackHook.kindA.localize(ScriptConstants.language, -313597770);
            SceneHelper2.pendingName = SlotTable2.statusText;

            if (Platform.fallbackHook.flagB) {
                // Progress moves linearly from indexA to indexB by stateValue percent. With indexA
                // 20, indexB 60 and stateValue 50 it is 40. Multiplying before dividing keeps
                // integer truncation to a single step.
                ObjectCache.sharedCounter = 1224351977 * (stateValue * (Platform.fallbackHook.indexB * -553365973 - Platform.fallbackHook.indexA * -987972517) / 100 + Platform.fallbackHook.indexA * -987972517);
            }

            if (Platform.fallbackHook.flagA) {
                SceneHelper2.pendingName = SceneHelper2.pendingName + " - " + -454772903 * ObjectCache.sharedCounter + "%";
            }
        } else if (ScriptOpcodes2.SEVENTEENTH == Platform.fallbackHook) {
            LoadingScreen.worker = null;
            MapIndex.setClientState(10, (byte) -110);

            if (GameLoader.savePending) {
                GameLoader.savePending = false;
                DateFormats.storeLogin(GameLoader.savePath, CacheLocation.subdir, 104857600);
            }
        } else {
            // Shows the finished stage's text and end percent, while the new stage's flagA decides
            // whether the suffix is added.
            SlotTable2.statusText = currentStage.kindB.localize(ScriptConstants.language, 187007188);
            SceneHelper2.pendingName = SlotTable2.statusText;

            if (Platform.fallbackHook.flagA) {
                SceneHelper2.pendingName = SceneHelper2.pendingName + -553365973 * currentStage.indexB + "%";
            }

            ObjectCache.sharedCounter = -223443677 * currentStage.indexB;
            if (Platform.fallbackHook.flagB || currentStage.flagB) {
                GameLoader.startTick = MonotonicClock.nextMonotonicTime((byte) -14) * -3001234184917318321L;
            }
        }

        if (null != LoadingScreen.worker) {
            LoadingScreen.worker.updateProgress(GameLoader.startTick * 8259310120801235375L, SlotTable2.statusText,
                    SceneHelper2.pendingName, ObjectCache.sharedCounter * -454772903, Platform.fallbackHook, -2140856873);
            if (PrefetchTasks.tasks != null) {
                for (int i = 1 + -1251875185 * GameLoader.prefetchIndex; i < PrefetchTasks.tasks.length; ++i) {
                    // Tasks are handed over strictly in order. Task i goes only when it is
                    // complete, directly follows the last one submitted, gameState is not 13 and
                    // the worker is ready.
                    if (PrefetchTasks.tasks[i].getProgress(1440494038) >= 100 && i - 1 == GameLoader.prefetchIndex * -1251875185
                            && 13 != 462140083 * client.gameState && LoadingScreen.worker.isReady((byte) 126)) {
                        try {
                            PrefetchTasks.tasks[i].finish((byte) 43);
                        } catch (Exception e) {
                            // A failing finish drops the whole task list and ends this tick.
                            PrefetchTasks.tasks = null;
                            return;
                        }

                        LoadingScreen.worker.submit(PrefetchTasks.tasks[i], (byte) 1);
                        GameLoader.prefetchIndex -= 1897498513;
                        if (GameLoader.prefetchIndex * -1251875185 >= PrefetchTasks.tasks.length - 1 && PrefetchTasks.tasks.length > 1) {
                            // After the last task the index is reset, with a different starting
                            // point depending on whether zoneLoader is complete.
                            GameLoader.prefetchIndex = (GameLoader.zoneLoader.isComplete(-1971731208) ? 0 : -1) * -1897498513;
                        }
                    }
                }
            }
        }
    }

    static void getAudio(ScriptState state, int guard) {
        try {
            ScriptOpHandler2.pushFrameValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "widgetbase.c52(" + ')');
        }
    }

    static void runOpcode241(ScriptState state, int guard) {
        try {
            OverlayRenderer.executeDispatch(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "widgetbase.c241(" + ')');
        }
    }
}
