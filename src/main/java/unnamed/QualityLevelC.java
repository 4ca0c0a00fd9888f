/*
 * Receives pointer and key callbacks as an EventListener2 and queues each as an event on
 * EventQueue.pending; onVisibility and onActiveChanged do nothing. onMove, onClick and onKey
 * unpack the same packed position and differ only in the last argument passed to
 * EventFactory.create. Two static helpers sit beside them: one pops an id and invokes the entry it
 * resolves to, the other resets a fixed list of options in order and marks settings as changed.
 */
package unnamed;

final class QualityLevelC implements EventListener2 {

    static int[] cachedValues;

    @Override
    public void onVisibility(boolean visible, int check) {
        try {
            ;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uv.m(" + ')');
        }
    }

    @Override
    public void onMove(int position, int arg1, int arg2) {
        // The high 16 bits give x through an arithmetic shift, so a negative packed value yields a
        // negative x; the mask keeps y in 0 to 65535, so 0x00030005 gives x 3, y 5.
        int x = position >> 16;
        int y = position & '\uffff';
        // The list's own monitor is held for the add, the same lock onClick and onKey take, so the
        // three handlers never add at the same moment.
        synchronized (EventQueue.pending) {
            EventQueue.pending.add(EventFactory.create(x, y, arg1, arg2, -1465677904));
        }
    }

    @Override
    public void onActiveChanged(boolean active) {
    }

    @Override
    public void onClick(int position, int arg1, int arg2) {
        int x = position >> 16;
        int y = position & '\uffff';
        synchronized (EventQueue.pending) {
            EventQueue.pending.add(EventFactory.create(x, y, arg1, arg2, -718467063));
        }
    }

    @Override
    public void onKey(int position, int arg1, int arg2, byte check) {
        try {
            int x = position >> 16;
            int y = position & '\uffff';
            synchronized (EventQueue.pending) {
                EventQueue.pending.add(EventFactory.create(x, y, arg1, arg2, -893313824));
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uv.f(" + ')');
        }
    }

    static final void invokeCallback(ScriptState state, int check) {
        try {
            // Pops one int, resolves it with ParamUtil.lookupEntry and runs that entry against the
            // same script state.
            ScriptInvoker.invoke(ParamUtil.lookupEntry(state.intStack[(state.intStackSize -= 1418279309) * -1503809211], 444028055), state, -1112558685);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uv.ql(" + ')');
        }
    }

    public static void initSettings(int check) {
        try {
            // Options are set in this fixed order; most get fixed values, while weatherState takes
            // its value from ConfigHolder.defaults.
            ObjectDefinition.options.setOption(ObjectDefinition.options.textureQuality, 1, (byte) -60);
            ObjectDefinition.options.setOption(ObjectDefinition.options.mapState, 1, (byte) -26);
            ObjectDefinition.options.setOption(ObjectDefinition.options.lootState, 1, (byte) -58);
            ObjectDefinition.options.setOption(ObjectDefinition.options.npcStateCopy, 1, (byte) -17);
            ObjectDefinition.options.setOption(ObjectDefinition.options.questState, 0, (byte) -106);
            ObjectDefinition.options.setOption(ObjectDefinition.options.inventoryState, 0, (byte) -106);
            ObjectDefinition.options.setOption(ObjectDefinition.options.skillState, 0, (byte) -109);
            ObjectDefinition.options.setOption(ObjectDefinition.options.bankState, 0, (byte) -121);
            ObjectDefinition.options.setOption(ObjectDefinition.options.toolState, 0, (byte) -39);
            ObjectDefinition.options.setOption(ObjectDefinition.options.guildState, 0, (byte) -79);
            ObjectDefinition.options.setOption(ObjectDefinition.options.houseState, 0, (byte) -101);
            ObjectDefinition.options.setOption(ObjectDefinition.options.emoteState, 0, (byte) -38);
            ObjectDefinition.options.setOption(ObjectDefinition.options.questLog, 0, (byte) -110);
            ObjectDefinition.options.setOption(ObjectDefinition.options.achievementState, 0, (byte) -79);
            ObjectDefinition.options.setOption(ObjectDefinition.options.npcState, 0, (byte) -73);
            ObjectDefinition.options.setOption(ObjectDefinition.options.weatherState, ConfigHolder.defaults.value * 904631159, (byte) -30);
            ObjectDefinition.options.setOption(ObjectDefinition.options.partyState, 0, (byte) -63);
            // The chat loader is stopped only when it exists, has loaded and is running; otherwise
            // the settings continue untouched.
            if (null != Category.chatLoader && Category.chatLoader.isLoaded() && Category.chatLoader.isRunning()) {
                Category.chatLoader.stop();
            }
            ObjectDefinition.options.setOption(ObjectDefinition.options.tradeState, 0, (byte) -94);
            ObjectDefinition.options.setOption(ObjectDefinition.options.statState, 0, (byte) -48);
            // updateTabs runs after trade and stat options are set but before effect and pet
            // options are raised to 2.
            Widget4.updateTabs(354239864);
            ObjectDefinition.options.setOption(ObjectDefinition.options.effectState, 2, (byte) -88);
            ObjectDefinition.options.setOption(ObjectDefinition.options.petState, 2, (byte) -42);
            FlagSettings.refreshFlags(1341889117);
            // After every option is set, the view's environment lands at once (Scene.requestReset).
            client.settingsManager.getLighting((byte) 85).requestReset(-932986977);
            // The changed flag is raised only after every option and the lighting reset have been
            // applied.
            client.settingsChanged = true;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uv.w(" + ')');
        }
    }

}
