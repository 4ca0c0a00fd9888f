/*
 * A closed set of 178 packet types, one public constant per opcode from 0 to 177, each an object
 * holding just its int id. The class keeps no table from an id back to its constant and does not
 * override equals, so two types compare equal only when they are the same object. All constants
 * are made once, in declaration order, when the class is first initialised, and the
 * package-private constructor keeps code outside the package from adding more. The static reset
 * touches no packet state; it passes its guard straight to GraphicsBackend.resetSharedState.
 */
package unnamed;

/**
 * The types of packet the server sends, OP_0 to OP_177 by opcode. The size of each packet comes
 * with the packet, so a type carries only its opcode.
 */
public final class Opcode2 {

	/**
	 * Each constant's id equals the number in its name, so OP_0.id is 0 and OP_177.id is 177; the
	 * ids run without gaps, giving 178 constants.
	 */
	public static final Opcode2 OP_0 = new Opcode2(0);
	/**
	 * Being static final, each field is assigned once at class initialisation and never points at
	 * another object afterwards; since id is final too, a type never changes its opcode.
	 */
	public static final Opcode2 OP_1 = new Opcode2(1);
	public static final Opcode2 OP_2 = new Opcode2(2);
	public static final Opcode2 OP_3 = new Opcode2(3);
	public static final Opcode2 OP_4 = new Opcode2(4);
	public static final Opcode2 OP_5 = new Opcode2(5);
	public static final Opcode2 OP_6 = new Opcode2(6);
	public static final Opcode2 OP_7 = new Opcode2(7);
	public static final Opcode2 OP_8 = new Opcode2(8);
	public static final Opcode2 OP_9 = new Opcode2(9);
	public static final Opcode2 OP_10 = new Opcode2(10);
	public static final Opcode2 OP_11 = new Opcode2(11);
	public static final Opcode2 OP_12 = new Opcode2(12);
	public static final Opcode2 OP_13 = new Opcode2(13);
	public static final Opcode2 OP_14 = new Opcode2(14);
	public static final Opcode2 OP_15 = new Opcode2(15);
	public static final Opcode2 OP_16 = new Opcode2(16);
	public static final Opcode2 OP_17 = new Opcode2(17);
	public static final Opcode2 OP_18 = new Opcode2(18);
	public static final Opcode2 OP_19 = new Opcode2(19);
	public static final Opcode2 OP_20 = new Opcode2(20);
	public static final Opcode2 OP_21 = new Opcode2(21);
	public static final Opcode2 OP_22 = new Opcode2(22);
	public static final Opcode2 OP_23 = new Opcode2(23);
	public static final Opcode2 OP_24 = new Opcode2(24);
	public static final Opcode2 OP_25 = new Opcode2(25);
	public static final Opcode2 OP_26 = new Opcode2(26);
	public static final Opcode2 OP_27 = new Opcode2(27);
	public static final Opcode2 OP_28 = new Opcode2(28);
	public static final Opcode2 OP_29 = new Opcode2(29);
	public static final Opcode2 OP_30 = new Opcode2(30);
	public static final Opcode2 OP_31 = new Opcode2(31);
	public static final Opcode2 OP_32 = new Opcode2(32);
	public static final Opcode2 OP_33 = new Opcode2(33);
	public static final Opcode2 OP_34 = new Opcode2(34);
	public static final Opcode2 OP_35 = new Opcode2(35);
	public static final Opcode2 OP_36 = new Opcode2(36);
	public static final Opcode2 OP_37 = new Opcode2(37);
	public static final Opcode2 OP_38 = new Opcode2(38);
	public static final Opcode2 OP_39 = new Opcode2(39);
	public static final Opcode2 OP_40 = new Opcode2(40);
	public static final Opcode2 OP_41 = new Opcode2(41);
	public static final Opcode2 OP_42 = new Opcode2(42);
	public static final Opcode2 OP_43 = new Opcode2(43);
	public static final Opcode2 OP_44 = new Opcode2(44);
	public static final Opcode2 OP_45 = new Opcode2(45);
	public static final Opcode2 OP_46 = new Opcode2(46);
	public static final Opcode2 OP_47 = new Opcode2(47);
	public static final Opcode2 OP_48 = new Opcode2(48);
	public static final Opcode2 OP_49 = new Opcode2(49);
	public static final Opcode2 OP_50 = new Opcode2(50);
	public static final Opcode2 OP_51 = new Opcode2(51);
	/**
	 * Changing a constructor argument without renaming the field would break the match between
	 * OP_n and id n that the whole list keeps.
	 */
	public static final Opcode2 OP_52 = new Opcode2(52);
	public static final Opcode2 OP_53 = new Opcode2(53);
	public static final Opcode2 OP_54 = new Opcode2(54);
	public static final Opcode2 OP_55 = new Opcode2(55);
	public static final Opcode2 OP_56 = new Opcode2(56);
	public static final Opcode2 OP_57 = new Opcode2(57);
	public static final Opcode2 OP_58 = new Opcode2(58);
	public static final Opcode2 OP_59 = new Opcode2(59);
	public static final Opcode2 OP_60 = new Opcode2(60);
	public static final Opcode2 OP_61 = new Opcode2(61);
	public static final Opcode2 OP_62 = new Opcode2(62);
	public static final Opcode2 OP_63 = new Opcode2(63);
	public static final Opcode2 OP_64 = new Opcode2(64);
	public static final Opcode2 OP_65 = new Opcode2(65);
	public static final Opcode2 OP_66 = new Opcode2(66);
	public static final Opcode2 OP_67 = new Opcode2(67);
	public static final Opcode2 OP_68 = new Opcode2(68);
	public static final Opcode2 OP_69 = new Opcode2(69);
	public static final Opcode2 OP_70 = new Opcode2(70);
	public static final Opcode2 OP_71 = new Opcode2(71);
	public static final Opcode2 OP_72 = new Opcode2(72);
	public static final Opcode2 OP_73 = new Opcode2(73);
	public static final Opcode2 OP_74 = new Opcode2(74);
	public static final Opcode2 OP_75 = new Opcode2(75);
	public static final Opcode2 OP_76 = new Opcode2(76);
	public static final Opcode2 OP_77 = new Opcode2(77);
	public static final Opcode2 OP_78 = new Opcode2(78);
	public static final Opcode2 OP_79 = new Opcode2(79);
	public static final Opcode2 OP_80 = new Opcode2(80);
	public static final Opcode2 OP_81 = new Opcode2(81);
	public static final Opcode2 OP_82 = new Opcode2(82);
	public static final Opcode2 OP_83 = new Opcode2(83);
	public static final Opcode2 OP_84 = new Opcode2(84);
	public static final Opcode2 OP_85 = new Opcode2(85);
	public static final Opcode2 OP_86 = new Opcode2(86);
	public static final Opcode2 OP_87 = new Opcode2(87);
	public static final Opcode2 OP_88 = new Opcode2(88);
	public static final Opcode2 OP_89 = new Opcode2(89);
	public static final Opcode2 OP_90 = new Opcode2(90);
	public static final Opcode2 OP_91 = new Opcode2(91);
	public static final Opcode2 OP_92 = new Opcode2(92);
	public static final Opcode2 OP_93 = new Opcode2(93);
	public static final Opcode2 OP_94 = new Opcode2(94);
	public static final Opcode2 OP_95 = new Opcode2(95);
	public static final Opcode2 OP_96 = new Opcode2(96);
	public static final Opcode2 OP_97 = new Opcode2(97);
	public static final Opcode2 OP_98 = new Opcode2(98);
	public static final Opcode2 OP_99 = new Opcode2(99);
	public static final Opcode2 OP_100 = new Opcode2(100);
	public static final Opcode2 OP_101 = new Opcode2(101);
	public static final Opcode2 OP_102 = new Opcode2(102);
	public static final Opcode2 OP_103 = new Opcode2(103);
	public static final Opcode2 OP_104 = new Opcode2(104);
	public static final Opcode2 OP_105 = new Opcode2(105);
	public static final Opcode2 OP_106 = new Opcode2(106);
	public static final Opcode2 OP_107 = new Opcode2(107);
	public static final Opcode2 OP_108 = new Opcode2(108);
	public static final Opcode2 OP_109 = new Opcode2(109);
	public static final Opcode2 OP_110 = new Opcode2(110);
	public static final Opcode2 OP_111 = new Opcode2(111);
	public static final Opcode2 OP_112 = new Opcode2(112);
	public static final Opcode2 OP_113 = new Opcode2(113);
	public static final Opcode2 OP_114 = new Opcode2(114);
	public static final Opcode2 OP_115 = new Opcode2(115);
	public static final Opcode2 OP_116 = new Opcode2(116);
	public static final Opcode2 OP_117 = new Opcode2(117);
	public static final Opcode2 OP_118 = new Opcode2(118);
	public static final Opcode2 OP_119 = new Opcode2(119);
	public static final Opcode2 OP_120 = new Opcode2(120);
	public static final Opcode2 OP_121 = new Opcode2(121);
	public static final Opcode2 OP_122 = new Opcode2(122);
	public static final Opcode2 OP_123 = new Opcode2(123);
	public static final Opcode2 OP_124 = new Opcode2(124);
	public static final Opcode2 OP_125 = new Opcode2(125);
	public static final Opcode2 OP_126 = new Opcode2(126);
	/**
	 * OP_127 is the highest id that fits a signed Java byte; if an opcode is read from a single
	 * byte, ids from OP_128 up only match when that byte is taken unsigned, for example -128 & 255
	 * giving 128.
	 */
	public static final Opcode2 OP_127 = new Opcode2(127);
	public static final Opcode2 OP_128 = new Opcode2(128);
	public static final Opcode2 OP_129 = new Opcode2(129);
	public static final Opcode2 OP_130 = new Opcode2(130);
	public static final Opcode2 OP_131 = new Opcode2(131);
	public static final Opcode2 OP_132 = new Opcode2(132);
	public static final Opcode2 OP_133 = new Opcode2(133);
	public static final Opcode2 OP_134 = new Opcode2(134);
	public static final Opcode2 OP_135 = new Opcode2(135);
	public static final Opcode2 OP_136 = new Opcode2(136);
	public static final Opcode2 OP_137 = new Opcode2(137);
	public static final Opcode2 OP_138 = new Opcode2(138);
	public static final Opcode2 OP_139 = new Opcode2(139);
	public static final Opcode2 OP_140 = new Opcode2(140);
	public static final Opcode2 OP_141 = new Opcode2(141);
	public static final Opcode2 OP_142 = new Opcode2(142);
	public static final Opcode2 OP_143 = new Opcode2(143);
	public static final Opcode2 OP_144 = new Opcode2(144);
	public static final Opcode2 OP_145 = new Opcode2(145);
	public static final Opcode2 OP_146 = new Opcode2(146);
	public static final Opcode2 OP_147 = new Opcode2(147);
	public static final Opcode2 OP_148 = new Opcode2(148);
	public static final Opcode2 OP_149 = new Opcode2(149);
	public static final Opcode2 OP_150 = new Opcode2(150);
	public static final Opcode2 OP_151 = new Opcode2(151);
	public static final Opcode2 OP_152 = new Opcode2(152);
	public static final Opcode2 OP_153 = new Opcode2(153);
	public static final Opcode2 OP_154 = new Opcode2(154);
	public static final Opcode2 OP_155 = new Opcode2(155);
	public static final Opcode2 OP_156 = new Opcode2(156);
	public static final Opcode2 OP_157 = new Opcode2(157);
	public static final Opcode2 OP_158 = new Opcode2(158);
	public static final Opcode2 OP_159 = new Opcode2(159);
	public static final Opcode2 OP_160 = new Opcode2(160);
	public static final Opcode2 OP_161 = new Opcode2(161);
	public static final Opcode2 OP_162 = new Opcode2(162);
	public static final Opcode2 OP_163 = new Opcode2(163);
	public static final Opcode2 OP_164 = new Opcode2(164);
	public static final Opcode2 OP_165 = new Opcode2(165);
	public static final Opcode2 OP_166 = new Opcode2(166);
	public static final Opcode2 OP_167 = new Opcode2(167);
	public static final Opcode2 OP_168 = new Opcode2(168);
	public static final Opcode2 OP_169 = new Opcode2(169);
	public static final Opcode2 OP_170 = new Opcode2(170);
	public static final Opcode2 OP_171 = new Opcode2(171);
	public static final Opcode2 OP_172 = new Opcode2(172);
	public static final Opcode2 OP_173 = new Opcode2(173);
	public static final Opcode2 OP_174 = new Opcode2(174);
	public static final Opcode2 OP_175 = new Opcode2(175);
	public static final Opcode2 OP_176 = new Opcode2(176);
	/**
	 * OP_177 is the highest id, so an array indexed by id would need 178 slots to hold every type.
	 */
	public static final Opcode2 OP_177 = new Opcode2(177);

	/** The packet that starts the lobby; which opcode it is is not known to this code, so it stays null. */
	public static Opcode2 lobbyInit;

	/** The opcode. */
	public final int id;

	/**
	 * Any int is accepted as the id, with no range check; package-private access limits who can
	 * call it.
	 */
	Opcode2(int id) {
		// The only write to id; as a final field it is fixed once the constructor returns.
		this.id = id;
	}

	/**
	 * A step of the renderer switch's clear (SessionUtil.clearSession): same as
	 * GraphicsBackend.resetSharedState, which empties the shared model cache (see Actor2.clearState).
	 */
	static void reset(int guard) {
		// Passes the guard unchanged and returns nothing; any exception from resetSharedState
		// reaches the caller, since nothing here catches it.
		GraphicsBackend.resetSharedState(guard);
	}
}
