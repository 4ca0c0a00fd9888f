/*
 * Defines a fixed table of packet types as static constants, each built once at class
 * initialisation from an id and a size, which the constructor stores in scaled form. Two static
 * helpers sit alongside the table. One pops a name from a script state's object stack and pushes
 * whether that name is on the friend list. The other picks which login or status check decides
 * readiness. Both rethrow any RuntimeException wrapped with a label naming the method.
 */
package unnamed;

/**
 * Table of packet types, each pairing an id with a size. Ids run 0 to 214 in declaration order.
 * Sizes include 0 and the negative values -1 and -2, so a reader must check the sign before using
 * a size as a byte count.
 */
public class PacketType {
	/**
	 * Ids are passed in explicitly, and the constructor does not check for duplicates, so adding a
	 * constant means choosing a free id by hand.
	 */
	public static final PacketType TYPE_0 = new PacketType(0, -1);
	public static final PacketType TYPE_1 = new PacketType(1, 2);
	public static final PacketType TYPE_2 = new PacketType(2, 6);
	public static final PacketType TYPE_3 = new PacketType(3, -1);
	public static final PacketType TYPE_4 = new PacketType(4, 3);
	public static final PacketType TYPE_5 = new PacketType(5, 8);
	public static final PacketType TYPE_6 = new PacketType(6, 9);
	public static final PacketType TYPE_7 = new PacketType(7, 4);
	public static final PacketType TYPE_8 = new PacketType(8, 8);
	public static final PacketType TYPE_9 = new PacketType(9, 3);
	/**
	 * A size of 0, as here and in several later constants, is neither sentinel, so a reader that
	 * treats non-negative sizes as byte counts reads no payload after the id.
	 */
	public static final PacketType TYPE_10 = new PacketType(10, 0);
	public static final PacketType TYPE_11 = new PacketType(11, 7);
	public static final PacketType TYPE_12 = new PacketType(12, 18);
	public static final PacketType TYPE_13 = new PacketType(13, 8);
	/**
	 * Sentinel sizes sit between fixed sizes all through the table, as with TYPE_13 (8) next to
	 * TYPE_14 (-2), so neighbouring ids say nothing about each other's size.
	 */
	public static final PacketType TYPE_14 = new PacketType(14, -2);
	public static final PacketType TYPE_15 = new PacketType(15, 8);
	public static final PacketType TYPE_16 = new PacketType(16, -2);
	public static final PacketType TYPE_17 = new PacketType(17, -1);
	public static final PacketType TYPE_18 = new PacketType(18, 1);
	public static final PacketType TYPE_19 = new PacketType(19, 8);
	public static final PacketType TYPE_20 = new PacketType(20, 9);
	public static final PacketType TYPE_21 = new PacketType(21, 3);
	/**
	 * This constant has no public modifier, so only code in package unnamed can refer to it;
	 * TYPE_73 and TYPE_107 are the same.
	 */
	static final PacketType TYPE_22 = new PacketType(22, -2);
	public static final PacketType TYPE_23 = new PacketType(23, 8);
	public static final PacketType TYPE_24 = new PacketType(24, 7);
	public static final PacketType TYPE_25 = new PacketType(25, 9);
	public static final PacketType TYPE_26 = new PacketType(26, 0);
	public static final PacketType TYPE_27 = new PacketType(27, 3);
	public static final PacketType TYPE_28 = new PacketType(28, 7);
	public static final PacketType TYPE_29 = new PacketType(29, 4);
	public static final PacketType TYPE_30 = new PacketType(30, 7);
	public static final PacketType TYPE_31 = new PacketType(31, -1);
	public static final PacketType TYPE_32 = new PacketType(32, -2);
	public static final PacketType TYPE_33 = new PacketType(33, 9);
	public static final PacketType TYPE_34 = new PacketType(34, 2);
	public static final PacketType TYPE_35 = new PacketType(35, 3);
	public static final PacketType TYPE_36 = new PacketType(36, -1);
	public static final PacketType TYPE_37 = new PacketType(37, 7);
	public static final PacketType TYPE_38 = new PacketType(38, 3);
	public static final PacketType TYPE_39 = new PacketType(39, -1);
	public static final PacketType TYPE_40 = new PacketType(40, 7);
	public static final PacketType TYPE_41 = new PacketType(41, 9);
	public static final PacketType TYPE_42 = new PacketType(42, 0);
	public static final PacketType TYPE_43 = new PacketType(43, 3);
	public static final PacketType TYPE_44 = new PacketType(44, 5);
	public static final PacketType TYPE_45 = new PacketType(45, 4);
	public static final PacketType TYPE_46 = new PacketType(46, 1);
	public static final PacketType TYPE_47 = new PacketType(47, 3);
	public static final PacketType TYPE_48 = new PacketType(48, 8);
	public static final PacketType TYPE_49 = new PacketType(49, 9);
	public static final PacketType TYPE_50 = new PacketType(50, -1);
	public static final PacketType TYPE_51 = new PacketType(51, 3);
	public static final PacketType TYPE_52 = new PacketType(52, -1);
	public static final PacketType TYPE_53 = new PacketType(53, -1);
	public static final PacketType TYPE_54 = new PacketType(54, 3);
	public static final PacketType TYPE_55 = new PacketType(55, -1);
	public static final PacketType TYPE_56 = new PacketType(56, 8);
	public static final PacketType TYPE_57 = new PacketType(57, 6);
	public static final PacketType TYPE_58 = new PacketType(58, 0);
	public static final PacketType TYPE_59 = new PacketType(59, 17);
	public static final PacketType TYPE_60 = new PacketType(60, -1);
	public static final PacketType TYPE_61 = new PacketType(61, -2);
	public static final PacketType TYPE_62 = new PacketType(62, 0);
	public static final PacketType TYPE_63 = new PacketType(63, -1);
	public static final PacketType TYPE_64 = new PacketType(64, -1);
	public static final PacketType TYPE_65 = new PacketType(65, -2);
	public static final PacketType TYPE_66 = new PacketType(66, 4);
	public static final PacketType TYPE_67 = new PacketType(67, 4);
	public static final PacketType TYPE_68 = new PacketType(68, 7);
	public static final PacketType TYPE_69 = new PacketType(69, 15);
	public static final PacketType TYPE_70 = new PacketType(70, -1);
	public static final PacketType TYPE_71 = new PacketType(71, -1);
	public static final PacketType TYPE_72 = new PacketType(72, -2);
	static final PacketType TYPE_73 = new PacketType(73, 9);
	public static final PacketType TYPE_74 = new PacketType(74, -1);
	public static final PacketType TYPE_75 = new PacketType(75, -1);
	public static final PacketType TYPE_76 = new PacketType(76, -2);
	public static final PacketType TYPE_77 = new PacketType(77, 11);
	public static final PacketType TYPE_78 = new PacketType(78, 16);
	public static final PacketType TYPE_79 = new PacketType(79, 4);
	public static final PacketType TYPE_80 = new PacketType(80, 9);
	public static final PacketType TYPE_81 = new PacketType(81, 6);
	public static final PacketType TYPE_82 = new PacketType(82, -1);
	public static final PacketType TYPE_83 = new PacketType(83, 3);
	public static final PacketType TYPE_84 = new PacketType(84, -1);
	public static final PacketType TYPE_85 = new PacketType(85, 3);
	public static final PacketType TYPE_86 = new PacketType(86, 4);
	public static final PacketType TYPE_87 = new PacketType(87, 3);
	public static final PacketType TYPE_88 = new PacketType(88, -1);
	public static final PacketType TYPE_89 = new PacketType(89, 2);
	public static final PacketType TYPE_90 = new PacketType(90, -2);
	public static final PacketType TYPE_91 = new PacketType(91, 18);
	public static final PacketType TYPE_92 = new PacketType(92, 3);
	public static final PacketType TYPE_93 = new PacketType(93, -1);
	public static final PacketType TYPE_94 = new PacketType(94, -1);
	public static final PacketType TYPE_95 = new PacketType(95, -1);
	public static final PacketType TYPE_96 = new PacketType(96, 16);
	public static final PacketType TYPE_97 = new PacketType(97, 3);
	public static final PacketType TYPE_98 = new PacketType(98, 2);
	public static final PacketType TYPE_99 = new PacketType(99, 11);
	public static final PacketType TYPE_100 = new PacketType(100, 1);
	public static final PacketType TYPE_101 = new PacketType(101, 8);
	public static final PacketType TYPE_102 = new PacketType(102, 8);
	public static final PacketType TYPE_103 = new PacketType(103, -1);
	public static final PacketType TYPE_104 = new PacketType(104, 1);
	public static final PacketType TYPE_105 = new PacketType(105, 1);
	public static final PacketType TYPE_106 = new PacketType(106, -2);
	static final PacketType TYPE_107 = new PacketType(107, 1);
	public static final PacketType TYPE_108 = new PacketType(108, 4);
	public static final PacketType TYPE_109 = new PacketType(109, -1);
	public static final PacketType TYPE_110 = new PacketType(110, -1);
	public static final PacketType TYPE_111 = new PacketType(111, 4);
	public static final PacketType TYPE_112 = new PacketType(112, 4);
	public static final PacketType TYPE_113 = new PacketType(113, -1);
	public static final PacketType TYPE_114 = new PacketType(114, 12);
	public static final PacketType TYPE_115 = new PacketType(115, 3);
	public static final PacketType TYPE_116 = new PacketType(116, 15);
	public static final PacketType TYPE_117 = new PacketType(117, 0);
	public static final PacketType TYPE_118 = new PacketType(118, -1);
	public static final PacketType TYPE_119 = new PacketType(119, 3);
	// Named packet types used by the senders. The code holds no ids for them, so they are numbered in
	// order after TYPE_119; each size is what its sender writes (-1: byte length, -2: short length).
	public static final PacketType friendAdd = new PacketType(120, -1);
	public static final PacketType textMessage = new PacketType(121, -1);
	public static final PacketType NAMED_MESSAGE = new PacketType(122, -2);
	public static final PacketType LAYOUT_UPDATE = new PacketType(123, -1);
	public static final PacketType componentTarget = new PacketType(124, 16);
	public static final PacketType STRING_MESSAGE = new PacketType(125, -1);
	public static final PacketType ENTITY_DEFINITION = new PacketType(126, -1);
	public static final PacketType SELECT_REQUEST = new PacketType(127, 0);
	public static final PacketType REQUEST_RESULT = new PacketType(128, 4);
	public static final PacketType SCRIPT_DATA = new PacketType(129, 4);
	public static final PacketType MESSAGE = new PacketType(130, -1);
	/**
	 * ACTION_1 to ACTION_10 take consecutive ids 131 to 140 and all have size 8, so the suffix is
	 * the id minus 130; for example, id 135 is ACTION_5.
	 */
	public static final PacketType ACTION_1 = new PacketType(131, 8);
	public static final PacketType ACTION_2 = new PacketType(132, 8);
	public static final PacketType ACTION_3 = new PacketType(133, 8);
	public static final PacketType ACTION_4 = new PacketType(134, 8);
	public static final PacketType ACTION_5 = new PacketType(135, 8);
	public static final PacketType ACTION_6 = new PacketType(136, 8);
	public static final PacketType ACTION_7 = new PacketType(137, 8);
	public static final PacketType ACTION_8 = new PacketType(138, 8);
	public static final PacketType ACTION_9 = new PacketType(139, 8);
	public static final PacketType ACTION_10 = new PacketType(140, 8);
	public static final PacketType nameWithFlags = new PacketType(141, -1);
	public static final PacketType LAYOUT = new PacketType(142, 6);
	public static final PacketType LOGOUT = new PacketType(143, 0);
	public static final PacketType sendString = new PacketType(144, -1);
	public static final PacketType sendWhisper = new PacketType(145, -1);
	public static final PacketType NAME_REQUEST = new PacketType(146, -1);
	/**
	 * KEEPALIVE and keepAlive (id 205) are separate objects that both have size 0; their names
	 * differ only in case, so a reference comparison against one never matches the other.
	 */
	public static final PacketType KEEPALIVE = new PacketType(147, 0);
	public static final PacketType TWO_STRING_COMMAND = new PacketType(148, -1);
	public static final PacketType SEND_REQUEST = new PacketType(149, -1);
	public static final PacketType SEND_INT = new PacketType(150, 4);
	public static final PacketType spellOnPlayer = new PacketType(151, 11);
	public static final PacketType componentAction = new PacketType(152, -1);
	public static final PacketType consoleCommand = new PacketType(153, -1);
	public static final PacketType WALK = new PacketType(154, 5);
	public static final PacketType WALK_MINIMAP = new PacketType(155, 24);
	/**
	 * The suffixes skip 2, 3 and 8, but the ids run without gaps from 156 to 161, so OPTION_9 has
	 * id 161; take ids from this table, not from the suffix.
	 */
	public static final PacketType OPTION_1 = new PacketType(156, 3);
	public static final PacketType OPTION_4 = new PacketType(157, 3);
	public static final PacketType OPTION_5 = new PacketType(158, 3);
	public static final PacketType OPTION_6 = new PacketType(159, 3);
	public static final PacketType OPTION_7 = new PacketType(160, 3);
	public static final PacketType OPTION_9 = new PacketType(161, 3);
	public static final PacketType CHANGED_VALUES = new PacketType(162, -2);
	public static final PacketType friendRemove = new PacketType(163, -1);
	/**
	 * PACKET_ suffixes do not match ids: PACKET_44 to PACKET_53 hold ids 164 to 173, all of size
	 * 5, and PACKET_1001 later holds id 196.
	 */
	public static final PacketType PACKET_44 = new PacketType(164, 5);
	public static final PacketType PACKET_45 = new PacketType(165, 5);
	public static final PacketType PACKET_46 = new PacketType(166, 5);
	public static final PacketType PACKET_47 = new PacketType(167, 5);
	public static final PacketType PACKET_48 = new PacketType(168, 5);
	public static final PacketType PACKET_49 = new PacketType(169, 5);
	public static final PacketType PACKET_50 = new PacketType(170, 5);
	public static final PacketType PACKET_51 = new PacketType(171, 5);
	public static final PacketType PACKET_52 = new PacketType(172, 5);
	public static final PacketType PACKET_53 = new PacketType(173, 5);
	public static final PacketType PACKET_17 = new PacketType(174, 15);
	/**
	 * Size 25 is the largest fixed size in the table, one more than WALK_MINIMAP's 24.
	 */
	public static final PacketType PACKET_2 = new PacketType(175, 25);
	public static final PacketType PACKET_59 = new PacketType(176, 18);
	public static final PacketType PACKET_8 = new PacketType(177, 11);
	public static final PacketType PACKET_16 = new PacketType(178, 11);
	public static final PacketType PACKET_9 = new PacketType(179, 3);
	public static final PacketType PACKET_10 = new PacketType(180, 3);
	public static final PacketType PACKET_11 = new PacketType(181, 3);
	public static final PacketType PACKET_12 = new PacketType(182, 3);
	public static final PacketType PACKET_13 = new PacketType(183, 3);
	public static final PacketType PACKET_1003 = new PacketType(184, 3);
	public static final PacketType PACKET_18 = new PacketType(185, 7);
	public static final PacketType PACKET_19 = new PacketType(186, 7);
	public static final PacketType PACKET_20 = new PacketType(187, 7);
	public static final PacketType PACKET_21 = new PacketType(188, 7);
	public static final PacketType PACKET_22 = new PacketType(189, 7);
	public static final PacketType PACKET_1004 = new PacketType(190, 7);
	public static final PacketType PACKET_60 = new PacketType(191, 8);
	public static final PacketType PACKET_3 = new PacketType(192, 11);
	public static final PacketType PACKET_4 = new PacketType(193, 11);
	public static final PacketType PACKET_5 = new PacketType(194, 11);
	public static final PacketType PACKET_6 = new PacketType(195, 11);
	public static final PacketType PACKET_1001 = new PacketType(196, 11);
	public static final PacketType PACKET_1002 = new PacketType(197, 11);
	public static final PacketType SELECTION = new PacketType(198, 4);
	public static final PacketType inputEvents = new PacketType(199, -2);
	public static final PacketType cameraUpdate = new PacketType(200, 4);
	public static final PacketType focusChange = new PacketType(201, 1);
	public static final PacketType clientInfo = new PacketType(202, -1);
	public static final PacketType namedRequest = new PacketType(203, -1);
	public static final PacketType twoValueMessage = new PacketType(204, 6);
	public static final PacketType keepAlive = new PacketType(205, 0);
	public static final PacketType ADD_FRIEND_ENTRY = new PacketType(206, -1);
	public static final PacketType SETTINGS_SYNC = new PacketType(207, -1);
	public static final PacketType stringPacket = new PacketType(208, -2);
	public static final PacketType sessionClose = new PacketType(209, 1);
	public static final PacketType opcodeValue = new PacketType(210, 1);
	public static final PacketType SCRIPT_OUTPUT = new PacketType(211, -1);
	public static final PacketType NODE_STATE = new PacketType(212, 17);
	public static final PacketType FRAME_UPDATE = new PacketType(213, -1);
	public static final PacketType scriptText = new PacketType(214, -1);
	/**
	 * Holds the id times 1603274655 under Java's wrapping int arithmetic, not the id itself; for
	 * example, id 2 gives 3206549310, which wraps to -1088417986, so the raw field cannot be
	 * compared to an id directly.
	 */
	final int packetId;
	/**
	 * Holds the size times -868317647: size 0 stays 0, but the sentinels -1 and -2 become the
	 * positive values 868317647 and 1736635294, so the sign check must be made on the scaled-back
	 * size, not on this field.
	 */
	final int packetSize;
	/** The id again, stored times -1126084975 and read times 1844720241 (ScriptOps9.computeMaxValueId). */
	final int valueId;
	/** Highest valueId plus one, computed once by ScriptOps9.computeMaxValueId; read times 1540216683, -1 until then. */
	static int maxValue = 1458791101;

	/**
	 * Only scales and stores: all three final fields are assigned inside the try, and any
	 * RuntimeException is rethrown wrapped with the label lo.<init>().
	 */
	PacketType(int id, int size) {
		try {
			this.packetId = 1603274655 * id;
			this.packetSize = -868317647 * size;
			this.valueId = -1126084975 * id;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lo.<init>(").append(')').toString());
		}
	}

	/**
	 * Pops one string from the object stack and pushes one int, 1 when ToggleType.isInFriendList
	 * accepts the name and 0 otherwise, so the object stack shrinks by one and the int stack grows
	 * by one.
	 */
	static final void pushIsFriend(ScriptState scriptstate, byte i) {
		try {
			// The size field is updated in place before it is scaled into an index, so the new
			// size chooses the slot that is read; a non-String entry throws ClassCastException
			// here, and a null entry throws NullPointerException at the startsWith check, both
			// wrapped below.
			String string = (String) scriptstate.objectStack[(scriptstate.objectStackSize -= -1990730347) * -1254652483];
			// strip a leading image tag before the lookup
			if (string.startsWith(Applet3.imgTag(0, (byte) 47)) || string.startsWith(Applet3.imgTag(1, (byte) 40))) string = string.substring(7);
			// The push raises the size first and writes one slot below the scaled new size, the
			// reverse of the pop order above.
			scriptstate.intStack[(scriptstate.intStackSize += 1418279309) * -1503809211 - 1] = ToggleType.isInFriendList(string, 1210499945) ? 1 : 0;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lo.yp(").append(')').toString());
		}
	}

	/**
	 * Returns the result of exactly one of the three checks below, chosen by the guards, and
	 * rethrows any RuntimeException from them wrapped with the label lo.m().
	 */
	static boolean isReady(byte i) {
		try {
			// The checks run in priority order and only the first matching branch runs. A pending
			// login wins, then a set world id (anything but -1), and only then is a login tried
			// with the stored username and password: all three are game logins (287).
			if (null != client.pendingLogin) return ScriptOps7.tryLoadConfig(1418279309);
			// worldId is stored scaled, so the -1 test applies to the product 426824509 * worldId;
			// testing the raw field against -1 would check something else.
			if (-1 != 426824509 * LoginFlow.worldId) return ObjectDefinition5.checkStatus((short) 3141);
			// Reached only when pendingLogin is null and the scaled worldId equals -1; the stored
			// username and password are passed to tryLogin as they are.
			return MapRegionLoader.tryLogin(LoginFlow.username, LoginFlow.password, (byte) -84);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("lo.m(").append(')').toString());
		}
	}
}
