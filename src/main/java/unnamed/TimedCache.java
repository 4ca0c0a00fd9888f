/*
 * Keeps a time-stepped set of ModelDrawer nodes and TimedSync agents that mirror the Animation and
 * StateNode arrays passed to update or refresh, plus 8192 slots whose filled entries are gathered
 * into a shared RenderListener. Instances come from a static factory that reuses one from the
 * TaskQueue.slots ring when it is non-empty, or builds a new one; initialize then registers the
 * instance in TaskQueue.tasks with both timestamps set to the start time. Callers alternate update
 * or refresh, which sync the lists and stamp lastTime, with advance, which steps every node by the
 * time since lastUpdate. Advance clears everything once lastTime is more than 750 time units
 * behind. Many methods are exact copies under other names.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class TimedCache {

	/**
	 * Fixed at 8192 entries by the constructor; clear and reset release and null every non-null
	 * entry, and the view builders read only entries whose payload is set.
	 */
	CacheSlot[] slots;

	/**
	 * Scratch marks shared by every instance: syncNodes resets all 64, then marks which positions
	 * of the Animation array already have a node; positions 64 and up are never marked by a new
	 * node and never get one.
	 */
	static boolean[] nodeUsed = new boolean[64];
	/**
	 * Same role for agents with 16 positions, reset at the start of each agent sync.
	 */
	static boolean[] agentUsed = new boolean[16];

	int nodeCount;
	/**
	 * Set by clear and reset; once true, update and refresh return at once without syncing.
	 */
	public boolean closing = false;
	boolean flagged;
	/**
	 * Time of the last advance step; elapsed time is measured from it.
	 */
	long lastUpdate;
	int step;
	boolean active = false;
	/**
	 * Raw List of TimedSync, cast in each loop; agentCount is kept beside it rather than derived
	 * from its size.
	 */
	List agents;

	int agentCount;

	List nodes;

	RenderListener view;

	/**
	 * Time of the last refresh. Advance expires the cache when now is more than 750 past it, and
	 * compares it with lastUpdate to set active.
	 */
	long lastTime;

	int count = 0;

	/**
	 * Set by initialize and its copies; the next advance runs the warm-up steps once and then
	 * clears it.
	 */
	boolean dirty = false;

	public void activate() {
		active = true;
	}

	public void markDirty() {
		dirty = true;
	}

	/** Same as obtain. */
	public static TimedCache create(long startTime, boolean hold) {
		return obtain(startTime, hold);
	}

	/**
	 * When the two ring indices differ, the instance at the cursor is reused and the cursor moves
	 * on by one, masked by MASKS_SMALL for the current mode so it wraps. Equal indices count as an
	 * empty ring, and a new instance is built. allocate, take, acquire, fetch and create give the
	 * same result.
	 */
	public static TimedCache obtain(long startTime, boolean hold) {
		if (TaskQueue.slotIndex * -1763058891 != TaskQueue.slotCursor * -1463763059) {
			TimedCache cached = TaskQueue.slots[TaskQueue.slotCursor * -1463763059];
			TaskQueue.slotCursor = (1 + TaskQueue.slotCursor * -1463763059 & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]) * -86336699;
			cached.initialize(startTime, hold);
			return cached;
		} else {
			return new TimedCache(startTime, hold);
		}
	}

	public void enable() {
		active = true;
	}

	public void setLastTime(long ts) {
		lastTime = ts;
	}

	public void setBaseTime(long ts) {
		lastTime = ts;
	}

	/**
	 * Same steps as initialize; reinitialize, restart, prepare and restartAlt repeat them too.
	 */
	void start(long now, boolean f) {
		TaskQueue.tasks.add(this);
		lastTime = now;
		lastUpdate = now;
		dirty = true;
		flagged = f;
	}

	public void flagDirty() {
		dirty = true;
	}

	public void setCurrentTime(long ts) {
		lastTime = ts;
	}

	/**
	 * Agents whose view type, through its multiplier, reads 1 are unlinked first; the remaining
	 * agents and all nodes are dropped only by replacing the lists below.
	 */
	void clear() {
		closing = true;

		for (TimedSync agent : (List<TimedSync>) agents) {
			if (agent.view.type * -18329849 == 1) {
				agent.unlinkGuarded(65280);
			}
		}

		// Each filled slot is released before it is nulled, so a later view build adds nothing
		// until slots are filled again.
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null) {
				slots[i].release();
				slots[i] = null;
			}
		}

		count = 0;

		nodes = new LinkedList<>();
		nodeCount = 0;

		agents = new LinkedList<>();
		agentCount = 0;
	}

	/**
	 * Performs the same steps as clear.
	 */
	void reset() {
		closing = true;

		for (TimedSync agent : (List<TimedSync>) agents) {
			if (agent.view.type * -18329849 == 1) {
				agent.unlinkGuarded(65280);
			}
		}

		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null) {
				slots[i].release();
				slots[i] = null;
			}
		}

		count = 0;
		nodes = new LinkedList<>();
		nodeCount = 0;
		agents = new LinkedList<>();
		agentCount = 0;
	}

	/**
	 * Fresh lists, an empty 8192 slot array and a new view are set up before initialize, because
	 * initialize sets only the timestamps, dirty and flagged and registers the instance.
	 */
	TimedCache(long startTime, boolean hold) {
		active = false;
		count = 0;
		nodes = new LinkedList<>();
		nodeCount = 0;
		agents = new LinkedList<>();
		agentCount = 0;
		dirty = false;
		flagged = false;
		view = new RenderListener();
		slots = new CacheSlot[8192];
		initialize(startTime, hold);
	}

	public static TimedCache allocate(long startTime, boolean hold) {
		if (TaskQueue.slotIndex * -1763058891 != TaskQueue.slotCursor * -1463763059) {
			TimedCache cached = TaskQueue.slots[TaskQueue.slotCursor * -1463763059];
			TaskQueue.slotCursor = (1 + TaskQueue.slotCursor * -1463763059 & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]) * -86336699;
			cached.initialize(startTime, hold);
			return cached;
		} else {
			return new TimedCache(startTime, hold);
		}
	}

	/**
	 * Returns false after clearing when the cache has gone stale, and true after stepping.
	 * Example: with lastTime 1000, lastUpdate 980 and now 1020, active becomes true because the
	 * two differ, 20 is within 750, and each node gets a step of 40 with the inactive flag false.
	 * With now 1800 the gap of 800 clears the cache and returns false.
	 */
	boolean advanceAll(GfxContext ctx, long now) {
		if (lastTime != lastUpdate) {
			enable();
		} else {
			disable();
		}

		if (now - lastTime > 750L) {
			clear();
			return false;
		}

		int elapsed = (int) (now - lastUpdate);
		// Just after initialize, each node first gets paletteIndex single-unit steps as a warm-up,
		// then the normal step below.
		if (dirty) {
			for (ModelDrawer node : (List<ModelDrawer>) nodes) {
				for (int i = 0; i < node.definition.paletteIndex * -625387849; ++i) {
					node.updateEmitterChecked(ctx, now, 1, !active, (short) 2619);
				}
			}
			dirty = false;
		}

		// The inactive flag passed here, !active, is true only when lastTime equals lastUpdate, as
		// right after initialize.
		for (ModelDrawer node : (List<ModelDrawer>) nodes) {
			node.updateEmitterChecked(ctx, now, elapsed, !active, (short) 19694);
		}

		// Storing now makes the next elapsed value the gap since this step; the long difference is
		// cast to int.
		lastUpdate = now;
		return true;
	}

	/**
	 * Same logic as advanceAll; advance is a third copy.
	 */
	boolean advanceFrame(GfxContext ctx, long now) {
		if (lastTime != lastUpdate) {
			enable();
		} else {
			disable();
		}

		if (now - lastTime > 750L) {
			clear();
			return false;
		}

		int elapsed = (int) (now - lastUpdate);
		if (dirty) {
			for (ModelDrawer node : (List<ModelDrawer>) nodes) {
				for (int i = 0; i < node.definition.paletteIndex * -625387849; ++i) {
					node.updateEmitterChecked(ctx, now, 1, !active, (short) 18043);
				}
			}
			dirty = false;
		}

		for (ModelDrawer node : (List<ModelDrawer>) nodes) {
			node.updateEmitterChecked(ctx, now, elapsed, !active, (short) 5343);
		}

		lastUpdate = now;
		return true;
	}

	void reinitialize(long startTime, boolean hold) {
		TaskQueue.tasks.add(this);
		lastTime = startTime;
		lastUpdate = startTime;
		dirty = true;
		flagged = hold;
	}

	void halt() {
		active = false;
	}

	/**
	 * Clears the view's target, then each node draws with lastUpdate as its time, so drawing
	 * follows the last advance rather than the current clock; drawNodes does the same.
	 */
	void paintNodes(SceneRegion pool, GfxContext pool2) {
		view.target.clear(1876667200);

		for (ModelDrawer node : (List<ModelDrawer>) nodes) {
			node.drawProjectiles(pool, pool2, lastUpdate);
		}
	}

	void restart(long ts, boolean f) {
		TaskQueue.tasks.add(this);
		lastTime = ts;
		lastUpdate = ts;
		dirty = true;
		flagged = f;
	}

	/**
	 * Nodes are synced before agents, and lastTime is stamped only after both, which holds off the
	 * 750 expiry in advance; refresh is identical.
	 */
	public void update(GfxContext gfx, long now, Animation[] nodeParams, StateNode[] slotParams, boolean keepExtra) {
		if (closing) {
			return;
		}
		syncNodes(gfx, nodeParams, keepExtra);
		syncAgents(slotParams, keepExtra);
		lastTime = now;
	}

	/**
	 * Matches each existing node to a parameter when its animation is that entry or the entry's
	 * parentLink, so entries must be non-null. Matched nodes snapshot their settings and are
	 * re-enabled. With keepExtra false, an unmatched node is removed when accumulatedCost reads
	 * zero and is otherwise kept but disabled. Example: with params A, B and nodes for A and C, A
	 * is kept, C is removed or disabled, and a new node is made for B.
	 */
	void syncNodes(GfxContext pool, Animation[] nodeParams, boolean keepExtra) {
		for (int i = 0; i < 64; ++i) {
			nodeUsed[i] = false;
		}

		Iterator iter = nodes.iterator();

		nextNode: while (iter.hasNext()) {
			ModelDrawer node = (ModelDrawer) iter.next();
			if (nodeParams != null) {
				for (int i = 0; i < nodeParams.length; ++i) {
					if (node.animation == nodeParams[i] || node.animation == nodeParams[i].parentLink) {
						if (i < 64) {
							nodeUsed[i] = true;
						}

						node.snapshotSettings((byte) 1);
						node.disabled = false;

						continue nextNode;
					}
				}
			}

			if (!keepExtra) {
				if (node.accumulatedCost * 1796872469 == 0) {
					iter.remove();
					nodeCount--;
					continue;
				}

				node.disabled = true;
			}
		}

		if (nodeParams != null) {
			// New nodes are built only for unmarked positions, stopping at position 64 or once 64
			// nodes exist; each starts at lastTime.
			for (int i = 0; i < nodeParams.length && i != 64 && 64 != nodeCount; ++i) {
				if (!nodeUsed[i]) {
					ModelDrawer node = new ModelDrawer(pool, nodeParams[i], this, lastTime);

					nodes.add(node);
					nodeCount++;
					nodeUsed[i] = true;
				}
			}
		}
	}

	public RenderListener getView() {
		return view;
	}

	/** Same as getView. */
	public RenderListener getListener() {
		return view;
	}

	public RenderListener getBounds() {
		return view;
	}

	/** Same as reset: the actors drop their particles this way when they snap to a new tile. */
	void invalidate() {
		reset();
	}

	/**
	 * Only the first argument is kept; the other four are accepted and ignored.
	 */
	public void setStep(int step, int second, int third, int fourth, int fifth) {
		this.step = step;
	}

	/**
	 * Matches agents the same way as syncAgents, but an unmatched agent is unlinked without being
	 * taken out of agents, while agentCount still drops; rebuildAgents is a copy.
	 */
	void syncSlots(StateNode[] slotParams, boolean keepExtra) {
		for (int i = 0; i < 16; ++i) {
			agentUsed[i] = false;
		}

		nextAgent: for (TimedSync slot : (List<TimedSync>) agents) {
			if (slotParams != null) {
				for (int j = 0; j < slotParams.length; ++j) {
					if (slot.source == slotParams[j] || slot.source == slotParams[j].parent) {
						agentUsed[j] = true;

						slot.syncFromSourceChecked(-42085903);

						continue nextAgent;
					}
				}
			}

			if (!keepExtra) {
				slot.unlinkGuarded(65280);
				agentCount--;
				if (slot.isLinkedSafe((byte) -57)) {
					slot.unlinkGuarded(65280);
					TaskQueue.poolIndex -= -1986899739;
				}
			}
		}

		if (slotParams != null) {
			for (int i = 0; i < slotParams.length && i != 16 && agentCount != 16; ++i) {
				if (!agentUsed[i]) {
					TimedSync agent = null;
					if (slotParams[i].lookupKey(-744094162).type * -18329849 == 1 && TaskQueue.poolIndex * 1167650029 < 32) {
						agent = new TimedSync(slotParams[i], this);
						TaskQueue.pool.put(agent, slotParams[i].key * -1803557211);
						TaskQueue.poolIndex -= 1986899739;
					}

					if (agent == null) {
						agent = new TimedSync(slotParams[i], this);
					}

					agents.add(agent);
					agentCount++;
					agentUsed[i] = true;
				}
			}
		}
	}

	void prepare(long now, boolean f) {
		TaskQueue.tasks.add(this);
		lastTime = now;
		lastUpdate = now;
		dirty = true;
		flagged = f;
	}

	public RenderListener getViewSnapshot() {
		return view;
	}

	void rebuildAgents(StateNode[] slotParams, boolean keepExtra) {
		for (int i = 0; i < 16; ++i) {
			agentUsed[i] = false;
		}

		nextAgent: for (TimedSync slot : (List<TimedSync>) agents) {
			if (slotParams != null) {
				for (int j = 0; j < slotParams.length; ++j) {
					if (slot.source == slotParams[j] || slot.source == slotParams[j].parent) {
						agentUsed[j] = true;

						slot.syncFromSourceChecked(-973861870);

						continue nextAgent;
					}
				}
			}

			if (!keepExtra) {
				slot.unlinkGuarded(65280);
				agentCount--;
				if (slot.isLinkedSafe((byte) -126)) {
					slot.unlinkGuarded(65280);
					TaskQueue.poolIndex -= -1986899739;
				}
			}
		}

		if (slotParams != null) {
			for (int i = 0; i < slotParams.length && i != 16 && agentCount != 16; ++i) {
				if (!agentUsed[i]) {
					TimedSync agent = null;
					if (slotParams[i].lookupKey(-697872582).type * -18329849 == 1 && TaskQueue.poolIndex * 1167650029 < 32) {
						agent = new TimedSync(slotParams[i], this);
						TaskQueue.pool.put(agent, slotParams[i].key * -1803557211);
						TaskQueue.poolIndex -= 1986899739;
					}

					if (agent == null) {
						agent = new TimedSync(slotParams[i], this);
					}

					agents.add(agent);
					agentCount++;
					agentUsed[i] = true;
				}
			}
		}
	}

	/**
	 * Rebuilds from scratch: the target is cleared, every slot with a payload is added in index
	 * order, and the same view object is returned each time. rebuildViewNodes, rebuildViewSlots,
	 * rebuildView and buildView repeat this.
	 */
	public RenderListener rebuildViewAll() {
		view.target.clear(891464292);
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].payload != null) {
				view.target.addSlot(slots[i], -1860398180);
			}
		}
		return view;
	}

	boolean advance(GfxContext gfx, long now) {
		if (lastTime != lastUpdate) {
			enable();
		} else {
			disable();
		}

		if (now - lastTime > 750L) {
			clear();
			return false;
		}

		int elapsed = (int) (now - lastUpdate);
		if (dirty) {
			for (ModelDrawer node : (List<ModelDrawer>) nodes) {
				for (int i = 0; i < node.definition.paletteIndex * -625387849; ++i) {
					node.updateEmitterChecked(gfx, now, 1, !active, (short) 10116);
				}
			}
			dirty = false;
		}

		for (ModelDrawer node : (List<ModelDrawer>) nodes) {
			node.updateEmitterChecked(gfx, now, elapsed, !active, (short) 31364);
		}

		lastUpdate = now;
		return true;
	}

	public RenderListener rebuildViewNodes() {
		view.target.clear(1281271337);
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].payload != null) {
				view.target.addSlot(slots[i], -1859858437);
			}
		}
		return view;
	}

	void deactivate() {
		active = false;
	}

	void drawNodes(SceneRegion pool, GfxContext pool2) {
		view.target.clear(1733722688);

		for (ModelDrawer node : (List<ModelDrawer>) nodes) {
			node.drawProjectiles(pool, pool2, lastUpdate);
		}
	}

	void initialize(long startTime, boolean hold) {
		TaskQueue.tasks.add(this);
		lastTime = startTime;
		lastUpdate = startTime;
		dirty = true;
		flagged = hold;
	}

	public static TimedCache take(long startTime, boolean hold) {
		if (TaskQueue.slotIndex * -1763058891 != TaskQueue.slotCursor * -1463763059) {
			TimedCache cached = TaskQueue.slots[TaskQueue.slotCursor * -1463763059];
			TaskQueue.slotCursor = (1 + TaskQueue.slotCursor * -1463763059 & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]) * -86336699;
			cached.initialize(startTime, hold);
			return cached;
		} else {
			return new TimedCache(startTime, hold);
		}
	}

	public void refresh(GfxContext gfx, long now, Animation[] nodeParams, StateNode[] slotParams, boolean keepExtra) {
		if (closing) {
			return;
		}
		syncNodes(gfx, nodeParams, keepExtra);
		syncAgents(slotParams, keepExtra);
		lastTime = now;
	}

	public RenderListener rebuildViewSlots() {
		view.target.clear(1609499982);
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].payload != null) {
				view.target.addSlot(slots[i], -1700414086);
			}
		}
		return view;
	}

	public void resume() {
		active = true;
	}

	/**
	 * Matches each agent when its source is a rule or that rule's parent. With retain false, an
	 * unmatched agent is unlinked and removed from the list; if it still reports being linked, it
	 * is unlinked again and TaskQueue.poolIndex gets the opposite of the adjustment made when an
	 * agent is registered below.
	 */
	void syncAgents(StateNode[] rules, boolean retain) {
		for (int i = 0; i < 16; ++i) {
			agentUsed[i] = false;
		}

		Iterator agentIter = agents.iterator();

		nextAgent:
		while (agentIter.hasNext()) {
			TimedSync agent = (TimedSync) agentIter.next();
			if (rules != null) {
				for (int j = 0; j < rules.length; ++j) {
					if (agent.source == rules[j] || agent.source == rules[j].parent) {
						if (j < 16) {
							agentUsed[j] = true;
						}

						agent.syncFromSourceChecked(-963949490);

						continue nextAgent;
					}
				}
			}

			if (!retain) {
				agent.unlinkGuarded(65280);
				agentIter.remove();
				agentCount--;

				if (agent.isLinkedSafe((byte) -47)) {
					agent.unlinkGuarded(65280);
					TaskQueue.poolIndex -= -1986899739;
				}
			}
		}

		if (rules != null) {
			// Adding stops at position 16 or once agentCount reaches 16.
			for (int i = 0; i < rules.length && i != 16 && agentCount != 16; ++i) {
				if (!agentUsed[i]) {
					TimedSync agent = null;

					// The agent is also registered in TaskQueue.pool under the rule's key only
					// when the looked-up type reads 1 and poolIndex, through its multiplier, is
					// below 32; otherwise it is built without registering.
					if (rules[i].lookupKey(-1438954190).type * -18329849 == 1 && TaskQueue.poolIndex * 1167650029 < 32) {
						agent = new TimedSync(rules[i], this);
						TaskQueue.pool.put(agent, rules[i].key * -1803557211);
						TaskQueue.poolIndex -= 1986899739;
					}

					if (agent == null) {
						agent = new TimedSync(rules[i], this);
					}

					agents.add(agent);
					agentCount++;
					agentUsed[i] = true;
				}
			}
		}
	}

	public static TimedCache acquire(long startTime, boolean hold) {
		if (TaskQueue.slotIndex * -1763058891 != TaskQueue.slotCursor * -1463763059) {
			TimedCache cached = TaskQueue.slots[TaskQueue.slotCursor * -1463763059];
			TaskQueue.slotCursor = (1 + TaskQueue.slotCursor * -1463763059 & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]) * -86336699;
			cached.initialize(startTime, hold);
			return cached;
		} else {
			return new TimedCache(startTime, hold);
		}
	}

	public RenderListener getViewRef() {
		return view;
	}

	public RenderListener rebuildView() {
		view.target.clear(2078653222);
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].payload != null) {
				view.target.addSlot(slots[i], -2013798442);
			}
		}
		return view;
	}

	public static TimedCache fetch(long startTime, boolean hold) {
		if (TaskQueue.slotIndex * -1763058891 != TaskQueue.slotCursor * -1463763059) {
			TimedCache cached = TaskQueue.slots[TaskQueue.slotCursor * -1463763059];
			TaskQueue.slotCursor = (1 + TaskQueue.slotCursor * -1463763059 & ScriptOps3.MASKS_SMALL[TaskQueue.mode * 938811133]) * -86336699;
			cached.initialize(startTime, hold);
			return cached;
		} else {
			return new TimedCache(startTime, hold);
		}
	}

	public RenderListener buildView() {
		view.target.clear(1014149522);
		for (int i = 0; i < slots.length; ++i) {
			if (slots[i] != null && slots[i].payload != null) {
				view.target.addSlot(slots[i], -1703954753);
			}
		}
		return view;
	}

	void disable() {
		active = false;
	}

	void restartAlt(long startTime, boolean hold) {
		TaskQueue.tasks.add(this);
		lastTime = startTime;
		lastUpdate = startTime;
		dirty = true;
		flagged = hold;
	}

	/** The list the renderer draws the particles from (getView), as the moving entities submit it. */
	public RenderListener getDrawList() {
		return view;
	}

	/** Same as getListener: the list the actors hand the renderer after drawing. */
	public RenderListener getEmitters() {
		return view;
	}

	/** Lets the cache go on with its particles, as SceneObject6.clearModel does with enable. */
	public void release() {
		enable();
	}

	/** Same as setStep: the plane and tile bounds after each update. */
	public void setBounds(int plane, short minX, short maxX, short minY, short maxY) {
		setStep(plane, minX, maxX, minY, maxY);
	}
}
