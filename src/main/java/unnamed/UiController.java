package unnamed;

/**
 * The archive of loading-screen zones, and the state the login exchange last reported.
 */
public class UiController {

	public static Archive zoneArchive;
	public static UiState state;

	/** Redraws the whole interface (LoginController.refreshView): marks every interface row dirty. */
	static void refresh(int guard) {
		try {
			SceneUtil.markAllRowsDirty(guard);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UiController.refresh(" + ')');
		}
	}

	/** Queues a message for the server; PacketQueue keeps the newest eleven until they are sent. */
	static void addToQueue(Listener listener, int guard) {
		PacketQueue.enqueueRequest(listener);
	}

	/**
	 * A loc change on a tile whose loc is static: the loc of that layer is replaced by the same loc
	 * playing the animation from the given frame (see SlotTable.drawTileOverlay; same as
	 * TileObject.placeObject, whose arguments follow LandscapeDecoder.placeLoc's order).
	 */
	static void addOverlay(int plane, int layer, int x, int z, int locId, int rotation, int shape, int animation, int frame, int guard) {
		try {
			TileObject.placeObject(plane, layer, x, z, locId, rotation, shape, animation, frame);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UiController.addOverlay(" + ')');
		}
	}

	/** Queues a packet for the server, as post and addToQueue do (ConfigReader.sendRequest). */
	static void submit(Listener listener, int guard) {
		PacketQueue.enqueueRequest(listener);
	}

	static void post(Listener listener, int guard) {
		PacketQueue.enqueueRequest(listener);
	}

    static void runOpcode66(ScriptState state, byte guard) {
        try {
            PacketCodec.pushStatValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uicontroller.c66(" + ')');
        }
    }

    static void runOpcode569(ScriptState state, int guard) {
        try {
            InputState.pushDefaultValue(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uicontroller.c569(" + ')');
        }
    }

    static void isValidCs2(ScriptState state, byte guard) {
        try {
            LocCache.bitOr(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "uicontroller.c688(" + ')');
        }
    }
}
