package unnamed;

/**
 * Two fixed instances with constructor arguments 0 (OFF) and 1 (ON). Compare them by identity,
 * since no others are created here.
 */
public class SwitchState implements IntSource {

	public static final SwitchState ON;
	static final SwitchState OFF = new SwitchState(0);
	int value;

	static {
		// OFF's field initializer runs before this block, so OFF is always constructed first.
		ON = new SwitchState(1);
	}

	/**
	 * values, allValues, constants and entries each return a new array, always OFF then ON.
	 * Callers may change their copy without affecting others.
	 */
	static SwitchState[] values() {
		return new SwitchState[]{OFF, ON};
	}

	@Override
	public int getValue(byte b) {
		try {
			// getValue, getIntValue and asInt all return the same result.
			return 974867125 * value;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qv.f(" + ')');
		}
	}

	static SwitchState[] allValues() {
		return new SwitchState[]{OFF, ON};
	}

	@Override
	public int getIntValue() {
		return 974867125 * value;
	}

	@Override
	public int asInt() {
		return 974867125 * value;
	}

	static SwitchState[] constants() {
		return new SwitchState[]{OFF, ON};
	}

	SwitchState(int value2) {
		try {
			this.value = -1578052707 * value2;
		} catch (RuntimeException runtimeException) {
			throw ExceptionWrapper.wrapException(runtimeException, "qv.<init>(" + ')');
		}
	}

	static SwitchState[] entries() {
		return new SwitchState[]{OFF, ON};
	}

	public static int parseDecimal(CharSequence sequence, byte b) {
		try {
			// Parses in base 10, so "42" gives 42.
			return RenderSettings.parseRadixInt(sequence, 10, true, (short) 7775);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.x(" + ')');
		}
	}

	static ObjectIdTable[] objectTypes(int i) {
		try {
			// A new array on every call, in this fixed order. Any caller that indexes into it
			// depends on this order.
			return new ObjectIdTable[]{ObjectIdTable.m, ObjectIdTable.f, ObjectIdTable.d, ObjectIdTable.k, ObjectIdTable.x, ObjectIdTable.c, ObjectIdTable.n, ObjectIdTable.o, ObjectIdTable.w, ObjectIdTable.v, ObjectIdTable.r, ObjectIdTable.j, ObjectIdTable.i, ObjectIdTable.p, ObjectIdTable.s, ObjectIdTable.a, ObjectIdTable.t, ObjectIdTable.q, ObjectIdTable.h, ObjectIdTable.e, ObjectIdTable.b, ObjectIdTable.l, ObjectIdTable.g, ObjectIdTable.z, ObjectIdTable.u, ObjectIdTable.y, ObjectIdTable.ay, ObjectIdTable.af, ObjectIdTable.aa, ObjectIdTable.ah, ObjectIdTable.aj, ObjectIdTable.as, ObjectIdTable.ab, ObjectIdTable.ax, ObjectIdTable.ar, ObjectIdTable.ak, ObjectIdTable.ad, ObjectIdTable.au, ObjectIdTable.aw, ObjectIdTable.ap, ObjectIdTable.av, ObjectIdTable.at, ObjectIdTable.ai, ObjectIdTable.an, ObjectIdTable.ag, ObjectIdTable.am, ObjectIdTable.al, ObjectIdTable.ae, ObjectIdTable.az, ObjectIdTable.aq, ObjectIdTable.ao, ObjectIdTable.ac, ObjectIdTable.bt, ObjectIdTable.bc, ObjectIdTable.bd, ObjectIdTable.bx, ObjectIdTable.ba, ObjectIdTable.bi, ObjectIdTable.br, ObjectIdTable.bq, ObjectIdTable.bw, ObjectIdTable.bg, ObjectIdTable.bl, ObjectIdTable.bf, ObjectIdTable.bp, ObjectIdTable.be, ObjectIdTable.by, ObjectIdTable.bh, ObjectIdTable.bz, ObjectIdTable.bb, ObjectIdTable.bn, ObjectIdTable.bs, ObjectIdTable.bu, ObjectIdTable.bk, ObjectIdTable.bv, ObjectIdTable.bm, ObjectIdTable.bo, ObjectIdTable.bj, ObjectIdTable.ci, ObjectIdTable.cl, ObjectIdTable.ce, ObjectIdTable.cd, ObjectIdTable.cg, ObjectIdTable.co, ObjectIdTable.ck, ObjectIdTable.cp, ObjectIdTable.cq, ObjectIdTable.cs, ObjectIdTable.ct, ObjectIdTable.ca, ObjectIdTable.cu, ObjectIdTable.cy, ObjectIdTable.cv, ObjectIdTable.cr, ObjectIdTable.ch, ObjectIdTable.cb, ObjectIdTable.cz, ObjectIdTable.cx, ObjectIdTable.cj, ObjectIdTable.cf, ObjectIdTable.cm, ObjectIdTable.cw, ObjectIdTable.cc, ObjectIdTable.cn, ObjectIdTable.db, ObjectIdTable.dc, ObjectIdTable.dx, ObjectIdTable.doEntry, ObjectIdTable.dl, ObjectIdTable.dv, ObjectIdTable.da, ObjectIdTable.dd, ObjectIdTable.du, ObjectIdTable.dr, ObjectIdTable.dp, ObjectIdTable.ds, ObjectIdTable.dg, ObjectIdTable.de, ObjectIdTable.df, ObjectIdTable.dy, ObjectIdTable.dj, ObjectIdTable.di, ObjectIdTable.dz, ObjectIdTable.dn, ObjectIdTable.dm};
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.m(" + ')');
		}
	}

	public static void resetInterfaceState(int i) {
		try {
			ObjectDefinition.options.setValue(ObjectDefinition.options.aa, 2, (byte) -106);
			ObjectDefinition.options.setValue(ObjectDefinition.options.ah, 2, (byte) -5);
			ObjectDefinition.options.setValue(ObjectDefinition.options.l, 1, (byte) -21);
			ObjectDefinition.options.setValue(ObjectDefinition.options.b, 1, (byte) -97);
			ObjectDefinition.options.setValue(ObjectDefinition.options.g, 1, (byte) -128);
			ObjectDefinition.options.setValue(ObjectDefinition.options.h, 1, (byte) -62);
			ObjectDefinition.options.setValue(ObjectDefinition.options.ab, 1, (byte) -83);
			ObjectDefinition.options.setValue(ObjectDefinition.options.ax, 1, (byte) -59);
			ObjectDefinition.options.setValue(ObjectDefinition.options.u, 1, (byte) -48);
			ObjectDefinition.options.setValue(ObjectDefinition.options.z, 1, (byte) -114);
			ObjectDefinition.options.setValue(ObjectDefinition.options.ad, 0, (byte) -82);
			ObjectDefinition.options.setValue(ObjectDefinition.options.e, 1, (byte) -103);
			ObjectDefinition.options.setValue(ObjectDefinition.options.r, 0, (byte) -101);
			ObjectDefinition.options.setValue(ObjectDefinition.options.j, 0, (byte) -22);
			ObjectDefinition.options.setValue(ObjectDefinition.options.af, 1, (byte) -122);
			ObjectDefinition.options.setValue(ObjectDefinition.options.a, 904631159 * ConfigHolder.instance.value, (byte) -5);
			ObjectDefinition.options.setValue(ObjectDefinition.options.p, 0, (byte) -62);
			// The chat loader is deactivated only when it exists, is ready and is still active. A
			// null loader is skipped.
			if (Category.chatLoader != null && Category.chatLoader.isReady() && Category.chatLoader.isActive()) {
				Category.chatLoader.deactivate();
			}

			ObjectDefinition.options.setValue(ObjectDefinition.options.as, 1, (byte) -10);
			ObjectDefinition.options.setValue(ObjectDefinition.options.v, 1, (byte) -53);
			Widget4.updateTabs(1109706487);
			ObjectDefinition.options.setValue(ObjectDefinition.options.aj, 1, (byte) -68);
			ObjectDefinition.options.setValue(ObjectDefinition.options.av, 3, (byte) -60);
			FlagSettings.refreshFlags(1341889117);
			client.stateManager.getState((byte) 95).refresh(-932986977);
			// Set last, after every value and the state have been refreshed.
			client.stateChanged = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.o(" + ')');
		}
	}

	static final void pushGlobalValue(ScriptState stack, byte unused) {
		try {
			// Pushes one int, the current frame count, onto the script stack.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = 1022610391 * ShapeSolver.value;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "qv.ast(" + ')');
		}
	}

}
