/*
 * Keeps Transition nodes in a map keyed by int id. The create methods share one path: they reject
 * an id already present by returning null, resolve the parent when parentId is not -1, ask the
 * GraphicsBackend for a key from that parent, then build and store the node. The walk methods call
 * updateState on every stored node. Static helpers for a script op, camera cache keys and a frame
 * count sit alongside.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ObjectRegistry {
	/**
	 * Supplies each new node's key through resolveKeyAt, called with the parent or with null.
	 */
	GraphicsBackend loader;

	/**
	 * Raw map from boxed Integer id to Transition; HashMap gives no fixed iteration order.
	 */
	Map nodes;

	static int nextId;

	static int nextSeq;

	public Transition addNode(int id, int parentId, float value, FloatSource source) {
		// A taken id returns null and keeps the existing node, so the new value and source are
		// dropped.
		if (this.find(id, -659645151) != null) {
			return null;
		} else {
			Transition parent = null;
			// -1 means no parent. An id that is not in the map also leaves parent null, so the
			// node is created as a root without error; for example, addNode(6, 9, ...) with no
			// node 9 yields a root node 6.
			if (-1 != parentId) {
				parent = this.find(parentId, 1813857740);
			}

			// resolveKeyAt is called even when parent is null, so the backend must accept null.
			Object key = this.loader.resolveKeyAt(parent, -1612271299);
			Transition node = new Transition(
				id,
				value,
				key,
				this,
				source,
				parent
			);
			this.nodes.put(id, node);
			return node;
		}
	}

	/**
	 * Calls updateState once per node, in map order. updateState must not add or remove nodes
	 * during this walk, because the HashMap iterator fails fast on such changes.
	 */
	public void updateAll(int dummy) {
		try {
			Iterator iterator = this.nodes.values()
				.iterator();

			while (iterator.hasNext()) {
				Transition node = (Transition) iterator.next();
				node.updateState(1720348979);
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.m(" + ')');
		}
	}

	public Transition insertNode(int id, int parentId, float value,
			FloatSource source) {
		if (this.find(id, 1304880286) != null) {
			return null;
		} else {
			Transition parent = null;
			if (-1 != parentId) {
				parent = this.find(parentId, 1186509318);
			}

			Object key = this.loader.resolveKeyAt(parent, -1977493885);
			Transition node = new Transition(
				id,
				value,
				key,
				this,
				source,
				parent
			);
			this.nodes.put(id, node);
			return node;
		}
	}

	public Transition find(int id, int dummy) {
		try {
			// Autoboxes the id. An absent id gives null, which the create methods treat as a free
			// id.
			return (Transition) this.nodes.get(id);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.d(" + ')');
		}
	}

	/** find and createNode under the names ScriptUtils and RasterizerFactory call. */
	public Transition lookup(int id, int dummy) {
		return this.find(id, dummy);
	}

	public Transition send(int id, int parentId, float value, FloatSource source, int dummy) {
		return this.createNode(id, parentId, value, source, dummy);
	}

	/**
	 * Performs the same walk as updateAll and differs only in the int handed to updateState.
	 * flushAll, refreshAll, resetAll and closeAll differ from updateAll in the same way.
	 */
	public void tickAll() {
		Iterator iterator = this.nodes.values()
			.iterator();

		while (iterator.hasNext()) {
			Transition node = (Transition) iterator.next();
			node.updateState(1728740013);
		}
	}

	public void flushAll() {
		Iterator iterator = this.nodes.values()
			.iterator();

		while (iterator.hasNext()) {
			Transition node = (Transition) iterator.next();
			node.updateState(2035954148);
		}
	}

	/**
	 * Performs the same lookup as find, without the exception wrapping.
	 */
	public Transition get(int id) {
		return (Transition) this.nodes.get(id);
	}

	public void refreshAll() {
		Iterator iterator = this.nodes.values()
			.iterator();

		while (iterator.hasNext()) {
			Transition node = (Transition) iterator.next();
			node.updateState(1712550086);
		}
	}

	public void resetAll() {
		Iterator iterator = this.nodes.values()
			.iterator();

		while (iterator.hasNext()) {
			Transition node = (Transition) iterator.next();
			node.updateState(1824106816);
		}
	}

	public void closeAll() {
		Iterator iterator = this.nodes.values()
			.iterator();

		while (iterator.hasNext()) {
			Transition node = (Transition) iterator.next();
			node.updateState(1571278854);
		}
	}

	public Transition putNode(int id, int parentId, float value, FloatSource source) {
		if (this.find(id, 1397504777) != null) {
			return null;
		} else {
			Transition parent = null;
			if (-1 != parentId) {
				parent = this.find(parentId, -1074183574);
			}

			Object key = this.loader.resolveKeyAt(parent, -1627890864);
			Transition node = new Transition(
				id,
				value,
				key,
				this,
				source,
				parent
			);
			this.nodes.put(id, node);
			return node;
		}
	}

	public ObjectRegistry(GraphicsBackend loader) {
		try {
			this.nodes = new HashMap();
			this.loader = loader;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.<init>(" + ')');
		}
	}

	/**
	 * Follows the same creation path as addNode. A failure in resolveKeyAt or the Transition
	 * constructor is rethrown with this method's context, and nothing is put in the map.
	 */
	public Transition createNode(int id, int parentId, float value,
			FloatSource source, int dummy) {
		try {
			if (this.find(id, 1966103318) != null) {
				return null;
			} else {
				Transition parent = null;
				if (-1 != parentId) {
					parent = this.find(parentId, 736851814);
				}

				Object key = this.loader.resolveKeyAt(parent,
					-1426273195);
				Transition node = new Transition(
					id,
					value,
					key,
					this,
					source,
					parent
				);
				this.nodes.put(id, node);
				return node;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.f(" + ')');
		}
	}

	/**
	 * Pops one operand; its high 16 bits pick the entry in ParamTypes.groups.
	 */
	static final void dispatchPage(ScriptState state, int dummy) {
		// Example: operand 0x00020005 selects ParamTypes.groups[2], and the whole operand still
		// goes to lookupEntry.
		try {
			int operand = state.intStack[(state.intStackSize -= 1418279309)
				* -1503809211];
			Renderer.readStringOperand(
				ParamUtil.lookupEntry(operand, -1386081188),
				ParamTypes.groups[operand >> 16],
				state,
				424491269
			);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.pg(" + ')');
		}
	}

	static void updateCameraPosition(byte dummy) {
		try {
			// TYPE_0 is checked first, by reference, and sets fixed cache values. A setting
			// matching PRIMARY and a TYPE_4 setting both derive key and tag from each object's id.
			// Any other setting changes nothing.
			if (Base64Util.TYPE_0 == WorldConfig.settings) {
				ArchiveDecoder.sharedCache.key = 1877545713;
				ArchiveDecoder.sharedCache.tag = -283085744;
			} else if (
				WorldConfig.settings
					.matches(MiscUtil.PRIMARY, -1959539496)
			) {
				EntryRegistry.stagedRequest.key = EntryRegistry.stagedRequest.id
					* 352169075
					+ -474995520;
				EntryRegistry.stagedRequest.tag = EntryRegistry.stagedRequest.id
					* -1752192175
					+ -834930864;
				ArchiveDecoder.sharedCache.key = ArchiveDecoder.sharedCache.id
					* 352169075
					+ -474995520;
				ArchiveDecoder.sharedCache.tag = ArchiveDecoder.sharedCache.id
					* -1752192175
					+ 486811360;
			} else if (
				Base64Util.TYPE_4 == WorldConfig.settings
			) {
				EntryRegistry.stagedRequest.key = EntryRegistry.stagedRequest.id
					* 352169075
					+ -474995520;
				EntryRegistry.stagedRequest.tag = EntryRegistry.stagedRequest.id
					* -1752192175
					+ -834930864;
				ArchiveDecoder.sharedCache.key = ArchiveDecoder.sharedCache.id
					* 352169075
					+ -474995520;
				ArchiveDecoder.sharedCache.tag = ArchiveDecoder.sharedCache.id
					* -1752192175
					+ 486811360;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.ej(" + ')');
		}
	}

	static void setFrameRate(int rate, byte dummy) {
		try {
			// The count is stored before the model cache is reset.
			DefinitionCache.count = rate * 1842226977;
			Spans.modelCache.reset();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "jg.p(" + ')');
		}
	}
}
