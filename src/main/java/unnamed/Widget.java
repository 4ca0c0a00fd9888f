package unnamed;

import java.awt.Rectangle;

public abstract class Widget {
	/** Whether name has a compare form (TextUtil2.normalizeName with ModelHolder.nameFormat). */
	public static boolean isValidName(String name, int guard) {
		return TextUtil2.normalizeName(name, ModelHolder.nameFormat, guard) != null;
	}


	public static final int FLAG_2048 = 1 << 11;
	public static final int FLAG_4 = 1 << 2;
	public static final int FLAG_2 = 1 << 1;
	public static final int FLAG_32 = 1 << 5;
	public static final int FLAG_4096 = 1 << 12;
	public static final int FLAG_256 = 1 << 8;
	public static final int FLAG_512 = 1 << 9;
	public static final int FLAG_16 = 1 << 4;
	public static final int FLAG_8192 = 1 << 13;
	public static final int FLAG_64 = 1 << 6;
	public static final int FLAG_16384 = 1 << 14;
	public static final int FLAG_32768 = 1 << 15;

	protected int parentUIDcopy;
	protected int parentUIDB;
	protected int parentUIDA;
	protected int parentUID;
	protected int parentUIDT;
	protected int parentUIDY;
	protected int parentUIDOriginal;

	protected int uid;

	public static int ActivationCount;

	public int getUid() {

		return uid * 633062409;
	}

	public int getUidSafe(byte guard) {
		try {
			return this.uid * 633062409;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.d(").append(')').toString());
		}
	}

	Widget() {
		try {
			parentUID = -266605199;
			parentUIDB = 96511395;
			parentUIDA = -247086629;
			parentUIDcopy = 1029208445;
			parentUIDT = -494250185;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.<init>(").append(')').toString());
		}
	}

	public int getUidValue() {
		return uid * 633062409;
	}

	public int getUidCopy() {
		return uid * 633062409;
	}


	static final void markOverlappingRects(int x, int y, int width, int height, int guard) {
		try {
			for (int rectIndex = 0; rectIndex < client.dirtyRectCount * -479917047; rectIndex++) {
				Rectangle rectangle = client.rectangles[rectIndex];
				if (rectangle.width + rectangle.x > x &&
						rectangle.x < x + width &&
						rectangle.y + rectangle.height > y &&
						rectangle.y < y + height) {
					client.rectangleDirty[rectIndex] = true;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.jm(").append(')').toString());
		}
	}

	static final void updateWidgetLayout(ScriptState state,int guard) {
		try {
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			Flags.update(ref.entity, ref.context, state, 1273779493);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.em(").append(')').toString());
		}
	}

	public static boolean isInFriendList(String name,int guard) {
		try {
			if (null == name) {
				return false;
			}

			for (int i = 0; i < client.friendCount * -1988782395; i++) {

				if (name.equalsIgnoreCase(client.friends[i].name)) {
					return true;
				}
			}
			if (name.equalsIgnoreCase(GameEngine.pool.baseName)) {
				return true;
			}
			return false;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("ye.lj(").append(')').toString());
		}
	}


}
