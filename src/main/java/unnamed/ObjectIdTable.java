/*
 * Defines a closed set of 125 shared instances, one for each id from 0 through 124, all built once
 * during class initialization. Each keeps a value derived from its id in the field id. The three
 * array builders return them in a fixed order that does not follow the ids. The class also holds
 * unrelated static helpers: a script op that reads flags from the script's shared store, a branch
 * on two equal longs, a year lookup through a shared calendar, and a reader that builds a
 * PlayerData from a decoded record plus a trailing int.
 */
package unnamed;

public class ObjectIdTable {
    /**
     * Holds the constructor argument multiplied by a fixed constant, with int overflow wrapping,
     * not the raw id. Compare it only with values scaled the same way.
     */
    public final int id;
    /**
     * ID_22 is the only instance built in its own declaration. All the others are built in the
     * static block below, which runs after it in textual order.
     */
    static final ObjectIdTable ID_22 = new ObjectIdTable(22);
    /**
     * Some instances are public and the rest package-private, so only ID_84, ID_39, ID_108,
     * ID_114, ID_6, ID_68, ID_53 and ID_54 can be reached from outside the package.
     */
    static final ObjectIdTable ID_88;
    public static final ObjectIdTable ID_84;
    static final ObjectIdTable ID_46;
    static final ObjectIdTable ID_101;
    static final ObjectIdTable ID_36;
    static final ObjectIdTable ID_83;
    static final ObjectIdTable ID_47;
    static final ObjectIdTable ID_1;
    static final ObjectIdTable ID_65;
    static final ObjectIdTable ID_103;
    static final ObjectIdTable ID_119;
    static final ObjectIdTable ID_95;
    static final ObjectIdTable ID_41;
    static final ObjectIdTable ID_12;
    static final ObjectIdTable ID_75;
    static final ObjectIdTable ID_55;
    static final ObjectIdTable ID_38;
    static final ObjectIdTable ID_109;
    static final ObjectIdTable ID_40;
    static final ObjectIdTable ID_110;
    static final ObjectIdTable ID_49;
    static final ObjectIdTable ID_31;
    static final ObjectIdTable ID_112;
    public static final ObjectIdTable ID_39;
    public static final ObjectIdTable ID_108;
    public static final ObjectIdTable ID_114;
    public static final ObjectIdTable ID_6;
    static final ObjectIdTable ID_111;
    static final ObjectIdTable ID_73;
    static final ObjectIdTable ID_69;
    static final ObjectIdTable ID_92;
    static final ObjectIdTable ID_85;
    static final ObjectIdTable ID_56;
    static final ObjectIdTable ID_2;
    static final ObjectIdTable ID_60;
    static final ObjectIdTable ID_79;
    static final ObjectIdTable ID_113;
    static final ObjectIdTable ID_30;
    static final ObjectIdTable ID_13;
    static final ObjectIdTable ID_96;
    public static final ObjectIdTable ID_68;
    static final ObjectIdTable ID_28;
    public static final ObjectIdTable ID_53;
    static final ObjectIdTable ID_19;
    static final ObjectIdTable ID_100;
    static final ObjectIdTable ID_17;
    static final ObjectIdTable ID_51;
    static final ObjectIdTable ID_42;
    static final ObjectIdTable ID_122;
    static final ObjectIdTable ID_123;
    static final ObjectIdTable ID_102;
    static final ObjectIdTable ID_18;
    static final ObjectIdTable ID_76;
    static final ObjectIdTable ID_72;
    static final ObjectIdTable ID_93;
    static final ObjectIdTable ID_32;
    static final ObjectIdTable ID_34;
    static final ObjectIdTable ID_9;
    static final ObjectIdTable ID_97;
    static final ObjectIdTable ID_94;
    static final ObjectIdTable ID_58;
    static final ObjectIdTable ID_66;
    static final ObjectIdTable ID_43;
    static final ObjectIdTable ID_52;
    static final ObjectIdTable ID_81;
    static final ObjectIdTable ID_106;
    static final ObjectIdTable ID_44;
    static final ObjectIdTable ID_70;
    static final ObjectIdTable ID_20;
    public static final ObjectIdTable ID_54;
    static final ObjectIdTable ID_25;
    static final ObjectIdTable ID_45;
    static final ObjectIdTable ID_104;
    static final ObjectIdTable ID_16;
    static final ObjectIdTable ID_77;
    static final ObjectIdTable ID_105;
    static final ObjectIdTable ID_115;
    static final ObjectIdTable ID_37;
    static final ObjectIdTable ID_86;
    static final ObjectIdTable ID_78;
    static final ObjectIdTable ID_61;
    static final ObjectIdTable ID_50;
    static final ObjectIdTable ID_0;
    static final ObjectIdTable ID_67;
    static final ObjectIdTable ID_57;
    static final ObjectIdTable ID_90;
    static final ObjectIdTable ID_5;
    static final ObjectIdTable ID_4;
    static final ObjectIdTable ID_63;
    static final ObjectIdTable ID_8;
    static final ObjectIdTable ID_116;
    static final ObjectIdTable ID_118;
    static final ObjectIdTable ID_23;
    static final ObjectIdTable ID_35;
    static final ObjectIdTable ID_21;
    static final ObjectIdTable ID_24;
    static final ObjectIdTable ID_62;
    static final ObjectIdTable ID_74;
    static final ObjectIdTable ID_124;
    static final ObjectIdTable ID_64;
    static final ObjectIdTable ID_7;
    static final ObjectIdTable ID_82;
    static final ObjectIdTable ID_71;
    static final ObjectIdTable ID_33;
    static final ObjectIdTable ID_29;
    static final ObjectIdTable ID_59;
    static final ObjectIdTable ID_121;
    static final ObjectIdTable ID_91;
    static final ObjectIdTable ID_98;
    static final ObjectIdTable ID_3;
    static final ObjectIdTable ID_87;
    static final ObjectIdTable ID_80;
    static final ObjectIdTable ID_14;
    static final ObjectIdTable ID_10;
    static final ObjectIdTable ID_27;
    static final ObjectIdTable ID_120;
    static final ObjectIdTable ID_107;
    static final ObjectIdTable ID_89;
    static final ObjectIdTable ID_117;
    static final ObjectIdTable ID_99;
    static final ObjectIdTable ID_48;
    static final ObjectIdTable ID_11;
    static final ObjectIdTable ID_15;
    static final ObjectIdTable ID_26;

    static boolean enabled;
    /** Set to load every archive from the server even where a disk cache (client.dataFile) is open. */
    static boolean skipDiskCache;

    /**
     * Package-private, so instances can be made only within the package. Here the static
     * initializers make all 125.
     */
    ObjectIdTable(int objectId) {
        try {
            // int multiplication wraps on overflow and never throws, so any argument is accepted,
            // negative ones included.
            this.id = -868627339 * objectId;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fw.<init>(" + ')');
        }
    }

    static {
        // Static initializers run in textual order. WITH_SUBTYPE is declared after this block, so
        // it reads ID_124 once it is set; moving that declaration above the block would leave it
        // null.
        ID_88 = new ObjectIdTable(88);
        ID_84 = new ObjectIdTable(84);
        ID_46 = new ObjectIdTable(46);
        ID_101 = new ObjectIdTable(101);
        ID_36 = new ObjectIdTable(36);
        ID_83 = new ObjectIdTable(83);
        ID_47 = new ObjectIdTable(47);
        ID_1 = new ObjectIdTable(1);
        ID_65 = new ObjectIdTable(65);
        ID_103 = new ObjectIdTable(103);
        ID_119 = new ObjectIdTable(119);
        ID_95 = new ObjectIdTable(95);
        ID_41 = new ObjectIdTable(41);
        ID_12 = new ObjectIdTable(12);
        ID_75 = new ObjectIdTable(75);
        ID_55 = new ObjectIdTable(55);
        ID_38 = new ObjectIdTable(38);
        ID_109 = new ObjectIdTable(109);
        ID_40 = new ObjectIdTable(40);
        ID_110 = new ObjectIdTable(110);
        ID_49 = new ObjectIdTable(49);
        ID_31 = new ObjectIdTable(31);
        ID_112 = new ObjectIdTable(112);
        ID_39 = new ObjectIdTable(39);
        ID_108 = new ObjectIdTable(108);
        ID_114 = new ObjectIdTable(114);
        ID_6 = new ObjectIdTable(6);
        ID_111 = new ObjectIdTable(111);
        ID_73 = new ObjectIdTable(73);
        ID_69 = new ObjectIdTable(69);
        ID_92 = new ObjectIdTable(92);
        ID_85 = new ObjectIdTable(85);
        ID_56 = new ObjectIdTable(56);
        ID_2 = new ObjectIdTable(2);
        ID_60 = new ObjectIdTable(60);
        ID_79 = new ObjectIdTable(79);
        ID_113 = new ObjectIdTable(113);
        ID_30 = new ObjectIdTable(30);
        ID_13 = new ObjectIdTable(13);
        ID_96 = new ObjectIdTable(96);
        ID_68 = new ObjectIdTable(68);
        ID_28 = new ObjectIdTable(28);
        ID_53 = new ObjectIdTable(53);
        ID_19 = new ObjectIdTable(19);
        ID_100 = new ObjectIdTable(100);
        ID_17 = new ObjectIdTable(17);
        ID_51 = new ObjectIdTable(51);
        ID_42 = new ObjectIdTable(42);
        ID_122 = new ObjectIdTable(122);
        ID_123 = new ObjectIdTable(123);
        ID_102 = new ObjectIdTable(102);
        ID_18 = new ObjectIdTable(18);
        ID_76 = new ObjectIdTable(76);
        ID_72 = new ObjectIdTable(72);
        ID_93 = new ObjectIdTable(93);
        ID_32 = new ObjectIdTable(32);
        ID_34 = new ObjectIdTable(34);
        ID_9 = new ObjectIdTable(9);
        ID_97 = new ObjectIdTable(97);
        ID_94 = new ObjectIdTable(94);
        ID_58 = new ObjectIdTable(58);
        ID_66 = new ObjectIdTable(66);
        ID_43 = new ObjectIdTable(43);
        ID_52 = new ObjectIdTable(52);
        ID_81 = new ObjectIdTable(81);
        ID_106 = new ObjectIdTable(106);
        ID_44 = new ObjectIdTable(44);
        ID_70 = new ObjectIdTable(70);
        ID_20 = new ObjectIdTable(20);
        ID_54 = new ObjectIdTable(54);
        ID_25 = new ObjectIdTable(25);
        ID_45 = new ObjectIdTable(45);
        ID_104 = new ObjectIdTable(104);
        ID_16 = new ObjectIdTable(16);
        ID_77 = new ObjectIdTable(77);
        ID_105 = new ObjectIdTable(105);
        ID_115 = new ObjectIdTable(115);
        ID_37 = new ObjectIdTable(37);
        ID_86 = new ObjectIdTable(86);
        ID_78 = new ObjectIdTable(78);
        ID_61 = new ObjectIdTable(61);
        ID_50 = new ObjectIdTable(50);
        ID_0 = new ObjectIdTable(0);
        ID_67 = new ObjectIdTable(67);
        ID_57 = new ObjectIdTable(57);
        ID_90 = new ObjectIdTable(90);
        ID_5 = new ObjectIdTable(5);
        ID_4 = new ObjectIdTable(4);
        ID_63 = new ObjectIdTable(63);
        ID_8 = new ObjectIdTable(8);
        ID_116 = new ObjectIdTable(116);
        ID_118 = new ObjectIdTable(118);
        ID_23 = new ObjectIdTable(23);
        ID_35 = new ObjectIdTable(35);
        ID_21 = new ObjectIdTable(21);
        ID_24 = new ObjectIdTable(24);
        ID_62 = new ObjectIdTable(62);
        ID_74 = new ObjectIdTable(74);
        ID_124 = new ObjectIdTable(124);
        ID_64 = new ObjectIdTable(64);
        ID_7 = new ObjectIdTable(7);
        ID_82 = new ObjectIdTable(82);
        ID_71 = new ObjectIdTable(71);
        ID_33 = new ObjectIdTable(33);
        ID_29 = new ObjectIdTable(29);
        ID_59 = new ObjectIdTable(59);
        ID_121 = new ObjectIdTable(121);
        ID_91 = new ObjectIdTable(91);
        ID_98 = new ObjectIdTable(98);
        ID_3 = new ObjectIdTable(3);
        ID_87 = new ObjectIdTable(87);
        ID_80 = new ObjectIdTable(80);
        ID_14 = new ObjectIdTable(14);
        ID_10 = new ObjectIdTable(10);
        ID_27 = new ObjectIdTable(27);
        ID_120 = new ObjectIdTable(120);
        ID_107 = new ObjectIdTable(107);
        ID_89 = new ObjectIdTable(89);
        ID_117 = new ObjectIdTable(117);
        ID_99 = new ObjectIdTable(99);
        ID_48 = new ObjectIdTable(48);
        ID_11 = new ObjectIdTable(11);
        ID_15 = new ObjectIdTable(15);
        ID_26 = new ObjectIdTable(26);
    }

    /**
     * The type whose definitions carry a second type id and a delta (see ComponentDefinition).
     * No code here names it; 124, the highest id, is this build's own choice.
     */
    static final ObjectIdTable WITH_SUBTYPE = ID_124;

    /**
     * Builds a new 125-element array on every call, in declaration order, with ID_22 at position 0
     * and ID_88 at position 1. Callers may reorder or overwrite it without affecting the shared
     * instances or later calls.
     */
    static ObjectIdTable[] getAllConstants() {
        return new ObjectIdTable[]{
            ID_22, ID_88, ID_84, ID_46, ID_101, ID_36, ID_83, ID_47, ID_1, ID_65, ID_103, ID_119,
            ID_95, ID_41, ID_12, ID_75, ID_55, ID_38, ID_109, ID_40, ID_110, ID_49, ID_31, ID_112,
            ID_39, ID_108, ID_114, ID_6, ID_111, ID_73, ID_69, ID_92, ID_85, ID_56, ID_2, ID_60,
            ID_79, ID_113, ID_30, ID_13, ID_96, ID_68, ID_28, ID_53, ID_19, ID_100, ID_17, ID_51,
            ID_42, ID_122, ID_123, ID_102, ID_18, ID_76, ID_72, ID_93, ID_32, ID_34, ID_9, ID_97,
            ID_94, ID_58, ID_66, ID_43, ID_52, ID_81, ID_106, ID_44, ID_70, ID_20, ID_54, ID_25,
            ID_45, ID_104, ID_16, ID_77, ID_105, ID_115, ID_37, ID_86, ID_78, ID_61, ID_50, ID_0,
            ID_67, ID_57, ID_90, ID_5, ID_4, ID_63, ID_8, ID_116, ID_118, ID_23, ID_35, ID_21,
            ID_24, ID_62, ID_74, ID_124, ID_64, ID_7, ID_82, ID_71, ID_33, ID_29, ID_59, ID_121,
            ID_91, ID_98, ID_3, ID_87, ID_80, ID_14, ID_10, ID_27, ID_120, ID_107, ID_89, ID_117,
            ID_99, ID_48, ID_11, ID_15, ID_26
        };
    }

    /**
     * Returns the same instances in the same order as getAllConstants, again in a fresh array.
     */
    static ObjectIdTable[] getAllConstantsCopy() {
        return new ObjectIdTable[]{
            ID_22, ID_88, ID_84, ID_46, ID_101, ID_36, ID_83, ID_47, ID_1, ID_65, ID_103, ID_119,
            ID_95, ID_41, ID_12, ID_75, ID_55, ID_38, ID_109, ID_40, ID_110, ID_49, ID_31, ID_112,
            ID_39, ID_108, ID_114, ID_6, ID_111, ID_73, ID_69, ID_92, ID_85, ID_56, ID_2, ID_60,
            ID_79, ID_113, ID_30, ID_13, ID_96, ID_68, ID_28, ID_53, ID_19, ID_100, ID_17, ID_51,
            ID_42, ID_122, ID_123, ID_102, ID_18, ID_76, ID_72, ID_93, ID_32, ID_34, ID_9, ID_97,
            ID_94, ID_58, ID_66, ID_43, ID_52, ID_81, ID_106, ID_44, ID_70, ID_20, ID_54, ID_25,
            ID_45, ID_104, ID_16, ID_77, ID_105, ID_115, ID_37, ID_86, ID_78, ID_61, ID_50, ID_0,
            ID_67, ID_57, ID_90, ID_5, ID_4, ID_63, ID_8, ID_116, ID_118, ID_23, ID_35, ID_21,
            ID_24, ID_62, ID_74, ID_124, ID_64, ID_7, ID_82, ID_71, ID_33, ID_29, ID_59, ID_121,
            ID_91, ID_98, ID_3, ID_87, ID_80, ID_14, ID_10, ID_27, ID_120, ID_107, ID_89, ID_117,
            ID_99, ID_48, ID_11, ID_15, ID_26
        };
    }

    /**
     * A third identical list. A change to the set of instances must be made in all three lists and
     * in the static block, or they will disagree.
     */
    static ObjectIdTable[] getAllConstantsSnapshot() {
        return new ObjectIdTable[]{
            ID_22, ID_88, ID_84, ID_46, ID_101, ID_36, ID_83, ID_47, ID_1, ID_65, ID_103, ID_119,
            ID_95, ID_41, ID_12, ID_75, ID_55, ID_38, ID_109, ID_40, ID_110, ID_49, ID_31, ID_112,
            ID_39, ID_108, ID_114, ID_6, ID_111, ID_73, ID_69, ID_92, ID_85, ID_56, ID_2, ID_60,
            ID_79, ID_113, ID_30, ID_13, ID_96, ID_68, ID_28, ID_53, ID_19, ID_100, ID_17, ID_51,
            ID_42, ID_122, ID_123, ID_102, ID_18, ID_76, ID_72, ID_93, ID_32, ID_34, ID_9, ID_97,
            ID_94, ID_58, ID_66, ID_43, ID_52, ID_81, ID_106, ID_44, ID_70, ID_20, ID_54, ID_25,
            ID_45, ID_104, ID_16, ID_77, ID_105, ID_115, ID_37, ID_86, ID_78, ID_61, ID_50, ID_0,
            ID_67, ID_57, ID_90, ID_5, ID_4, ID_63, ID_8, ID_116, ID_118, ID_23, ID_35, ID_21,
            ID_24, ID_62, ID_74, ID_124, ID_64, ID_7, ID_82, ID_71, ID_33, ID_29, ID_59, ID_121,
            ID_91, ID_98, ID_3, ID_87, ID_80, ID_14, ID_10, ID_27, ID_120, ID_107, ID_89, ID_117,
            ID_99, ID_48, ID_11, ID_15, ID_26
        };
    }

    /**
     * Replaces the top of the script int stack, read as an index into state.sharedStore.crc, with
     * that entry's flags, so the stack height is unchanged.
     */
    static final void copyLocalIntFromStack(ScriptState state, byte ignored) {
        try {
            // An index outside crc raises ArrayIndexOutOfBoundsException and a null entry raises
            // NullPointerException; the handler below wraps both.
            int id = state.intStack[(state.intStackSize -= 1418279309) * -1503809211];
            // The push writes into the slot the pop just freed.
            state.intStack[(state.intStackSize += 1418279309) * -1503809211 - 1] =
                state.sharedStore.crc[id].flags;
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fw.aac(" + ')');
        }
    }

    /**
     * The year (calendar field 1) of the time millis, read through the shared calendar.
     */
    public static int getYear(long millis) {
        try {
            // The result follows the time zone and calendar system of CalendarHolder.calendar, so
            // millis near a year boundary can give different years in different zones.
            CalendarHolder.calendar.setTime(new java.util.Date(millis));
            // The shared calendar is set and read in one go; callers run on the client thread.
            return CalendarHolder.calendar.get(java.util.Calendar.YEAR);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fw.r(" + ')');
        }
    }

    /**
     * Pops two longs and, if they are equal, moves the program counter by the int operand held for
     * the current instruction. Unequal values fall through.
     */
    static final void jumpIfNextStackValuesEqual(ScriptState state, int ignored) {
        try {
            // The size is lowered before the reads, so the compared slots are the ones just
            // popped. They are read at the new size and one slot above, and the test is symmetric,
            // so their order does not matter.
            state.longStackSize -= 1057390862;
            if (state.longStack[-1740536521 * state.longStackSize + 1]
                == state.longStack[-1740536521 * state.longStackSize]) {
                // The operand is added to the counter as it stands, so a zero operand leaves it
                // where it is.
                state.programCounter += state.intOperands[-1351014445 * state.programCounter] * -2102998949;
            }
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fw.ao(" + ')');
        }
    }

    /**
     * Reads from the same reader in a fixed order, first a record through Flags.readSpawnPrimary
     * and then a signed int, and passes the record's fields to PlayerData with the int last.
     */
    public static PlayerData readPlayerRecord(ByteReader reader, int ignored) {
        try {
            // The cast needs readSpawnPrimary to return a Flags here. Anything else raises
            // ClassCastException, which the handler below wraps.
            Flags record = (Flags) Flags.readSpawnPrimary(reader);
            // This int follows the record in the stream, so it must be read after readSpawnPrimary
            // has consumed the record. Reading it first would shift every later field.
            int extra = reader.readIntSigned((byte) 3);
            // Each stored field goes through its own multiplier before reaching PlayerData, while
            // shape and anchor are passed as they are.
            return new PlayerData(
                record.shape, record.anchor, 194591425 * record.widthAnchor, -576711223 * record.sizeX,
                -1740993303 * record.depth, record.sizeY * 1369872141, 237194085 * record.padding,
                1473381401 * record.height, record.seed * -774441667, 627588077 * record.orientation, -1988939721 * record.widthTiles,
                650348583 * record.heightTiles, record.type * -1368554419, -754286133 * record.plane, -1335186921 * record.layer, extra);
        } catch (RuntimeException exception) {
            throw ExceptionWrapper.wrapException(exception, "fw.w(" + ')');
        }
    }
}
