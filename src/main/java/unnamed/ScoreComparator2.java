/*
 * Orders VoiceChannel objects by the float that getMixVolume returns, larger first, for use as a
 * raw Comparator. compare and the other two-argument entry points cast to VoiceChannel and
 * delegate to one comparison, and the remaining comparison methods repeat it inline. Equality is
 * Object identity through super.equals. The class also carries static script operations that read
 * from or push to a ScriptState's int stack, a builder of the six ConnectionConfig modes, and an
 * NPC menu builder that turns a definition's actions into menu requests. A last helper sets text
 * on an interned message.
 */
package unnamed;

import java.util.Comparator;

/**
 * This is a raw Comparator, so compare accepts any Object. A non-VoiceChannel argument fails in
 * the cast with ClassCastException.
 */
class ScoreComparator2 implements Comparator {
    final SoundMixer outer;

    /**
     * Delegates to Object.equals, so two comparators are equal only when they are the same
     * instance. identityEquals and its variants give the same answer without the wrapping.
     */
    @Override
    public boolean equals(Object obj) {
        try {
            return super.equals(obj);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.equals(" + ')');
        }
    }

    public boolean identityEquals(Object freq) {
        return super.equals(freq);
    }

    public boolean identityEqualsAlt(Object freq) {
        return super.equals(freq);
    }

    /**
     * Returns 1 when v2's volume is greater, so v2 sorts first: for volumes 0.2 and 0.8 the result
     * is 1 and the louder channel leads. The int passed to compareByValue is not read, so every
     * entry point gives the same order. A ClassCastException here is wrapped as qi.compare.
     */
    @Override
    public int compare(Object v1, Object v2) {
        try {
            return this.compareByValue((VoiceChannel)v1, (VoiceChannel)v2, 555665305);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.compare(" + ')');
        }
    }

    /**
     * compareAscending, compareDescending and compareByDistance give exactly the order of compare,
     * since they reach the same method with only an unread int changed. Unlike compare, they do
     * not wrap exceptions.
     */
    public int compareAscending(Object v1, Object v2) {
        return this.compareByValue((VoiceChannel)v1, (VoiceChannel)v2, -1173697187);
    }

    public int compareDescending(Object v1, Object v2) {
        return this.compareByValue((VoiceChannel)v1, (VoiceChannel)v2, -992042312);
    }

    public int compareByDistance(Object v1, Object v2) {
        return this.compareByValue((VoiceChannel)v1, (VoiceChannel)v2, -1502524299);
    }

    public boolean identityEqualsOther(Object freq) {
        return super.equals(freq);
    }

    public boolean identityEqualsCopy(Object freq) {
        return super.equals(freq);
    }

    /**
     * compareByPriority, compareByWeight, compareByRank, compareByLevel and compareByCost repeat
     * compareByValue's test inline. Only the byte passed to getMixVolume differs between calls.
     */
    int compareByPriority(VoiceChannel v1, VoiceChannel v2) {
        float a = v1.getMixVolume((byte)-128);
        float b = v2.getMixVolume((byte)-57);
        return b > a ? 1 : (b < a ? -1 : 0);
    }

    int compareByWeight(VoiceChannel v1, VoiceChannel v2) {
        float a = v1.getMixVolume((byte)-16);
        float b = v2.getMixVolume((byte)-49);
        return b > a ? 1 : (b < a ? -1 : 0);
    }

    int compareByRank(VoiceChannel v1, VoiceChannel v2) {
        float a = v1.getMixVolume((byte)-45);
        float b = v2.getMixVolume((byte)-100);
        return b > a ? 1 : (b < a ? -1 : 0);
    }

    int compareByLevel(VoiceChannel v1, VoiceChannel v2) {
        float a = v1.getMixVolume((byte)-92);
        float b = v2.getMixVolume((byte)-84);
        return b > a ? 1 : (b < a ? -1 : 0);
    }

    int compareByValue(VoiceChannel v1, VoiceChannel v2, int i) {
        try {
            float a = v1.getMixVolume((byte)-93);
            float b = v2.getMixVolume((byte)-95);
            // Equal volumes give 0. If either volume is NaN, both comparisons are false and the
            // result is also 0, so a NaN channel ties with every other.
            return b > a ? 1 : (b < a ? -1 : 0);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.m(" + ')');
        }
    }

    ScoreComparator2(SoundMixer outer) {
        this.outer = outer;
    }

    int compareByCost(VoiceChannel v1, VoiceChannel v2) {
        float a = v1.getMixVolume((byte)-103);
        float b = v2.getMixVolume((byte)-125);
        return b > a ? 1 : (b < a ? -1 : 0);
    }

    /**
     * Raises intStackSize first and writes Preferences.getSetting into the slot just below it.
     * Nothing is read from the stack.
     */
    static final void pushSetting(ScriptState state, byte b) {
        try {
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                    Preferences.getSetting(1831992385);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.ahu(" + ')');
        }
    }

    /**
     * Builds a new array on each call, so one caller may change it without affecting another. The
     * order FIRST to SIXTH is fixed.
     */
    static ConnectionConfig[] allModes(int i) {
        try {
            return new ConnectionConfig[]{
                    ConnectionConfig.FIRST,
                    ConnectionConfig.SECOND,
                    ConnectionConfig.THIRD,
                    ConnectionConfig.FOURTH,
                    ConnectionConfig.FIFTH,
                    ConnectionConfig.SIXTH
            };
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.m(" + ')');
        }
    }

    /**
     * Reads one int argument and passes it to current.select with current.friendState. It then
     * calls ModelRenderer.update with arenaState's mode and ResourceModule.flush, in that order,
     * so the update reads arenaState after select has run.
     */
    static final void logoutScript(ScriptState state, int i) {
        try {
            ScriptConstants.current
                    .select(
                            ScriptConstants.current.friendState,
                            state.intStack[(state.intStackSize -= 1418279309) * -1503809211],
                            (byte)-62
                    );
            ModelRenderer.update(ScriptConstants.current.arenaState.getMode(2109099611), false, -2033390307);
            ResourceModule.flush(-1184953732);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.anj(" + ')');
        }
    }

    /**
     * Adds menu requests for npc through ConsoleCommands.sendRequest: a use-selected-on entry when
     * an action is pending, then one per definition action. Nothing is added once entryCount
     * reaches 401, when a child definition cannot be resolved, or when castsShadow is false. When
     * z is true neither adding block runs, so no request is sent.
     */
    static void addMenuEntries(Npc npc, boolean z, int i) {
        try {
            if (-508810389 * ClientState.entryCount >= 401) {
                return;
            } else {
                SceneObjectDefinition2 definition = npc.definition;
                String name = npc.displayName;
                // A definition with childIds is swapped for the resolved child, and the child's
                // name replaces the npc's display name. A null child means no entries are added.
                if (null != definition.childIds) {
                    definition = definition.resolveChildOrNull(
                            Defaults.slotTable,
                            Defaults.slotTable,
                            883423429
                    );
                    if (definition == null) {
                        return;
                    }

                    name = definition.name;
                }

                if (!definition.castsShadow) {
                    return;
                } else {
                    // A non-zero mapSize appends a level part colored by ColorUtil.levelColor from
                    // mapSize and GameEngine.pool.combatLevel. The label word depends on whether
                    // gameType is FIRST.
                    if (-1960129663 * npc.mapSize != 0) {
                        String label;
                        if (client.gameType == ConnectionConfig.FIRST) {
                            label = LocalizationTable.firstModeLabel.get(LoginState2.language, 1727975728);
                        } else {
                            label = LocalizationTable.otherModeLabel.get(LoginState2.language, -2080346714);
                        }

                        name = name
                                + ColorUtil.levelColor(
                                -1960129663 * npc.mapSize,
                                GameEngine.pool.combatLevel * 2030528227,
                                (short)565
                        )
                                + StringConstants.prefix
                                + label
                                + -1960129663 * npc.mapSize
                                + StringConstants.suffix;
                    }

                    if (client.actionPending && !z) {
                        ParamType zoneInfo = null;
                        // A param is loaded only for an id other than -1. With -1, zoneInfo stays
                        // null and the check below passes on the lastTick bit alone.
                        if (InputState.lastArgument * 440693917 != -1) {
                            zoneInfo = Classes.modelCache.loadModel(440693917 * InputState.lastArgument, 493787280);
                        }

                        // The pending entry is added when the bit with value 2 in lastTick is set
                        // and either no param was loaded or the npc's value for that param differs
                        // from the param's default, so an npc that keeps the default is left out.
                        // It uses opcode 8 and the npc index in both index positions.
                        if (0 != (1969205847 * SlotType.lastTick & 2) && (null == zoneInfo
                                || definition.resolveValue(
                                440693917 * InputState.lastArgument,
                                zoneInfo.defaultInt * -1977650893,
                                431612545
                        )
                                != -1977650893 * zoneInfo.defaultInt)) {
                            ConsoleCommands.sendRequest(
                                    client.selectedAction,
                                    client.selectedName
                                            + " "
                                            + StringConstants.connector
                                            + " "
                                            + ScriptOps7.colorTag(16776960, (byte)-11)
                                            + name,
                                    1190335577 * Bitmap.pendingCount,
                                    8,
                                    -1,
                                    npc.index * 1539038021,
                                    0,
                                    0,
                                    true,
                                    false,
                                    npc.index * 1539038021,
                                    false,
                                    278468375
                            );
                        }
                    }

                    if (!z) {
                        String[] actions = definition.actions;
                        // When filterActions is set, the result of BaseResource.filter replaces
                        // the actions, and a null result skips both loops.
                        if (client.filterActions) {
                            actions = BaseResource.filter(actions, (byte)1);
                        }

                        int i1;
                        int code;
                        if (actions != null) {
                            // Walks actions from the last index to the first. With actionMode 0
                            // every non-null action is added here. With any other mode the special
                            // and secondary actions are skipped, and only actionMode 1 adds them
                            // in the second loop, so under other modes they are never offered.
                            for (i1 = actions.length - 1; i1 >= 0; i1--) {
                                if (actions[i1] != null
                                        && (0 == definition.actionMode
                                        || !actions[i1].equalsIgnoreCase(
                                        LocalizationTable.specialAction.get(
                                                LoginState2.language,
                                                232370762
                                        )
                                )
                                        && !actions[i1].equalsIgnoreCase(
                                        LocalizationTable.secondaryAction.get(
                                                LoginState2.language,
                                                860295135
                                        )
                                ))) {
                                    code = 0;
                                    int cacheIndex = 1951509695 * client.defaultCursor;
                                    // Index 0 to 4 gives codes 9 to 13 and index 5 gives 1003. For
                                    // index 2 the code is 11, and any index above 5 keeps 0.
                                    if (i1 == 0) {
                                        code = 9;
                                    }

                                    if (1 == i1) {
                                        code = 10;
                                    }

                                    if (2 == i1) {
                                        code = 11;
                                    }

                                    if (3 == i1) {
                                        code = 12;
                                    }

                                    if (i1 == 4) {
                                        code = 13;
                                    }

                                    if (5 == i1) {
                                        code = 1003;
                                    }

                                    // A definition value other than -1 for this index replaces the
                                    // default cursor as the third argument.
                                    int color = definition.getExtraValueAlt(i1, 1067936224);
                                    if (color != -1) {
                                        cacheIndex = color;
                                    }

                                    // The special action passes specialColor in place of the
                                    // cursor value.
                                    ConsoleCommands.sendRequest(
                                            actions[i1],
                                            ScriptOps7.colorTag(16776960, (byte)-16) + name,
                                            actions[i1].equalsIgnoreCase(
                                                    LocalizationTable.specialAction.get(
                                                            LoginState2.language,
                                                            1430136674
                                                    )
                                            )
                                                    ? definition.specialColor * -481703811
                                                    : cacheIndex,
                                            code,
                                            -1,
                                            1539038021 * npc.index,
                                            0,
                                            0,
                                            true,
                                            false,
                                            npc.index * 1539038021,
                                            false,
                                            522691226
                                    );
                                }
                            }

                            // This second pass runs from the first index to the last and handles
                            // only the special and secondary actions.
                            if (1 == definition.actionMode) {
                                for (i1 = 0; i1 < actions.length; i1++) {
                                    if (null != actions[i1]
                                            && (actions[i1].equalsIgnoreCase(
                                            LocalizationTable.specialAction.get(
                                                    LoginState2.language,
                                                    -1827559872
                                            )
                                    )
                                            || actions[i1].equalsIgnoreCase(
                                            LocalizationTable.secondaryAction.get(
                                                    LoginState2.language,
                                                    -1842300492
                                            )
                                    ))) {
                                        code = 0;
                                        // An npc whose mapSize exceeds combatLevel shifts the
                                        // opcode by 2000: index 1 then gives 10 + 2000 = 2010.
                                        if (npc.mapSize * -1960129663
                                                > 2030528227 * GameEngine.pool.combatLevel) {
                                            code = 2000;
                                        }

                                        short opcode = 0;
                                        int i5 = 1951509695 * client.defaultCursor;
                                        if (0 == i1) {
                                            opcode = 9;
                                        }

                                        if (i1 == 1) {
                                            opcode = 10;
                                        }

                                        if (2 == i1) {
                                            opcode = 11;
                                        }

                                        if (3 == i1) {
                                            opcode = 12;
                                        }

                                        if (i1 == 4) {
                                            opcode = 13;
                                        }

                                        if (5 == i1) {
                                            opcode = 1003;
                                        }

                                        // The offset is added only when the index mapped to a
                                        // non-zero opcode, so indexes above 5 stay 0.
                                        if (0 != opcode) {
                                            opcode += code;
                                        }

                                        int i6 = definition.getExtraValueAlt(i1, -1289145455);
                                        if (-1 != i6) {
                                            i5 = i6;
                                        }

                                        ConsoleCommands.sendRequest(
                                                actions[i1],
                                                GraphicsDevice.colorTag(
                                                        16776960,
                                                        (byte)10
                                                )
                                                        + name,
                                                actions[i1].equalsIgnoreCase(
                                                        LocalizationTable.specialAction.get(
                                                                LoginState2.language,
                                                                -903944225
                                                        )
                                                )
                                                        ? definition.specialColor * -481703811
                                                        : i5,
                                                opcode,
                                                -1,
                                                1539038021
                                                        * npc.index,
                                                0,
                                                0,
                                                true,
                                                false,
                                                npc.index * 1539038021,
                                                false,
                                                900144401
                                        );
                                    }
                                }
                            }
                        }
                    }

                }
            }
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.bp(" + ')');
        }
    }

    /**
     * Fetches the interned message for id in category 3, queues it (reset is markDirty: nothing is
     * cleared), then sets the text.
     */
    static void queuePacket(int id, String text, int dummy) {
        try {
            // The id widens to long for the category-3 lookup. dummy is not read.
            Message m1 = ModelCache2.getInterned(3, (long)id);
            m1.reset(-1980994985);
            m1.stringArg = text;
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "qi.aw(" + ')');
        }
    }
}
