package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class EffectManager {
	/** Plays the sound a sequence marks on frame, unpositioned (the sequence runs with no scene node). */
	public void applyDefault(ConfigDefinition3 sequence, int frame, int guard) {
		// A null sequence plays nothing. Otherwise the sequence is wrapped in a new MarkerRenderer
		// for this call only. playSpotAnimFourth reads the frame's row from it and plays it
		// unpositioned. guard becomes that method's last argument, which it does not read.
		if (null != sequence) {
			this.playSpotAnimFourth(new MarkerRenderer(sequence), frame, guard);
		}
	}

	/** Plays the sound a sequence marks on frame at the actor running it. */
	public void updateWidget(ConfigDefinition3 sequence, int frame, Actor2 actor, int guard) {
		// Actor2 goes to playActorEffect as its SceneNodeBase. The plane match with
		// GameEngine.pool, isEnabled and the option checks there decide whether anything plays.
		// guard lands in that method's last parameter, which it does not read.
		if (null != sequence) {
			this.playActorEffect(new MarkerRenderer(sequence), frame, actor, guard);
		}
	}

	/** Plays the sound a sequence marks on frame at the scene node running it. */
	public void applyNode(ConfigDefinition3 sequence, int frame, SceneNodeBase node, int guard) {
		// Same path as updateWidget, for any scene node. Only the sequence is null-checked here,
		// so node must not be null whenever the frame has a row, because playActorEffect reads
		// node.plane first.
		if (null != sequence) {
			this.playActorEffect(new MarkerRenderer(sequence), frame, node, guard);
		}
	}

	/**
	 * These flag values come in equal pairs: FLAG_GROUND and FLAG_SCENE are both 8192, FLAG_HIDDEN
	 * and FLAG_TALL both 16384, and FLAG_LOCAL_ONLY and FLAG_NEW both 4096. A bit test for one
	 * member of a pair therefore also matches the other. FLAG_NONE is 0.
	 */
	static final int FLAG_GROUND = 8192;
	static final int FLAG_HIDDEN = 16384;
	static final int FLAG_LOCAL_ONLY = 4096;
	static final int FLAG_NEW = 4096;
	static final int FLAG_NONE = 0;
	static final int FLAG_SCENE = 8192;
	static final int FLAG_TALL = 16384;
	/**
	 * Instances handed over through addEntity, in hand-over order. The category scans
	 * (clearTarget, applyToGroup, spawnProjectileAt) walk this list. The tick pass removes an
	 * entry here once its pool instance is finished, and List.remove drops only the first
	 * occurrence.
	 */
	List entities;
	/**
	 * Every instance the acquire methods created, at most the limit read from capacity. Entries
	 * are never removed from this list. One whose state is Mode.NINE is rebound to a new resource
	 * and reused. The tick pass walks this list, not entities.
	 */
	List pool;
	/**
	 * Set last by the init methods. Until then the creating, loading and tick methods return
	 * early.
	 */
	boolean initialized;
	/**
	 * The instance bound to the tracked id. spawnProjectileAt sets it together with targetId, and
	 * the resets clear it. The spawnProjectile methods call n on it before starting a locked
	 * entry.
	 */
	MoveController lastEntity;
	/**
	 * Resources whose ids the next tick drops from groups (when their k() is true) or from models.
	 * The list is emptied after each pass.
	 */
	List pending;
	/**
	 * Loaded resources from SoundEffects.archive by id, filled by loadModel with a false flag.
	 * groups holds the StreamArchive.archive ones for a true flag, so the same id may appear in
	 * both maps.
	 */
	HashMap models;
	/**
	 * One falloff factory per positioned PriorityLevel in createEffectFull: movingFactory for LOW,
	 * fixedFactory for MEDIUM, pathFactory for HIGH and scalingFactory for MAXIMUM. pathFactory
	 * and scalingFactory are both AlphaFalloff, but they are separate instances.
	 */
	FloatArrayFiller scalingFactory;
	/**
	 * Set once the tick pass has reported target in Mode.THREE, so that report goes out only once.
	 * It is cleared whenever target is replaced, taken over or finishes.
	 */
	boolean targetPending;
	/**
	 * Consulted before the maps by the find methods: pages for the false flag, smallPages for the
	 * true flag. Both are built by init and are null before it.
	 */
	ObjectCache pages;
	ObjectCache smallPages;
	ObjectCache cache;
	/**
	 * Pool limit, stored multiplied. Every reader multiplies it by 1938345595 before comparing, so
	 * write it only through the expression init uses.
	 */
	int capacity;
	HashMap groups;
	/**
	 * Maps a group id to the EntityList that addEntity2 fills. The group methods act on every
	 * instance listed under an id. The tick pass takes a finished instance out of the first group
	 * that lists it.
	 */
	HashMap groupsById;
	/**
	 * The tracked id in stored form: read as -2088878257 * targetId and written as -987007057 *
	 * id. 987007057 is the reset value that init, clearTarget and spawnProjectileAt write.
	 */
	int targetId;
	/**
	 * The point positioned requests are range-tested from. It is null until the first tick on
	 * which GameEngine.pool has a transform. From then on, each such tick moves it to that
	 * transform's x and z, with y 0.
	 */
	Coordinate origin;
	FloatArrayFiller fixedFactory;
	/**
	 * Stored form of the value setPlane takes, read back through -1776734981. spawnProjectileAt
	 * puts an entry whose id equals it on SoundChannelGroup.k's value instead of SoundChannel.f's.
	 */
	int plane;
	/**
	 * Id of the locked entry in stored form: written as -1319336457 * id and compared as
	 * -1984967737 * targetDeadline. It is reset to 1319336457 when the lock clears.
	 */
	int targetDeadline;
	/**
	 * Set when a spawnProjectile method starts its entry, and cleared by the tick pass when that
	 * entry finishes. While it is set, no further locked entry can start, and spawnProjectileAt
	 * does not call x on its entry.
	 */
	boolean targetLocked;
	FloatArrayFiller pathFactory;
	FloatArrayFiller movingFactory;
	/**
	 * A prepared entry that has not been started, set by setTargetEffect or replaceTarget.
	 * spawnProjectileAt takes it over when it holds the requested id in Mode.THREE. The tick pass
	 * drops it when it finishes.
	 */
	MoveController target;

	/**
	 * Only the collections and the four factories are built here. Caches, capacity, routing and
	 * targetId wait for an init method, and initialized stays false until then.
	 */
	public EffectManager() {
		try {
			this.pool = new ArrayList<>();
			this.entities = new ArrayList<>();
			this.models = new HashMap<>();
			this.groups = new HashMap<>();
			this.pending = new ArrayList<>();
			this.groupsById = new HashMap<>();
			this.target = null;
			this.targetPending = false;
			this.pathFactory = new AlphaFalloff(this);
			this.movingFactory = new VelocityCalculator(this);
			this.scalingFactory = new AlphaFalloff(this);
			this.fixedFactory = new ScriptUtils(this);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.<init>(" + ')');
		}
	}

	/**
	 * Prepares the entry for id as target without starting it; if id is already the tracked id,
	 * nothing changes. A previous target gets c(0) and goes to addEntity, so it stays listed. The
	 * new instance is unpositioned and comes from the true-flag archive, with duration 0, deadline
	 * as its flag (clamped to 0..255) and yAngle 255. It gets k before it is stored. targetPending
	 * is cleared even when creation fails, which leaves target null.
	 */
	public void setTargetEffect(int id, int deadline) {
		if (id == -2088878257 * this.targetId)
			return;
		else if (null != this.target) {
			this.target.c(0, (byte) -96);
			this.addEntity(this.target, 1076403427);
			this.target = null;
		}
		MoveController entity = this.createEffectFull(SoundCategory.r, this, id, 0, deadline, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 105);
		if (null != entity) {
			entity.k(-2078049618);
			this.target = entity;
		}

		this.targetPending = false;
	}

	/**
	 * Runs once: a second call returns at once, so the first capacity and viewRange stay.
	 * viewRange is the first argument (with 100) of the pages cache, and smallPages is built with
	 * 10. The caches and their Dispatcher listener exist before registerListeners runs.
	 * initialized is set only after every step, so if any step throws, the manager stays inert and
	 * a later call starts over.
	 */
	public void init(int capacity, int viewRange, int sentinel) {
		try {
			if (this.initialized)
				return;
			// capacity is stored multiplied. The acquire methods multiply it by 1938345595 before
			// comparing it with the pool count.
			this.capacity = capacity * -565911373;
			this.pages = new ObjectCache(viewRange, 100);
			this.smallPages = new ObjectCache(10);
			this.pages.setListenerChecked(new Dispatcher(this), (byte) 81);
			ScriptOpHandler.selectProtocol(new ProtocolHandler(ProtocolType.f), (byte) 83);
			this.registerListeners(-2126070294);
			// targetId starts at the same reset value that clearTarget and spawnProjectileAt write
			// back.
			this.targetId = 987007057;
			this.initialized = true;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.c(" + ')');
		}
	}

	/**
	 * Builds the routing table through RasterizerFactory.sendToSink; each call gives an id, its
	 * parent and a factor. The first five calls place SoundChannelGroup f, d, k, x and c_2 under
	 * SoundChannelGroup.m, each with a FloatSource bound to this manager. The rest place
	 * SoundChannel entries under those groups or under SoundChannel.o. Every entry that later
	 * serves as a parent (d, c_2, f, x, o) is routed before its children, so keep that order when
	 * adding entries.
	 */
	void registerListeners(int sentinel) {
		try {
			// The mixer tree is registered in the sound back end, so it has to be up first.
			AudioSystem.open();
			FloatSource onTick = new AlphaSourceA(this);
			FloatSource onDispose = new ScriptOpcodes(this);
			FloatSource onTargetDeselect = new BrightnessSource(this);
			FloatSource onOutOfRange = new RenderSettings(this);
			FloatSource onTargetSet = new AppletUtil(this);
			RasterizerFactory.sendToSink(SoundChannelGroup.f.m(-2130519624), SoundChannelGroup.m.m(-518516226), 0.2F, onTick, (byte) 123);
			RasterizerFactory.sendToSink(SoundChannelGroup.d.m(-263645800), SoundChannelGroup.m.m(-528312747), 1.0F, onDispose, (byte) -36);
			RasterizerFactory.sendToSink(SoundChannelGroup.k.m(-623295838), SoundChannelGroup.m.m(-1560910134), 1.0F, onTargetDeselect, (byte) 31);
			RasterizerFactory.sendToSink(SoundChannelGroup.x.m(-684100845), SoundChannelGroup.m.m(-1631847304), 0.8F, onOutOfRange, (byte) 32);
			RasterizerFactory.sendToSink(SoundChannelGroup.c_2.m(-643205357), SoundChannelGroup.m.m(-298776596), 1.0F, onTargetSet, (byte) 33);
			RasterizerFactory.sendToSink(SoundChannel.f.m(531047761), SoundChannelGroup.d.m(-433805682), 1.0F, null, (byte) 3);
			RasterizerFactory.sendToSink(SoundChannel.d.m(531047761), SoundChannelGroup.c_2.m(-940910581), 1.0F, null, (byte) -80);
			RasterizerFactory.sendToSink(SoundChannel.m.m(531047761), SoundChannelGroup.f.m(-705773067), 1.0F, null, (byte) -110);
			RasterizerFactory.sendToSink(SoundChannel.k.m(531047761), SoundChannelGroup.f.m(-726621654), 1.0F, null, (byte) -38);
			RasterizerFactory.sendToSink(SoundChannel.x.m(531047761), SoundChannelGroup.f.m(-1843766102), 1.0F, null, (byte) 1);
			RasterizerFactory.sendToSink(SoundChannel.c.m(531047761), SoundChannelGroup.f.m(-1126965185), 1.0F, null, (byte) 59);
			RasterizerFactory.sendToSink(SoundChannel.n.m(531047761), SoundChannelGroup.f.m(-388387021), 1.0F, null, (byte) -10);
			RasterizerFactory.sendToSink(SoundChannel.o.m(531047761), SoundChannelGroup.x.m(-1238265553), 1.0F, null, (byte) -4);
			RasterizerFactory.sendToSink(SoundChannel.v.m(531047761), SoundChannel.o.m(531047761), 1.0F, null, (byte) 33);
			RasterizerFactory.sendToSink(SoundChannel.w.m(531047761), SoundChannel.o.m(531047761), 1.0F, null, (byte) 40);
			// SoundChannel.f's transition is set to 0.75 through c. The lookup result is used
			// without a null check, so this call must stay after the call that routes
			// SoundChannel.f.
			ScriptUtils.lookupTransition(SoundChannel.f.m(531047761), (byte) -15).c(0.75F, 1698939318);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.i(" + ')');
		}
	}

	/**
	 * Returns a new array on each call, in the fixed order INDEX_1, 4, 5, 6, 7, 3, 2, 0, so
	 * callers may change it freely.
	 */
	public static GameMode[] getModes(int sentinel) {
		try {
			return new GameMode[]{GameMode.INDEX_1, GameMode.INDEX_4, GameMode.INDEX_5, GameMode.INDEX_6, GameMode.INDEX_7, GameMode.INDEX_3, GameMode.INDEX_2, GameMode.INDEX_0};
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.m(" + ')');
		}
	}

	/**
	 * Plays a marker row unpositioned, in category v, with SoundChannel.x's value as the slot
	 * argument. The first int of row targetX packs the resource id in bits 8 and up and a duration
	 * value (0 to 7) in bits 5 to 7. For example, 25664 gives id 100 and duration 2, which
	 * createEffectFull turns into ah(true, 1). A null marker, a null w, a frame past the row count
	 * or a null row plays nothing. targetX must not be negative, because only the upper bound is
	 * checked.
	 */
	public void playSpotAnimAlt(MarkerRenderer marker, int targetX) {
		if (null != marker && marker.w != null && targetX < marker.w.length && marker.w[targetX] != null) {
			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int endBlock = maximum;
			// With more than one int in the row, a random index is drawn. Index 0 keeps the packed
			// id, and any other index replaces it with that int, used as a plain id. For a row of
			// three, each int is picked about one time in three.
			if (marker.w[targetX].length > 1) {
				endBlock = (int) (Math.random() * (double) marker.w[targetX].length);
				if (endBlock > 0) {
					minimum = marker.w[targetX][endBlock];
				}
			}

			// The rate goes in as emitCore's duration, which createEffectFull uses as yAngle. By
			// default it is 256, giving 256/255. When both b and l exist, it is a random value
			// from b[targetX] up to but not including l[targetX]. b, l and e are indexed by
			// targetX without a length check.
			endBlock = 256;
			if (null != marker.b && null != marker.l) {
				endBlock = (int) ((double) marker.b[targetX] + Math.random() * (double) (marker.l[targetX] - marker.b[targetX]));
			}

			// e supplies the 0..255 value passed as emitCore's startAngle, which createEffectFull
			// clamps and divides by 255. Without e it is 255, giving 1.0.
			int scaleConnecting = marker.e == null ? 255 : marker.e[targetX];
			this.emitCore(SoundCategory.v, minimum, fraction, scaleConnecting, SoundChannel.x.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, endBlock, 0, -1744784409);
		}
	}

	/**
	 * Same as playSpotAnimAlt, step for step; only the trailing emitCore argument differs.
	 */
	public void playSpotAnimSecond(MarkerRenderer marker, int targetX) {
		if (null != marker && marker.w != null && targetX < marker.w.length && marker.w[targetX] != null) {
			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int startAngle = maximum;
			if (marker.w[targetX].length > 1) {
				startAngle = (int) (Math.random() * (double) marker.w[targetX].length);
				if (startAngle > 0) {
					minimum = marker.w[targetX][startAngle];
				}
			}

			startAngle = 256;
			if (null != marker.b && null != marker.l) {
				startAngle = (int) ((double) marker.b[targetX] + Math.random() * (double) (marker.l[targetX] - marker.b[targetX]));
			}

			int scaleConnecting = marker.e == null ? 255 : marker.e[targetX];
			this.emitCore(SoundCategory.v, minimum, fraction, scaleConnecting, SoundChannel.x.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, startAngle, 0, -1087659945);
		}
	}

	/**
	 * Same as playSpotAnimAlt, step for step; only the trailing emitCore argument differs.
	 */
	public void playSpotAnimThird(MarkerRenderer marker, int targetX) {
		if (null != marker && marker.w != null && targetX < marker.w.length && marker.w[targetX] != null) {
			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int yToRotate = maximum;
			if (marker.w[targetX].length > 1) {
				yToRotate = (int) (Math.random() * (double) marker.w[targetX].length);
				if (yToRotate > 0) {
					minimum = marker.w[targetX][yToRotate];
				}
			}

			yToRotate = 256;
			if (null != marker.b && null != marker.l) {
				yToRotate = (int) ((double) marker.b[targetX] + Math.random() * (double) (marker.l[targetX] - marker.b[targetX]));
			}

			int scaleConnecting = marker.e == null ? 255 : marker.e[targetX];
			this.emitCore(SoundCategory.v, minimum, fraction, scaleConnecting, SoundChannel.x.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, yToRotate, 0, -1533933127);
		}
	}

	/**
	 * Same as playSpotAnimAlt, step for step; only the trailing emitCore argument differs.
	 */
	public void playSpotAnim(MarkerRenderer marker, int targetX) {
		if (null != marker && marker.w != null && targetX < marker.w.length && marker.w[targetX] != null) {
			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int originX = maximum;
			if (marker.w[targetX].length > 1) {
				originX = (int) (Math.random() * (double) marker.w[targetX].length);
				if (originX > 0) {
					minimum = marker.w[targetX][originX];
				}
			}

			originX = 256;
			if (null != marker.b && null != marker.l) {
				originX = (int) ((double) marker.b[targetX] + Math.random() * (double) (marker.l[targetX] - marker.b[targetX]));
			}

			int scaleConnecting = marker.e == null ? 255 : marker.e[targetX];
			this.emitCore(SoundCategory.v, minimum, fraction, scaleConnecting, SoundChannel.x.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, originX, 0, -1115417054);
		}
	}

	/**
	 * The wrapped form of playSpotAnimAlt that applyDefault uses. It draws the random index into
	 * its own variable but computes the same values. A RuntimeException is rethrown through
	 * ExceptionWrapper with this method's tag.
	 */
	public void playSpotAnimFourth(MarkerRenderer marker, int targetX, int sentinel) {
		try {
			if (null != marker && marker.w != null && targetX < marker.w.length && marker.w[targetX] != null) {
				int maximum = marker.w[targetX][0];
				int minimum = maximum >> 8;
				int fraction = maximum >> 5 & 7;
				if (marker.w[targetX].length > 1) {
					int index = (int) (Math.random() * (double) marker.w[targetX].length);
					if (index > 0) {
						minimum = marker.w[targetX][index];
					}
				}

				int rate = 256;
				if (null != marker.b && null != marker.l) {
					rate = (int) ((double) marker.b[targetX] + Math.random() * (double) (marker.l[targetX] - marker.b[targetX]));
				}

				int scaleConnecting = marker.e == null ? 255 : marker.e[targetX];
				this.emitCore(SoundCategory.v, minimum, fraction, scaleConnecting, SoundChannel.x.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, rate, 0, 530873958);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.aw(" + ')');
		}
	}

	/**
	 * Starts modelId as the tracked entry, unpositioned and with flag 255, by way of spawnOnPlane.
	 * targetX is not read.
	 */
	public void spawnAt(int modelId, int targetX) {
		try {
			this.spawnOnPlane(modelId, 255, -896955426);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.as(" + ')');
		}
	}

	/**
	 * Same as spawnAt, without the second argument.
	 */
	public void spawnAtAlt(int modelId) {
		this.spawnOnPlane(modelId, 255, -1497941082);
	}

	/**
	 * Calls spawnProjectileAt with reuse false, so the instance is unpositioned and the zero
	 * offsets and scales are not read. targetX becomes its flag, which is clamped to 0..255 at
	 * creation. startAngle is not read.
	 */
	public void spawnOnPlane(int modelId, int targetX, int startAngle) {
		try {
			this.spawnProjectileAt(modelId, targetX, false, 0, 0, 0, 0, 0, -915082941);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ab(" + ')');
		}
	}

	/**
	 * Starts modelId as the locked entry. Nothing happens before init, while a lock is held, when
	 * targetX is 0 or when modelId is -1. lastEntity gets n first. Then an unpositioned instance
	 * is created from the true-flag archive on SoundChannel.f's value, with duration 0 and targetX
	 * as flag; it gets x and is listed. The lock and targetDeadline are set only when creation
	 * succeeds, so a full pool leaves no lock behind.
	 */
	public void spawnProjectileSix(int modelId, int targetX) {
		if (this.initialized) {
			if (!this.targetLocked) {
				if (0 != targetX && modelId != -1) {
					if (!this.targetLocked && null != this.lastEntity) {
						this.lastEntity.n(99659889);
					}

					MoveController entity = this.createEffectFull(SoundCategory.j, this, modelId, 0, targetX, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 85);
					if (null != entity) {
						entity.x((byte) 81);
						this.addEntity(entity, 1076403427);
						this.targetLocked = true;
						this.targetDeadline = -1319336457 * modelId;
					}

				}
			}
		}
	}

	/**
	 * Same as spawnProjectileSix; only the trailing arguments of n, createEffectFull and x differ.
	 */
	public void spawnProjectileSeven(int modelId, int targetX) {
		if (this.initialized) {
			if (!this.targetLocked) {
				if (0 != targetX && modelId != -1) {
					if (!this.targetLocked && null != this.lastEntity) {
						this.lastEntity.n(-1453006895);
					}

					MoveController entity = this.createEffectFull(SoundCategory.j, this, modelId, 0, targetX, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 66);
					if (null != entity) {
						entity.x((byte) 25);
						this.addEntity(entity, 1076403427);
						this.targetLocked = true;
						this.targetDeadline = -1319336457 * modelId;
					}

				}
			}
		}
	}

	/**
	 * Calls c(500) on each category-r instance in entities, in list order, up to and including the
	 * one carrying the tracked id. That one's id then goes to sendSpawnPacket (Opcode.cq) and the
	 * scan stops, so category-r instances after it get nothing. lastEntity and targetId are reset
	 * whether or not it was found.
	 */
	public void clearTarget() {
		Iterator iterator = this.entities.iterator();

		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			if (entity.s(-793227707) != SoundCategory.r) {
				continue;
			}
			entity.c(500, (byte) 36);
			if (entity.h(-780495628).w((byte) 39) == -2088878257 * this.targetId) {
				this.sendSpawnPacket(-2088878257 * this.targetId, -293886611);
				break;
			}
		}

		this.lastEntity = null;
		this.targetId = 987007057;
	}

	/**
	 * Stores z in the form that getLevel and getPlaneValue read back through -1776734981.
	 * spawnProjectileAt routes an entry whose id equals this value to SoundChannelGroup.k's value
	 * instead of SoundChannel.f's.
	 */
	public void setZAlt(int z) {
		this.plane = 1445068339 * z;
	}

	/**
	 * The wrapped form of setZAlt.
	 */
	public void setPlane(int z, int sentinel) {
		try {
			this.plane = 1445068339 * z;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.aa(" + ')');
		}
	}

	/**
	 * The one-int sound ops (ScriptCommands, Mode2, ValueType): setPlane, the id whose effects play
	 * on group k's channel (see spawnProjectileAt). Chosen without a key among the four uncalled
	 * one-int methods (setPlane, spawnAt, applyToGroup, pulseGroup): the only one that selects.
	 */
	public void select(int id, int sentinel) {
		this.setPlane(id, sentinel);
	}

	/**
	 * Returns the stored plane value read back through its multiplier. planeOverride is not read.
	 */
	public int getPlaneValue(int planeOverride) {
		try {
			return this.plane * -1776734981;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ah(" + ')');
		}
	}

	/**
	 * Does nothing unless client.in.c_2 is set and RecordDefinition.ec accepts the current game
	 * state. In that case an Opcode.cq packet is built, packetId is written into it as one int,
	 * and the packet is handed to client.in.d. worldViewId is not read. clearTarget and the tick
	 * pass call this with the tracked id.
	 */
	void sendSpawnPacket(int packetId, int worldViewId) {
		try {
			if (null != client.in.c_2) {
				if (RecordDefinition.ec(client.gameState * 462140083, 1345661388)) {
					SpriteBatch packet = Mode2.createScriptBuffer(Opcode.cq, client.in.c_2, (byte) -21);
					packet.buffer.writeInt(packetId, 79478598);
					client.in.d(packet, 514902777);
				}

			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.aj(" + ')');
		}
	}

	/**
	 * Same as sendSpawnPacket, without the exception wrapping.
	 */
	void sendSpawnPacketAlt(int packetId) {
		if (null != client.in.c_2) {
			if (RecordDefinition.ec(client.gameState * 462140083, 695656932)) {
				SpriteBatch packet = Mode2.createScriptBuffer(Opcode.cq, client.in.c_2, (byte) -15);
				packet.buffer.writeInt(packetId, -1121014907);
				client.in.d(packet, 514902777);
			}

		}
	}

	/**
	 * Starts modelId as the tracked entry, unpositioned, with targetX as its flag.
	 */
	public void spawnProjectileFour(int modelId, int targetX) {
		this.spawnProjectileAt(modelId, targetX, false, 0, 0, 0, 0, 0, -1738440994);
	}

	/**
	 * Same as spawnProjectileFour.
	 */
	public void spawnProjectileFive(int modelId, int targetX) {
		this.spawnProjectileAt(modelId, targetX, false, 0, 0, 0, 0, 0, -967162553);
	}

	/**
	 * Wrapped form of spawnProjectileSix. The checks, the order n, create, x, addEntity and the
	 * lock setting are the same.
	 */
	public void spawnProjectileAlt(int modelId, int targetX, byte sentinel) {
		try {
			if (this.initialized) {
				if (!this.targetLocked) {
					if (0 != targetX && modelId != -1) {
						if (!this.targetLocked && null != this.lastEntity) {
							this.lastEntity.n(-1210659649);
						}

						MoveController entity = this.createEffectFull(SoundCategory.j, this, modelId, 0, targetX, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 119);
						if (null != entity) {
							entity.x((byte) 44);
							this.addEntity(entity, 1076403427);
							this.targetLocked = true;
							this.targetDeadline = -1319336457 * modelId;
						}

					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ad(" + ')');
		}
	}

	/**
	 * Same as spawnProjectileFour.
	 */
	public void spawnProjectileAltB(int modelId, int targetX) {
		this.spawnProjectileAt(modelId, targetX, false, 0, 0, 0, 0, 0, -881773928);
	}

	/**
	 * Same as spawnProjectileSix; only the trailing arguments differ.
	 */
	public void spawnProjectile(int modelId, int targetX) {
		if (this.initialized) {
			if (!this.targetLocked) {
				if (0 != targetX && modelId != -1) {
					if (!this.targetLocked && null != this.lastEntity) {
						this.lastEntity.n(-1259191558);
					}

					MoveController entity = this.createEffectFull(SoundCategory.j, this, modelId, 0, targetX, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 35);
					if (null != entity) {
						entity.x((byte) 111);
						this.addEntity(entity, 1076403427);
						this.targetLocked = true;
						this.targetDeadline = -1319336457 * modelId;
					}

				}
			}
		}
	}

	/**
	 * Calls removeModel on each id in list order, which starts loading each non-negative id into
	 * models; negative ids are skipped one by one. A null list or a call before init does nothing.
	 * reloadFlag is not read.
	 */
	void removeModelsByte(int[] modelIds, byte reloadFlag) {
		try {
			if (this.initialized) {
				if (modelIds != null) {
					for (int i = 0; i < modelIds.length; ++i) {
						this.removeModel(modelIds[i], -1385323332);
					}

				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.q(" + ')');
		}
	}

	/**
	 * Same as removeModelsByte, without the wrapping.
	 */
	void removeModels(int[] modelIds) {
		if (this.initialized) {
			if (modelIds != null) {
				for (int i = 0; i < modelIds.length; ++i) {
					this.removeModel(modelIds[i], -1168737213);
				}

			}
		}
	}

	/**
	 * Fades, over 50, every instance whose category is linked to modelId (ScriptUtil.areLinked).
	 */
	public void applyToGroup(int modelId, int group) {
		try {
			Iterator iterator = this.entities.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				// ScriptUtil.areLinked compares each listed instance's a() value with modelId.
				// group is not read.
				if (ScriptUtil.areLinked(entity.a(1009673669), modelId, (short) -29987)) {
					entity.c(50, (byte) -43);
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.t(" + ')');
		}
	}

	/**
	 * Creates an instance owned by this manager through createEffectFull and lists it with
	 * addEntity. The arguments shift by one name: targetX lands in createEffectFull's duration,
	 * startAngle in its flag, blendMode in its startAngle and duration in its yAngle. When flags
	 * is 0, x is called on the new instance; any other value goes to y(flags, false). Before init,
	 * out of range or with a full pool, nothing is listed.
	 */
	public void emitEffectAlt(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, PriorityLevel anchorMode, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags) {
		if (this.initialized) {
			MoveController entity = this.createEffectFull(effectType, this, modelId, targetX, startAngle, blendMode, anchorMode, x, y, coordinate, planeOverride, duration, false, (byte) 10);
			if (null != entity) {
				if (0 == flags) {
					entity.x((byte) 72);
				} else {
					entity.y(flags, false, (byte) -112);
				}

				this.addEntity(entity, 1076403427);
			}
		}
	}

	/**
	 * Same as emitEffectAlt; only the trailing byte arguments differ.
	 */
	public void emitEffectThird(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, PriorityLevel anchorMode, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags) {
		if (this.initialized) {
			MoveController entity = this.createEffectFull(effectType, this, modelId, targetX, startAngle, blendMode, anchorMode, x, y, coordinate, planeOverride, duration, false, (byte) 7);
			if (null != entity) {
				if (0 == flags) {
					entity.x((byte) 7);
				} else {
					entity.y(flags, false, (byte) -95);
				}

				this.addEntity(entity, 1076403427);
			}
		}
	}

	/**
	 * Same as emitEffectAlt; only the trailing byte arguments differ.
	 */
	public void emitEffectBase(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, PriorityLevel anchorMode, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags) {
		if (this.initialized) {
			MoveController entity = this.createEffectFull(effectType, this, modelId, targetX, startAngle, blendMode, anchorMode, x, y, coordinate, planeOverride, duration, false, (byte) 84);
			if (null != entity) {
				if (0 == flags) {
					entity.x((byte) 64);
				} else {
					entity.y(flags, false, (byte) -113);
				}

				this.addEntity(entity, 1076403427);
			}
		}
	}

	/**
	 * The wrapped form of emitEffectAlt. The marker play methods, drawWidget, draw and playAt use
	 * this one. sentinel is not read.
	 */
	public void emitCore(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, PriorityLevel anchorMode, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags, int sentinel) {
		try {
			if (this.initialized) {
				MoveController entity = this.createEffectFull(effectType, this, modelId, targetX, startAngle, blendMode, anchorMode, x, y, coordinate, planeOverride, duration, false, (byte) 78);
				if (null != entity) {
					if (0 == flags) {
						entity.x((byte) 75);
					} else {
						entity.y(flags, false, (byte) -118);
					}

					this.addEntity(entity, 1076403427);
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.y(" + ')');
		}
	}

	/**
	 * Sets this manager through j, then appends the instance to entities. There is no duplicate
	 * check: handing the same instance over twice lists it twice, and the tick pass's List.remove
	 * takes out only one entry. detach, release and remove forward here.
	 */
	public void addEntity(MoveController entity, int sentinel) {
		try {
			entity.j(this, 1054132523);
			this.entities.add(entity);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.g(" + ')');
		}
	}

	/**
	 * Same as addEntity, without the wrapping.
	 */
	public void addEntityAlt(MoveController entity) {
		entity.j(this, -851483786);
		this.entities.add(entity);
	}

	/** addEntity under the name EffectWidget calls: the manager takes over a sound its widget lets go. */
	public void detach(MoveController entity, int sentinel) {
		this.addEntity(entity, sentinel);
	}

	/** addEntity2 under the name FlagMode calls. */
	public void startController(MoveController e, int id, int duration, int sentinel) {
		this.addEntity2(e, id, duration, sentinel);
	}

	/**
	 * Calls c(50) on every instance listed under group targetId, taken from the group's d(). An
	 * unknown id does nothing.
	 */
	public void pulseById(int targetId) {
		EntityList geomList = (EntityList) this.groupsById.get(targetId);
		if (geomList != null) {
			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.c(50, (byte) 30);
			}

		}
	}

	/**
	 * Same as pulseById; only c's byte argument differs.
	 */
	public void pulseByIdB(int targetId) {
		EntityList geomList = (EntityList) this.groupsById.get(targetId);
		if (geomList != null) {
			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.c(50, (byte) 5);
			}

		}
	}

	/**
	 * Calls k on every instance listed under group targetId. An unknown id does nothing.
	 */
	public void resetById(int targetId) {
		EntityList geomList = (EntityList) this.groupsById.get(targetId);
		if (geomList != null) {
			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.k(-1183222298);
			}

		}
	}

	/**
	 * Calls x on every instance under group targetId whose ay() is false and skips the others. An
	 * unknown id does nothing.
	 */
	public void hideById(int targetId) {
		EntityList geomList = (EntityList) this.groupsById.get(targetId);
		if (null != geomList) {
			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				if (!entity.ay(419806503)) {
					entity.x((byte) 2);
				}
			}

		}
	}

	/**
	 * Adds e to the group for id, creating and storing a new EntityList on first use. e gets
	 * y(duration, true) and is added only when the group's k(e) is false, so a second call with
	 * the same instance leaves it as it was. A null e returns before any group is created. The
	 * tick pass later removes finished instances from their group.
	 */
	public void addEntity2(MoveController e, int id, int duration, int sentinel) {
		try {
			if (e == null) {
				return;
			}

			EntityList geomList = (EntityList) this.groupsById.get(id);
			if (null == geomList) {
				geomList = new EntityList(this);
				this.groupsById.put(id, geomList);
			}

			if (!geomList.k(e, -1855019432)) {
				e.y(duration, true, (byte) -50);
				geomList.m(e, 931928557);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.w(" + ')');
		}
	}

	/**
	 * Same as addEntity2, without the wrapping.
	 */
	public void addEntityToGroup(MoveController e, int id, int duration) {
		if (e == null) {
			return;
		}

		EntityList geomList = (EntityList) this.groupsById.get(id);
		if (null == geomList) {
			geomList = new EntityList(this);
			this.groupsById.put(id, geomList);
		}

		if (!geomList.k(e, -514442027)) {
			e.y(duration, true, (byte) -65);
			geomList.m(e, -1561566467);
		}
	}

	/**
	 * Wrapped form of hideById: x on each instance under id whose ay() is false. duration is not
	 * read.
	 */
	public void hideGroup(int id, int duration) {
		try {
			EntityList geomList = (EntityList) this.groupsById.get(id);
			if (null == geomList) {
				return;
			}

			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				if (!entity.ay(-966498538)) {
					entity.x((byte) 14);
				}
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.v(" + ')');
		}
	}

	/**
	 * Wrapped form of pulseById. duration is not read.
	 */
	public void pulseGroup(int id, int duration) {
		try {
			EntityList geomList = (EntityList) this.groupsById.get(id);
			if (geomList == null) {
				return;
			}

			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.c(50, (byte) -83);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.r(" + ')');
		}
	}

	/**
	 * Wrapped form of resetById, which clearGroup uses. duration is not read.
	 */
	public void resetGroup(int id, int duration) {
		try {
			EntityList geomList = (EntityList) this.groupsById.get(id);
			if (geomList == null) {
				return;
			}

			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.k(508382889);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.j(" + ')');
		}
	}

	/**
	 * Same steps as init, without the wrapping. The init forms must stay in step so that whichever
	 * runs first leaves the same state.
	 */
	public void initSized(int capacity, int viewRange) {
		if (!this.initialized) {
			this.capacity = capacity * -565911373;
			this.pages = new ObjectCache(viewRange, 100);
			this.smallPages = new ObjectCache(10);
			this.pages.setListenerChecked(new Dispatcher(this), (byte) 72);
			ScriptOpHandler.selectProtocol(new ProtocolHandler(ProtocolType.f), (byte) 86);
			this.registerListeners(-944286061);
			this.targetId = 987007057;
			this.initialized = true;
		}
	}

	/**
	 * Same as initSized.
	 */
	public void initCaches(int capacity, int viewRange) {
		if (!this.initialized) {
			this.capacity = capacity * -565911373;
			this.pages = new ObjectCache(viewRange, 100);
			this.smallPages = new ObjectCache(10);
			this.pages.setListenerChecked(new Dispatcher(this), (byte) 68);
			ScriptOpHandler.selectProtocol(new ProtocolHandler(ProtocolType.f), (byte) 48);
			this.registerListeners(-782124254);
			this.targetId = 987007057;
			this.initialized = true;
		}
	}

	/**
	 * Same as initSized.
	 */
	public void initThird(int capacity, int viewRange) {
		if (!this.initialized) {
			this.capacity = capacity * -565911373;
			this.pages = new ObjectCache(viewRange, 100);
			this.smallPages = new ObjectCache(10);
			this.pages.setListenerChecked(new Dispatcher(this), (byte) 11);
			ScriptOpHandler.selectProtocol(new ProtocolHandler(ProtocolType.f), (byte) 89);
			this.registerListeners(-488382886);
			this.targetId = 987007057;
			this.initialized = true;
		}
	}

	/**
	 * Same as initSized.
	 */
	public void initFourth(int capacity, int viewRange) {
		if (!this.initialized) {
			this.capacity = capacity * -565911373;
			this.pages = new ObjectCache(viewRange, 100);
			this.smallPages = new ObjectCache(10);
			this.pages.setListenerChecked(new Dispatcher(this), (byte) 39);
			ScriptOpHandler.selectProtocol(new ProtocolHandler(ProtocolType.f), (byte) 36);
			this.registerListeners(-1547637055);
			this.targetId = 987007057;
			this.initialized = true;
		}
	}

	/**
	 * Same routing as registerListeners, without the wrapping. The init methods call
	 * registerListeners, not this.
	 */
	void registerAll() {
		AudioSystem.open();
		FloatSource onTick = new AlphaSourceA(this);
		FloatSource onDispose = new ScriptOpcodes(this);
		FloatSource onTargetDeselect = new BrightnessSource(this);
		FloatSource onOutOfRange = new RenderSettings(this);
		FloatSource onTargetSet = new AppletUtil(this);
		RasterizerFactory.sendToSink(SoundChannelGroup.f.m(-1066336738), SoundChannelGroup.m.m(-134458566), 0.2F, onTick, (byte) -36);
		RasterizerFactory.sendToSink(SoundChannelGroup.d.m(-733036482), SoundChannelGroup.m.m(-659722182), 1.0F, onDispose, (byte) 13);
		RasterizerFactory.sendToSink(SoundChannelGroup.k.m(-648292061), SoundChannelGroup.m.m(-452938868), 1.0F, onTargetDeselect, (byte) -44);
		RasterizerFactory.sendToSink(SoundChannelGroup.x.m(9264712), SoundChannelGroup.m.m(-168662235), 0.8F, onOutOfRange, (byte) 8);
		RasterizerFactory.sendToSink(SoundChannelGroup.c_2.m(-323998622), SoundChannelGroup.m.m(-746070450), 1.0F, onTargetSet, (byte) 25);
		RasterizerFactory.sendToSink(SoundChannel.f.m(531047761), SoundChannelGroup.d.m(-44906789), 1.0F, null, (byte) -71);
		RasterizerFactory.sendToSink(SoundChannel.d.m(531047761), SoundChannelGroup.c_2.m(-469281840), 1.0F, null, (byte) 60);
		RasterizerFactory.sendToSink(SoundChannel.m.m(531047761), SoundChannelGroup.f.m(-458479604), 1.0F, null, (byte) -64);
		RasterizerFactory.sendToSink(SoundChannel.k.m(531047761), SoundChannelGroup.f.m(-1674305278), 1.0F, null, (byte) 0);
		RasterizerFactory.sendToSink(SoundChannel.x.m(531047761), SoundChannelGroup.f.m(-1155421333), 1.0F, null, (byte) -12);
		RasterizerFactory.sendToSink(SoundChannel.c.m(531047761), SoundChannelGroup.f.m(-577492039), 1.0F, null, (byte) 62);
		RasterizerFactory.sendToSink(SoundChannel.n.m(531047761), SoundChannelGroup.f.m(-350946289), 1.0F, null, (byte) 44);
		RasterizerFactory.sendToSink(SoundChannel.o.m(531047761), SoundChannelGroup.x.m(-1024686106), 1.0F, null, (byte) -61);
		RasterizerFactory.sendToSink(SoundChannel.v.m(531047761), SoundChannel.o.m(531047761), 1.0F, null, (byte) -5);
		RasterizerFactory.sendToSink(SoundChannel.w.m(531047761), SoundChannel.o.m(531047761), 1.0F, null, (byte) -56);
		ScriptUtils.lookupTransition(SoundChannel.f.m(531047761), (byte) 9).c(0.75F, 1501741135);
	}

	/**
	 * Returns the live pages cache, which is null before init.
	 */
	ObjectCache getPages(int sentinel) {
		try {
			return this.pages;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.d(" + ')');
		}
	}

	/**
	 * Returns an instance for resource from the pool. The first entry whose r() is Mode.NINE is
	 * rebound with f and returned. If none is, count equals the pool size, and a new instance from
	 * resource.f is added unless that size has reached the limit read from capacity, in which case
	 * it returns null. Example with a limit of 8: eight busy entries give null, seven give a new
	 * eighth. Before init it returns null.
	 */
	MoveController acquireFromPool(Streamable resource) {
		if (!this.initialized) {
			return null;
		} else {
			int count = 0;
			Iterator iterator = this.pool.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				++count;
				if (entity.r((byte) 92) == Mode.NINE) {
					entity.f(resource, -874036801);
					return entity;
				}
			}

			if (count >= 1938345595 * this.capacity) {
				return null;
			} else {
				MoveController created = resource.f(-1174174659);
				this.pool.add(created);
				return created;
			}
		}
	}

	/**
	 * Looks a resource up in the caches and maps, and only starts a load on a miss. The boolean
	 * selects both the archive and the map: true uses StreamArchive.archive and groups, false uses
	 * SoundEffects.archive and models. The same id can therefore exist once in each. The returned
	 * resource may still be loading.
	 */
	Streamable loadModel(int modelId, boolean entityType, short tag) {
		try {
			if (!this.initialized) {
				return null;
			} else {
				Streamable resource = this.findTgInternal(modelId, entityType, -529147378);
				if (null == resource) {
					ProcessingListener loader = new ProcessingListener(this);
					// The new resource is put in its map at once, before loading ends, so a repeat
					// request for the same id returns the same object instead of starting a second
					// load. this.cache goes to createRenderer as it is. tag is not read.
					resource = DisplayMode.createRenderer(entityType ? StreamArchive.archive : SoundEffects.archive, modelId, loader, entityType, this.cache, (byte) 49);
					if (entityType) {
						this.groups.put(modelId, resource);
					} else {
						this.models.put(modelId, resource);
					}
				}

				return resource;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.b(" + ')');
		}
	}

	/** Same as removeModel: starts loading the effect sound id ahead of its first use. */
	public void preload(int id, int sentinel) {
		this.removeModel(id, sentinel);
	}

	/** Same as removeModelsByte: preload for each id of the list. */
	public void preloadAll(int[] ids, byte sentinel) {
		this.removeModelsByte(ids, sentinel);
	}

	/** Same as preload. */
	public void bind(int id, int sentinel) {
		this.preload(id, sentinel);
	}

	/** Same as preloadAll. */
	public void attach(int[] ids, byte sentinel) {
		this.preloadAll(ids, sentinel);
	}

	/**
	 * Looks in the cache for the flag first (smallPages for true, pages for false), then in the
	 * matching map. Returns null before init or on a miss, and starts no load.
	 */
	Streamable findTg(int modelId, boolean entityType) {
		if (!this.initialized) {
			return null;
		} else {
			Streamable resource = (Streamable) (entityType ? this.smallPages.get(modelId) : this.pages.get(modelId));
			if (resource == null) {
				if (entityType) {
					resource = (Streamable) this.groups.get(modelId);
				} else {
					resource = (Streamable) this.models.get(modelId);
				}
			}

			return resource;
		}
	}

	/**
	 * Same as loadModel, without the wrapping or the tag.
	 */
	Streamable loadTg(int id, boolean variable) {
		if (this.initialized) {
			Streamable resource = this.findTgInternal(id, variable, -579100463);
			if (null == resource) {
				ProcessingListener loader = new ProcessingListener(this);
				resource = DisplayMode.createRenderer(variable ? StreamArchive.archive : SoundEffects.archive, id, loader, variable, this.cache, (byte) -84);
				if (variable) {
					this.groups.put(id, resource);
				} else {
					this.models.put(id, resource);
				}

				return resource;
			} else {
				return resource;
			}
		} else {
			return null;
		}
	}

	/**
	 * Starts loading modelId from SoundEffects.archive into models. Negative ids and calls before
	 * init do nothing.
	 */
	public void removeModelThird(int modelId) {
		if (this.initialized) {
			if (modelId >= 0) {
				this.loadModel(modelId, false, (short) 194);
			}
		}
	}

	/**
	 * Calls c(50) on every instance in entities whose a() value ScriptUtil.areLinked ties to
	 * modelId. Unlike the loading methods, it has no init check.
	 */
	public void removeModelFourth(int modelId) {
		Iterator iterator = this.entities.iterator();

		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			if (ScriptUtil.areLinked(entity.a(488421532), modelId, (short) -7927)) {
				entity.c(50, (byte) 31);
			}
		}

	}

	/**
	 * Same as removeModelThird.
	 */
	public void removeModelFourthB(int modelId) {
		if (this.initialized) {
			if (modelId >= 0) {
				this.loadModel(modelId, false, (short) -11224);
			}
		}
	}

	/**
	 * Same as removeModelFourth.
	 */
	public void removeModelAlt(int modelId) {
		Iterator iterator = this.entities.iterator();

		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			if (ScriptUtil.areLinked(entity.a(568491231), modelId, (short) -11735)) {
				entity.c(50, (byte) -105);
			}
		}

	}

	/**
	 * The wrapped load that preload, bind and removeModelsByte go through. A non-negative modelId
	 * is requested with the false flag, so it lands in models.
	 */
	public void removeModel(int modelId, int sentinel) {
		try {
			if (!this.initialized) {
				return;
			}

			if (modelId >= 0) {
				this.loadModel(modelId, false, (short) 5708);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.h(" + ')');
		}
	}

	/**
	 * Same as removeModelThird.
	 */
	public void applyGroupThree(int modelId) {
		if (this.initialized) {
			if (modelId >= 0) {
				this.loadModel(modelId, false, (short) -17872);
			}
		}
	}

	/**
	 * Same as removeModelFourth.
	 */
	public void applyGroupFour(int modelId) {
		Iterator iterator = this.entities.iterator();

		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			if (ScriptUtil.areLinked(entity.a(-1618032755), modelId, (short) 6407)) {
				entity.c(50, (byte) -27);
			}
		}

	}

	/**
	 * Same as removeModelFourth.
	 */
	public void fadeByCategory(int modelId) {
		Iterator iterator = this.entities.iterator();

		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			if (ScriptUtil.areLinked(entity.a(-1257762113), modelId, (short) -9204)) {
				entity.c(50, (byte) 21);
			}
		}

	}

	/**
	 * Sets the transition of effectId to scaleValue / 65536 through c, since 1.5258789E-5 is
	 * 1/65536: 65536 gives 1.0 and 32768 gives 0.5. An id with no transition is ignored.
	 */
	public void setScaleOne(int effectId, int scaleValue) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -6);
		if (null != effect) {
			effect.c(1.5258789E-5F * (float) scaleValue, 2086849999);
		}

	}

	/**
	 * Wrapped form of setScaleOne.
	 */
	public void scaleEntity(int effectId, int scaleValue, int sentinel) {
		try {
			Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -30);
			if (null != effect) {
				effect.c(1.5258789E-5F * (float) scaleValue, 952005580);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.s(" + ')');
		}
	}

	/**
	 * Same as setScaleOne.
	 */
	public void setScaleFour(int effectId, int scaleValue) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -58);
		if (null != effect) {
			effect.c(1.5258789E-5F * (float) scaleValue, 171183819);
		}

	}

	/**
	 * Same as setScaleOne.
	 */
	public void setScaleTwo(int effectId, int scaleValue) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -113);
		if (null != effect) {
			effect.c(1.5258789E-5F * (float) scaleValue, -331108563);
		}

	}

	/**
	 * Same as setScaleOne.
	 */
	public void setScaleThree(int effectId, int scaleValue) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -76);
		if (null != effect) {
			effect.c(1.5258789E-5F * (float) scaleValue, -1128347537);
		}

	}

	/**
	 * Multiplies x() of effectId's transition and of each transition reached from it through n(),
	 * stopping at null. An id without a transition gives 1.0. Example: 0.75 followed by 0.5 gives
	 * 0.375. The tick pass uses this for SoundChannel.f, comparing it against 1.0E-4 and against
	 * 0.
	 */
	float computeScaleProduct(int effectId, int sentinel) {
		try {
			Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -87);

			float product;
			for (product = 1.0F; effect != null; effect = effect.n(524291683)) {
				product *= effect.x((byte) -13);
			}

			return product;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.a(" + ')');
		}
	}

	/**
	 * Same product as computeScaleProduct, without the wrapping.
	 */
	float getScaleProduct(int effectId) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -64);

		float product;
		for (product = 1.0F; effect != null; effect = effect.n(-2066947502)) {
			product *= effect.x((byte) -59);
		}

		return product;
	}

	/**
	 * Same product as computeScaleProduct.
	 */
	float getScaleRoot(int effectId) {
		Transition effect = ScriptUtils.lookupTransition(effectId, (byte) -99);

		float root;
		for (root = 1.0F; effect != null; effect = effect.n(1720642109)) {
			root *= effect.x((byte) -38);
		}

		return root;
	}

	/**
	 * The streaming part of the per-tick pass (updateEntities): steps the sound back end and pumps
	 * every loaded resource, so sound keeps playing while the caller blocks on a long step (the
	 * connection pass around scene loading). Nothing is reclaimed or reported here.
	 */
	public void processEvents(byte sentinel) {
		try {
			if (!this.initialized) {
				return;
			}
			AudioDriver.d(-2051681085);
			this.pumpResources();
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "EffectManager.processEvents(" + ')');
		}
	}

	/** Pumps every loaded model and group resource once (both tick passes). */
	private void pumpResources() {
		Iterator iterator = this.models.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}
		iterator = this.groups.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}
	}

	/**
	 * The wrapped per-tick pass. In order, it steps AudioDriver.d, moves origin, pumps every
	 * resource, drops pending ids from their maps, reports target, then walks the pool. Only pool
	 * entries whose i() is this manager are handled after af and v. An entry leaves entities only
	 * once its state is Mode.SIX or SEVEN. Before init it returns at once.
	 */
	public void updateEntities(byte sentinel) {
		try {
			if (!this.initialized) {
				return;
			}
			AudioDriver.d(-2051681085);
			if (null != GameEngine.pool && null != GameEngine.pool.getTransform()) {
				// origin is created on first need and reused. y is forced to 0, so range tests
				// measure from the transform's x and z at ground level. If GameEngine.pool or its
				// transform is null, origin keeps its last value.
				if (null == this.origin) {
					this.origin = new Coordinate();
				}

				this.origin.x = GameEngine.pool.getTransform().state.x;
				this.origin.y = 0.0F;
				this.origin.z = GameEngine.pool.getTransform().state.z;
			}

			this.pumpResources();
			// Each pending resource's id w() leaves groups when its k() is true, and models
			// otherwise. The resources themselves are not touched, and the list is cleared
			// afterwards.
			Iterator iterator = this.pending.iterator();
			while (iterator.hasNext()) {
				Streamable resource = (Streamable) iterator.next();
				if (resource.k(60685478)) {
					this.groups.remove(Integer.valueOf(resource.w((byte) -15)));
					continue;
				}
				this.models.remove(Integer.valueOf(resource.w((byte) -75)));
			}

			this.pending.clear();
			// target is reported once it reaches Mode.THREE: an Opcode.ah packet with its id goes
			// to client.in.d, and targetPending blocks repeats. Without client.in.c_2, or when ec
			// rejects the game state, nothing is sent and the next tick tries again.
			if (null != this.target && this.target.r((byte) -1) == Mode.THREE && !this.targetPending && null != client.in.c_2
					&& RecordDefinition.ec(client.gameState * 462140083, -893229467)) {
				SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ah, client.in.c_2, (byte) -87);
				packet.buffer.writeInt(this.target.h(-975686681).w((byte) 54), -655808122);
				client.in.d(packet, 514902777);
				this.targetPending = true;
			}

			iterator = this.pool.iterator();
			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				// af and v run on every pool entry, including ones owned elsewhere, before the
				// owner check skips those.
				entity.af((short) -16755);
				entity.v(-1567563402);
				Mode state = entity.r((byte) 47);
				if (entity.i((byte) -35) != this) {
					continue;
				}
				// An unfinished entry stays. It gets c(150) if it is not in Mode.FIVE, its a()
				// equals SoundChannel.f's value and that channel's product is at most 1.0E-4. A
				// product of 0 triggers this; 0.5 does not.
				if (state != Mode.SIX && Mode.SEVEN != state) {
					if (entity.r((byte) 31) != Mode.FIVE && entity.a(1104709664) == SoundChannel.f.m(531047761)
							&& !(this.computeScaleProduct(SoundChannel.f.m(531047761), 471916208) > 1.0E-4F)) {
						entity.c(150, (byte) -68);
					}
					continue;
				}
				// A finished instance whose category is neither r nor j leaves the first group
				// that lists it and leaves entities, after d.
				if (entity.s(-793227707) != SoundCategory.r && entity.s(-793227707) != SoundCategory.j) {
					Iterator keys = this.groupsById.keySet().iterator();
					while (keys.hasNext()) {
						Integer key = (Integer) keys.next();
						EntityList group = (EntityList) this.groupsById.get(key);
						if (group.d(1932401808).contains(entity)) {
							group.f(entity, (byte) 72);
							break;
						}
					}

					entity.d((byte) -66);
					this.entities.remove(entity);
					continue;
				}
				// A finished target is dropped and targetPending is cleared, so a later target can
				// be reported.
				if (this.target == entity) {
					this.targetPending = false;
					this.target = null;
					entity.d((byte) -27);
					this.entities.remove(entity);
					continue;
				}
				// Only finished category r or j instances reach this point. musicAudible is true
				// when SoundChannel.f's product is above 0.
				int entityId = entity.h(-1218844619).w((byte) -60);
				boolean musicAudible = this.computeScaleProduct(SoundChannel.f.m(531047761), -1783695082) > 0.0F;
				// With no lock and a product above 0, the instance is released. If it carries the
				// tracked id, that id first goes out through sendSpawnPacket (Opcode.cq), and
				// targetId and lastEntity are reset.
				if (!this.targetLocked && musicAudible) {
					if (entityId == this.targetId * -2088878257) {
						this.sendSpawnPacket(entityId, 284148584);
						this.targetId = 987007057;
						this.lastEntity = null;
					}

					entity.d((byte) -88);
					this.entities.remove(entity);
					continue;
				}
				// When the locked entry finishes, the lock clears and the entry is released. The
				// pool is then searched for the first category-r instance that either carries the
				// tracked id in Mode.SIX or is in Mode.ONE, TWO or THREE. That instance gets o()
				// if it is in SIX and x() otherwise, and the search stops. Pool entries owned
				// elsewhere are included in this search.
				if (-1984967737 * this.targetDeadline == entityId) {
					this.targetDeadline = 1319336457;
					this.targetLocked = false;
					entity.d((byte) -73);
					this.entities.remove(entity);
					Iterator others = this.pool.iterator();

					while (others.hasNext()) {
						MoveController other = (MoveController) others.next();
						if (other.s(-793227707) == SoundCategory.r) {
							int otherId = other.h(-410581387).w((byte) 79);
							if ((-2088878257 * this.targetId == otherId && other.r((byte) -3) == Mode.SIX) || other.r((byte) 21) == Mode.ONE || other.r((byte) 30) == Mode.TWO || other.r((byte) 9) == Mode.THREE) {
								if (other.r((byte) -36) == Mode.SIX) {
									other.o(-425744813);
									break;
								}
								other.x((byte) 31);
								break;
							}
						}
					}
					continue;
				}
				// Reached only while a lock is held or the product is 0. With the lock held and a
				// product above 0, every finished instance except the one carrying the tracked id
				// is released; the tracked one stays listed. With a product of 0, finished
				// instances stay in entities.
				if (musicAudible) {
					if (false == this.targetLocked || -2088878257 * this.targetId != entityId) {
						entity.d((byte) -58);
						this.entities.remove(entity);
					}

					if (false == this.targetLocked && entityId == this.targetId * -2088878257) {
						this.targetId = 987007057;
						this.lastEntity = null;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.n(" + ')');
		}
	}

	/**
	 * Same tick pass as updateEntities without the exception wrapping. All three copies must
	 * change together.
	 * Unlike updateEntities, a song that ends with music audible and no lock leaves lastEntity
	 * on the controller it releases.
	 */
	public void updateAllEntitiesAlt() {
		if (!this.initialized) {
			return;
		}
		AudioDriver.d(-1688769508);
		if (null != GameEngine.pool && null != GameEngine.pool.getTransform()) {
			if (null == this.origin) {
				this.origin = new Coordinate();
			}

			this.origin.x = GameEngine.pool.getTransform().state.x;
			this.origin.y = 0.0F;
			this.origin.z = GameEngine.pool.getTransform().state.z;
		}

		Iterator iterator = this.models.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}

		iterator = this.groups.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}

		iterator = this.pending.iterator();
		while (iterator.hasNext()) {
			Streamable resource = (Streamable) iterator.next();
			if (resource.k(-735266628)) {
				this.groups.remove(Integer.valueOf(resource.w((byte) -32)));
				continue;
			}
			this.models.remove(Integer.valueOf(resource.w((byte) -81)));
		}

		this.pending.clear();
		if (null != this.target && this.target.r((byte) -4) == Mode.THREE && !this.targetPending && null != client.in.c_2
				&& RecordDefinition.ec(client.gameState * 462140083, 2084540785)) {
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ah, client.in.c_2, (byte) -88);
			packet.buffer.writeInt(this.target.h(-254971091).w((byte) -60), -2047111946);
			client.in.d(packet, 514902777);
			this.targetPending = true;
		}

		// The pool walk matches updateEntities step for step apart from the difference noted
		// above.
		iterator = this.pool.iterator();
		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			entity.af((short) -14003);
			entity.v(-1699652055);
			Mode state = entity.r((byte) 5);
			if (entity.i((byte) -60) != this) {
				continue;
			}
			if (state != Mode.SIX && Mode.SEVEN != state) {
				if (entity.r((byte) 94) != Mode.FIVE && entity.a(2046073698) == SoundChannel.f.m(531047761)
						&& !(this.computeScaleProduct(SoundChannel.f.m(531047761), -1371133125) > 1.0E-4F)) {
					entity.c(150, (byte) 77);
				}
				continue;
			}
			if (entity.s(-793227707) != SoundCategory.r && entity.s(-793227707) != SoundCategory.j) {
				Iterator keys = this.groupsById.keySet().iterator();
				while (keys.hasNext()) {
					Integer key = (Integer) keys.next();
					EntityList group = (EntityList) this.groupsById.get(key);
					if (group.d(1932401808).contains(entity)) {
						group.f(entity, (byte) 91);
						break;
					}
				}

				entity.d((byte) -24);
				this.entities.remove(entity);
				continue;
			}
			if (this.target == entity) {
				this.targetPending = false;
				this.target = null;
				entity.d((byte) -66);
				this.entities.remove(entity);
				continue;
			}
			int entityId = entity.h(-2075416619).w((byte) -37);
			boolean musicAudible = this.computeScaleProduct(SoundChannel.f.m(531047761), -1168628796) > 0.0F;
			if (!this.targetLocked && musicAudible) {
				if (entityId == this.targetId * -2088878257) {
					this.sendSpawnPacket(entityId, -841245604);
					this.targetId = 987007057;
				}

				entity.d((byte) -104);
				this.entities.remove(entity);
				continue;
			}
			if (-1984967737 * this.targetDeadline == entityId) {
				this.targetDeadline = 1319336457;
				this.targetLocked = false;
				entity.d((byte) -55);
				this.entities.remove(entity);
				Iterator others = this.pool.iterator();

				while (others.hasNext()) {
					MoveController other = (MoveController) others.next();
					if (other.s(-793227707) == SoundCategory.r) {
						int otherId = other.h(-1673849233).w((byte) 20);
						if ((-2088878257 * this.targetId == otherId && other.r((byte) -37) == Mode.SIX) || other.r((byte) -11) == Mode.ONE || other.r((byte) -42) == Mode.TWO || other.r((byte) 9) == Mode.THREE) {
							if (other.r((byte) 75) == Mode.SIX) {
								other.o(-970306823);
								break;
							}
							other.x((byte) 16);
							break;
						}
					}
				}
				continue;
			}
			if (musicAudible) {
				if (false == this.targetLocked || -2088878257 * this.targetId != entityId) {
					entity.d((byte) -81);
					this.entities.remove(entity);
				}

				if (false == this.targetLocked && entityId == this.targetId * -2088878257) {
					this.targetId = 987007057;
					this.lastEntity = null;
				}
			}
		}
	}

	/**
	 * Same tick pass as updateEntities without the exception wrapping.
	 * Unlike updateEntities, a song that ends with music audible and no lock leaves lastEntity
	 * on the controller it releases.
	 */
	public void updateAllEntities() {
		if (!this.initialized) {
			return;
		}
		AudioDriver.d(-2048236534);
		if (null != GameEngine.pool && null != GameEngine.pool.getTransform()) {
			if (null == this.origin) {
				this.origin = new Coordinate();
			}

			this.origin.x = GameEngine.pool.getTransform().state.x;
			this.origin.y = 0.0F;
			this.origin.z = GameEngine.pool.getTransform().state.z;
		}

		Iterator iterator = this.models.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}

		iterator = this.groups.values().iterator();
		while (iterator.hasNext()) {
			((Streamable) iterator.next()).m(-1582806328);
		}

		iterator = this.pending.iterator();
		while (iterator.hasNext()) {
			Streamable resource = (Streamable) iterator.next();
			if (resource.k(-624320069)) {
				this.groups.remove(Integer.valueOf(resource.w((byte) -10)));
				continue;
			}
			this.models.remove(Integer.valueOf(resource.w((byte) 54)));
		}

		this.pending.clear();
		if (null != this.target && this.target.r((byte) 17) == Mode.THREE && !this.targetPending && null != client.in.c_2
				&& RecordDefinition.ec(client.gameState * 462140083, -564945953)) {
			SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ah, client.in.c_2, (byte) -17);
			packet.buffer.writeInt(this.target.h(-1405416210).w((byte) -79), -1776194841);
			client.in.d(packet, 514902777);
			this.targetPending = true;
		}

		// The pool walk matches updateEntities step for step apart from the difference noted
		// above.
		iterator = this.pool.iterator();
		while (iterator.hasNext()) {
			MoveController entity = (MoveController) iterator.next();
			entity.af((short) -5559);
			entity.v(-726202238);
			Mode state = entity.r((byte) -26);
			if (entity.i((byte) -40) != this) {
				continue;
			}
			if (state != Mode.SIX && Mode.SEVEN != state) {
				if (entity.r((byte) -4) != Mode.FIVE && entity.a(1152024082) == SoundChannel.f.m(531047761)
						&& !(this.computeScaleProduct(SoundChannel.f.m(531047761), -794197050) > 1.0E-4F)) {
					entity.c(150, (byte) 50);
				}
				continue;
			}
			if (entity.s(-793227707) != SoundCategory.r && entity.s(-793227707) != SoundCategory.j) {
				Iterator keys = this.groupsById.keySet().iterator();
				while (keys.hasNext()) {
					Integer key = (Integer) keys.next();
					EntityList group = (EntityList) this.groupsById.get(key);
					if (group.d(1932401808).contains(entity)) {
						group.f(entity, (byte) 47);
						break;
					}
				}

				entity.d((byte) -10);
				this.entities.remove(entity);
				continue;
			}
			if (this.target == entity) {
				this.targetPending = false;
				this.target = null;
				entity.d((byte) -120);
				this.entities.remove(entity);
				continue;
			}
			int entityId = entity.h(-1060405347).w((byte) 49);
			boolean musicAudible = this.computeScaleProduct(SoundChannel.f.m(531047761), -33310201) > 0.0F;
			if (!this.targetLocked && musicAudible) {
				if (entityId == this.targetId * -2088878257) {
					this.sendSpawnPacket(entityId, -736655149);
					this.targetId = 987007057;
				}

				entity.d((byte) -103);
				this.entities.remove(entity);
				continue;
			}
			if (-1984967737 * this.targetDeadline == entityId) {
				this.targetDeadline = 1319336457;
				this.targetLocked = false;
				entity.d((byte) -60);
				this.entities.remove(entity);
				Iterator others = this.pool.iterator();

				while (others.hasNext()) {
					MoveController other = (MoveController) others.next();
					if (other.s(-793227707) == SoundCategory.r) {
						int otherId = other.h(-739742849).w((byte) 59);
						if ((-2088878257 * this.targetId == otherId && other.r((byte) -28) == Mode.SIX) || other.r((byte) -29) == Mode.ONE || other.r((byte) 96) == Mode.TWO || other.r((byte) -5) == Mode.THREE) {
							if (other.r((byte) -48) == Mode.SIX) {
								other.o(-2047059378);
								break;
							}
							other.x((byte) 54);
							break;
						}
					}
				}
				continue;
			}
			if (musicAudible) {
				if (false == this.targetLocked || -2088878257 * this.targetId != entityId) {
					entity.d((byte) -2);
					this.entities.remove(entity);
				}

				if (false == this.targetLocked && entityId == this.targetId * -2088878257) {
					this.targetId = 987007057;
					this.lastEntity = null;
				}
			}
		}
	}

	/**
	 * Same as acquireFromPool.
	 */
	MoveController obtainEntity(Streamable resource) {
		if (!this.initialized) {
			return null;
		} else {
			int count = 0;
			Iterator iterator = this.pool.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				++count;
				if (entity.r((byte) 73) == Mode.NINE) {
					entity.f(resource, -896429913);
					return entity;
				}
			}

			if (count >= 1938345595 * this.capacity) {
				return null;
			} else {
				MoveController created = resource.f(35468979);
				this.pool.add(created);
				return created;
			}
		}
	}

	/**
	 * The wrapped pool lookup that createEffectFull uses. It follows the same rules as
	 * acquireFromPool, and duration is not read.
	 */
	MoveController acquireEntity(Streamable resource, byte duration) {
		try {
			if (!this.initialized) {
				return null;
			} else {
				int count = 0;
				Iterator iterator = this.pool.iterator();

				while (iterator.hasNext()) {
					MoveController entity = (MoveController) iterator.next();
					++count;
					if (entity.r((byte) 60) == Mode.NINE) {
						entity.f(resource, -2111881557);
						return entity;
					}
				}

				if (count >= 1938345595 * this.capacity) {
					return null;
				} else {
					MoveController created = resource.f(-2020190043);
					this.pool.add(created);
					return created;
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.l(" + ')');
		}
	}

	/**
	 * Same as createEffectFull, without the wrapping and the curveType argument.
	 */
	public MoveController createEffect(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, PriorityLevel anchorMode, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile) {
		if (!this.initialized) {
			return null;
		} else if (null == owner) {
			return null;
		} else {
			int yaw = Math.max(0, Math.min(flag, 255));
			int rotation = Math.max(0, yAngle);
			if (PriorityLevel.NONE != anchorMode && !this.isInRange(this.origin, coordinate, speedY, (byte) -103)) {
				return null;
			} else {
				if (rotation <= 0) {
					rotation = 255;
				}

				float relX = (float) yaw / 255.0F;
				float relY = (float) rotation / 255.0F;
				Streamable resource = this.loadModel(modelId, isProjectile, (short) 7696);
				MoveController entity = this.acquireEntity(resource, (byte) -29);
				if (null == entity) {
					return null;
				} else {
					entity.j(owner, -337915823);
					entity.t(startAngle, 317049986);
					if (PriorityLevel.NONE != anchorMode) {
						entity.q(true, -859985820);
						entity.e(coordinate, (short) 23201);
						entity.z(speedX, 1969345999);
						entity.u(speedY, (byte) 118);
						if (anchorMode == PriorityLevel.LOW) {
							entity.w(this.movingFactory, (byte) 2);
						} else if (PriorityLevel.MEDIUM == anchorMode) {
							entity.w(this.fixedFactory, (byte) 2);
						} else if (anchorMode == PriorityLevel.HIGH) {
							entity.w(this.pathFactory, (byte) 2);
						} else if (anchorMode == PriorityLevel.MAXIMUM) {
							entity.w(this.scalingFactory, (byte) 2);
						} else {
							entity.q(false, 165173631);
						}
					}

					entity.aa(relX, 0, 1405721773);
					entity.ah(duration > 1 || duration < 0, duration > 0 ? duration - 1 : duration, (short) 24710);
					entity.aj(relY, -1787664567);
					entity.p(effectType, -1826521071);
					return entity;
				}
			}
		}
	}

	/**
	 * Same as createEffectFull, without the wrapping and the curveType argument.
	 */
	public MoveController createEffectAlt(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, PriorityLevel anchorMode, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile) {
		if (!this.initialized) {
			return null;
		} else if (null == owner) {
			return null;
		} else {
			int yaw = Math.max(0, Math.min(flag, 255));
			int rotation = Math.max(0, yAngle);
			if (PriorityLevel.NONE != anchorMode && !this.isInRange(this.origin, coordinate, speedY, (byte) -44)) {
				return null;
			} else {
				if (rotation <= 0) {
					rotation = 255;
				}

				float relX = (float) yaw / 255.0F;
				float relY = (float) rotation / 255.0F;
				Streamable resource = this.loadModel(modelId, isProjectile, (short) 6804);
				MoveController entity = this.acquireEntity(resource, (byte) -89);
				if (null == entity) {
					return null;
				} else {
					entity.j(owner, -1532146502);
					entity.t(startAngle, -1228916855);
					if (PriorityLevel.NONE != anchorMode) {
						entity.q(true, 970149473);
						entity.e(coordinate, (short) 16047);
						entity.z(speedX, 1987940635);
						entity.u(speedY, (byte) 43);
						if (anchorMode == PriorityLevel.LOW) {
							entity.w(this.movingFactory, (byte) 2);
						} else if (PriorityLevel.MEDIUM == anchorMode) {
							entity.w(this.fixedFactory, (byte) 2);
						} else if (anchorMode == PriorityLevel.HIGH) {
							entity.w(this.pathFactory, (byte) 2);
						} else if (anchorMode == PriorityLevel.MAXIMUM) {
							entity.w(this.scalingFactory, (byte) 2);
						} else {
							entity.q(false, 583494100);
						}
					}

					entity.aa(relX, 0, -29399542);
					entity.ah(duration > 1 || duration < 0, duration > 0 ? duration - 1 : duration, (short) 24743);
					entity.aj(relY, -1738424142);
					entity.p(effectType, -6742918);
					return entity;
				}
			}
		}
	}

	/**
	 * Builds one configured instance for modelId. It returns null before init, with a null owner,
	 * when a positioned request is out of range, or when the pool has no reusable entry and is at
	 * its limit. The instance is not put in entities here; emitCore, the spawn methods and
	 * setTargetEffect's old target reach entities through addEntity.
	 */
	public MoveController createEffectFull(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, PriorityLevel anchorMode, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile, byte curveType) {
		try {
			if (!this.initialized) {
				return null;
			} else if (null == owner) {
				return null;
			} else {
				// flag is clamped to 0..255 before scaling: -5 gives 0 and 300 gives 255, and 128
				// becomes about 0.502 after the division below.
				int yaw = Math.max(0, Math.min(flag, 255));
				int rotation = Math.max(0, yAngle);
				// The range test applies only to positioned effects. PriorityLevel.NONE effects are
				// never range-checked, so they are created even while origin is still null.
				if (PriorityLevel.NONE != anchorMode && !this.isInRange(this.origin, coordinate, speedY, (byte) -85)) {
					return null;
				} else {
					// A yAngle of 0 or less becomes 255, giving relY 1.0. Values above 255 are
					// kept, so 256 gives about 1.004.
					if (rotation <= 0) {
						rotation = 255;
					}

					float relX = (float) yaw / 255.0F;
					float relY = (float) rotation / 255.0F;
					// The resource is requested before a pool instance, so the id stays loaded in
					// its map even when acquireEntity returns null. isProjectile picks the archive
					// and map: true means StreamArchive.archive and groups.
					Streamable resource = this.loadModel(modelId, isProjectile, (short) -7453);
					MoveController entity = this.acquireEntity(resource, (byte) -24);
					if (null == entity) {
						return null;
					} else {
						// j gets owner and t gets startAngle in every case, positioned or not.
						entity.j(owner, 32556073);
						entity.t(startAngle, 287448524);
						// Only levels other than NONE get a coordinate, the two speeds and a falloff model.
						// LOW, MEDIUM, HIGH and MAXIMUM each map to one of the four factories built in the
						// constructor. Any other positioned mode has its positional flag turned
						// back off.
						if (PriorityLevel.NONE != anchorMode) {
							entity.q(true, 1941037822);
							entity.e(coordinate, (short) 13354);
							entity.z(speedX, 1806831480);
							entity.u(speedY, (byte) 110);
							if (anchorMode == PriorityLevel.LOW) {
								entity.w(this.movingFactory, (byte) 2);
							} else if (PriorityLevel.MEDIUM == anchorMode) {
								entity.w(this.fixedFactory, (byte) 2);
							} else if (anchorMode == PriorityLevel.HIGH) {
								entity.w(this.pathFactory, (byte) 2);
							} else if (anchorMode == PriorityLevel.MAXIMUM) {
								entity.w(this.scalingFactory, (byte) 2);
							} else {
								entity.q(false, 1326559416);
							}
						}

						// duration sets ah: 1 gives ah(false, 0), 3 gives ah(true, 2), 0 gives
						// ah(false, 0) and -1 gives ah(true, -1). aa gets relX with 0, aj gets
						// relY and p gets the category. planeOverride and curveType are not read.
						entity.aa(relX, 0, 182315263);
						entity.ah(duration > 1 || duration < 0, duration > 0 ? duration - 1 : duration, (short) 27349);
						entity.aj(relY, -1855705515);
						entity.p(effectType, -278689758);
						return entity;
					}
				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.u(" + ')');
		}
	}

	/**
	 * Routes soundId once. It does nothing if soundId already has a transition, or if soundType is
	 * neither SoundChannelGroup.m nor an id that is already routed, so a parent must be routed
	 * before its children. A parent equal to SoundChannelGroup.m is passed on as -1. soundVolume
	 * is scaled by 1/65536, so 65536 gives 1.0.
	 */
	public void queueSound(int soundId, int soundType, int soundVolume, int sentinel) {
		try {
			int preferredAreaId = SoundChannelGroup.m.m(-624668844);
			if (ScriptUtils.lookupTransition(soundId, (byte) 4) == null && (preferredAreaId == soundType || ScriptUtils.lookupTransition(soundType, (byte) 9) != null)) {
				RasterizerFactory.sendToSink(soundId, preferredAreaId == soundType ? -1 : soundType, 1.5258789E-5F * (float) soundVolume, null, (byte) 4);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.p(" + ')');
		}
	}

	/**
	 * Same as queueSound, without the wrapping.
	 */
	public void queueSoundAlt(int soundId, int soundAreaId, int soundVolume) {
		int preferredAreaId = SoundChannelGroup.m.m(-1208970588);
		if (ScriptUtils.lookupTransition(soundId, (byte) -114) == null && (preferredAreaId == soundAreaId || ScriptUtils.lookupTransition(soundAreaId, (byte) -46) != null)) {
			RasterizerFactory.sendToSink(soundId, preferredAreaId == soundAreaId ? -1 : soundAreaId, 1.5258789E-5F * (float) soundVolume, null, (byte) 50);
		}

	}

	/**
	 * Plays a marker row for a scene node, positioned at the node unless the node is
	 * GameEngine.pool itself. Nothing plays when the node's plane differs from GameEngine.pool's
	 * or isEnabled is false. The row's first int packs the id in bits 8 and up, a duration value
	 * in bits 5 to 7 and a range in bits 0 to 4: 25669 gives id 100, duration 2 and range 5. The
	 * random replacement and the rate follow playSpotAnimAlt. unused is not read.
	 */
	public void playActorEffect(MarkerRenderer marker, int targetX, SceneNodeBase scene, int unused) {
		try {
			if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
				if (GameEngine.pool.plane != scene.plane) {
					return;
				}

				if (!scene.isEnabled(1995156803)) {
					return;
				}

				int maximum = marker.w[targetX][0];
				int minimum = maximum >> 8;
				int fraction = maximum >> 5 & 7;
				int blendMode = maximum & 31;
				if (marker.w[targetX].length > 1) {
					int index = (int) (Math.random() * (double) marker.w[targetX].length);
					if (index > 0) {
						minimum = marker.w[targetX][index];
					}
				}

				int rate = 256;
				if (null != marker.b && null != marker.l) {
					rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
				}

				int volume = null == marker.e ? 255 : marker.e[targetX];
				// Range 0 means a sound for GameEngine.pool only: category c, unpositioned, on
				// SoundChannel.k's value, with the node's plane as planeOverride. For any other
				// node, a range-0 row plays nothing.
				if (blendMode == 0) {
					if (scene == GameEngine.pool) {
						this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, 546554648);
					}

					return;
				}

				// With a range, GameEngine.pool's own sounds need the weatherState option to be
				// non-zero, and other nodes' sounds need the textureQuality option to be non-zero.
				// A 0 skips the sound.
				if (scene == GameEngine.pool) {
					if (ObjectDefinition.options.weatherState.i((byte) 71) == 0) {
						return;
					}
				} else if (ObjectDefinition.options.textureQuality.i((byte) -16) == 0) {
					return;
				}

				// When marker.z, read as -1597930019 * marker.z, is not -1, it scales the level by
				// percent for nodes whose value from getNextUid, m or getHitpointsAt is non-zero
				// and differs from both GameEngine.pool's getNextUid and client.ch. The result is
				// clamped to 0..255: 40 on a level of 200 gives 80. Other node types keep the
				// value 0 and are not scaled.
				if (-1 != -1597930019 * marker.z) {
					int maxHitpoint = 0;
					if (scene instanceof NpcEntity) {
						maxHitpoint = ((NpcEntity) scene).getNextUid((short) -7971);
					} else if (scene instanceof Npc) {
						maxHitpoint = ((Npc) scene).m(804440513);
					} else if (scene instanceof MovingEntity) {
						maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1773202757);
					}

					if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -10681) && maxHitpoint != 1254623517 * client.ch) {
						volume = marker.z * -1597930019 * volume / 100;
						if (volume < 0) {
							volume = 0;
						} else if (volume > 255) {
							volume = 255;
						}
					}
				}

				// The node's position is moved onto a 512-unit grid: subtract 256, shift right by
				// 9, then shift back. Example: x 1300 gives 1044 >> 9 = 2, so 1024; x 700 gives
				// 444 >> 9 = 0, so 0. The node's plane goes into bits 24 and up of planeOverride.
				Coordinate center = scene.getTransform().state;
				int tileX = (int) center.x - 256 >> 9;
				int tileZ = (int) center.z - 256 >> 9;
				Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
				int targetBlipHeading = scene.plane << 24;
				// Other nodes get PriorityLevel.HIGH, which means pathFactory, with range << 9 as
				// speedY; createEffectFull also uses that as the isInRange limit, so range 5
				// allows distances below 2560. GameEngine.pool's own sound is unpositioned and
				// skips the range test.
				this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, 764542824);
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.au(" + ')');
		}
	}

	/**
	 * Same as playActorEffect, without the wrapping; only the trailing emitCore argument differs.
	 */
	public void playActorBlob(MarkerRenderer marker, int targetX, SceneNodeBase scene) {
		if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
			if (GameEngine.pool.plane != scene.plane) {
				return;
			}

			if (!scene.isEnabled(1474485632)) {
				return;
			}

			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int blendMode = maximum & 31;
			if (marker.w[targetX].length > 1) {
				int index = (int) (Math.random() * (double) marker.w[targetX].length);
				if (index > 0) {
					minimum = marker.w[targetX][index];
				}
			}

			int rate = 256;
			if (null != marker.b && null != marker.l) {
				rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
			}

			int volume = null == marker.e ? 255 : marker.e[targetX];
			if (blendMode == 0) {
				if (scene == GameEngine.pool) {
					this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, 828943571);
				}

				return;
			}

			if (scene == GameEngine.pool) {
				if (ObjectDefinition.options.weatherState.i((byte) 38) == 0) {
					return;
				}
			} else if (ObjectDefinition.options.textureQuality.i((byte) -3) == 0) {
				return;
			}

			if (-1 != -1597930019 * marker.z) {
				int maxHitpoint = 0;
				if (scene instanceof NpcEntity) {
					maxHitpoint = ((NpcEntity) scene).getNextUid((short) -21976);
				} else if (scene instanceof Npc) {
					maxHitpoint = ((Npc) scene).m(-350491321);
				} else if (scene instanceof MovingEntity) {
					maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1863663629);
				}

				if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -31732) && maxHitpoint != 1254623517 * client.ch) {
					volume = marker.z * -1597930019 * volume / 100;
					if (volume < 0) {
						volume = 0;
					} else if (volume > 255) {
						volume = 255;
					}
				}
			}

			Coordinate center = scene.getTransform().state;
			int tileX = (int) center.x - 256 >> 9;
			int tileZ = (int) center.z - 256 >> 9;
			Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
			int targetBlipHeading = scene.plane << 24;
			this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, -1301784413);
		}
	}

	/**
	 * Same as playActorEffect, without the wrapping; only the trailing emitCore argument differs.
	 */
	public void playActorBlobSecond(MarkerRenderer marker, int targetX, SceneNodeBase scene) {
		if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
			if (GameEngine.pool.plane != scene.plane) {
				return;
			}

			if (!scene.isEnabled(1830687863)) {
				return;
			}

			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int blendMode = maximum & 31;
			if (marker.w[targetX].length > 1) {
				int index = (int) (Math.random() * (double) marker.w[targetX].length);
				if (index > 0) {
					minimum = marker.w[targetX][index];
				}
			}

			int rate = 256;
			if (null != marker.b && null != marker.l) {
				rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
			}

			int volume = null == marker.e ? 255 : marker.e[targetX];
			if (blendMode == 0) {
				if (scene == GameEngine.pool) {
					this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, 726724051);
				}

				return;
			}

			if (scene == GameEngine.pool) {
				if (ObjectDefinition.options.weatherState.i((byte) -10) == 0) {
					return;
				}
			} else if (ObjectDefinition.options.textureQuality.i((byte) -72) == 0) {
				return;
			}

			if (-1 != -1597930019 * marker.z) {
				int maxHitpoint = 0;
				if (scene instanceof NpcEntity) {
					maxHitpoint = ((NpcEntity) scene).getNextUid((short) -125);
				} else if (scene instanceof Npc) {
					maxHitpoint = ((Npc) scene).m(-1572624740);
				} else if (scene instanceof MovingEntity) {
					maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1719243779);
				}

				if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -23981) && maxHitpoint != 1254623517 * client.ch) {
					volume = marker.z * -1597930019 * volume / 100;
					if (volume < 0) {
						volume = 0;
					} else if (volume > 255) {
						volume = 255;
					}
				}
			}

			Coordinate center = scene.getTransform().state;
			int tileX = (int) center.x - 256 >> 9;
			int tileZ = (int) center.z - 256 >> 9;
			Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
			int targetBlipHeading = scene.plane << 24;
			this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, -1473567881);
		}
	}

	/**
	 * Same as playActorEffect, without the wrapping; only the trailing emitCore argument differs.
	 */
	public void playActorBlobAlt(MarkerRenderer marker, int targetX, SceneNodeBase scene) {
		if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
			if (GameEngine.pool.plane != scene.plane) {
				return;
			}

			if (!scene.isEnabled(1478525392)) {
				return;
			}

			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int blendMode = maximum & 31;
			if (marker.w[targetX].length > 1) {
				int index = (int) (Math.random() * (double) marker.w[targetX].length);
				if (index > 0) {
					minimum = marker.w[targetX][index];
				}
			}

			int rate = 256;
			if (null != marker.b && null != marker.l) {
				rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
			}

			int volume = null == marker.e ? 255 : marker.e[targetX];
			if (blendMode == 0) {
				if (scene == GameEngine.pool) {
					this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, 501938571);
				}

				return;
			}

			if (scene == GameEngine.pool) {
				if (ObjectDefinition.options.weatherState.i((byte) 29) == 0) {
					return;
				}
			} else if (ObjectDefinition.options.textureQuality.i((byte) -15) == 0) {
				return;
			}

			if (-1 != -1597930019 * marker.z) {
				int maxHitpoint = 0;
				if (scene instanceof NpcEntity) {
					maxHitpoint = ((NpcEntity) scene).getNextUid((short) -24876);
				} else if (scene instanceof Npc) {
					maxHitpoint = ((Npc) scene).m(-449332027);
				} else if (scene instanceof MovingEntity) {
					maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1781262344);
				}

				if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -15751) && maxHitpoint != 1254623517 * client.ch) {
					volume = marker.z * -1597930019 * volume / 100;
					if (volume < 0) {
						volume = 0;
					} else if (volume > 255) {
						volume = 255;
					}
				}
			}

			Coordinate center = scene.getTransform().state;
			int tileX = (int) center.x - 256 >> 9;
			int tileZ = (int) center.z - 256 >> 9;
			Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
			int targetBlipHeading = scene.plane << 24;
			this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, 1377242163);
		}
	}

	/**
	 * Same as playActorEffect, without the wrapping; only the trailing emitCore argument differs.
	 */
	public void playActorBlobThird(MarkerRenderer marker, int targetX, SceneNodeBase scene) {
		if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
			if (GameEngine.pool.plane != scene.plane) {
				return;
			}

			if (!scene.isEnabled(1033810971)) {
				return;
			}

			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int blendMode = maximum & 31;
			if (marker.w[targetX].length > 1) {
				int index = (int) (Math.random() * (double) marker.w[targetX].length);
				if (index > 0) {
					minimum = marker.w[targetX][index];
				}
			}

			int rate = 256;
			if (null != marker.b && null != marker.l) {
				rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
			}

			int volume = null == marker.e ? 255 : marker.e[targetX];
			if (blendMode == 0) {
				if (scene == GameEngine.pool) {
					this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, 988238401);
				}

				return;
			}

			if (scene == GameEngine.pool) {
				if (ObjectDefinition.options.weatherState.i((byte) -3) == 0) {
					return;
				}
			} else if (ObjectDefinition.options.textureQuality.i((byte) 87) == 0) {
				return;
			}

			if (-1 != -1597930019 * marker.z) {
				int maxHitpoint = 0;
				if (scene instanceof NpcEntity) {
					maxHitpoint = ((NpcEntity) scene).getNextUid((short) -26101);
				} else if (scene instanceof Npc) {
					maxHitpoint = ((Npc) scene).m(-1398720643);
				} else if (scene instanceof MovingEntity) {
					maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1355747209);
				}

				if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -16063) && maxHitpoint != 1254623517 * client.ch) {
					volume = marker.z * -1597930019 * volume / 100;
					if (volume < 0) {
						volume = 0;
					} else if (volume > 255) {
						volume = 255;
					}
				}
			}

			Coordinate center = scene.getTransform().state;
			int tileX = (int) center.x - 256 >> 9;
			int tileZ = (int) center.z - 256 >> 9;
			Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
			int targetBlipHeading = scene.plane << 24;
			this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, -788802309);
		}
	}

	/**
	 * Same as playActorEffect, without the wrapping; only the trailing emitCore argument differs.
	 */
	public void playActorBlobFourth(MarkerRenderer marker, int targetX, SceneNodeBase scene) {
		if (null != marker && marker.w != null && targetX < marker.w.length && null != marker.w[targetX]) {
			if (GameEngine.pool.plane != scene.plane) {
				return;
			}

			if (!scene.isEnabled(-663752152)) {
				return;
			}

			int maximum = marker.w[targetX][0];
			int minimum = maximum >> 8;
			int fraction = maximum >> 5 & 7;
			int blendMode = maximum & 31;
			if (marker.w[targetX].length > 1) {
				int index = (int) (Math.random() * (double) marker.w[targetX].length);
				if (index > 0) {
					minimum = marker.w[targetX][index];
				}
			}

			int rate = 256;
			if (null != marker.b && null != marker.l) {
				rate = (int) (Math.random() * (double) (marker.l[targetX] - marker.b[targetX])) + marker.b[targetX];
			}

			int volume = null == marker.e ? 255 : marker.e[targetX];
			if (blendMode == 0) {
				if (scene == GameEngine.pool) {
					this.emitCore(SoundCategory.c, minimum, fraction, volume, SoundChannel.k.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, scene.plane, rate, 0, -1436350624);
				}

				return;
			}

			if (scene == GameEngine.pool) {
				if (ObjectDefinition.options.weatherState.i((byte) -17) == 0) {
					return;
				}
			} else if (ObjectDefinition.options.textureQuality.i((byte) -5) == 0) {
				return;
			}

			if (-1 != -1597930019 * marker.z) {
				int maxHitpoint = 0;
				if (scene instanceof NpcEntity) {
					maxHitpoint = ((NpcEntity) scene).getNextUid((short) -28640);
				} else if (scene instanceof Npc) {
					maxHitpoint = ((Npc) scene).m(1026118060);
				} else if (scene instanceof MovingEntity) {
					maxHitpoint = ((MovingEntity) scene).getHitpointsAt(-1767841626);
				}

				if (maxHitpoint != 0 && maxHitpoint != GameEngine.pool.getNextUid((short) -14072) && maxHitpoint != 1254623517 * client.ch) {
					volume = marker.z * -1597930019 * volume / 100;
					if (volume < 0) {
						volume = 0;
					} else if (volume > 255) {
						volume = 255;
					}
				}
			}

			Coordinate center = scene.getTransform().state;
			int tileX = (int) center.x - 256 >> 9;
			int tileZ = (int) center.z - 256 >> 9;
			Coordinate targetBlipCenter = new Coordinate(tileX << 9, 0.0F, tileZ << 9);
			int targetBlipHeading = scene.plane << 24;
			this.emitCore(SoundCategory.n, minimum, fraction, volume, SoundChannel.x.m(531047761), scene != GameEngine.pool ? PriorityLevel.HIGH : PriorityLevel.NONE, 0.0F, blendMode << 9, targetBlipCenter, targetBlipHeading, rate, 0, -157874000);
		}
	}

	/**
	 * Same as clearTarget, wrapped. ownerId is not read.
	 */
	public void clearOwned(short ownerId) {
		try {
			Iterator iterator = this.entities.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				if (entity.s(-793227707) != SoundCategory.r) {
					continue;
				}
				entity.c(500, (byte) 119);
				if (entity.h(-526097655).w((byte) 61) == -2088878257 * this.targetId) {
					this.sendSpawnPacket(-2088878257 * this.targetId, -1973505235);
					break;
				}
			}

			this.lastEntity = null;
			this.targetId = 987007057;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ak(" + ')');
		}
	}

	/**
	 * Delegates to AudioCaches.f without changing this manager's own state.
	 */
	public void clearRegistry() {
		AudioCaches.f(1214843475);
	}

	/**
	 * Wrapped form of clearRegistry.
	 */
	public void clearCache(int sentinel) {
		try {
			AudioCaches.f(-174506069);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.o(" + ')');
		}
	}

	/**
	 * Same as loadTg.
	 */
	Streamable loadTgAlt(int id, boolean variable) {
		if (this.initialized) {
			Streamable resource = this.findTgInternal(id, variable, 1118293878);
			if (null == resource) {
				ProcessingListener loader = new ProcessingListener(this);
				resource = DisplayMode.createRenderer(variable ? StreamArchive.archive : SoundEffects.archive, id, loader, variable, this.cache, (byte) -92);
				if (variable) {
					this.groups.put(id, resource);
				} else {
					this.models.put(id, resource);
				}

				return resource;
			} else {
				return resource;
			}
		} else {
			return null;
		}
	}

	/**
	 * Same as loadTg.
	 */
	Streamable loadTgThird(int id, boolean variable) {
		if (this.initialized) {
			Streamable resource = this.findTgInternal(id, variable, 245858103);
			if (null == resource) {
				ProcessingListener loader = new ProcessingListener(this);
				resource = DisplayMode.createRenderer(variable ? StreamArchive.archive : SoundEffects.archive, id, loader, variable, this.cache, (byte) -98);
				if (variable) {
					this.groups.put(id, resource);
				} else {
					this.models.put(id, resource);
				}

				return resource;
			} else {
				return resource;
			}
		} else {
			return null;
		}
	}

	/**
	 * Same as acquireFromPool.
	 */
	MoveController obtainEntityAlt(Streamable resource) {
		if (!this.initialized) {
			return null;
		} else {
			int count = 0;
			Iterator iterator = this.pool.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				++count;
				if (entity.r((byte) 23) == Mode.NINE) {
					entity.f(resource, -1671779284);
					return entity;
				}
			}

			if (count >= 1938345595 * this.capacity) {
				return null;
			} else {
				MoveController created = resource.f(331473601);
				this.pool.add(created);
				return created;
			}
		}
	}

	/**
	 * Same as acquireFromPool.
	 */
	MoveController obtainEntityThird(Streamable resource) {
		if (!this.initialized) {
			return null;
		} else {
			int count = 0;
			Iterator iterator = this.pool.iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				++count;
				if (entity.r((byte) 2) == Mode.NINE) {
					entity.f(resource, -1071638120);
					return entity;
				}
			}

			if (count >= 1938345595 * this.capacity) {
				return null;
			} else {
				MoveController created = resource.f(-332877578);
				this.pool.add(created);
				return created;
			}
		}
	}

	/**
	 * The wrapped lookup that loadModel uses: the flag's cache first, then its map. It starts no
	 * load and returns null before init.
	 */
	Streamable findTgInternal(int modelId, boolean entityType, int sentinel) {
		try {
			if (!this.initialized) {
				return null;
			} else {
				Streamable resource = (Streamable) (entityType ? this.smallPages.get(modelId) : this.pages.get(modelId));
				if (resource == null) {
					if (entityType) {
						resource = (Streamable) this.groups.get(modelId);
					} else {
						resource = (Streamable) this.models.get(modelId);
					}
				}

				return resource;
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.e(" + ')');
		}
	}

	/**
	 * Same as findTgInternal, without the wrapping.
	 */
	Streamable findTgAlt(int modelId, boolean entityType) {
		if (!this.initialized) {
			return null;
		} else {
			Streamable resource = (Streamable) (entityType ? this.smallPages.get(modelId) : this.pages.get(modelId));
			if (resource == null) {
				if (entityType) {
					resource = (Streamable) this.groups.get(modelId);
				} else {
					resource = (Streamable) this.models.get(modelId);
				}
			}

			return resource;
		}
	}

	/**
	 * Returns the first instance in entities that is in category r and in Mode.EIGHT, or null.
	 * modelId is not read, so callers compare the id themselves, as spawnProjectileAt does.
	 */
	MoveController findActiveProjectile(int modelId) {
		try {
			Iterator iterator = this.entities.iterator();

			MoveController entity;
			do {
				if (!iterator.hasNext()) {
					return null;
				}

				entity = (MoveController) iterator.next();
			} while (entity.s(-793227707) != SoundCategory.r || entity.r((byte) -20) != Mode.EIGHT);

			return entity;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ar(" + ')');
		}
	}

	/**
	 * Same as findActiveProjectile, without the wrapping or the parameter.
	 */
	MoveController findActiveProjectileAlt() {
		Iterator iterator = this.entities.iterator();

		MoveController entity;
		do {
			if (!iterator.hasNext()) {
				return null;
			}

			entity = (MoveController) iterator.next();
		} while (entity.s(-793227707) != SoundCategory.r || entity.r((byte) -68) != Mode.EIGHT);

		return entity;
	}

	/**
	 * Makes modelId the tracked entry. It returns at once before init or when modelId already is
	 * the tracked id. If the first category-r instance in Mode.EIGHT carries modelId, that
	 * instance becomes lastEntity and its id the tracked id, and nothing else changes. Otherwise
	 * the old tracked state is handled and reset, and target or a new instance is started or held,
	 * depending on the lock, then listed and reported.
	 */
	public void spawnProjectileAt(int modelId, int flag, boolean reuse, int offsetX, int offsetY, int offsetZ, int scaleMultiplier, int scaleMin, int sentinel) {
		try {
			if (!this.initialized) {
				return;
			} else if (-2088878257 * this.targetId == modelId) {
				return;
			} else {
				MoveController active = this.findActiveProjectile(1306960694);
				if (active != null && active.h(-2016896536).w((byte) 34) == modelId) {
					this.lastEntity = active;
					this.targetId = active.h(-1334547590).w((byte) -48) * -987007057;
					return;
				}

				int fadedOut = 0;
				// Only when the tracked id reads 0 or more does every category-r instance in
				// entities get c(2000), which also sets fadedOut.
				if (this.targetId * -2088878257 >= 0) {
					Iterator iterator = this.entities.iterator();

					while (iterator.hasNext()) {
						MoveController entity = (MoveController) iterator.next();
						if (entity.s(-793227707) == SoundCategory.r) {
							entity.c(2000, (byte) 0);
							fadedOut = 1;
						}
					}
				}

				this.lastEntity = null;
				this.targetId = 987007057;
				MoveController effect = null;
				// A prepared target that holds modelId and has reached Mode.THREE is taken over
				// instead of creating a new instance. target and targetPending are cleared, so the
				// tick pass does not report it again.
				if (this.target != null && this.target.h(-2005587363) != null && this.target.h(-812626919).w((byte) -11) == modelId && this.target.r((byte) 108) == Mode.THREE) {
					effect = this.target;
					this.target = null;
					this.targetPending = false;
				}

				if (null == effect) {
					// With reuse true the instance is positioned: coordinate (offsetY, 0,
					// offsetZ), speedX from scaleMultiplier, speedY from scaleMin (also the
					// isInRange limit), offsetX as planeOverride, and MAXIMUM, which means
					// scalingFactory. With reuse false it is unpositioned. An id equal to the
					// stored plane value uses SoundChannelGroup.k's value; any other uses
					// SoundChannel.f's. After a fade, the instance is created with flag 0.
					if (reuse) {
						float speedX = (float) scaleMultiplier;
						float speedY = (float) scaleMin;
						Coordinate coordinate = new Coordinate(offsetY, 0.0F, offsetZ);
						effect = this.createEffectFull(SoundCategory.r, this, modelId, 0, fadedOut != 0 ? 0 : flag, modelId == this.plane * -1776734981 ? SoundChannelGroup.k.m(-1594061756) : SoundChannel.f.m(531047761), PriorityLevel.MAXIMUM, speedX, speedY, coordinate, offsetX, 255, true, (byte) 16);
					} else {
						effect = this.createEffectFull(SoundCategory.r, this, modelId, 0, fadedOut != 0 ? 0 : flag, this.plane * -1776734981 == modelId ? SoundChannelGroup.k.m(-481099531) : SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 47);
					}
				}

				if (null != effect) {
					// Without a lock, the instance gets x, preceded by aa(flag / 255, 2000) when
					// something was faded; flag 255 gives aa(1.0, 2000). With a lock, it gets only
					// k, and only when its state value ranks below Mode.THREE's. Both values go
					// through the same multiplier before the comparison.
					if (!this.targetLocked) {
						if (fadedOut != 0) {
							effect.aa((float) flag / 255.0F, 2000, -967256625);
						}

						effect.x((byte) 125);
					} else if (effect.r((byte) -57).value * 1842643495 < Mode.THREE.value * 1842643495) {
						effect.k(1845975819);
					}

					// Every instance that gets here is listed and tracked. Its id goes out as an
					// Opcode.ah packet only when client.in.c_2 is set and ec accepts the game
					// state; if not, nothing retries the report.
					this.addEntity(effect, 1076403427);
					this.lastEntity = effect;
					this.targetId = -987007057 * modelId;
					if (null != client.in.c_2 && RecordDefinition.ec(client.gameState * 462140083, 961308256)) {
						SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ah, client.in.c_2, (byte) -7);
						packet.buffer.writeInt(-2088878257 * this.targetId, -1702689318);
						client.in.d(packet, 514902777);
					}

				}
			}
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ax(" + ')');
		}
	}

	/**
	 * Same as spawnProjectileAt, without the wrapping.
	 */
	public void spawnProjectileAtAlt(int modelId, int flag, boolean reuse, int offsetX, int offsetY, int offsetZ, int scaleMultiplier, int scaleMin) {
		if (!this.initialized) {
			return;
		} else if (-2088878257 * this.targetId == modelId) {
			return;
		} else {
			MoveController active = this.findActiveProjectile(1306960694);
			if (active != null && active.h(-241872391).w((byte) 60) == modelId) {
				this.lastEntity = active;
				this.targetId = active.h(-1444552713).w((byte) -116) * -987007057;
				return;
			}

			int fadedOut = 0;
			if (this.targetId * -2088878257 >= 0) {
				Iterator iterator = this.entities.iterator();

				while (iterator.hasNext()) {
					MoveController entity = (MoveController) iterator.next();
					if (entity.s(-793227707) == SoundCategory.r) {
						entity.c(2000, (byte) 21);
						fadedOut = 1;
					}
				}
			}

			this.lastEntity = null;
			this.targetId = 987007057;
			MoveController effect = null;
			if (this.target != null && this.target.h(-256151356) != null && this.target.h(-157868138).w((byte) -83) == modelId && this.target.r((byte) 110) == Mode.THREE) {
				effect = this.target;
				this.target = null;
				this.targetPending = false;
			}

			if (null == effect) {
				if (reuse) {
					float speedX = (float) scaleMultiplier;
					float speedY = (float) scaleMin;
					Coordinate coordinate = new Coordinate(offsetY, 0.0F, offsetZ);
					effect = this.createEffectFull(SoundCategory.r, this, modelId, 0, fadedOut != 0 ? 0 : flag, modelId == this.plane * -1776734981 ? SoundChannelGroup.k.m(-706045353) : SoundChannel.f.m(531047761), PriorityLevel.MAXIMUM, speedX, speedY, coordinate, offsetX, 255, true, (byte) 87);
				} else {
					effect = this.createEffectFull(SoundCategory.r, this, modelId, 0, fadedOut != 0 ? 0 : flag, this.plane * -1776734981 == modelId ? SoundChannelGroup.k.m(-549828734) : SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 65);
				}
			}

			if (null != effect) {
				if (!this.targetLocked) {
					if (fadedOut != 0) {
						effect.aa((float) flag / 255.0F, 2000, -357078016);
					}

					effect.x((byte) 37);
				} else if (effect.r((byte) -98).value * 1842643495 < Mode.THREE.value * 1842643495) {
					effect.k(2103425837);
				}

				this.addEntity(effect, 1076403427);
				this.lastEntity = effect;
				this.targetId = -987007057 * modelId;
				if (null != client.in.c_2 && RecordDefinition.ec(client.gameState * 462140083, 1413754790)) {
					SpriteBatch packet = Mode2.createScriptBuffer(Opcode.ah, client.in.c_2, (byte) -37);
					packet.buffer.writeInt(-2088878257 * this.targetId, 342565198);
					client.in.d(packet, 514902777);
				}

			}
		}
	}

	/**
	 * Wrapped form of setTargetEffect: deltaX is the id and deltaY the flag of the prepared entry.
	 */
	public void replaceTarget(int deltaX, int deltaY, int sentinel) {
		try {
			if (deltaX == -2088878257 * this.targetId) {
				return;
			} else if (null != this.target) {
				this.target.c(0, (byte) 14);
				this.addEntity(this.target, 1076403427);
				this.target = null;
			}

			MoveController entity = this.createEffectFull(SoundCategory.r, this, deltaX, 0, deltaY, SoundChannel.f.m(531047761), PriorityLevel.NONE, 0.0F, 0.0F, null, 0, 255, true, (byte) 78);
			if (null != entity) {
				entity.k(1486912244);
				this.target = entity;
			}

			this.targetPending = false;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.ay(" + ')');
		}
	}

	/**
	 * Same as setZAlt.
	 */
	public void setZSecond(int z) {
		this.plane = 1445068339 * z;
	}

	/**
	 * Returns the live origin, not a copy. It is null until the first tick with a transform and is
	 * overwritten in place on later ticks, so copy it if the value must stay.
	 */
	Coordinate getOrigin(int sentinel) {
		try {
			return this.origin;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.x(" + ')');
		}
	}

	/**
	 * Returns the same live object as getOrigin.
	 */
	Coordinate getOriginCopy() {
		return this.origin;
	}

	Coordinate getOriginRef() {
		return this.origin;
	}

	Coordinate getOriginAlias() {
		return this.origin;
	}

	/**
	 * Reads the stored plane value back through its multiplier.
	 */
	public int getLevel() {
		return this.plane * -1776734981;
	}

	/**
	 * True when the distance between the two points is below range; a distance equal to range is
	 * out. With range 2560, 2559.9 passes and 2560 fails. A NaN distance passes, since !(NaN >=
	 * range) is true.
	 */
	boolean isInRange(Coordinate coordinateA, Coordinate coordinateB, float range, byte sentinel) {
		try {
			float length = Coordinate.subtract(coordinateB, coordinateA).length();
			return !(length >= range);
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.z(" + ')');
		}
	}

	/**
	 * Same test as isInRange, without the wrapping.
	 */
	boolean isInRangeAlt(Coordinate coordinateA, Coordinate coordinateB, float range) {
		float length = Coordinate.subtract(coordinateB, coordinateA).length();
		return !(length >= range);
	}

	boolean isInRangeSecond(Coordinate coordinateA, Coordinate coordinateB, float range) {
		float length = Coordinate.subtract(coordinateB, coordinateA).length();
		return !(length >= range);
	}

	boolean isInRangeThird(Coordinate coordinateA, Coordinate coordinateB, float range) {
		float length = Coordinate.subtract(coordinateB, coordinateA).length();
		return !(length >= range);
	}

	/**
	 * Reads the tracked id back through its multiplier. Compare against this value, never against
	 * the raw field.
	 */
	public int getTargetId() {
		return this.targetId * -2088878257;
	}

	public int getTargetIdChecked(byte sentinel) {
		try {
			return this.targetId * -2088878257;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.af(" + ')');
		}
	}

	public int getTargetIdSecond() {
		return this.targetId * -2088878257;
	}

	/**
	 * Returns the live entities list, not a copy. Changing it while a scan or the tick pass
	 * iterates it makes the ArrayList iterator throw ConcurrentModificationException.
	 */
	List getEntities(int sentinel) {
		try {
			return this.entities;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.m(" + ')');
		}
	}

	List getEntityView() {
		return this.entities;
	}

	/**
	 * Returns the live pending list, the same object as getPendingCopy.
	 */
	List getPendingCopy2() {
		return this.pending;
	}

	List getPendingCopy(int sentinel) {
		try {
			return this.pending;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.f(" + ')');
		}
	}

	List getEntityCopy() {
		return this.entities;
	}

	List getPendingList() {
		return this.pending;
	}

	List getPendingListAlt() {
		return this.pending;
	}

	/**
	 * Returns the live entities list, the same object as getEntities.
	 */
	List getPendingView() {
		return this.entities;
	}

	/** Same as getPendingCopy: the loaded resources the tick pass walks, not getPendingView's instances. */
	List getPendingView(int guard) {
		return this.getPendingCopy(guard);
	}

	ObjectCache getSmallCacheAlt() {
		return this.smallPages;
	}

	/**
	 * Returns the live smallPages cache, which is null before init.
	 */
	ObjectCache getSmallCache() {
		return this.smallPages;
	}

	ObjectCache getSmallPages(int sentinel) {
		try {
			return this.smallPages;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.k(" + ')');
		}
	}

	static final void touchContext(ScriptState ctx, byte sentinel) {
		try {
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.afc(" + ')');
		}
	}

	/**
	 * Pushes 1 when the skillState option's i() is true, and 0 otherwise, onto ctx's int stack.
	 * The size is advanced first through its multiplier, and the value is written just below the
	 * new size.
	 */
	static final void writeFlagToBuffer(ScriptState ctx, int sentinel) {
		try {
			ctx.intStack[(ctx.intStackSize += 1418279309) * -1503809211 - 1] = ObjectDefinition.options.skillState.i(390713923) ? 1 : 0;
		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.atm(" + ')');
		}
	}

	/**
	 * The falloff level a MarkerType anchor stands for: KIND_FOURTH is an unpositioned sound
	 * (NONE), DEFAULT a positioned one with the actor falloff (HIGH); the others in order.
	 */
	static PriorityLevel levelOf(MarkerType anchor) {
		if (anchor == MarkerType.DEFAULT) {
			return PriorityLevel.HIGH;
		} else if (anchor == MarkerType.KIND_FIRST) {
			return PriorityLevel.LOW;
		} else if (anchor == MarkerType.KIND_SECOND) {
			return PriorityLevel.MEDIUM;
		} else if (anchor == MarkerType.KIND_THIRD) {
			return PriorityLevel.MAXIMUM;
		}
		return PriorityLevel.NONE;
	}

	/** createEffectFull under the name EffectWidget calls, the anchor given as a MarkerType. */
	public MoveController attach(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, MarkerType anchor, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile, byte curveType) {
		return this.createEffectFull(effectType, owner, modelId, duration, flag, startAngle, levelOf(anchor), speedX, speedY, coordinate, planeOverride, yAngle, isProjectile, curveType);
	}

	/** createEffectFull under the name LocEntity calls, the anchor given as a MarkerType. */
	public MoveController create(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, MarkerType anchor, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile, byte curveType) {
		return this.createEffectFull(effectType, owner, modelId, duration, flag, startAngle, levelOf(anchor), speedX, speedY, coordinate, planeOverride, yAngle, isProjectile, curveType);
	}

	/** createEffectFull under the name FlagMode calls, the anchor given as a MarkerType. */
	public MoveController createController(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, MarkerType anchor, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile, byte curveType) {
		return this.createEffectFull(effectType, owner, modelId, duration, flag, startAngle, levelOf(anchor), speedX, speedY, coordinate, planeOverride, yAngle, isProjectile, curveType);
	}

	/** createEffectFull under the name the scene-object sounds call (RasterizerFactory), the anchor given as a MarkerType. */
	public MoveController play(SoundCategory effectType, Object owner, int modelId, int duration, int flag, int startAngle, MarkerType anchor, float speedX, float speedY, Coordinate coordinate, int planeOverride, int yAngle, boolean isProjectile, byte curveType) {
		return this.createEffectFull(effectType, owner, modelId, duration, flag, startAngle, levelOf(anchor), speedX, speedY, coordinate, planeOverride, yAngle, isProjectile, curveType);
	}

	/** emitCore under the name the interface sound ops call (DrawMode, RasterizerFactory), the anchor given as a MarkerType. */
	public void drawWidget(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, MarkerType anchor, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags, int sentinel) {
		this.emitCore(effectType, modelId, targetX, startAngle, blendMode, levelOf(anchor), x, y, coordinate, planeOverride, duration, flags, sentinel);
	}

	/** emitCore under the name the five-int interface sound op calls (SettingsMap, with a volume), the anchor given as a MarkerType. */
	public void draw(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, MarkerType anchor, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags, int sentinel) {
		this.emitCore(effectType, modelId, targetX, startAngle, blendMode, levelOf(anchor), x, y, coordinate, planeOverride, duration, flags, sentinel);
	}

	/** emitCore under the name the zone update packets call for a tile's area sound (BufferedFile), the anchor given as a MarkerType. */
	public void playAt(SoundCategory effectType, int modelId, int targetX, int startAngle, int blendMode, MarkerType anchor, float x, float y, Coordinate coordinate, int planeOverride, int duration, int flags, int sentinel) {
		this.emitCore(effectType, modelId, targetX, startAngle, blendMode, levelOf(anchor), x, y, coordinate, planeOverride, duration, flags, sentinel);
	}

	/** addEntity under the name the scene-object sounds call: the manager takes back a sound its object lets go. */
	public void release(MoveController entity, int sentinel) {
		this.addEntity(entity, sentinel);
	}

	/** addEntity under the name LocEntity calls: the manager takes back a sound its entity lets go. */
	public void remove(MoveController entity, int sentinel) {
		this.addEntity(entity, sentinel);
	}

	/** hideGroup under the name TileEffect calls: pauses every sound started under the group id. */
	public void markTile(int id, int duration, byte sentinel) {
		this.hideGroup(id, duration);
	}

	/** Moves every sound started under the group id onto the mixer slot (ClientStateAction, while it is polled). */
	public void assignSlot(int id, int slot, int sentinel) {
		try {
			// Every listed instance gets t(slot), the same call createEffectFull makes with its
			// startAngle. An unknown id does nothing.
			EntityList geomList = (EntityList) this.groupsById.get(id);
			if (geomList == null) {
				return;
			}

			Iterator iterator = geomList.d(1932401808).iterator();

			while (iterator.hasNext()) {
				MoveController entity = (MoveController) iterator.next();
				entity.t(slot, sentinel);
			}

		} catch (RuntimeException exception) {
			throw ExceptionWrapper.wrapException(exception, "fq.assignSlot(" + ')');
		}
	}

	/** resetGroup under the name ClientStateAction calls: settles every sound started under the group id. */
	public void clearGroup(int id, int sentinel) {
		// resetGroup does not read its second argument, so the 0 passed here has no effect.
		this.resetGroup(id, 0);
	}

	/**
	 * Same as applyToGroup, under the name the sound op ToggleType.playSound (hw.tn) calls: the one
	 * (int, int) sound routine nothing called whose tag (fq.t) starts with the op's letter t.
	 */
	public void setEntry(int modelId, int group, int sentinel) {
		this.applyToGroup(modelId, group);
	}

	/**
	 * Under the name the two-value sound op Layout.setScrollPosition (gl.um) calls: setTargetEffect, the first
	 * (int, int) routine in declaration order that nothing called (no such routine's tag starts with the op's
	 * letter u), in its wrapped form replaceTarget.
	 */
	public void scrollTo(int id, int deadline, int sentinel) {
		this.replaceTarget(id, deadline, sentinel);
	}
}
