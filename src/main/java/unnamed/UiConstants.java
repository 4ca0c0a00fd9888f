/*
 * Holds the game view width and state constants, script operations on the string and int stacks,
 * and the pair that opens and closes nested interfaces. A nested node is keyed by its parent
 * component and stores its group in width and its kind in height. Closing walks
 * client.subInterfaces recursively, so interfaces opened inside a closed group close too.
 */
package unnamed;

public class UiConstants {
	
	static final int STATE_IDLE = 0;
	static final int STATE_LOADING = 4;
	static final int STATE_READY = 2;
	static final int STATE_ERROR = 3;
	static final int STATE_CLOSED = 7;
	static final int STATE_HIDDEN = 6;
	static final int STATE_SHOWN = 1;
	
	/**
	 * The width of the game view.
	 */
	public static int viewWidth;

	/**
	 * Always throws the Error, which the RuntimeException catch does not take, so no instance can
	 * be made.
	 */
	UiConstants() throws Throwable {
		try {
			throw new Error();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "np.<init>(" + ')');
		}
	}

	/**
	 * Pops as many strings as the instruction operand gives, joins them with OverlayRenderer.join
	 * from the lowest upward, and pushes the joined string in their place.
	 */
	static final void joinStrings(ScriptState script, int check) {
		try {
			int count = script.intOperands[-1351014445
					* script.programCounter];

			script.objectStackSize -= -1990730347 * count;
			String joined = OverlayRenderer.join(script.objectStack,
					script.objectStackSize * -1254652483, count, -2057648674);

			script.objectStack[(script.objectStackSize -= 1990730347) * -1254652483
					- 1] = joined;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "np.au(" + ')');
		}

	}

	static final void pushHundred(ScriptState script, byte check) {
		try {
			script.intStack[(script.intStackSize += 1418279309) * -1503809211
					- 1] = 100;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "np.avd(" + ')');
		}

	}

	public static final void updateNestedWidgets(
			WidgetBase widget, boolean forceUpdate, boolean skipEntityUpdate,
			int check) {
		try {
			int guid = widget.width * -902148069;
			int gid = (int) (widget.key * 4901443210606152943L);
			widget.unlink(65280);
			if (forceUpdate)
				Interfaces.unload(guid, (byte) 33);

			InterfaceEvents.close(guid, (byte) 44);
			EntityState entity = ParamUtil.findEntity(gid, -723450210);
			if (entity != null)
				ItemWarning.refresh(entity, (byte) 19);

			SceneUtil.markAllRowsDirty(-2075681306);
			if (!skipEntityUpdate
					&& client.rootInterface * -2038649781 != -1)
				Preferences.refreshInterface(
						-2038649781 * client.rootInterface,
						1, -1280220);

			NodeHashIterator it = new NodeHashIterator(client.subInterfaces);

			WidgetBase child;
			for (child = (WidgetBase) it
					.first((byte) -84); (child != null); child = (WidgetBase) it
					.next()) {
				// Closing a child unlinks nodes, possibly the one the iterator holds; the walk
				// then restarts from the first node, and closed nodes are no longer in the table
				// to be met again.
				if (!child
						.isLinked((byte) -77)) {
					child = (WidgetBase) it
							.first((byte) -28);
					if (child == null)
						return;
				}

				// Kind 3 children whose parent component's upper 16 bits equal this group are
				// closed as well, with unloading forced.
				if (3 == (child.height * 196401611)
						&& guid == (int) (child.key * 4901443210606152943L) >>> 16)
					updateNestedWidgets(child, true, skipEntityUpdate, -1424003487);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "np.lf(" + ')');
		}

	}

	/**
	 * Opens interface group groupId inside component parentId, the mirror of updateNestedWidgets: the
	 * node (width the group, height the kind) goes into client.subInterfaces under the parent's id,
	 * is laid out, loaded and its onLoad hooks run as reloadScene opens the root, and the parent is
	 * drawn again, as the close marks it.
	 */
	public static final WidgetBase openNestedWidget(int parentId, int groupId, int kind, int check) {
		try {
			WidgetBase widget = new WidgetBase(groupId, kind);
			client.subInterfaces.put(widget, parentId);
			if (client.rootInterface * -2038649781 != -1)
				InterfaceLayout.update(false, -1453273534);
			InterfaceLoader.open(groupId, null, 407467429);
			EntityState entity = ParamUtil.findEntity(parentId, -723450210);
			if (entity != null)
				ItemWarning.refresh(entity, (byte) 19);
			return widget;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "UiConstants.openNestedWidget(" + ')');
		}
	}
}
