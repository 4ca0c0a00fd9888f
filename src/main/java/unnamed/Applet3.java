/*
 * Static helpers for a script-driven scene. EnumKey constants are found by integer key, either
 * through a per-class map built lazily under a lock on enumCache or by a linear scan of a given
 * array. One script op pops an id and pushes two offsets from the Npc target. Another method
 * builds an image tag, and a height lookup chooses a height-map plane, raising it by one where
 * plane-1 collision flags carry bit 2.
 */
package unnamed;

import java.applet.Applet;
import java.util.HashMap;
import java.util.Map;

public class Applet3 {

	/**
	 * Maps each enum class to its key-to-constant map and is shared by all three cached finders,
	 * so the first finder to run for a class builds the map that the others then reuse.
	 */
	static Map enumCache = new HashMap();
	static public Applet applet;

	public static EnumKey findEnumByKey(Class enumKey, int key)
	{
		synchronized (enumCache) {
			Map keyToValue = (Map) enumCache.get(enumKey);

			if (null == keyToValue) {
				keyToValue = new HashMap();

				// getEnumConstants gives null for a non-enum class, so allValues.length would then
				// throw.
				EnumKey[] allValues = (EnumKey[]) enumKey.getEnumConstants();
				for (int i = 0; i < allValues.length; i++)
					keyToValue.put(allValues[i].getKey((byte) -57), allValues[i]);

				enumCache.put(enumKey, keyToValue);
			}

			// A key that no constant carries gives null.
			return (EnumKey) keyToValue.get(key);
		}
	}

	public static EnumKey findInArrayByKey(EnumKey[] values, int key)
	{
		// Returns the first match, or null if none matches; enumCache is never read or filled
		// here.
		for (EnumKey value : values)
			if (key == value.getKey((byte) -13))
				return value;

		return null;
	}

	public static EnumKey findEnumByKeyAlt(Class enumKey, int key)
	{
		synchronized (enumCache) {
			Map keyToValue = (Map) enumCache.get(enumKey);

			if (null == keyToValue) {
				keyToValue = new HashMap();

				EnumKey[] allValues = (EnumKey[]) enumKey.getEnumConstants();
				for (int i = 0; i < allValues.length; i++)
					keyToValue.put(allValues[i].getKey((byte) -90), allValues[i]);

				enumCache.put(enumKey, keyToValue);
			}

			return (EnumKey) keyToValue.get(key);
		}
	}

	static public EnumKey findEnumByIndex(Class enumKey, int key)
	{
		synchronized (enumCache) {
			Map keyToValue = (Map) enumCache.get(enumKey);

			if (null == keyToValue) {
				keyToValue = new HashMap();

				EnumKey[] allValues = (EnumKey[]) enumKey.getEnumConstants();
				for (int i = 0; i < allValues.length; i++)
					keyToValue.put(allValues[i].getKey((byte) 2), allValues[i]);

				enumCache.put(enumKey, keyToValue);
			}

			return (EnumKey) keyToValue.get(key);
		}
	}

	public static EnumKey findInArrayByIndex(EnumKey[] values, int key)
	{
		for (EnumKey value : values)
			if (key == value.getKey((byte) -116))
				return value;

		return null;
	}

	static final void applyStackOps(ScriptState stack, int unused)
	{
		try {
			// the stack size is kept encoded; 1418279309 is one step, -1503809211 decodes it
			int entityID = stack.intStack[(stack.intStackSize -= 1418279309) * -1503809211];
			Npc npc = (Npc) stack.target;
			int localX = npc.getOffsetX(entityID, -1149816648);
			int localY = npc.getOffsetY(entityID, 1338562172);
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = localX;
			// Pushes X, then Y, so Y ends on top of the stack.
			stack.intStack[(stack.intStackSize += 1418279309) * -1503809211 - 1] = localY;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vt.auc(" + ')');
		}
	}

	public static String imgTag(int imgId, byte unused)
	{
		try {
			// For example, imgId 5 gives "<img=5>".
			return "<img=" + imgId + ">";
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vt.m(" + ')');
		}
	}

	public static final int resolveSceneEntity(int locVis, int locId, int worldX, int worldY, int preferredPlane, byte unused)
	{
		try {
			if (client.sceneManager.getScene(-1892289862) == null)
				return 0;

			if (preferredPlane < 3) {
				int fineX;
				int fineY;
				CollisionMap cm = client.sceneManager.getCollisionMap(1623821070);
				// A tile is 512 fine units, so 1536 gives tile 3 with low bits 0.
				int tileX = locVis >> 9;
				int tileY = locId >> 9;
				if (worldX >= 0 && worldY >= 0 && worldX <= client.sceneManager.getSizeX(1939035214) - 1 && worldY <= client.sceneManager.getSizeY(530304519) - 1) {
					// Requiring tileX and tileY to be at least 1 keeps the tileX - 1 and tileY - 1
					// indexes below in range.
					if (tileX < 1 || tileY < 1 || tileX > client.sceneManager.getSizeX(-1039325122) - 1 || tileY > client.sceneManager.getSizeY(530304519) - 1) {
						return 0;
					}
					boolean bridgeHere = (cm.flags[1][locVis >> 9][locId >> 9] & 2) != 0;
					// On a tile edge, if the flags on the two sides disagree, the flag at worldX,
					// worldY decides.
					if (0 == (locVis & 0x1ff)) {
						boolean bridgeWest = (cm.flags[1][tileX - 1][locId >> 9] & 2) != 0;
						boolean bridgeEast = (cm.flags[1][tileX][locId >> 9] & 2) != 0;
						if (bridgeWest != bridgeEast)
							bridgeHere = (cm.flags[1][worldX][worldY] & 2) != 0;
					}
					if (0 == (locId & 0x1ff)) {
						boolean bridgeSouth = (cm.flags[1][locVis >> 9][tileY - 1] & 2) != 0;
						boolean bridgeNorth = (cm.flags[1][locVis >> 9][tileY] & 2) != 0;
						if (bridgeSouth != bridgeNorth)
							bridgeHere = (cm.flags[1][worldX][worldY] & 2) != 0;
					}
					if (bridgeHere)
						preferredPlane++;
					fineX = locVis;
					fineY = locId;
				} else {
					return 0;
				}
				return client.sceneManager.getScene(-1892289862).heightMaps[preferredPlane].getHeight(fineX, fineY, 1916300510);
			}
			// Planes 3 and up skip the bridge check and the bounds checks.
			return client.sceneManager.getScene(-1892289862).heightMaps[preferredPlane].getHeight(locVis, locId, 1916300510);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vt.jx(" + ')');
		}
	}

	Applet3() throws Throwable {
		try {
			// Error is not a RuntimeException, so it escapes the handler and no instance is ever
			// made.
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "vt.<init>(" + ')');
		}
	}

}
