/*
 * UiState defines a small set of fixed int-valued constants that implement IntSource. It also
 * holds the static switch that runs one script instruction by handing the interpreter state to a
 * per-opcode handler in another class. Each constant keeps its number in a scaled field and
 * returns it unscaled from getCode, getValue and getIndex, and values() and its two copies return
 * the same five constants in a fixed order. dispatchOpcode reads the scaled opcode from a Frame,
 * multiplies it back, and makes at most one handler call per invocation; any RuntimeException
 * raised there is rethrown through ExceptionWrapper with a short tag. computeFlag compares a
 * number against InterfaceComponent.current, and initState writes scaled fields in Widget2 and
 * CollisionCache before asking SceneLocation to clamp them, so these two helpers work on shared
 * static state rather than on instance data.
 */
package unnamed;

/**
 * Nothing here overrides equals, so two UiState objects compare equal only when they are the same
 * object. A separately built new UiState(-2) is therefore not equal to MINUS_TWO, even though
 * getValue returns -2 for both. INITIAL == MINUS_TWO holds because both fields name one object.
 * All three IntSource methods return the same unscaled number, so a caller gets the same result
 * whichever of the three it uses.
 */
public class UiState implements IntSource {
    /**
     * Holds the constructor argument times -1645751255, with int overflow wrapping. Each getter
     * multiplies it by 927139865, and the two constants multiply to 1 modulo 2^32, so the getter
     * gives back the original argument for every int. Example: new UiState(3) stores 3 *
     * -1645751255 = -4937253765, which wraps to -642286469, and getValue returns 3. Code in this
     * package that reads value directly sees -642286469, not 3, so it must apply the same
     * multiplier.
     */
    final int value;

    static {
        // Java runs static initializers in source order, so this block runs before the
        // initializers of MINUS_TWO, INITIAL and MINUS_THREE. It may assign TWO, THREE and FOUR
        // even though they are declared further down, because a simple assignment to a later field
        // is allowed where reading that field would not compile.
        TWO = new UiState(2);
        THREE = new UiState(3);
        // FOUR is a blank final like TWO and THREE. Each blank final static must be definitely
        // assigned exactly once during class initialization, so deleting or duplicating any of
        // these three lines stops the class from compiling.
        FOUR = new UiState(4);
    }

    /**
     * Yields one of three bytes. It returns 0 when type differs from the unscaled id of
     * InterfaceComponent.current; otherwise it returns 1 or 2, depending on the lowest bit of
     * flags. The third parameter, extra, is never read. The comparison reads a static field on
     * every call, so the same arguments can give a different answer after
     * InterfaceComponent.current is replaced.
     */
    static byte computeFlag(int type, int flags, int extra) {
        try {
            // InterfaceComponent.current.id is stored scaled, and multiplying it by -155525869
            // gives the number that type is compared against. If current is null, reading id
            // throws NullPointerException, and the catch below wraps it. Example: if the product
            // is 40 and type is 41, the method returns 0 at once and flags is never examined.
            if (type != InterfaceComponent.current.id * -155525869) {
                return 0;
            }
            // Only bit 0 of flags matters. Flags 6 (binary 110) gives 0 here and returns 1, flags
            // 7 returns 2, and a negative value such as -1 has bit 0 set and also returns 2.
            if (0 == (flags & 1)) {
                return 1;
            }
            // Reached only when type matches the current component and bit 0 of flags is set, for
            // example flags 1, 3 or 255.
            return 2;
        } catch (RuntimeException e) {
            // Every RuntimeException from the body, including a NullPointerException from a null
            // InterfaceComponent.current, leaves as whatever wrapException returns, labelled with
            // the string wk.bp().
            throw ExceptionWrapper.wrapException(e, "wk.bp(" + ')');
        }
    }

    /**
     * The static block assigns TWO before any other static initializer in the class runs, so TWO
     * is already set when MINUS_TWO, INITIAL and MINUS_THREE are initialized. getValue returns 2,
     * and in values() TWO sits at index 3, not 2.
     */
    public static final UiState TWO;

    /**
     * getValue returns 3, and in values() THREE sits at index 2. Like TWO it is assigned in the
     * static block rather than at its declaration.
     */
    public static final UiState THREE;

    /**
     * The first constant built by a field initializer; it runs after the static block. It sits at
     * index 0 of values(), getValue returns -2, and INITIAL is declared right after it so that
     * INITIAL can read it.
     */
    public static final UiState MINUS_TWO = new UiState(-2);

    /** The state a reset puts back (ScriptCommands.initDefaults); the same as MINUS_TWO, which also stands for unset. */
    public static final UiState INITIAL = MINUS_TWO;

    /**
     * FOUR has package access, unlike the public constants. Code outside the unnamed package can
     * reach it only through values(), copyValues() or copyValuesAgain(), where it is the last
     * element, at index 4.
     */
    final static UiState FOUR;

    /**
     * Has package access and accepts any int, with no range check and no cache, so each call
     * creates a distinct object. Only the five constants created in this class appear in values().
     * The multiplication wraps on overflow, and the getters undo that exactly.
     */
    UiState(int v) {
        this.value = v * -1645751255;
    }

    /**
     * The byte argument is ignored: every value returns the same number as getValue and getIndex,
     * so callers may pass anything.
     */
    @Override
    public int getCode(byte garbage) {
        return this.value * 927139865;
    }

    /**
     * Returns the unscaled constructor argument: for MINUS_THREE this is -3, and for FOUR it is 4.
     */
    @Override
    public int getValue() {
        return this.value * 927139865;
    }

    /**
     * Builds a new five-element array on every call, so a caller may sort or overwrite it without
     * changing what later calls return. The order is neither ascending nor declaration order:
     * MINUS_TWO, MINUS_THREE, THREE, TWO, FOUR. If this ran during class initialization before
     * MINUS_THREE's initializer, index 1 would hold null.
     */
    public static UiState[] values() {
        return new UiState[]{MINUS_TWO, MINUS_THREE, THREE, TWO, FOUR};
    }

    /**
     * Returns the constant's number, not its position in values(). TWO.getIndex() is 2 although
     * TWO sits at index 3, and MINUS_TWO.getIndex() is -2, so the result cannot be used directly
     * to index the array from values().
     */
    @Override
    public int getIndex() {
        return this.value * 927139865;
    }

    /**
     * Returns the same five elements in the same order as values(), again in a fresh array on each
     * call. Results from the three methods are equal element by element but are never the same
     * array object.
     */
    public static UiState[] copyValues() {
        return new UiState[]{MINUS_TWO, MINUS_THREE, THREE, TWO, FOUR};
    }

    /**
     * A third method with an identical body. Callers of values(), copyValues() and
     * copyValuesAgain() see the same order and membership only as long as the three bodies stay
     * identical.
     */
    public static UiState[] copyValuesAgain() {
        return new UiState[]{MINUS_TWO, MINUS_THREE, THREE, TWO, FOUR};
    }

    /**
     * MINUS_THREE is the last static initializer in the class, so it is still null while the
     * static block and the MINUS_TWO and INITIAL initializers run. INITIAL = MINUS_TWO compiles
     * because MINUS_TWO is textually earlier. Pointing INITIAL at MINUS_THREE from its present
     * position would be an illegal forward reference.
     */
    public static final UiState MINUS_THREE = new UiState(-3);

    // Runs the handler registered for the frame's current opcode.
    static final void dispatchOpcode(Frame frame, ScriptState state, int garbage) throws ScriptInterruptException, ScriptException, SpriteDrawException {
        // The catch covers RuntimeException and its subclasses only. The declared
        // ScriptInterruptException, ScriptException and SpriteDrawException reach the caller
        // unchanged unless they extend RuntimeException. A RuntimeException thrown by a handler,
        // or by the default branch below, is caught and relabelled.
        try {
            // The frame stores the opcode multiplied by a constant. This multiplication gives the
            // plain opcode that the cases test. Valid opcodes run from 0 to 1154 (Frame). Numbers with no
            // case, such as 372, 420, 824, 903 and 1124, reach the default branch.
            switch(frame.opcode * -521941971) {
            // Each case makes one static call and then breaks, so no case runs into the next
            // except the grouped labels at the end. The handler gets the ScriptState and a fixed
            // constant, typed byte, short or int as its own signature requires, and four cases
            // also pass a leading boolean. The handler class is chosen by this switch, not by its
            // number: opcode 70, for example, goes to OpHandlers12.
            case 0:
                OpHandlers0.runOpcode0(state, (byte) -10);
                break;
            case 1:
                RasterizerFactory.drawWidgetAt(state, (byte) -91);
                break;
            // LobbyController is entered from opcodes 2, 176, 508 and 799, each through a
            // different method. A change inside that class can affect all four instructions, not
            // just this one.
            case 2:
                LobbyController.opPushNet(state, 2087774364);
                break;
            case 3:
                OpHandlers3.gameTimeSpoken(state, -2129404479);
                break;
            case 4:
                OpHandlers4.setSoundCombatVolume(state, (byte) 33);
                break;
            case 5:
                CollisionCache.handleMessageOpcode5(state, -1915809772);
                break;
            // OpHandlers6 is entered from opcodes 6, 73 and 690, through runOpcode6, runWhitelist
            // and runOpcode690 respectively. The class number matches only the first of them.
            case 6:
                OpHandlers6.runOpcode6(state, 107348975);
                break;
            case 7:
                ByteReader.flushEntry(state, 1553568075);
                break;
            // OpHandlers8 is reached from opcodes 8, 116, 124, 618 and 812. Each uses a different
            // method and a different constant second argument, so moving one case to another
            // method changes which code receives the state.
            case 8:
                OpHandlers8.callScriptOpArgsStringOpsIntDefault(state, (byte) -111);
                break;
            // OpHandlers9 also backs opcodes 587 and 1080, through runOpcode587 and runOpcode1080.
            // Numbering a method after its opcode, as with these two, does not make the class
            // number match.
            case 9:
                OpHandlers9.runOpcode9(state, -325704466);
                break;
            case 10:
                OpHandlers10.passiveNpcMenu(state, (byte) 0);
                break;
            // OpHandlers11 serves opcodes 11, 211, 662, 746 and 1067. The methods for 211 and
            // above are named after their opcode, while this one is named hasText; the switch is
            // the only place that ties each number to its method.
            case 11:
                OpHandlers11.hasText(state, 67436082);
                break;
            // OpHandlers12 is entered here and again at opcode 70 through runOpcode70. So the
            // class number 12 does not limit that class to opcode 12.
            case 12:
                OpHandlers12.iterateWidgets(state, -1821208034);
                break;
            case 13:
                OpHandlers13.postEffect(state, (byte) -23);
                break;
            // OverlayRenderer takes opcodes 14, 89, 915, 947 and 986. The five calls pass
            // different constants, among them one byte constant here and one int constant at 89.
            case 14:
                OverlayRenderer.releaseScript(state, (byte) -24);
                break;
            case 15:
                HitSplatRenderer.acknowledgeCs2Event(state, -8821969);
                break;
            case 16:
                OpHandlers16.runOpcode16(state, 905505265);
                break;
            case 17:
                OpHandlers17.openReportAbuse(state, 1454877398);
                break;
            // OpHandlers18 is reached from opcodes 18, 173, 1045 and 1132. Each entry is a
            // separate static method, so the four instructions share at most that class's static
            // fields.
            case 18:
                OpHandlers18.winRankFemale(state, (byte) 0);
                break;
            // OpHandlers19 handles opcodes 19, 49 and 946. Opcode 49 goes through cameraPitchSpeed
            // rather than a class numbered 49, so looking up a handler by its class number alone
            // can miss entries.
            case 19:
                OpHandlers19.activateParentIfLockedTab(state, (byte) -118);
                break;
            case 20:
                OpHandlers20.selectWidget(state, 2008273013);
                break;
            case 21:
                OpHandlers21.pushText(state, (byte) 1);
                break;
            // OpHandlers22 backs opcodes 22, 80, 694 and 786. Here it gets an int constant, while
            // the other three pass byte constants, matching each method's own signature.
            case 22:
                OpHandlers22.runOpcode22(state, -873373616);
                break;
            case 23:
                OpHandlers23.isClanMember(state, (byte) -112);
                break;
            // AudioResampler serves opcodes 24, 134, 413, 948, 1003 and 1038 through six different
            // methods, among them dispatchCall, pushStruct, invokeOp, pushGameTime and
            // pushIsLeapYear.
            case 24:
                AudioResampler.pushPlayerDetail(state, 1266576340);
                break;
            case 25:
                OpHandlers25.isScriptMap(state, -687455447);
                break;
            // OpHandlers26 is entered from opcode 26 through dequeueAndExec and from opcode 56
            // through noopBool. The two opcodes are not next to each other in the table.
            case 26:
                OpHandlers26.dequeueAndExec(state, 1677777604);
                break;
            case 27:
                OpHandlers27.getClipInSegment(state, 1894651161);
                break;
            case 28:
                OpHandlers28.pushLocAngle23(state, -598686306);
                break;
            case 29:
                Applet2.popField(state, (short) -308);
                break;
            case 30:
                OpHandlers30.insertCs2Event(state, -1612604885);
                break;
            case 31:
                MarkerRenderer.trySetLocalTargetIndicator(state, (byte) -40);
                break;
            // OpHandlers32 serves opcodes 32, 74, 356 and 521, through pageNameBuiltin,
            // skipSpaceChars, largest2SizesWidth and pushVarA. All four pass a byte constant.
            case 32:
                OpHandlers32.pageNameBuiltin(state, (byte) -49);
                break;
            // OpHandlers33 is entered from opcodes 33, 103, 194, 709, 833, 1054 and 1133, more
            // than for most handler classes in this switch. A change there can affect any of these
            // instructions.
            case 33:
                OpHandlers33.splitStringAtFirstChar(state, (byte) 0);
                break;
            case 34:
                OpHandlers34.runOpcode34(state, 1037832225);
                break;
            case 35:
                OpHandlers35.isPauseOverlay(state, -74638715);
                break;
            case 36:
                OpHandlers36.meetsMinimumByte(state, -1358329154);
                break;
            case 37:
                OpHandlers37.runOpcode37(state, 20807210);
                break;
            case 38:
                Container2.pushPlayerStat(state, (byte) -84);
                break;
            case 39:
                OpHandlers39.parallaxScale(state, (byte) 14);
                break;
            case 40:
                OpHandlers40.runOpcode40(state, (byte) -47);
                break;
            // OpHandlers41 backs opcodes 41, 159, 488, 766 and 1057. Two of these, 159 and 1057,
            // pass byte constants, while 41 and 766 pass int constants.
            case 41:
                OpHandlers41.trainEffect(state, -2094893207);
                break;
            // PacketFactory is reached from opcodes 42, 358 and 1068, through contactPlayer,
            // sendWorldLink and runOpcode1068. Each passes a byte constant.
            case 42:
                PacketFactory.contactPlayer(state, (byte) 22);
                break;
            case 43:
                OpcodeTable.dispatchDefinitionOp(state, 1061163828);
                break;
            case 44:
                OpHandlers44.randomBoolArrayNum(state, 205424084);
                break;
            case 45:
                OpHandlers45.runOpcode45(state, (byte) 95);
                break;
            case 46:
                SceneLocation.validateAndReport(state, 360126781);
                break;
            case 47:
                ScriptOps.pushPlayerValue(state, -925810424);
                break;
            case 48:
                OpHandlers48.isOp3or2(state, (byte) 44);
                break;
            // Opcode 49 does not go to a class numbered 49. It calls
            // OpHandlers19.cameraPitchSpeed, the second of that class's entries.
            case 49:
                OpHandlers19.cameraPitchSpeed(state, 342502561);
                break;
            case 50:
                OpHandlers50.copyArr(state, -1989216713);
                break;
            // OpHandlers51 handles opcodes 51, 125, 232, 501 and 974, through asteriskTimesDeci,
            // asteriskTimesDegrees, abs, runOpcode501 and runOpcode974.
            case 51:
                OpHandlers51.asteriskTimesDeci(state, (byte) 40);
                break;
            case 52:
                WidgetBase.getAudio(state, -1975479141);
                break;
            case 53:
                OpHandlers53.deleteTradesSpoken(state, 771780133);
                break;
            case 54:
                OpHandlers54.audioPauseAll(state, 2145727457);
                break;
            case 55:
                OpHandlers55.accountCommand(state, 118990872);
                break;
            // The second entry into OpHandlers26, through noopBool with a byte constant of 0.
            // Opcode 26 enters the same class through dequeueAndExec.
            case 56:
                OpHandlers26.noopBool(state, (byte) 0);
                break;
            case 57:
                StreamBuffer.runCallback(state, 963091175);
                break;
            case 58:
                OpHandlers58.getCoordNext(state, -1954081053);
                break;
            // OpHandlers59 serves opcodes 59, 84, 491, 761 and 869. Here the second argument is an
            // int, while the other four calls pass byte constants.
            case 59:
                OpHandlers59.updateTrackedQuest(state, 1800649126);
                break;
            case 60:
                OpHandlers60.runOpcode60(state, 25673666);
                break;
            case 61:
                OpHandlers61.getOpenUrl(state, -1878669276);
                break;
            case 62:
                OpHandlers62.getIfStackJump(state, 823725330);
                break;
            case 63:
                GfxContext.pushCurrentId(state, 2129368182);
                break;
            case 64:
                OpHandlers64.roundUInt(state, (byte) 5);
                break;
            // StringResolver takes opcodes 65, 426, 475, 566 and 985. objectScriptText11 is its
            // entry here, and the later four use runOpcodeN names.
            case 65:
                StringResolver.objectScriptText11(state, -840479655);
                break;
            case 66:
                UiController.runOpcode66(state, (byte) -95);
                break;
            // OpHandlers67 backs opcodes 67, 474, 536, 696 and 731. Each call passes an int
            // constant, and the methods other than pushIntArrayFromString are named after their
            // opcode.
            case 67:
                OpHandlers67.pushIntArrayFromString(state, -1343480617);
                break;
            case 68:
                OpHandlers68.getYaw129(state, (byte) 1);
                break;
            // OpHandlers69 is entered from opcodes 69, 71, 469 and 583. Opcodes 69 and 71 are two
            // apart yet share a class, through checkBit and popInt.
            case 69:
                OpHandlers69.checkBit(state, (byte) 6);
                break;
            // Opcode 70 routes into OpHandlers12.runOpcode70, not into a class numbered 70. It is
            // one of many cases where the method carries the opcode number but the class does not.
            case 70:
                OpHandlers12.runOpcode70(state, -1838902700);
                break;
            case 71:
                OpHandlers69.popInt(state, 1518903332);
                break;
            case 72:
                OpHandlers72.effectiveWidthToHeight(state, (byte) 57);
                break;
            case 73:
                OpHandlers6.runWhitelist(state, (byte) -105);
                break;
            case 74:
                OpHandlers32.skipSpaceChars(state, (byte) -41);
                break;
            case 75:
                SceneRegion.runOpcode75(state, -1121426911);
                break;
            case 76:
                OpHandlers76.sumAccuracyWeaponImages(state, -1563315559);
                break;
            case 77:
                InputMode.pushWidgetExists(state, 2061894573);
                break;
            // Opcode 78 goes to OpHandlers1. That class also serves 610, 634, 1103 and 1117, while
            // opcode 1 goes to RasterizerFactory, so OpHandlers1 has no tie to opcode 1.
            case 78:
                OpHandlers1.runOpcode78(state, 739041898);
                break;
            case 79:
                ScriptOpcodes2.pushEnumValue(state, (byte) -115);
                break;
            case 80:
                OpHandlers22.runOpcode80(state, (byte) 14);
                break;
            case 81:
                OpHandlers60.runMazePatrols(state, 450169369);
                break;
            case 82:
                OpHandlers82.asyncGetVarbit(state, 462140083);
                break;
            case 83:
                CommandHandlers.handleSelect(state, 1623586374);
                break;
            case 84:
                OpHandlers59.runOpcode84(state, (byte) 121);
                break;
            case 85:
                OpHandlers85.findParameterKey(state, -222659419);
                break;
            case 86:
                OpHandlers86.getIfObjectBounds(state, -512767610);
                break;
            // EntityState serves opcodes 87, 530, 611 and 1059. Here it enters through
            // pushHasTransform with a byte constant, and the other three pass int constants.
            case 87:
                EntityState.pushHasTransform(state, (byte) 126);
                break;
            case 88:
                OpHandlers88.runOpcode88(state, (byte) 72);
                break;
            case 89:
                OverlayRenderer.pushAddZ(state, 1028015660);
                break;
            case 90:
                OpHandlers90.isGuilty(state, 16711935);
                break;
            case 91:
                Archive.bangTimesDeciTransform(state, 133502220);
                break;
            case 92:
                OpHandlers92.setKeywordFlag(state, 1857397159);
                break;
            case 93:
                OpHandlers54.playCamera(state, -2039438743);
                break;
            case 94:
                OpHandlers94.shuffleShorts(state, -1503809211);
                break;
            // ParamTypes handles opcodes 95, 185, 322, 484 and 691, through idiv, xor and three
            // runOpcodeN methods. Several instructions therefore share one class's static state.
            case 95:
                ParamTypes.idiv(state, (byte) 40);
                break;
            case 96:
                ModelFactory.processCommand(state, 654562352);
                break;
            case 97:
                OpHandlers97.isServerLocAnim(state, 117914400);
                break;
            case 98:
                OpHandlers98.recheckFov(state, (byte) 7);
                break;
            // ConfigReader is entered from opcodes 99, 135 and 309. Opcode 99 calls playSound, and
            // the other two call the same applyDraw with different leading booleans.
            case 99:
                ConfigReader.playSound(state, 881946299);
                break;
            case 100:
                OpHandlers100.updateMapAnimators(state, 318530753);
                break;
            case 101:
                OpHandlers101.toggleVarT(state, -764711186);
                break;
            case 102:
                StageState.scoreToClassLevel(state, -672819921);
                break;
            case 103:
                OpHandlers33.runOpcode103(state, 2084751182);
                break;
            // ScriptNodeList backs opcodes 104, 405, 667 and 681, through pushCheckFlag,
            // pushStrippedString, runVariableOp and setObjectFloat.
            case 104:
                ScriptNodeList.pushCheckFlag(state, (byte) 70);
                break;
            case 105:
                OpHandlers105.runOpcode105(state, 2050422031);
                break;
            case 106:
                OpHandlers106.runOpcode106(state, 995999754);
                break;
            // OpHandlers107 handles opcodes 107, 415, 515, 926 and 1058. Only opcode 515 passes a
            // byte constant; the rest pass ints.
            case 107:
                OpHandlers107.computeMapConditions(state, -1393809619);
                break;
            case 108:
                TextMeasurer.runOpcode108(state, (byte) -91);
                break;
            // Packet is reached from opcodes 109, 248, 300, 355, 505, 955 and 1036. setOpconParam
            // and numKeysHashmap are its named entries, and the others are runOpcodeN methods.
            case 109:
                Packet.setOpconParam(state, 251799553);
                break;
            // OpHandlers110 backs opcodes 110, 200, 231 and 764. This call is unusual in passing a
            // short constant, -1042, as its second argument.
            case 110:
                OpHandlers110.adjustWorldY(state, (short) -1042);
                break;
            case 111:
                ColorStateCache.freeHslToRgb(state, 948833260);
                break;
            // LocalizationTable serves opcodes 112, 418, 748, 1095 and 1108, each through a
            // runOpcodeN method named after its own opcode.
            case 112:
                LocalizationTable.runOpcode112(state, -1071180097);
                break;
            // SceneBuilder is entered from opcodes 113, 208 and 1098, through runTwoStringOp,
            // setSelectedLoc and runOpcode1098.
            case 113:
                SceneBuilder.runTwoStringOp(state, (byte) 58);
                break;
            case 114:
                OpHandlers114.getPlayerModId(state, 921430374);
                break;
            case 115:
                OpHandlers115.pushQuestEligibility(state, (byte) -48);
                break;
            case 116:
                OpHandlers8.pushSkullFlag(state, (byte) 40);
                break;
            // ObjectCache2 handles opcodes 117, 346, 539, 646 and 851, through opNoop, opSetFlags,
            // runScript, opCompare and runInstruction.
            case 117:
                ObjectCache2.opNoop(state, 750509378);
                break;
            // ScriptOpcodes5 serves opcodes 118, 476, 625 and 825, through returnFromScript,
            // pushOptionalHandle, enterScript and arrayLength.
            case 118:
                ScriptOpcodes5.returnFromScript(state, 1018399731);
                break;
            case 119:
                Lighting.dx150(state, -1008045258);
                break;
            case 120:
                OpHandlers120.runOpcode120(state, -441486030);
                break;
            case 121:
                OpHandlers121.getCurrentDateYYYYMMDD(state, -1647430168);
                break;
            // OpHandlers122 backs opcodes 122, 202, 506, 600 and 928. Its first entry,
            // spCleanupContext, is the only one here not named after an opcode.
            case 122:
                OpHandlers122.spCleanupContext(state, -1679327100);
                break;
            // OpHandlers123 is entered from opcodes 123, 251, 554, 604, 776 and 792. Its static
            // methods therefore run for six different instructions.
            case 123:
                OpHandlers123.stringChatCustomMsgType(state, -1777801958);
                break;
            case 124:
                OpHandlers8.getMessageText(state, -1122248340);
                break;
            case 125:
                OpHandlers51.asteriskTimesDegrees(state, -1304804382);
                break;
            case 126:
                OpHandlers20.clampValue(state, 1192856083);
                break;
            case 127:
                OpHandlers127.getIfChildCounts(state, -495541137);
                break;
            case 128:
                OpHandlers128.gsIfHasScHpBar(state, (byte) 59);
                break;
            case 129:
                OpHandlers129.saveTextInput(state, (byte) -25);
                break;
            case 130:
                OpHandlers130.pushKeyCode(state, 1671672029);
                break;
            case 131:
                OpHandlers131.incrementBgDim(state, (byte) 39);
                break;
            case 132:
                ParticleRenderer.playerNameLogin(state, 1356160533);
                break;
            case 133:
                MessageBuilder.renderEntity(state, (byte) 77);
                break;
            case 134:
                AudioResampler.dispatchCall(state, (short) 16247);
                break;
            // Opcodes 135 and 309 call the same ConfigReader.applyDraw. They differ in the leading
            // boolean (false here, true at 309) and in the byte constant (28 here, 17 there), so
            // swapping the two cases would flip which instruction passes true.
            case 135:
                ConfigReader.applyDraw(false, state, (byte) 28);
                break;
            case 136:
                OpHandlers136.pushDefault(state, -1443403705);
                break;
            case 137:
                OpHandlers130.supSeqPlayer(state, -1260937349);
                break;
            case 138:
                OpHandlers92.repoSlotFix(state, 1653886525);
                break;
            case 139:
                OpHandlers139.serializeKey(state, (short) -29777);
                break;
            case 140:
                OpHandlers100.putMapFunctionEntry(state, 805423987);
                break;
            case 141:
                OpHandlers141.popStringLiteral(state, -1858814978);
                break;
            case 142:
                OpHandlers142.getPlayerCombatLevel(state, (byte) 16);
                break;
            case 143:
                Container2.findHostname(state, -1939151795);
                break;
            case 144:
                OpHandlers144.runOpcode144(state, -1660285051);
                break;
            // OpHandlers145 handles opcodes 145, 459, 552, 677 and 1128. Opcode 552 passes an int
            // constant, and the other four pass bytes.
            case 145:
                OpHandlers145.runOpcode145(state, (byte) -74);
                break;
            case 146:
                ScriptConstants.runOpcode146(state, -248838202);
                break;
            case 147:
                OpHandlers147.asSceneBuilderLocMod(state, -1465828793);
                break;
            case 148:
                OpHandlers101.runOpcode148(state, -1507185321);
                break;
            case 149:
                OpHandlers149.chunkSection(state, 1361189082);
                break;
            case 150:
                ProgressSource.pushPlayerNames(state, -109706305);
                break;
            case 151:
                OpHandlers151.targetVisible(state, 1332780870);
                break;
            case 152:
                OpHandlers152.waypointsCopy(state, (byte) 59);
                break;
            case 153:
                OpHandlers153.grimSwordSpoken(state, (byte) 63);
                break;
            case 154:
                OpHandlers154.colorNoop(state, 1642532807);
                break;
            case 155:
                OpHandlers155.getObjType(state, (byte) -113);
                break;
            case 156:
                OpHandlers139.setVarcStrDataFieldName(state, (byte) -53);
                break;
            case 157:
                OpHandlers157.opPutHiscoreName(state, 422546943);
                break;
            case 158:
                OpHandlers158.optionCompare(state, 2036055693);
                break;
            case 159:
                OpHandlers41.multCoordAxisScale(state, (byte) 1);
                break;
            case 160:
                OpHandlers160.loadCallback(state, (byte) 28);
                break;
            case 161:
                OpHandlers161.isNpcPlayer(state, (byte) -46);
                break;
            // MonotonicClock is reached from opcodes 162, 565 and 855, through
            // executeScriptString, closeWidgetFromStack and lookupTextByName.
            case 162:
                MonotonicClock.executeScriptString(state, (short) -2064);
                break;
            case 163:
                OpHandlers163.addWorldDisc(state, -889957193);
                break;
            case 164:
                OpHandlers164.getStateSynch(state, (short) -15934);
                break;
            case 165:
                OpHandlers165.activeFamPrefixGractionDescr(state, -1573096100);
                break;
            // OpHandlers166 is entered from opcodes 166, 215, 263, 295, 436, 480 and 894, through
            // removeByFlag, sortI, reverse and four runOpcodeN methods.
            case 166:
                OpHandlers166.removeByFlag(state, 363463364);
                break;
            case 167:
                OpHandlers142.getFlagType(state, 2051978254);
                break;
            case 168:
                OpHandlers168.pushLocAt(state, (byte) 6);
                break;
            case 169:
                World.runOpcode169(state, (byte) 59);
                break;
            // OpHandlers170 serves opcodes 170, 196, 502, 599, 865 and 993. Three of these calls
            // pass short constants: 20063 here, 128 at 502 and 11007 at 993.
            case 170:
                OpHandlers170.speed60Spoken(state, (short) 20063);
                break;
            case 171:
                OpHandlers171.dispatchCustomEvent(state, 1318066750);
                break;
            case 172:
                OpHandlers172.pushClassModId(state, 537069920);
                break;
            case 173:
                OpHandlers18.runOpcode173(state, (byte) 1);
                break;
            // OpHandlers174 backs opcodes 174, 734, 827, 839, 1022 and 1028. This is its only
            // entry not named after an opcode, getPlayerAddressBuiltin.
            case 174:
                OpHandlers174.getPlayerAddressBuiltin(state, 844729505);
                break;
            case 175:
                OpHandlers175.getIfVscrollpos(state, (byte) 119);
                break;
            case 176:
                LobbyController.opMapTravelToMap(state, -896727005);
                break;
            case 177:
                OpHandlers177.pathfinderByte(state, (byte) 2);
                break;
            case 178:
                ItemRenderer.runOpcode178(state, -344446358);
                break;
            // This calls InterfaceComponent.dispatchOp with the state. InterfaceComponent is also
            // the class whose static current field computeFlag above reads.
            case 179:
                InterfaceComponent.dispatchOp(state, 16711680);
                break;
            // DefinitionLoader handles opcodes 180, 335 and 383, through opCharToUpper,
            // updateWidgetLayer and opArrayLength.
            case 180:
                DefinitionLoader.opCharToUpper(state, (short) 8192);
                break;
            case 181:
                SceneRegion.runOpcode181(state, (byte) -51);
                break;
            case 182:
                FrameTimer.setCursorLimits(state, -628714600);
                break;
            case 183:
                OpHandlers183.pushStr182(state, 1567994298);
                break;
            // RenderFlags serves opcodes 184, 288, 336 and 870, each through a runOpcodeN method.
            // The calls pass byte, byte, short and int constants in that order.
            case 184:
                RenderFlags.runOpcode184(state, (byte) -87);
                break;
            case 185:
                ParamTypes.xor(state, -993502927);
                break;
            // OpHandlers186 is entered from opcodes 186, 517, 533, 724 and 1034, through signum,
            // updateBgRnd and three runOpcodeN methods.
            case 186:
                OpHandlers186.signum(state, (byte) 24);
                break;
            case 187:
                OpHandlers187.setIntHover(state, (byte) 66);
                break;
            case 188:
                ReadUtils.runScriptOp(state, -1759748292);
                break;
            case 189:
                OpHandlers189.opYawByTargetCentreNopithVarpEqVarcStr(state, -824150305);
                break;
            case 190:
                OpHandlers27.runOpcode190(state, 1990876067);
                break;
            case 191:
                OpHandlers191.playSoundId(state, 2064239111);
                break;
            case 192:
                OpHandlers23.runOpcode192(state, 1370095337);
                break;
            case 193:
                Coordinate2.discardTop(state, (byte) 0);
                break;
            case 194:
                OpHandlers33.runOpcode194(state, -1450972528);
                break;
            case 195:
                ColorProfile.runOpcode195(state, (byte) 45);
                break;
            case 196:
                OpHandlers170.isViewportMax(state, (byte) 0);
                break;
            case 197:
                OpHandlers76.runOpcode197(state, -419399964);
                break;
            case 198:
                OpHandlers198.runOpcode198(state, (byte) 8);
                break;
            case 199:
                OpHandlers199.irnActiveWorldLink(state, (byte) 120);
                break;
            case 200:
                OpHandlers110.tween(state, 245274895);
                break;
            // NumberFormatter backs opcodes 201, 218, 651, 726, 819 and 1009. toLower is its named
            // entry here, and the rest use runOpcodeN names.
            case 201:
                NumberFormatter.toLower(state, 237003674);
                break;
            case 202:
                OpHandlers122.runOpcode202(state, (byte) -54);
                break;
            // TileGrid handles opcodes 203, 541, 679 and 963, each through a runOpcodeN method
            // named after its opcode.
            case 203:
                TileGrid.runOpcode203(state, (byte) 32);
                break;
            case 204:
                OpHandlers204.runOpcode204(state, -1819978573);
                break;
            case 205:
                AlphaSourceA.pushSettingsValue(state, (byte) 86);
                break;
            case 206:
                OpHandlers16.runOpcode206(state, (byte) -94);
                break;
            // Opcodes is reached from 207, 209, 291, 333, 396 and 787, through dispatchOp,
            // pushDistance, pushPlayerName, drawWidget, resetOp and pushWorldId.
            case 207:
                Opcodes.dispatchOp(state, 27228862);
                break;
            case 208:
                SceneBuilder.setSelectedLoc(state, -1489045636);
                break;
            case 209:
                Opcodes.pushDistance(state, (byte) -38);
                break;
            case 210:
                ReadUtils.runScriptOpAlt(state, -1329893808);
                break;
            case 211:
                OpHandlers11.runOpcode211(state, -546309117);
                break;
            case 212:
                SpriteInfo.pushDefault(state, 834832001);
                break;
            case 213:
                OpHandlers213.pop1LocalVarcInt(state, (byte) 79);
                break;
            case 214:
                OpHandlers214.worldSwitchSpoken(state, -798468260);
                break;
            case 215:
                OpHandlers166.runOpcode215(state, 1081452571);
                break;
            case 216:
                OpHandlers216.runOpcode216(state, -681294640);
                break;
            case 217:
                OpHandlers217.gsIfHasScBlackBorder(state, (byte) 1);
                break;
            case 218:
                NumberFormatter.runOpcode218(state, (short) -4640);
                break;
            case 219:
                OpHandlers219.runOpcode219(state, -683165450);
                break;
            case 220:
                OpHandlers220.incClientInt(state, 2036248998);
                break;
            case 221:
                OpHandlers221.getIfScrollY(state, (byte) -49);
                break;
            case 222:
                OpHandlers222.runOpcode222(state, -1044968713);
                break;
            case 223:
                OpHandlers223.runOpcode223(state, 1991333094);
                break;
            case 224:
                OpHandlers224.runOpcode224(state, (short) 18118);
                break;
            case 225:
                PlayerData.isPlayerMember(state, (byte) -30);
                break;
            case 226:
                OpHandlers189.runOpcode226(state, -397489097);
                break;
            case 227:
                OpHandlers227.dispatchNumericTrigger(state, (byte) -127);
                break;
            case 228:
                OpHandlers228.pushMapTravelClosest(state, 1648663766);
                break;
            case 229:
                OpHandlers229.runOpcode229(state, 1746526732);
                break;
            case 230:
                OpHandlers100.isRenderLevel(state, (byte) 77);
                break;
            case 231:
                OpHandlers110.pushIntArrToMapArr(state, 1091688139);
                break;
            case 232:
                OpHandlers51.abs(state, -1508454591);
                break;
            case 233:
                OpHandlers233.intToString(state, (byte) 6);
                break;
            case 234:
                OpHandlers234.runOpcode234(state, -1947873122);
                break;
            case 235:
                OpHandlers191.runOpcode235(state, -1692749916);
                break;
            case 236:
                RecordDefinition.setPendingTick(state, 1285437718);
                break;
            case 237:
                OpHandlers237.exactAlignVisX(state, (short) -23935);
                break;
            case 238:
                ConnectionState.runOpcode238(state, 1918319327);
                break;
            case 239:
                OpHandlers198.runOpcode239(state, (short) 32109);
                break;
            case 240:
                OpHandlers54.runOpcode240(state, 2039620558);
                break;
            case 241:
                WidgetBase.runOpcode241(state, -1619523681);
                break;
            case 242:
                LobbyState.runOpcode242(state, 1257572168);
                break;
            case 243:
                OpHandlers243.runOpcode243(state, -565097834);
                break;
            case 244:
                OpHandlers244.runOpcode244(state, (byte) -3);
                break;
            case 245:
                OpHandlers219.runOpcode245(state, -618840998);
                break;
            case 246:
                OpHandlers246.runOpcode246(state, -1158005075);
                break;
            case 247:
                OpHandlers105.setVarpHint(state, -185563230);
                break;
            case 248:
                Packet.runOpcode248(state, -1860364766);
                break;
            case 249:
                ScriptRunner.sendMessageFromStack(state, (byte) 1);
                break;
            case 250:
                OpHandlers250.runOpcode250(state, 1826494802);
                break;
            case 251:
                OpHandlers123.runOpcode251(state, (byte) 15);
                break;
            case 252:
                ProgressSource.sendWorldPosition(state, 1637355709);
                break;
            case 253:
                SpriteInfo.pushCount(state, -547982695);
                break;
            case 254:
                OpHandlers161.runOpcode254(state, (byte) -1);
                break;
            case 255:
                OpHandlers55.runOpcode255(state, -292278502);
                break;
            case 256:
                ObjectDefinition.runOpcode256(state, 751765217);
                break;
            case 257:
                OpHandlers257.runOpcode257(state, 1244262897);
                break;
            case 258:
                OpHandlers258.runOpcode258(state, 1174918002);
                break;
            case 259:
                OpHandlers259.runOpcode259(state, (byte) 5);
                break;
            case 260:
                OpHandlers260.runOpcode260(state, (short) 4918);
                break;
            case 261:
                HashCodec.runOpcode261(state, 1821567112);
                break;
            case 262:
                ScriptConstants.runOpcode262(state, 1637125415);
                break;
            case 263:
                OpHandlers166.sortI(state, 1488922673);
                break;
            case 264:
                OpHandlers264.runOpcode264(state, -506172051);
                break;
            case 265:
                OpHandlers265.runOpcode265(state, 1228255359);
                break;
            case 266:
                OpHandlers266.popVarc(state, 1221887087);
                break;
            case 267:
                OpHandlers267.queueRegionLoad(state, -267909082);
                break;
            case 268:
                OpHandlers268.setBridgeType(state, (byte) 121);
                break;
            case 269:
                OpHandlers269.runOpcode269(state, 1418279309);
                break;
            case 270:
                PlayerData.hpbarScreensizeNotLarge(state, 489558355);
                break;
            case 271:
                OpHandlers271.returnRandom(state, 622953820);
                break;
            case 272:
                Base64Util.opResolveObject(state, (short) 32418);
                break;
            case 273:
                OpHandlers64.ifPatchFloat(state, 1830680377);
                break;
            case 274:
                OpHandlers128.runOpcode274(state, 2045339699);
                break;
            // ScriptOpcodes serves opcodes 275, 326, 377, 430, 512, 518, 544, 671 and 1097. That
            // spread means one class's static state is shared by instructions scattered across the
            // table.
            case 275:
                ScriptOpcodes.runScript(state, 1483661888);
                break;
            case 276:
                OpHandlers131.opsForwardHandler(state, 1418279309);
                break;
            case 277:
                ModuleArray.dispatchFrame(state, (byte) 103);
                break;
            case 278:
                OpHandlers278.getTypes(state, (byte) 98);
                break;
            case 279:
                LetterboxRenderer.pushIsValidName(state, (byte) -51);
                break;
            case 280:
                OpHandlers280.getCoordXAlt(state, -628747489);
                break;
            case 281:
                OpHandlers281.getWidgetLimit(state, (short) 256);
                break;
            case 282:
                SceneObject.runScript(state, (byte) 7);
                break;
            case 283:
                OpHandlers283.runOpcode283(state, (byte) -67);
                break;
            case 284:
                OpHandlers284.tryParseLong(state, -723721101);
                break;
            case 285:
                OpHandlers285.runOpcode285(state, (byte) 1);
                break;
            case 286:
                Actor.multiplyDivide(state, 1287301927);
                break;
            case 287:
                OpHandlers287.setIfHidden(state, (byte) -91);
                break;
            case 288:
                RenderFlags.runOpcode288(state, (byte) 72);
                break;
            case 289:
                OpHandlers269.checkExclusiveCamera(state, -376493204);
                break;
            case 290:
                OpHandlers290.sort(state, -709122732);
                break;
            case 291:
                Opcodes.pushPlayerName(state, (byte) 50);
                break;
            case 292:
                OpHandlers17.addFileEntry(state, -500064034);
                break;
            case 293:
                OpHandlers141.addBit(state, -699349591);
                break;
            case 294:
                OpHandlers294.appendLowTimesDeci(state, 1416689887);
                break;
            case 295:
                OpHandlers166.runOpcode295(state, 212409705);
                break;
            case 296:
                OpHandlers296.eatChar(state, 1126001148);
                break;
            case 297:
                OpHandlers129.newQuickChatPhrase(state, 1418279309);
                break;
            case 298:
                ScreenBuffer.pushTableValue(state, -1662655610);
                break;
            case 299:
                LocType.getTransformName(state, -452877574);
                break;
            case 300:
                Packet.runOpcode300(state, -897122166);
                break;
            case 301:
                OpHandlers301.getIfScrollHeight(state, -1503809211);
                break;
            case 302:
                QualityLevelB.open2dTo3dLevel(state, (byte) -117);
                break;
            case 303:
                OpHandlers303.snapConfig(state, 1273759877);
                break;
            case 304:
                OpHandlers271.runOpcode304(state, 1771530760);
                break;
            case 305:
                OpHandlers305.timesDivA(state, 1827439224);
                break;
            case 306:
                OpHandlers306.ifLuaMod(state, 2101767606);
                break;
            case 307:
                OpHandlers161.worldCosDeg(state, -1970864736);
                break;
            case 308:
                HitSplatRenderer.runOpcode308(state, -1910992039);
                break;
            // The second call to ConfigReader.applyDraw, with true as the leading boolean. Opcode
            // 135 passes false, so these two opcodes select between the two paths of one method.
            case 309:
                ConfigReader.applyDraw(true, state, (byte) 17);
                break;
            case 310:
                OpHandlers310.getVarpBitInt(state, -961652692);
                break;
            case 311:
                OpHandlers311.popCurrent(state, -332998169);
                break;
            case 312:
                OpHandlers312.printInt(state, (byte) -109);
                break;
            case 313:
                OpHandlers313.pushActivePrayer(state, (byte) -1);
                break;
            case 314:
                OpHandlers314.writePlayerPathframe(state, -2137756589);
                break;
            case 315:
                Lighting.exportWidget(state, -243626117);
                break;
            case 316:
                ColorDefaults.pushTextColor(state, (byte) -1);
                break;
            case 317:
                OpHandlers317.markersReset(state, (byte) -68);
                break;
            case 318:
                OpHandlers318.getViewportXOffset(state, 2086773513);
                break;
            case 319:
                OpHandlers319.getCoord1Alt(state, (short) 152);
                break;
            case 320:
                OpHandlers320.clamp(state, (byte) 24);
                break;
            case 321:
                ConfigKey.pushTransformed(state, 1251722525);
                break;
            case 322:
                ParamTypes.runOpcode322(state, (byte) -76);
                break;
            case 323:
                OpHandlers267.clientIntDivideLongWhole(state, -531432644);
                break;
            case 324:
                OpHandlers324.runOpcode324(state, 16711935);
                break;
            case 325:
                OpHandlers325.usingMembersWorldAlt(state, (byte) 35);
                break;
            case 326:
                ScriptOpcodes.pushItemCount(state, (byte) 51);
                break;
            case 327:
                OpHandlers72.pushRandomRange(state, (byte) 44);
                break;
            case 328:
                OpHandlers328.revertClientType(state, -1939986652);
                break;
            case 329:
                OpHandlers177.findPlayerNamesDynamic(state, 447088316);
                break;
            case 330:
                OpHandlers330.getIfImg(state, (byte) 0);
                break;
            case 331:
                Canvas.runOpcode331(state, (byte) 7);
                break;
            case 332:
                ScreenMetrics.runOpcode332(state, 1224600252);
                break;
            case 333:
                Opcodes.drawWidget(state, -2134502581);
                break;
            case 334:
                LoginPhase.runOpcode334(state, (byte) -115);
                break;
            case 335:
                DefinitionLoader.updateWidgetLayer(state, (byte) 0);
                break;
            case 336:
                RenderFlags.runOpcode336(state, (short) 870);
                break;
            case 337:
                OpHandlers337.runOpcode337(state, 1597041388);
                break;
            case 338:
                ParamUtil.setCameraTarget(state, -1775604242);
                break;
            case 339:
                OpHandlers191.runOpcode339(state, (byte) 63);
                break;
            case 340:
                OpHandlers340.cursorHasBorder(state, -1701383180);
                break;
            case 341:
                OpHandlers341.moveCameraArr(state, (byte) 55);
                break;
            case 342:
                OpHandlers342.getOpLocZ(state, 1013870932);
                break;
            case 343:
                OpHandlers164.getWidgetInteractAlt(state, 1656090285);
                break;
            case 344:
                HttpRequestQueue.lookupCharIndex(state, 1367622293);
                break;
            case 345:
                LocShape.pushDefinitionField(state, (byte) 1);
                break;
            case 346:
                ObjectCache2.opSetFlags(state, -1550883305);
                break;
            case 347:
                ModelFactory2.pushConstant(state, (byte) 97);
                break;
            case 348:
                OpHandlers45.existVarpBitSpoken(state, -1110878523);
                break;
            case 349:
                OpHandlers152.callEventCustom(state, -1824390302);
                break;
            case 350:
                OpHandlers224.runOpcode350(state, (byte) 36);
                break;
            // OpHandlers351 backs opcodes 351, 576, 674, 931 and 1131. getIfSpriteTiling is its
            // first entry here, and the rest use runOpcodeN names.
            case 351:
                OpHandlers351.getIfSpriteTiling(state, 638658893);
                break;
            case 352:
                OpHandlers352.loadMapdataArchives(state, (byte) 0);
                break;
            case 353:
                OpHandlers353.getIfLayer(state, -1503809211);
                break;
            case 354:
                OpHandlers227.setClientSettingWriteLong(state, (byte) 23);
                break;
            case 355:
                Packet.numKeysHashmap(state, -1594534545);
                break;
            case 356:
                OpHandlers32.largest2SizesWidth(state, (byte) 52);
                break;
            case 357:
                LocShape.getIfIdentHash(state, -146125302);
                break;
            case 358:
                PacketFactory.sendWorldLink(state, (byte) 2);
                break;
            case 359:
                OpHandlers359.runOpcode359(state, -858936831);
                break;
            case 360:
                OpHandlers54.runOpcode360(state, -1032467904);
                break;
            case 361:
                ScriptRunner.getCs2Stack(state, -1838317050);
                break;
            case 362:
                OpHandlers362.getLocationCounted9_3(state, 1691358818);
                break;
            case 363:
                ItemRenderer.runOpcode363(state, (byte) 0);
                break;
            case 364:
                SpriteInfo.dispatchScript(state, -1044769288);
                break;
            case 365:
                OpHandlers234.runOpcode365(state, 543299972);
                break;
            case 366:
                OpHandlers267.runOpcode366(state, -1976878120);
                break;
            case 367:
                OpHandlers271.runOpcode367(state, -1503809211);
                break;
            case 368:
                OpHandlers368.stringEquals(state, -1559922164);
                break;
            case 369:
                OpHandlers369.runOpcode369(state, (byte) 42);
                break;
            case 370:
                WidgetRegistry.executeBoolOp(state, (short) -27069);
                break;
            case 371:
                OpHandlers214.runOpcode371(state, -1932614635);
                break;
            case 373:
                OpHandlers373.modText(state, 2103834298);
                break;
            case 374:
                OpHandlers337.intToHigh(state, -1292116002);
                break;
            case 375:
                ObjectDefinition.pushComputedPosition(state, (byte) -90);
                break;
            case 376:
                OpHandlers376.getActiveRegionWithClient(state, (byte) 36);
                break;
            case 377:
                ScriptOpcodes.pushSkillValue(state, 721866478);
                break;
            case 378:
                OpHandlers378.runOpcode378(state, 1139274464);
                break;
            case 379:
                OpHandlers379.cfCallMesage(state, (byte) -79);
                break;
            case 380:
                OpHandlers380.runOpcode380(state, 65536);
                break;
            case 381:
                Mode2.handleVarPop(state, 1840381406);
                break;
            case 382:
                OpHandlers189.countPlayers(state, -1923530817);
                break;
            case 383:
                DefinitionLoader.opArrayLength(state, -128584895);
                break;
            case 384:
                OpHandlers384.runOpcode384(state, 1522852887);
                break;
            case 385:
                OpHandlers385.narrowIfWaypoints(state, (byte) -24);
                break;
            case 386:
                OpHandlers139.cryOfDanSpoken(state, 963028678);
                break;
            case 387:
                SpriteBatch.appendSpriteIndex(state, (byte) 100);
                break;
            case 388:
                OpHandlers388.iterateFind(state, (byte) 16);
                break;
            case 389:
                ObjectCache.pushIndexOf(state, (short) -17422);
                break;
            case 390:
                LoadState.getVarcBitInt(state, 1456793455);
                break;
            case 391:
                OpHandlers172.runOpcode391(state, -1626625630);
                break;
            // ItemWarning handles opcodes 392, 591, 638, 666 and 777, each through a runOpcodeN
            // method.
            case 392:
                ItemWarning.runOpcode392(state, (byte) -35);
                break;
            case 393:
                OpHandlers266.runOpcode393(state, -616547783);
                break;
            case 394:
                CameraKeys.runOpcode394(state, (byte) -116);
                break;
            case 395:
                OpHandlers395.pushResetReason(state, 496288860);
                break;
            case 396:
                Opcodes.resetOp(state, 790112801);
                break;
            case 397:
                OpHandlers227.runOpcode397(state, 54251180);
                break;
            case 398:
                StreamBuffer.pushModelOption(state, -1421405877);
                break;
            case 399:
                OpHandlers399.runOpcode399(state, -2007745779);
                break;
            case 400:
                OpHandlers400.runOpcode400(state, 2091015423);
                break;
            case 401:
                OpHandlers97.pushResizeReason(state, (byte) -93);
                break;
            case 402:
                OpHandlers400.runOpcode402(state, 2009395342);
                break;
            case 403:
                OpHandlers403.nbblit(state, 832611614);
                break;
            case 404:
                OpHandlers404.getSavedSkin(state, 1569722464);
                break;
            case 405:
                ScriptNodeList.pushStrippedString(state, 1824122975);
                break;
            case 406:
                OpHandlers406.runOpcode406(state, 1271309735);
                break;
            case 407:
                OpHandlers407.runOpcode407(state, 886553506);
                break;
            case 408:
                ObjectDefinition.toggleWidgetState(state, 465526753);
                break;
            case 409:
                OpHandlers409.runOpcode409(state, -888996130);
                break;
            case 410:
                OpHandlers410.runOpcode410(state, 1399079623);
                break;
            case 411:
                OpHandlers48.pushLiftedHeight(state, (byte) -115);
                break;
            case 412:
                OpHandlers237.setIfResizeVar1y(state, -1151772912);
                break;
            case 413:
                AudioResampler.pushStruct(state, -1198957369);
                break;
            case 414:
                TrackerBase.runOpcode414(state, 314839008);
                break;
            case 415:
                OpHandlers107.runOpcode415(state, -679055758);
                break;
            // OpHandlers416 is entered from opcodes 416, 487, 661, 683 and 1127. This entry,
            // getAnimFrameCount, is the only one not named after an opcode.
            case 416:
                OpHandlers416.getAnimFrameCount(state, 775456098);
                break;
            case 417:
                OpHandlers417.runOpcode417(state, -1969481341);
                break;
            case 418:
                LocalizationTable.runOpcode418(state, -928703437);
                break;
            case 419:
                OpHandlers337.runOpcode419(state, 57015113);
                break;
            case 421:
                OpHandlers395.getMapTileZ(state, -413210117);
                break;
            case 422:
                OpHandlers422.runOpcode422(state, (byte) 62);
                break;
            case 423:
                OpHandlers423.cameraSpeed(state, 893387623);
                break;
            case 424:
                OpHandlers139.runOpcode424(state, (byte) 37);
                break;
            case 425:
                OpHandlers425.getIfChildIndexOrPidMouseStuck(state, 1398635791);
                break;
            case 426:
                StringResolver.runOpcode426(state, -1066135750);
                break;
            case 427:
                OpHandlers427.runOpcode427(state, (byte) -42);
                break;
            case 428:
                OpHandlers151.runOpcode428(state, (byte) 76);
                break;
            case 429:
                OpHandlers118.getutfIfAllocated(state, (byte) 31);
                break;
            case 430:
                ScriptOpcodes.pushHasValue(state, (short) 26192);
                break;
            case 431:
                OpHandlers403.runOpcode431(state, (byte) 16);
                break;
            case 432:
                LinkedNode.dispatchOp(state, 667853641);
                break;
            case 433:
                OpHandlers191.runOpcode433(state, (byte) 126);
                break;
            case 434:
                ModuleArray.divideStack(state, (short) -8112);
                break;
            case 435:
                OpHandlers435.dispatchStringKeys(state, 559978680);
                break;
            case 436:
                OpHandlers166.reverse(state, (byte) -7);
                break;
            case 437:
                OpHandlers45.runOpcode437(state, -1778583850);
                break;
            case 438:
                CollisionMap.runOpcode438(state, -1791046467);
                break;
            case 439:
                CollisionMap.runOpcode439(state, -2011163523);
                break;
            case 440:
                OpHandlers153.runOpcode440(state, (byte) -128);
                break;
            case 441:
                OpHandlers101.runOpcode441(state, -258359107);
                break;
            case 442:
                NodeCache.runScriptOp(state, (short) 28537);
                break;
            case 443:
                OpHandlers443.runOpcode443(state, (byte) -46);
                break;
            case 444:
                OpHandlers118.preverifyRejects(state, 1921430319);
                break;
            case 445:
                PendingActionQueue.pushLoginName(state, (byte) 51);
                break;
            case 446:
                MarkerRenderer.lean512Comment(state, (short) -18544);
                break;
            case 447:
                OpHandlers447.setIfSkewZ(state, 1536578421);
                break;
            case 448:
                OpHandlers268.writeTeamVarbit(state, -1325947190);
                break;
            case 449:
                RenderMode.combVarby(state, 1580702908);
                break;
            // Frame is reached from opcodes 450, 574, 872 and 1143 through ordinary handler calls.
            // It also receives the whole grouped range at the end of the switch through
            // dispatchOwn.
            case 450:
                Frame.activeLinkWorld(state, (byte) -125);
                break;
            case 451:
                OpHandlers451.matchLocalInt(state, (byte) 67);
                break;
            case 452:
                OpHandlers452.gFramesWorld(state, 159764043);
                break;
            case 453:
                OpHandlers453.facePlayer(state, 1191083013);
                break;
            case 454:
                OpHandlers454.clearItemSummary(state, -389879956);
                break;
            case 455:
                VmOpcodes.branchIfOne(state, (byte) -61);
                break;
            case 456:
                ProgressSource.pushEntityTicks(state, (byte) 80);
                break;
            case 457:
                OpHandlers457.runOpcode457(state, -274279718);
                break;
            case 458:
                ScriptOps2.pushClientValue(state, 470477423);
                break;
            case 459:
                OpHandlers145.toggleValue(state, (byte) -120);
                break;
            case 460:
                OpHandlers17.runOpcode460(state, -202215449);
                break;
            case 461:
                MapRenderer.failRender(state, -599760549);
                break;
            case 462:
                OpHandlers462.updateChildPendingOps(state, (byte) 1);
                break;
            case 463:
                OpHandlers463.runOpcode463(state, 640515489);
                break;
            case 464:
                ReflectionCache.refreshWidget(state, (short) 8221);
                break;
            // SceneState serves opcodes 465, 737, 810, 966 and 1069, each through a runOpcodeN
            // method.
            case 465:
                SceneState.runOpcode465(state, 815307476);
                break;
            case 466:
                OpHandlers39.runOpcode466(state, 1390200652);
                break;
            case 467:
                OpHandlers467.runOpcode467(state, -1699073690);
                break;
            case 468:
                OpHandlers468.runOpcode468(state, (byte) 15);
                break;
            case 469:
                OpHandlers69.runOpcode469(state, -213837401);
                break;
            case 470:
                OpHandlers82.runOpcode470(state, 734482281);
                break;
            case 471:
                StageState.runOpcode471(state, 961101183);
                break;
            case 472:
                ScriptHelper.opOpenDialog(state, (byte) 58);
                break;
            case 473:
                SceneObject.popArgs(state, -1099428388);
                break;
            case 474:
                OpHandlers67.runOpcode474(state, 1721128481);
                break;
            case 475:
                StringResolver.runOpcode475(state, 897234428);
                break;
            case 476:
                ScriptOpcodes5.pushOptionalHandle(state, (short) -29942);
                break;
            // OpHandlers477 backs opcodes 477, 543, 701, 804 and 838, all through runOpcodeN
            // methods with int constants.
            case 477:
                OpHandlers477.runOpcode477(state, 1890455525);
                break;
            case 478:
                OpHandlers478.strcmp2(state, (byte) 2);
                break;
            case 479:
                ObjectDefinition.executeScriptOne(state, 1094184556);
                break;
            case 480:
                OpHandlers166.runOpcode480(state, 512016748);
                break;
            case 481:
                OpHandlers481.getText4(state, -1949051844);
                break;
            case 482:
                OpHandlers317.getIfAlpha(state, -935246106);
                break;
            case 483:
                MapRenderer.renderWidget(state, 1749895378);
                break;
            case 484:
                ParamTypes.runOpcode484(state, (byte) 32);
                break;
            case 485:
                ItemRenderer.runOpcode485(state, -1692027076);
                break;
            case 486:
                OpHandlers486.runOpcode486(state, 139786810);
                break;
            case 487:
                OpHandlers416.runOpcode487(state, 1622055616);
                break;
            case 488:
                OpHandlers41.runOpcode488(state, (byte) 69);
                break;
            case 489:
                ResourceModule.invalidateSyntheticBase(state, (byte) 10);
                break;
            case 490:
                GameLoader.executeScriptCommand(state, (short) -4999);
                break;
            case 491:
                OpHandlers59.getLevelExperience(state, (byte) -21);
                break;
            case 492:
                OpHandlers492.savePos(state, -1208203174);
                break;
            case 493:
                OpHandlers221.getAnimationSpeed(state, -828085038);
                break;
            case 494:
                OpHandlers494.beginOccluderBatch(state, -1252922749);
                break;
            case 495:
                QualityLevelA.getEuclideanLevel(state, (short) -5104);
                break;
            case 496:
                OpHandlers258.setIfImgYaw(state, (byte) 4);
                break;
            case 497:
                MarkerRenderer.playCs2Sound(state, (byte) 102);
                break;
            case 498:
                PacketWriter.dispatchInterfaceEvent(state, 595084078);
                break;
            case 499:
                OpHandlers499.clearIfTextlines(state, (short) 22233);
                break;
            case 500:
                FontKeys.runOpcode500(state, 951374230);
                break;
            case 501:
                OpHandlers51.runOpcode501(state, 942389912);
                break;
            case 502:
                OpHandlers170.trimSuffix(state, (short) 128);
                break;
            case 503:
                OpHandlers118.runOpcode503(state, (byte) 90);
                break;
            // OpHandlers504 handles opcodes 504, 612, 848, 876 and 999. This call passes a byte
            // constant, and the others pass ints.
            case 504:
                OpHandlers504.runOpcode504(state, (byte) -18);
                break;
            case 505:
                Packet.runOpcode505(state, 1714631387);
                break;
            case 506:
                OpHandlers122.runOpcode506(state, 2142433270);
                break;
            case 507:
                OpHandlers507.runOpcode507(state, -888860155);
                break;
            case 508:
                LobbyController.runOpcode508(state, -1774789443);
                break;
            case 509:
                OpHandlers509.runOpcode509(state, -1570912608);
                break;
            case 510:
                OpHandlers510.moveCameraFtoBitCs1(state, (short) 26252);
                break;
            case 511:
                OpHandlers511.runOpcode511(state, -1727658070);
                break;
            case 512:
                ScriptOpcodes.pushZero(state, (byte) -103);
                break;
            case 513:
                OpHandlers507.runOpcode513(state, 185048343);
                break;
            case 514:
                OpHandlers514.runOpcode514(state, -1267640660);
                break;
            case 515:
                OpHandlers107.runOpcode515(state, (byte) 0);
                break;
            case 516:
                OpHandlers362.runOpcode516(state, (byte) 1);
                break;
            case 517:
                OpHandlers186.updateBgRnd(state, 2014658703);
                break;
            case 518:
                ScriptOpcodes.showDialog(state, -649696177);
                break;
            case 519:
                OpHandlers519.runOpcode519(state, (byte) 69);
                break;
            case 520:
                OpHandlers155.upMapBytes(state, (byte) -11);
                break;
            case 521:
                OpHandlers32.pushVarA(state, (byte) 5);
                break;
            case 522:
                OpHandlers278.runOpcode522(state, 198338960);
                break;
            case 523:
                CameraKeys.runOpcode523(state, 1198250170);
                break;
            case 524:
                Coordinate2.printScriptString(state, -1905912277);
                break;
            case 525:
                OpHandlers278.runOpcode525(state, (byte) 5);
                break;
            case 526:
                OpHandlers340.runOpcode526(state, (byte) 2);
                break;
            case 527:
                OpHandlers320.runOpcode527(state, -993987274);
                break;
            case 528:
                OpHandlers219.runOpcode528(state, (byte) -39);
                break;
            case 529:
                OpHandlers529.runOpcode529(state, (byte) -37);
                break;
            case 530:
                EntityState.runOpcode530(state, 130893450);
                break;
            case 531:
                OpHandlers531.runOpcode531(state, 1830479091);
                break;
            case 532:
                OpHandlers177.runOpcode532(state, 1696133124);
                break;
            case 533:
                OpHandlers186.runOpcode533(state, (byte) 36);
                break;
            case 534:
                OpHandlers534.runOpcode534(state, (byte) -9);
                break;
            case 535:
                OpHandlers452.runOpcode535(state, -732753212);
                break;
            case 536:
                OpHandlers67.runOpcode536(state, -2105141460);
                break;
            case 537:
                OpHandlers40.runOpcode537(state, 701841719);
                break;
            case 538:
                OpHandlers62.runOpcode538(state, 213791657);
                break;
            case 539:
                ObjectCache2.runScript(state, (byte) -28);
                break;
            case 540:
                OpHandlers152.runOpcode540(state, (byte) 11);
                break;
            case 541:
                TileGrid.runOpcode541(state, -1594979999);
                break;
            case 542:
                LoadStage.runOpcode542(state, -1057004015);
                break;
            case 543:
                OpHandlers477.runOpcode543(state, -1016776998);
                break;
            case 544:
                ScriptOpcodes.pushOrValue(state, 1754015094);
                break;
            case 545:
                OpHandlers340.runOpcode545(state, 1337411654);
                break;
            case 546:
                OpHandlers189.runOpcode546(state, -790292615);
                break;
            case 547:
                OpHandlers547.bitCountX2Timest(state, (byte) 66);
                break;
            case 548:
                EffectManager.touchContext(state, (byte) 82);
                break;
            case 549:
                OpHandlers549.runOpcode549(state, -1466291904);
                break;
            case 550:
                ScriptOps.pushArrayElement(state, 141374149);
                break;
            case 551:
                OpHandlers551.runOpcode551(state, (byte) 0);
                break;
            case 552:
                OpHandlers145.runOpcode552(state, 2120675580);
                break;
            case 553:
                OpHandlers553.runOpcode553(state, 358519754);
                break;
            case 554:
                OpHandlers123.runOpcode554(state, -1542898441);
                break;
            case 555:
                FriendPrinter.runQueueAction(state, (byte) -24);
                break;
            case 556:
                OpHandlers224.runOpcode556(state, (byte) -120);
                break;
            case 557:
                LoadStage.runOpcode557(state, -1414348223);
                break;
            case 558:
                OpHandlers558.setIfTradeFlag(state, -845561664);
                break;
            case 559:
                OpHandlers559.modIn(state, (byte) 54);
                break;
            case 560:
                ScriptOpHandler.pushStructField(state, (byte) -74);
                break;
            case 561:
                LinkedListIterator.pushComponentExists(state, 332841562);
                break;
            case 562:
                CategoryType.pushCharIndex(state, -2032968273);
                break;
            case 563:
                OpHandlers563.runOpcode563(state, 1837339929);
                break;
            case 564:
                ConfigDefinition.drawWidget(state, (byte) 61);
                break;
            case 565:
                MonotonicClock.closeWidgetFromStack(state, 1152727316);
                break;
            case 566:
                StringResolver.runOpcode566(state, (byte) -97);
                break;
            case 567:
                OpHandlers567.runOpcode567(state, 1769232969);
                break;
            case 568:
                Archive.runOpcode568(state, -880426232);
                break;
            case 569:
                UiController.runOpcode569(state, -903966345);
                break;
            case 570:
                OpHandlers400.runOpcode570(state, 34336);
                break;
            case 571:
                OpHandlers571.runOpcode571(state, 1242856071);
                break;
            case 572:
                OpHandlers39.runOpcode572(state, (byte) 0);
                break;
            case 573:
                TextureKeys.runOpcode573(state, (short) 21439);
                break;
            case 574:
                Frame.runOpcode574(state, -1870893494);
                break;
            case 575:
                OpHandlers575.runOpcode575(state, (byte) -88);
                break;
            case 576:
                OpHandlers351.runOpcode576(state, (byte) -8);
                break;
            case 577:
                OpHandlers577.runOpcode577(state, -94150454);
                break;
            case 578:
                OpHandlers578.runOpcode578(state, (byte) 34);
                break;
            case 579:
                OpHandlers579.runOpcode579(state, (byte) 1);
                break;
            case 580:
                OpHandlers447.runOpcode580(state, (byte) -8);
                break;
            case 581:
                OpHandlers581.runOpcode581(state, 1114385364);
                break;
            case 582:
                CommandHandlers.processSlot(state, -1059229287);
                break;
            case 583:
                OpHandlers69.runOpcode583(state, -1266873515);
                break;
            case 584:
                OpHandlers290.runOpcode584(state, -1756944905);
                break;
            case 585:
                ArgFormatter.runOpcode585(state, (byte) -56);
                break;
            // ClientLoader.runScriptOp is called here with true and at opcode 784 with false.
            // ClientLoader also serves opcodes 778 and 1015, through pushFeatureEnabled and
            // pushStaticValue.
            case 586:
                ClientLoader.runScriptOp(true, state, -795179546);
                break;
            case 587:
                OpHandlers9.runOpcode587(state, 1240732702);
                break;
            case 588:
                Applet2.runOpcode588(state, (byte) -116);
                break;
            case 589:
                PipeBuffer.jumpIfNotEqual(state, -1383847208);
                break;
            case 590:
                OpHandlers115.runOpcode590(state, (byte) 9);
                break;
            case 591:
                ItemWarning.runOpcode591(state, -66923453);
                break;
            case 592:
                OpHandlers567.runOpcode592(state, (byte) 34);
                break;
            case 593:
                OpHandlers593.runOpcode593(state, (short) 28399);
                break;
            case 594:
                OpHandlers68.runOpcode594(state, (byte) 63);
                break;
            case 595:
                OpHandlers595.runOpcode595(state, 2127153686);
                break;
            case 596:
                FrameTimer.popFrame(state, 34168);
                break;
            case 597:
                StringUtil.executeOp(state, -1980880829);
                break;
            case 598:
                OpHandlers303.runOpcode598(state, 2125132231);
                break;
            case 599:
                OpHandlers170.runOpcode599(state, (byte) 75);
                break;
            case 600:
                OpHandlers122.runOpcode600(state, (byte) -70);
                break;
            case 601:
                LoginController.popQueuedPacket(state, (byte) 48);
                break;
            case 602:
                OpHandlers268.runOpcode602(state, -1975984563);
                break;
            case 603:
                OpHandlers259.runOpcode603(state, 1977964954);
                break;
            case 604:
                OpHandlers123.runOpcode604(state, (byte) 99);
                break;
            // ModelDrawer is entered from opcodes 605, 895, 957 and 1051, each through a
            // runOpcodeN method with an int constant.
            case 605:
                ModelDrawer.runOpcode605(state, 499434695);
                break;
            case 606:
                OpHandlers310.runOpcode606(state, (byte) 19);
                break;
            case 607:
                ResourceLoader.pushFieldValue(state, -1503809211);
                break;
            case 608:
                ScriptOps2.runOverlay(state, 917917529);
                break;
            case 609:
                TextureKeys.runOpcode609(state, 502302042);
                break;
            case 610:
                OpHandlers1.runOpcode610(state, 197243159);
                break;
            case 611:
                EntityState.runOpcode611(state, 1564982882);
                break;
            case 612:
                OpHandlers504.runOpcode612(state, -854000347);
                break;
            case 613:
                OpHandlers613.runOpcode613(state, (byte) -45);
                break;
            case 614:
                OpHandlers171.runOpcode614(state, -4795415);
                break;
            case 615:
                ClipState.runOpcode615(state, (byte) -49);
                break;
            case 616:
                OpHandlers534.runOpcode616(state, (byte) 0);
                break;
            case 617:
                OpHandlers303.runOpcode617(state, -1084816321);
                break;
            case 618:
                OpHandlers8.runOpcode618(state, (byte) 8);
                break;
            case 619:
                OpHandlers619.runOpcode619(state, 226598172);
                break;
            case 620:
                OpHandlers105.runOpcode620(state, -1478279808);
                break;
            case 621:
                OpHandlers163.runOpcode621(state, 1418279309);
                break;
            case 622:
                OpHandlers622.runOpcode622(state, 81556896);
                break;
            case 623:
                OpHandlers198.runOpcode623(state, 773880385);
                break;
            case 624:
                ClientHelpers.pushFlagG(state, 724223309);
                break;
            case 625:
                ScriptOpcodes5.enterScript(state, 1029569704);
                break;
            case 626:
                QualityLevelC.invokeCallback(state, -739542618);
                break;
            case 627:
                OpHandlers443.runOpcode627(state, 1516152865);
                break;
            case 628:
                OpHandlers100.runOpcode628(state, -120517912);
                break;
            case 629:
                OpHandlers462.runOpcode629(state, (byte) -124);
                break;
            case 630:
                OpHandlers630.runOpcode630(state, (byte) 7);
                break;
            case 631:
                OpHandlers353.runOpcode631(state, 576525243);
                break;
            case 632:
                ScriptValueType.sendSelectRequest(state, 849675956);
                break;
            case 633:
                TileEffect.dispatchEvent(state, -1863900265);
                break;
            case 634:
                OpHandlers1.runOpcode634(state, 720891338);
                break;
            case 635:
                OpHandlers129.runOpcode635(state, -1992536438);
                break;
            case 636:
                ClientHelpers.pushFlagL(state, 1557470475);
                break;
            case 637:
                OpHandlers120.runOpcode637(state, -1477189581);
                break;
            case 638:
                ItemWarning.runOpcode638(state, 1539628761);
                break;
            case 639:
                OpHandlers577.runOpcode639(state, 1444634535);
                break;
            case 640:
                OpHandlers640.runOpcode640(state, (byte) -114);
                break;
            case 641:
                OpHandlers451.runOpcode641(state, -1292606279);
                break;
            case 642:
                OpHandlers642.runOpcode642(state, (byte) -22);
                break;
            case 643:
                LetterboxRenderer.pushTextValue(state, -588966115);
                break;
            case 644:
                OpHandlers644.runOpcode644(state, (byte) -110);
                break;
            case 645:
                OpHandlers559.runOpcode645(state, 589676446);
                break;
            case 646:
                ObjectCache2.opCompare(state, 768129441);
                break;
            case 647:
                OpHandlers575.runOpcode647(state, -956308003);
                break;
            case 648:
                OpHandlers507.runOpcode648(state, (byte) 12);
                break;
            case 649:
                OpHandlers649.runOpcode649(state, 1267949741);
                break;
            case 650:
                OpHandlers650.runOpcode650(state, -2025075671);
                break;
            case 651:
                NumberFormatter.runOpcode651(state, (byte) 2);
                break;
            case 652:
                OpHandlers97.runOpcode652(state, 289169541);
                break;
            case 653:
                OpHandlers653.runOpcode653(state, -1953543981);
                break;
            case 654:
                OpHandlers467.runOpcode654(state, 1690340229);
                break;
            case 655:
                OpHandlers187.runOpcode655(state, (byte) 59);
                break;
            case 656:
                OpHandlers656.runOpcode656(state, 2117515259);
                break;
            case 657:
                OpHandlers368.runOpcode657(state, (byte) 52);
                break;
            case 658:
                OpHandlers61.runOpcode658(state, -97681054);
                break;
            case 659:
                OpHandlers553.runOpcode659(state, 1418279309);
                break;
            case 660:
                OpHandlers422.runOpcode660(state, (byte) -86);
                break;
            case 661:
                OpHandlers416.runOpcode661(state, (byte) -113);
                break;
            case 662:
                OpHandlers11.runOpcode662(state, (byte) 25);
                break;
            case 663:
                OpHandlers423.runOpcode663(state, -1225631987);
                break;
            case 664:
                OpHandlers664.runOpcode664(state, 262144);
                break;
            case 665:
                OpHandlers665.runOpcode665(state, (byte) 87);
                break;
            case 666:
                ItemWarning.runOpcode666(state, 2082734360);
                break;
            case 667:
                ScriptNodeList.runVariableOp(state, 1332879510);
                break;
            case 668:
                OpHandlers423.runOpcode668(state, (byte) 113);
                break;
            case 669:
                OpHandlers669.runOpcode669(state, 325365142);
                break;
            case 670:
                OpHandlers60.runOpcode670(state, (byte) 0);
                break;
            case 671:
                ScriptOpcodes.pushBoolFlag(state, -1866166385);
                break;
            case 672:
                OpHandlers672.runOpcode672(state, 440569712);
                break;
            case 673:
                ResourceModule.runOpcode673(state, -869971961);
                break;
            case 674:
                OpHandlers351.runOpcode674(state, -1871215935);
                break;
            case 675:
                OpHandlers94.runOpcode675(state, (short) 17752);
                break;
            case 676:
                PipeBuffer.callStaticWithStrings(state, -1974506950);
                break;
            case 677:
                OpHandlers145.runOpcode677(state, (byte) 34);
                break;
            case 678:
                ScriptRunner.runOpcode678(state, 505795510);
                break;
            case 679:
                TileGrid.runOpcode679(state, 1271258056);
                break;
            case 680:
                OpHandlers680.runOpcode680(state, (byte) 11);
                break;
            case 681:
                ScriptNodeList.setObjectFloat(state, 199913089);
                break;
            case 682:
                OpHandlers217.runOpcode682(state, 2076485735);
                break;
            case 683:
                OpHandlers416.runOpcode683(state, -1152120136);
                break;
            case 684:
                OpHandlers684.runOpcode684(state, -1401717292);
                break;
            case 685:
                OpHandlers685.runOpcode685(state, 1131931167);
                break;
            case 686:
                OpHandlers686.runOpcode686(state, 1485195820);
                break;
            case 687:
                OpHandlers265.runOpcode687(state, (byte) 109);
                break;
            case 688:
                UiController.isValidCs2(state, (byte) -118);
                break;
            case 689:
                TextureSet.runOpcode689(state, 1482704602);
                break;
            case 690:
                OpHandlers6.runOpcode690(state, -1668850984);
                break;
            case 691:
                ParamTypes.runOpcode691(state, -679116685);
                break;
            case 692:
                OpHandlers199.runOpcode692(state, 551990808);
                break;
            case 693:
                OpHandlers379.runOpcode693(state, (short) -2866);
                break;
            case 694:
                OpHandlers22.runOpcode694(state, (byte) 0);
                break;
            case 695:
                OpHandlers695.voice3Text(state, (byte) 105);
                break;
            case 696:
                OpHandlers67.runOpcode696(state, -1546700249);
                break;
            case 697:
                UiConstants.joinStrings(state, 2079424516);
                break;
            case 698:
                OpHandlers164.runOpcode698(state, (byte) 96);
                break;
            case 699:
                OpHandlers613.runOpcode699(state, -1591936421);
                break;
            case 700:
                OpHandlers700.paintJagTextured(state, 2144177300);
                break;
            case 701:
                OpHandlers477.runOpcode701(state, 954150909);
                break;
            case 702:
                OpHandlers127.runOpcode702(state, 572330412);
                break;
            case 703:
                OpHandlers149.pushAccMember(state, -2066677633);
                break;
            case 704:
                OpHandlers704.runOpcode704(state, -1979500479);
                break;
            case 705:
                OpHandlers705.runOpcode705(state, 1807973784);
                break;
            case 706:
                OpHandlers706.varaGteVarbStr(state, (byte) -106);
                break;
            case 707:
                TextMeasurer.runOpcode707(state, 1700160582);
                break;
            case 708:
                ScriptOps.executeOp(state, (byte) -35);
                break;
            case 709:
                OpHandlers33.runOpcode709(state, (byte) 10);
                break;
            case 710:
                OpHandlers507.runOpcode710(state, -1159498003);
                break;
            case 711:
                OpHandlers700.runOpcode711(state, (byte) 82);
                break;
            case 712:
                OpHandlers98.runOpcode712(state, (byte) 105);
                break;
            case 713:
                OpHandlers325.runOpcode713(state, (byte) 48);
                break;
            case 714:
                OpHandlers499.runOpcode714(state, (byte) -121);
                break;
            case 715:
                OpHandlers715.runOpcode715(state, (byte) 100);
                break;
            case 716:
                CategoryType.pushDrawParams(state, -787286019);
                break;
            case 717:
                OpHandlers717.gsDescrViewport(state, (byte) -113);
                break;
            case 718:
                OpHandlers718.runOpcode718(state, -1677518649);
                break;
            case 719:
                OpHandlers131.runOpcode719(state, 235713859);
                break;
            case 720:
                OpHandlers264.runOpcode720(state, (byte) -58);
                break;
            case 721:
                ViewportState.runOpcode721(state, 1166641232);
                break;
            case 722:
                OpHandlers669.runOpcode722(state, 1502380807);
                break;
            case 723:
                SceneHelper.flushPendingPackets(state, 384800045);
                break;
            case 724:
                OpHandlers186.runOpcode724(state, 17009760);
                break;
            case 725:
                OpHandlers269.runOpcode725(state, 275004122);
                break;
            case 726:
                NumberFormatter.runOpcode726(state, -1070042730);
                break;
            case 727:
                OpHandlers39.runOpcode727(state, -93830825);
                break;
            case 728:
                OpHandlers728.runOpcode728(state, 957021314);
                break;
            case 729:
                ObjectDefinition.handleStackPop(state, 1322056201);
                break;
            case 730:
                OpHandlers40.runOpcode730(state, -85771613);
                break;
            case 731:
                OpHandlers67.runOpcode731(state, 1591417011);
                break;
            case 732:
                OpHandlers732.runOpcode732(state, 562831178);
                break;
            case 733:
                OpHandlers733.runOpcode733(state, -346327757);
                break;
            case 734:
                OpHandlers174.runOpcode734(state, 1565474606);
                break;
            case 735:
                OpHandlers735.runOpcode735(state, -147974351);
                break;
            case 736:
                OpHandlers736.runOpcode736(state, -1333462629);
                break;
            case 737:
                SceneState.runOpcode737(state, 441263186);
                break;
            case 738:
                OpHandlers738.runOpcode738(state, 1581695372);
                break;
            case 739:
                OpHandlers98.runOpcode739(state, -197037846);
                break;
            case 740:
                OpHandlers221.runOpcode740(state, (byte) 1);
                break;
            case 741:
                OpHandlers296.runOpcode741(state, 1826686189);
                break;
            case 742:
                OpHandlers567.runOpcode742(state, -1093730657);
                break;
            case 743:
                ModuleArray.pushStat(state, 2079942508);
                break;
            case 744:
                OpHandlers744.runOpcode744(state, 1885843215);
                break;
            case 745:
                OpHandlers376.runOpcode745(state, 349385426);
                break;
            case 746:
                OpHandlers11.runOpcode746(state, 2127191151);
                break;
            case 747:
                OpHandlers486.runOpcode747(state, (short) 32767);
                break;
            case 748:
                LocalizationTable.runOpcode748(state, 1623355134);
                break;
            case 749:
                OpHandlers749.runOpcode749(state, 341571216);
                break;
            case 750:
                OpHandlers750.runOpcode750(state, -105023523);
                break;
            case 751:
                OpHandlers751.runOpcode751(state, (byte) 1);
                break;
            case 752:
                OpHandlers752.runOpcode752(state, (byte) 17);
                break;
            case 753:
                OpHandlers165.runOpcode753(state, -391211049);
                break;
            case 754:
                OpHandlers417.runOpcode754(state, -1989787355);
                break;
            case 755:
                OpHandlers755.runOpcode755(state, 2042947334);
                break;
            case 756:
                OpHandlers551.runOpcode756(state, 1932222377);
                break;
            case 757:
                OpHandlers757.runOpcode757(state, (short) 7776);
                break;
            case 758:
                OpHandlers153.runOpcode758(state, -2050140668);
                break;
            case 759:
                OpHandlers759.runOpcode759(state, -228954257);
                break;
            case 760:
                StageState.runOpcode760(state, (byte) 64);
                break;
            case 761:
                OpHandlers59.runOpcode761(state, (byte) 84);
                break;
            case 762:
                Opcode.renderWidget(state, (byte) 11);
                break;
            case 763:
                OpHandlers763.runOpcode763(state, (byte) -120);
                break;
            case 764:
                OpHandlers110.runOpcode764(state, (byte) 0);
                break;
            case 765:
                OpHandlers168.runOpcode765(state, -655845739);
                break;
            case 766:
                OpHandlers41.runOpcode766(state, 1384552655);
                break;
            case 767:
                OpHandlers767.runOpcode767(state, (byte) 84);
                break;
            case 768:
                OpHandlers243.runOpcode768(state, (byte) -105);
                break;
            case 769:
                OpHandlers531.runOpcode769(state, 898052621);
                break;
            case 770:
                OpHandlers770.runOpcode770(state, -49863219);
                break;
            case 771:
                OpHandlers771.runOpcode771(state, -896429223);
                break;
            case 772:
                ModelHolder.resetSharedCache(state, -139498424);
                break;
            case 773:
                RecordDefinition.drawWidget(state, -1503928317);
                break;
            case 774:
                OpHandlers774.runOpcode774(state, 741449151);
                break;
            case 775:
                OpHandlers228.runOpcode775(state, (byte) -1);
                break;
            case 776:
                OpHandlers123.runOpcode776(state, (byte) 108);
                break;
            case 777:
                ItemWarning.runOpcode777(state, (byte) -68);
                break;
            case 778:
                ClientLoader.pushFeatureEnabled(state, 581562824);
                break;
            case 779:
                ScriptException.runOpcode779(state, (byte) 0);
                break;
            case 780:
                OpHandlers780.runOpcode780(state, -875307353);
                break;
            case 781:
                ClassResolver.runOpcode781(state, -15540726);
                break;
            case 782:
                Coordinate2.pushSkillValue(state, -132534301);
                break;
            case 783:
                OpHandlers467.runOpcode783(state, 713450485);
                break;
            // The false form of ClientLoader.runScriptOp, whose true form belongs to opcode 586.
            // The boolean, not the opcode, is what runScriptOp itself receives.
            case 784:
                ClientLoader.runScriptOp(false, state, -1097157990);
                break;
            case 785:
                OpHandlers404.runOpcode785(state, -1655323721);
                break;
            case 786:
                OpHandlers22.runOpcode786(state, (byte) 90);
                break;
            case 787:
                Opcodes.pushWorldId(state, 1065918609);
                break;
            case 788:
                TextureSet.runOpcode788(state, -1701853721);
                break;
            case 789:
                ScriptConstants.runOpcode789(state, -943380764);
                break;
            case 790:
                OpHandlers131.runOpcode790(state, (byte) -109);
                break;
            case 791:
                OpHandlers499.runOpcode791(state, -1160576642);
                break;
            case 792:
                OpHandlers123.runOpcode792(state, (byte) 0);
                break;
            case 793:
                OpHandlers260.runOpcode793(state, -1879659426);
                break;
            case 794:
                ScriptState.runOpcode794(state, -704046338);
                break;
            case 795:
                AlphaSourceA.pushSkillStat(state, 1668575816);
                break;
            case 796:
                ObjectIdTable.jumpIfNextStackValuesEqual(state, 1903405923);
                break;
            case 797:
                OpHandlers228.runOpcode797(state, 2067562547);
                break;
            case 798:
                OpHandlers244.runOpcode798(state, (byte) 0);
                break;
            case 799:
                LobbyController.runOpcode799(state, 1507293690);
                break;
            case 800:
                OpHandlers800.runOpcode800(state, -1592789121);
                break;
            case 801:
                OpHandlers553.runOpcode801(state, (byte) 1);
                break;
            case 802:
                OpHandlers581.runOpcode802(state, -16777216);
                break;
            case 803:
                OpHandlers755.runOpcode803(state, (byte) 8);
                break;
            case 804:
                OpHandlers477.runOpcode804(state, -1986612427);
                break;
            case 805:
                OpHandlers704.runOpcode805(state, -357650709);
                break;
            case 806:
                OpHandlers806.runOpcode806(state, -1871502748);
                break;
            case 807:
                OpHandlers187.runOpcode807(state, (byte) -3);
                break;
            case 808:
                OpHandlers25.runOpcode808(state, (byte) 21);
                break;
            case 809:
                OpHandlers809.runOpcode809(state, 416362274);
                break;
            case 810:
                SceneState.runOpcode810(state, -1501076256);
                break;
            case 811:
                OpHandlers406.runOpcode811(state, -1581961806);
                break;
            case 812:
                OpHandlers8.runOpcode812(state, -610314068);
                break;
            case 813:
                OpHandlers154.runOpcode813(state, (byte) 7);
                break;
            case 814:
                OpHandlers800.runOpcode814(state, (byte) 1);
                break;
            case 815:
                OpHandlers815.runOpcode815(state, 849697952);
                break;
            case 816:
                OpHandlers558.runOpcode816(state, (short) 253);
                break;
            case 817:
                OpHandlers60.runOpcode817(state, (byte) -126);
                break;
            case 818:
                OpHandlers131.runOpcode818(state, -1380812568);
                break;
            case 819:
                NumberFormatter.runOpcode819(state, 1252091876);
                break;
            case 820:
                OpHandlers283.runOpcode820(state, (short) 450);
                break;
            case 821:
                OpHandlers318.runOpcode821(state, 1510358483);
                break;
            case 822:
                OpHandlers499.runOpcode822(state, (byte) -123);
                break;
            case 823:
                PlayerData.runOpcode823(state, -2054685941);
                break;
            case 825:
                ScriptOpcodes5.arrayLength(state, (byte) 17);
                break;
            case 826:
                InputMode.pushVarpValue(state, 1357365135);
                break;
            case 827:
                OpHandlers174.runOpcode827(state, 1233535425);
                break;
            case 828:
                Friend.runOpcode828(state, 1126059523);
                break;
            case 829:
                OpHandlers829.runOpcode829(state, (byte) -82);
                break;
            case 830:
                OpHandlers622.runOpcode830(state, 64191636);
                break;
            case 831:
                OpHandlers717.runOpcode831(state, (byte) -94);
                break;
            case 832:
                OpHandlers832.runOpcode832(state, (byte) 0);
                break;
            case 833:
                OpHandlers33.runOpcode833(state, (byte) 1);
                break;
            case 834:
                OpHandlers314.runOpcode834(state, (byte) -9);
                break;
            case 835:
                ResourceModule.runOpcode835(state, (byte) 0);
                break;
            case 836:
                OpHandlers836.runOpcode836(state, 1391703576);
                break;
            case 837:
                OpHandlers368.runOpcode837(state, 867213222);
                break;
            case 838:
                OpHandlers477.runOpcode838(state, 1473187413);
                break;
            case 839:
                OpHandlers174.runOpcode839(state, -623269680);
                break;
            case 840:
                OpHandlers13.runOpcode840(state, 478088611);
                break;
            case 841:
                OpHandlers494.runOpcode841(state, (byte) 94);
                break;
            case 842:
                OpHandlers559.runOpcode842(state, (byte) 27);
                break;
            case 843:
                ResourceModule.runOpcode843(state, -2131730841);
                break;
            case 844:
                OpHandlers359.runOpcode844(state, 2022560555);
                break;
            case 845:
                OpHandlers845.runOpcode845(state, (byte) 63);
                break;
            case 846:
                OpHandlers454.runOpcode846(state, -1071986257);
                break;
            case 847:
                OpHandlers324.runOpcode847(state, -752717773);
                break;
            case 848:
                OpHandlers504.runOpcode848(state, -1518606578);
                break;
            case 849:
                OpHandlers849.runOpcode849(state, (byte) -50);
                break;
            case 850:
                ObjectNode.pushResult(state, -1345082716);
                break;
            case 851:
                ObjectCache2.runInstruction(state, (byte) 52);
                break;
            case 852:
                OpHandlers48.runOpcode852(state, -823692227);
                break;
            case 853:
                OpHandlers141.runOpcode853(state, -1564274403);
                break;
            case 854:
                OpHandlers854.runOpcode854(state, 35496980);
                break;
            case 855:
                MonotonicClock.lookupTextByName(state, -693941349);
                break;
            case 856:
                OpHandlers856.runOpcode856(state, (byte) -104);
                break;
            case 857:
                OpHandlers400.runOpcode857(state, (byte) -106);
                break;
            case 858:
                OpHandlers858.runOpcode858(state, (byte) 1);
                break;
            case 859:
                VmOpcodes.loadArrayElement(state, 910722076);
                break;
            case 860:
                OpHandlers695.runOpcode860(state, -1106013248);
                break;
            case 861:
                RenderState.runOpcode861(state, -630552774);
                break;
            case 862:
                OpHandlers862.runOpcode862(state, -609502625);
                break;
            case 863:
                RenderMode.runOpcode863(state, -1991766788);
                break;
            case 864:
                OpHandlers198.runOpcode864(state, (byte) 0);
                break;
            case 865:
                OpHandlers170.runOpcode865(state, (byte) 2);
                break;
            case 866:
                ColorDefaults.runOpcode866(state, -470747050);
                break;
            case 867:
                ConnectionState.runOpcode867(state, (byte) 119);
                break;
            case 868:
                OpHandlers868.runOpcode868(state, -48641166);
                break;
            case 869:
                OpHandlers59.runOpcode869(state, (byte) 124);
                break;
            case 870:
                RenderFlags.runOpcode870(state, -1489295412);
                break;
            case 871:
                OpHandlers871.runOpcode871(state, (byte) 1);
                break;
            case 872:
                Frame.runOpcode872(state, -934565096);
                break;
            case 873:
                OpHandlers873.runOpcode873(state, (byte) 1);
                break;
            case 874:
                OpHandlers531.runOpcode874(state, (byte) -51);
                break;
            case 875:
                OpHandlers875.runOpcode875(state, -789674995);
                break;
            case 876:
                OpHandlers504.runOpcode876(state, -1030871346);
                break;
            case 877:
                OpHandlers877.runOpcode877(state, (short) -17365);
                break;
            case 878:
                LinkedNode.pushTableValue(state, (byte) -107);
                break;
            case 879:
                OpHandlers879.runOpcode879(state, 461466048);
                break;
            case 880:
                OpHandlers751.runOpcode880(state, 478326108);
                break;
            case 881:
                OpHandlers881.runOpcode881(state, (byte) 18);
                break;
            case 882:
                OpHandlers882.runOpcode882(state, (short) 436);
                break;
            case 883:
                OpHandlers17.runOpcode883(state, 1764030489);
                break;
            case 884:
                ViewportState.runOpcode884(state, -1139342098);
                break;
            case 885:
                OpHandlers243.runOpcode885(state, -1203653980);
                break;
            case 886:
                OpHandlers868.runOpcode886(state, -1847821046);
                break;
            case 887:
                OpHandlers61.runOpcode887(state, 2023607579);
                break;
            case 888:
                OpHandlers888.runOpcode888(state, (byte) -53);
                break;
            case 889:
                ClipState.runOpcode889(state, 916907735);
                break;
            case 890:
                ActionType2.runAction(state, (short) 255);
                break;
            case 891:
                Renderer.requestLogout(state, 308167721);
                break;
            case 892:
                ObjectIdTable.copyLocalIntFromStack(state, (byte) 10);
                break;
            case 893:
                OpHandlers893.runOpcode893(state, 35218045);
                break;
            case 894:
                OpHandlers166.runOpcode894(state, (byte) -88);
                break;
            case 895:
                ModelDrawer.runOpcode895(state, -1768264697);
                break;
            case 896:
                OpHandlers44.runOpcode896(state, (byte) 4);
                break;
            case 897:
                OpHandlers136.runOpcode897(state, 1788627763);
                break;
            case 898:
                OpHandlers120.runOpcode898(state, -1043000315);
                break;
            case 899:
                OpHandlers155.runOpcode899(state, (byte) -58);
                break;
            case 900:
                Applet2.runOpcode900(state, (byte) 1);
                break;
            case 901:
                OpHandlers341.runOpcode901(state, (byte) 10);
                break;
            case 902:
                ReadUtils.pushCameraAngles(state, (byte) 1);
                break;
            case 904:
                PlayerTileX.runOpcode904(state, 2039379767);
                break;
            case 905:
                OpHandlers61.runOpcode905(state, -932986977);
                break;
            case 906:
                InputMode.pushWorldIndex(state, -1252629607);
                break;
            case 907:
                OpHandlers152.runOpcode907(state, -169054293);
                break;
            case 908:
                OpHandlers567.runOpcode908(state, (byte) 24);
                break;
            case 909:
                HitSplatRenderer.runOpcode909(state, 1164465228);
                break;
            case 910:
                Base64Util.opGetMinutes(state, 2132999992);
                break;
            case 911:
                OpHandlers911.runOpcode911(state, 2101486537);
                break;
            case 912:
                OpHandlers912.runOpcode912(state, 1514533005);
                break;
            case 913:
                OpHandlers913.runOpcode913(state, (byte) -63);
                break;
            case 914:
                OpHandlers873.runOpcode914(state, (byte) 9);
                break;
            case 915:
                OverlayRenderer.runOpcode915(state, (byte) -22);
                break;
            case 916:
                ActionType.dispatchInterfaceOp(state, (byte) -65);
                break;
            case 917:
                OpHandlers917.runOpcode917(state, -498698311);
                break;
            case 918:
                OpHandlers234.runOpcode918(state, 576804392);
                break;
            case 919:
                OpHandlers879.runOpcode919(state, (byte) 0);
                break;
            case 920:
                OpHandlers34.runOpcode920(state, (byte) -99);
                break;
            case 921:
                OpHandlers284.runOpcode921(state, (byte) 92);
                break;
            case 922:
                World.runOpcode922(state, (short) 13731);
                break;
            case 923:
                OpHandlers223.runOpcode923(state, -567588954);
                break;
            case 924:
                OpHandlers882.runOpcode924(state, 438317907);
                break;
            case 925:
                HttpRequestQueue.testCharacter(state, -1325232754);
                break;
            case 926:
                OpHandlers107.runOpcode926(state, 1044260002);
                break;
            case 927:
                OpHandlers68.runOpcode927(state, 598475350);
                break;
            case 928:
                OpHandlers122.runOpcode928(state, 1936912782);
                break;
            case 929:
                OpHandlers929.runOpcode929(state, 207451641);
                break;
            case 930:
                OpHandlers447.runOpcode930(state, (byte) -106);
                break;
            case 931:
                OpHandlers351.runOpcode931(state, -2125292756);
                break;
            case 932:
                OpHandlers932.runOpcode932(state, (short) 17777);
                break;
            case 933:
                OpHandlers82.runOpcode933(state, 2041695584);
                break;
            case 934:
                OpHandlers287.runOpcode934(state, 649702466);
                break;
            case 935:
                OpHandlers935.runOpcode935(state, 1322368011);
                break;
            case 936:
                OpHandlers854.runOpcode936(state, (byte) -44);
                break;
            case 937:
                GraphicsMode.drawModel(state, (byte) 119);
                break;
            case 938:
                LocShape.runOpcode938(state, -1405035593);
                break;
            case 939:
                Coordinate2.noOp(state, (byte) 8);
                break;
            case 940:
                OpHandlers28.runOpcode940(state, -1438099945);
                break;
            case 941:
                OpHandlers941.runOpcode941(state, -278567829);
                break;
            case 942:
                FontSet.runOpcode942(state, 841995516);
                break;
            case 943:
                OpHandlers943.runOpcode943(state, -1685050143);
                break;
            case 944:
                Coordinate2.openSelectedInterface(state, -1955765907);
                break;
            case 945:
                OpHandlers945.runOpcode945(state, 1768839650);
                break;
            case 946:
                OpHandlers19.runOpcode946(state, 194364291);
                break;
            case 947:
                OverlayRenderer.runOpcode947(state, 797637567);
                break;
            case 948:
                AudioResampler.invokeOp(state, -2048615887);
                break;
            case 949:
                LetterboxRenderer.pushCharge(state, -1236195369);
                break;
            case 950:
                FrameTimer.pushSnapshot(state, -1813973989);
                break;
            case 951:
                OpHandlers147.runOpcode951(state, -1984542138);
                break;
            case 952:
                OpHandlers337.runOpcode952(state, (short) 7308);
                break;
            case 953:
                OpHandlers953.runOpcode953(state, (short) -18343);
                break;
            case 954:
                OpHandlers378.runOpcode954(state, (byte) -34);
                break;
            case 955:
                Packet.runOpcode955(state, 942219773);
                break;
            case 956:
                OpHandlers172.runOpcode956(state, 975890784);
                break;
            case 957:
                ModelDrawer.runOpcode957(state, 1614314296);
                break;
            case 958:
                ScriptHelper.opInvokeHandler(state, (byte) 18);
                break;
            case 959:
                OpHandlers959.runOpcode959(state, 425873235);
                break;
            case 960:
                OpHandlers749.runOpcode960(state, 1061317756);
                break;
            case 961:
                Archive.runOpcode961(state, 1948017039);
                break;
            case 962:
                OpHandlers318.runOpcode962(state, 1891247450);
                break;
            case 963:
                TileGrid.runOpcode963(state, (byte) 126);
                break;
            case 964:
                OpHandlers278.runOpcode964(state, 521273934);
                break;
            case 965:
                OpHandlers965.runOpcode965(state, (byte) -31);
                break;
            case 966:
                SceneState.runOpcode966(state, -1346100337);
                break;
            case 967:
                OpHandlers967.runOpcode967(state, 1624568073);
                break;
            case 968:
                OpHandlers82.runOpcode968(state, -2001474278);
                break;
            case 969:
                OpHandlers494.runOpcode969(state, 950368237);
                break;
            case 970:
                OpHandlers417.runOpcode970(state, 16711935);
                break;
            case 971:
                OpHandlers971.runOpcode971(state, 1782512291);
                break;
            case 972:
                OpHandlers929.runOpcode972(state, 260938085);
                break;
            case 973:
                OpHandlers283.runOpcode973(state, (short) 21944);
                break;
            case 974:
                OpHandlers51.runOpcode974(state, (byte) 1);
                break;
            case 975:
                OpHandlers478.runOpcode975(state, (byte) -107);
                break;
            case 976:
                UiConstants.pushHundred(state, (byte) 19);
                break;
            case 977:
                ClientTasks.pushIndexedVar(state, 2138716733);
                break;
            case 978:
                OpHandlers978.runOpcode978(state, -1427362923);
                break;
            case 979:
                OpHandlers187.runOpcode979(state, -673419065);
                break;
            case 980:
                OpHandlers911.runOpcode980(state, -880183636);
                break;
            case 981:
                OpHandlers981.runOpcode981(state, (short) 786);
                break;
            case 982:
                ConfigDefinition.resetCounter(state, 905924571);
                break;
            case 983:
                OpHandlers983.runOpcode983(state, -1631883439);
                break;
            case 984:
                OpHandlers264.runOpcode984(state, -630956667);
                break;
            case 985:
                StringResolver.runOpcode985(state, 1123482398);
                break;
            case 986:
                OverlayRenderer.runOpcode986(state, (byte) -23);
                break;
            case 987:
                OpHandlers640.runOpcode987(state, -1600447475);
                break;
            case 988:
                OpHandlers551.runOpcode988(state, -759237588);
                break;
            case 989:
                OpHandlers989.runOpcode989(state, 1926242511);
                break;
            case 990:
                OpHandlers911.runOpcode990(state, 2134925039);
                break;
            case 991:
                OpHandlers142.runOpcode991(state, (byte) -35);
                break;
            case 992:
                OpHandlers992.runOpcode992(state, -590067947);
                break;
            case 993:
                OpHandlers170.runOpcode993(state, (short) 11007);
                break;
            case 994:
                OpHandlers877.runOpcode994(state, 941369569);
                break;
            case 995:
                ScreenMetrics.runOpcode995(state, (byte) -14);
                break;
            case 996:
                OpHandlers164.runOpcode996(state, 1951604425);
                break;
            case 997:
                OpHandlers829.runOpcode997(state, (byte) -66);
                break;
            case 998:
                OpHandlers21.runOpcode998(state, -147907251);
                break;
            case 999:
                OpHandlers504.runOpcode999(state, 536216502);
                break;
            case 1000:
                OpHandlers959.runOpcode1000(state, (byte) -2);
                break;
            case 1001:
                CircularList.concatStrings(state, (byte) 8);
                break;
            case 1002:
                OpHandlers403.runOpcode1002(state, (byte) -99);
                break;
            case 1003:
                AudioResampler.pushGameTime(state, -312350275);
                break;
            case 1004:
                OpHandlers749.runOpcode1004(state, 1200014089);
                break;
            case 1005:
                OpHandlers120.runOpcode1005(state, -1967042585);
                break;
            case 1006:
                OpHandlers1006.runOpcode1006(state, 2012411293);
                break;
            case 1007:
                OpHandlers1007.runOpcode1007(state, 64358876);
                break;
            case 1008:
                OpHandlers875.runOpcode1008(state, (byte) 15);
                break;
            case 1009:
                NumberFormatter.runOpcode1009(state, 537908189);
                break;
            case 1010:
                OpHandlers1010.runOpcode1010(state, (byte) 93);
                break;
            case 1011:
                LoadStage.runOpcode1011(state, 920301038);
                break;
            case 1012:
                OpHandlers849.runOpcode1012(state, (byte) -8);
                break;
            case 1013:
                ClientHelpers.pushLookupValue(state, -24059710);
                break;
            case 1014:
                OpHandlers385.runOpcode1014(state, 1485512667);
                break;
            case 1015:
                ClientLoader.pushStaticValue(state, (short) -24710);
                break;
            case 1016:
                OpHandlers774.runOpcode1016(state, (byte) 87);
                break;
            case 1017:
                OpHandlers732.runOpcode1017(state, 651811513);
                break;
            case 1018:
                ArchiveDecoder.conditionalJump(state, (byte) 12);
                break;
            case 1019:
                OpHandlers228.runOpcode1019(state, -2119067219);
                break;
            case 1020:
                ScriptOps2.redrawPanel(state, -517912191);
                break;
            case 1021:
                OpHandlers447.runOpcode1021(state, -402553588);
                break;
            case 1022:
                OpHandlers174.runOpcode1022(state, 1740741886);
                break;
            case 1023:
                OpHandlers1023.runOpcode1023(state, 1430410654);
                break;
            case 1024:
                OpHandlers118.runOpcode1024(state, -1757769416);
                break;
            case 1025:
                OpHandlers141.runOpcode1025(state, -2142651535);
                break;
            case 1026:
                OpHandlers90.runOpcode1026(state, (byte) -22);
                break;
            case 1027:
                OpHandlers285.runOpcode1027(state, 230175626);
                break;
            case 1028:
                OpHandlers174.runOpcode1028(state, -1730888850);
                break;
            case 1029:
                OpHandlers531.runOpcode1029(state, 1213579409);
                break;
            case 1030:
                OpHandlers715.runOpcode1030(state, (byte) 52);
                break;
            case 1031:
                OpHandlers622.runOpcode1031(state, -543933264);
                break;
            case 1032:
                OpHandlers854.runOpcode1032(state, (byte) -70);
                break;
            case 1033:
                OpHandlers1033.runOpcode1033(state, (byte) 96);
                break;
            case 1034:
                OpHandlers186.runOpcode1034(state, (byte) -39);
                break;
            case 1035:
                OpHandlers422.runOpcode1035(state, 1326315851);
                break;
            case 1036:
                Packet.runOpcode1036(state, 314280556);
                break;
            case 1037:
                UrlUtil.runScript(state, 15427639);
                break;
            case 1038:
                AudioResampler.pushIsLeapYear(state, (byte) 42);
                break;
            case 1039:
                OpHandlers593.runOpcode1039(state, 724432264);
                break;
            case 1040:
                OpHandlers732.runOpcode1040(state, (byte) 18);
                break;
            case 1041:
                OpHandlers650.runOpcode1041(state, 1908073500);
                break;
            case 1042:
                OpHandlers932.runOpcode1042(state, 1688843507);
                break;
            case 1043:
                OpHandlers45.runOpcode1043(state, 1928891857);
                break;
            case 1044:
                HttpRequestQueue.skipStackItem(state, -2002494306);
                break;
            case 1045:
                OpHandlers18.runOpcode1045(state, (byte) 9);
                break;
            case 1046:
                OpHandlers1046.runOpcode1046(state, -1671979998);
                break;
            case 1047:
                OpHandlers912.runOpcode1047(state, (byte) 13);
                break;
            case 1048:
                Dispatcher.pushEntitySize(state, (byte) 80);
                break;
            case 1049:
                FontKeys.runOpcode1049(state, (short) 10481);
                break;
            case 1050:
                NameMatchOption.opPushNetFlag(state, (short) -28219);
                break;
            case 1051:
                ModelDrawer.runOpcode1051(state, -1336944899);
                break;
            case 1052:
                GraphicsMode.renderShape(state, 636752628);
                break;
            case 1053:
                OpHandlers1053.runOpcode1053(state, (byte) -97);
                break;
            case 1054:
                OpHandlers33.runOpcode1054(state, 1977103661);
                break;
            case 1055:
                ScriptHelper.opPlayEffect(state, -1998684547);
                break;
            case 1056:
                OpHandlers369.runOpcode1056(state, -2020875535);
                break;
            case 1057:
                OpHandlers41.runOpcode1057(state, (byte) 0);
                break;
            case 1058:
                OpHandlers107.runOpcode1058(state, -1054123092);
                break;
            case 1059:
                EntityState.runOpcode1059(state, -691792818);
                break;
            case 1060:
                OpHandlers97.runOpcode1060(state, (byte) -41);
                break;
            case 1061:
                OpHandlers305.runOpcode1061(state, -746395018);
                break;
            case 1062:
                ScriptOps2.setFlagFromStack(state, (byte) -79);
                break;
            case 1063:
                OpHandlers981.runOpcode1063(state, (byte) -124);
                break;
            case 1064:
                OpHandlers48.runOpcode1064(state, 1265367698);
                break;
            case 1065:
                OpHandlers744.runOpcode1065(state, 1037142961);
                break;
            case 1066:
                RenderState.runOpcode1066(state, 1815417651);
                break;
            case 1067:
                OpHandlers11.runOpcode1067(state, 1449687593);
                break;
            case 1068:
                PacketFactory.runOpcode1068(state, (byte) 1);
                break;
            case 1069:
                SceneState.runOpcode1069(state, (byte) 1);
                break;
            case 1070:
                ScriptOpHandler.createStringObject(state, (byte) 12);
                break;
            case 1071:
                OpHandlers1071.runOpcode1071(state, -1823703645);
                break;
            case 1072:
                OpHandlers868.runOpcode1072(state, 1241785926);
                break;
            case 1073:
                Container2.runOpcode1073(state, -43559729);
                break;
            case 1074:
                TrackerBase.runOpcode1074(state, -865764297);
                break;
            case 1075:
                SceneObject2.pushSentinel(state, -1897993963);
                break;
            case 1076:
                OpHandlers1076.runOpcode1076(state, -372225316);
                break;
            case 1077:
                OpHandlers1046.runOpcode1077(state, 318842323);
                break;
            case 1078:
                OpHandlers213.runOpcode1078(state, (byte) 33);
                break;
            case 1079:
                OpHandlers234.runOpcode1079(state, -1517434842);
                break;
            case 1080:
                OpHandlers9.runOpcode1080(state, -1866641519);
                break;
            case 1081:
                OpHandlers142.runOpcode1081(state, (byte) 4);
                break;
            case 1082:
                OpHandlers76.runOpcode1082(state, 1989685921);
                break;
            case 1083:
                OpHandlers856.runOpcode1083(state, (short) -20649);
                break;
            case 1084:
                OpHandlers1084.runOpcode1084(state, 542225355);
                break;
            case 1085:
                ColorUtil.runOpcode1085(state, -877697712);
                break;
            case 1086:
                OpHandlers136.runOpcode1086(state, (byte) 1);
                break;
            case 1087:
                OpHandlers328.runOpcode1087(state, (byte) 14);
                break;
            case 1088:
                Widget.updateWidgetLayout(state, -1254652483);
                break;
            case 1089:
                ObjectCache.pushCounterEighth(state, -479721056);
                break;
            case 1090:
                PipeBuffer.checkItemInList(state, 1015545908);
                break;
            case 1091:
                LoadState.runOpcode1091(state, 870837390);
                break;
            case 1092:
                Applet2.runOpcode1092(state, 2057783470);
                break;
            case 1093:
                OpHandlers311.runOpcode1093(state, -68457206);
                break;
            case 1094:
                EffectManager.writeFlagToBuffer(state, -1409087927);
                break;
            case 1095:
                LocalizationTable.runOpcode1095(state, (byte) -25);
                break;
            case 1096:
                Node.runOpcode1096(state, 385214602);
                break;
            case 1097:
                ScriptOpcodes.pushSelection(state, -1792702993);
                break;
            case 1098:
                SceneBuilder.runOpcode1098(state, 1600486518);
                break;
            case 1099:
                OpHandlers267.runOpcode1099(state, 1982115835);
                break;
            case 1100:
                OpHandlers90.runOpcode1100(state, -1794442188);
                break;
            case 1101:
                OpHandlers352.runOpcode1101(state, (byte) -44);
                break;
            case 1102:
                OpHandlers23.runOpcode1102(state, (byte) -20);
                break;
            case 1103:
                OpHandlers1.runOpcode1103(state, 734545715);
                break;
            case 1104:
                OpHandlers34.runOpcode1104(state, (byte) -121);
                break;
            case 1105:
                TextDefinition.pushStackValue(state, (byte) 9);
                break;
            case 1106:
                LoginPhase.runOpcode1106(state, (byte) -47);
                break;
            case 1107:
                ProgressSource.invokeComponentAction(state, -2118188405);
                break;
            case 1108:
                LocalizationTable.runOpcode1108(state, (byte) 0);
                break;
            case 1109:
                OpHandlers128.runOpcode1109(state, 16711935);
                break;
            case 1110:
                OpHandlers1110.runOpcode1110(state, 543899584);
                break;
            case 1111:
                ListNode.runOpcode1111(state, 1596155734);
                break;
            case 1112:
                Renderer.invokeNamedAction(state, (byte) 8);
                break;
            case 1113:
                OpHandlers1113.runOpcode1113(state, (short) -6901);
                break;
            case 1114:
                OpHandlers669.runOpcode1114(state, (byte) 109);
                break;
            case 1115:
                OpHandlers250.runOpcode1115(state, (short) -30743);
                break;
            case 1116:
                OpHandlers593.runOpcode1116(state, (byte) 33);
                break;
            case 1117:
                OpHandlers1.runOpcode1117(state, -1900545892);
                break;
            case 1118:
                OpHandlers1118.runOpcode1118(state, 221028283);
                break;
            case 1119:
                ItemRenderer.runOpcode1119(state, 1408159812);
                break;
            case 1120:
                LoadStage.runOpcode1120(state, 1845058250);
                break;
            case 1121:
                OpHandlers368.runOpcode1121(state, (short) 24437);
                break;
            case 1122:
                OpHandlers1122.runOpcode1122(state, (byte) 25);
                break;
            case 1123:
                OpHandlers1123.runOpcode1123(state, -1314108663);
                break;
            case 1125:
                OpHandlers1084.runOpcode1125(state, 1851644159);
                break;
            case 1126:
                StringConstants.runOpcode1126(state, (short) 989);
                break;
            case 1127:
                OpHandlers416.runOpcode1127(state, 276022772);
                break;
            case 1128:
                OpHandlers145.runOpcode1128(state, (byte) 1);
                break;
            case 1129:
                OpHandlers165.runOpcode1129(state, -1105394056);
                break;
            case 1130:
                FlagTable.runOpcode1130(state, 2079419827);
                break;
            case 1131:
                OpHandlers351.runOpcode1131(state, 2066263720);
                break;
            case 1132:
                OpHandlers18.runOpcode1132(state, (byte) 58);
                break;
            case 1133:
                OpHandlers33.runOpcode1133(state, 2067675674);
                break;
            case 1134:
                OpHandlers1033.runOpcode1134(state, -2035430005);
                break;
            case 1135:
                OpHandlers283.runOpcode1135(state, (byte) 6);
                break;
            case 1136:
                OpHandlers127.runOpcode1136(state, -2048731831);
                break;
            case 1137:
                OpHandlers154.runOpcode1137(state, 2110447437);
                break;
            case 1138:
                ScriptOps.pushGlobalValue(state, 1779286094);
                break;
            case 1139:
                OpHandlers945.runOpcode1139(state, (byte) 27);
                break;
            case 1140:
                ColorUtil.runOpcode1140(state, (byte) 48);
                break;
            case 1141:
                OpHandlers373.runOpcode1141(state, 274697323);
                break;
            case 1142:
                OpHandlers153.runOpcode1142(state, 1484458019);
                break;
            case 1143:
                Frame.runOpcode1143(state, -16777215);
                break;
            case 1144:
                ProgressSource.sendItemRequest(state, 342557210);
                break;
            case 1145:
                OpHandlers1145.runOpcode1145(state, 1932443646);
                break;
            // This call goes to the class named client, through runOpcode1146, with the state and
            // an int constant, like the other cases.
            case 1146:
                client.runOpcode1146(state, -1488268553);
                break;
            // The last opcode with a handler of its own. OpHandlers44 also serves opcodes 44 and
            // 896 here. From 1148 upwards the numbers belong to the grouped labels below.
            case 1147:
                OpHandlers44.runOpcode1147(state, -1609531972);
                break;
            // These seven labels share one body: 1148 through 1153 fall through to 1154 with
            // nothing in between. For example, an opcode of 1150 runs exactly the same call as
            // 1154.
            case 1148:
            case 1149:
            case 1150:
            case 1151:
            case 1152:
            case 1153:
            case 1154:
                // The interpreter's own instructions (constants and variables): see Frame.
                Frame.dispatchOwn(frame, state, garbage);
                break;
            // Any opcode with no case lands here: numbers above 1154, such as 1155, and negative
            // results of the multiplication, such as -1.
            default:
                // The RuntimeException has no message. The catch below immediately wraps it, so
                // the caller sees wrapException's result labelled wk.h(), not this bare exception.
                throw new RuntimeException();
            }
            // Reached after any handler that returns normally. Because every case ends in break or
            // throw, no path leaves the switch without either returning here or throwing.
            return;
        } catch (RuntimeException e) {
            // This wraps RuntimeExceptions from handlers and from the default branch alike. A
            // caller cannot tell from the wk.h() label alone whether the opcode was unknown or a
            // handler failed, but the exception passed in as e differs between the two.
            throw ExceptionWrapper.wrapException(e, "wk.h(" + ')');
        }
    }

    /**
     * Moves the map view: it stores the given value as the view's x origin, clears the scroll
     * target, and then clamps the view to the map (SceneLocation.clampSceneCounters). The int
     * second parameter plays no part in the result.
     */
    static void initState(int value, int garbage) {
        // value is stored without any range check, and the multiplication wraps on overflow, as in
        // the UiState constructor.
        try {
            // The value is stored multiplied by a constant, like the other scaled fields, so
            // readers of Widget2.count must apply the matching multiplier.
            Widget2.count = value * -1122671475;
            // The scroll target (targetX, targetY) is cleared to -1, written in stored, scaled
            // form. It must be assigned before clampSceneCounters runs, because that call comes
            // after it and may clear it again.
            CollisionCache.targetX = 48961727;
            // Both halves of the target are written before any call is made, so clampSceneCounters
            // never sees a target where only one coordinate has been cleared.
            CollisionCache.targetY = -367259825;
            // This call gets none of initState's parameters. It sees the new origin only through
            // Widget2.count as stored above, which is why that store must come first.
            SceneLocation.clampSceneCounters(-868779715);
        } catch (RuntimeException e) {
            // Runtime failures from the assignments or from clampSceneCounters are rethrown under this
            // method's tag.
            throw ExceptionWrapper.wrapException(e, "wk.dk(" + ')');
        }
    }
}
