package unnamed;

/**
 * Once failed, progress always reports 100, so a broken entry cannot hold up loading.
 */
public class NamedModule implements ProgressProvider {

	boolean failed;

	final String key;

	static int counter;

	/** client.windowWidth as RenderSettings.syncClientSettings saved it; SessionState restores it on reset. */
	static int sleepTime;

	static short marker;

	@Override
	public int count() {
		if (this.failed) {
			return 100;
		} else {
			try {
				return AudioSource.cache.percentLoaded(this.key, 2119768549);
			} catch (StatusException statusException) {
				NewsLoader.reportError(ToggleState4.ZERO, statusException.message, -674952261 * statusException.errorCode, statusException.getCause(), (short) -8199);
				this.failed = true;
				return 100;
			}
		}
	}

	@Override
	public int progress(byte guard) {
		try {
			if (this.failed) {
				return 100;
			} else {
				try {
					return AudioSource.cache.percentLoaded(this.key, 2119768549);
				} catch (StatusException statusException) {
					NewsLoader.reportError(ToggleState4.ZERO, statusException.message, -674952261 * statusException.errorCode, statusException.getCause(), (short) 12087);
					this.failed = true;
					return 100;
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.m()");
		}
	}

	NamedModule(String groupId) {
		try {
			this.key = groupId;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.<init>()");
		}
	}

	@Override
	public LoadState getDefault() {
		return LoadState.SECOND;
	}

	@Override
	public LoadState getStatus(int guard) {
		try {
			return LoadState.SECOND;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.f()");
		}
	}

	boolean isFailed(int guard) {
		try {
			return this.failed;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.x()");
		}
	}

	/**
	 * All the mark methods set the same flag.
	 */
	void markExpired() {
		this.failed = true;
	}

	void markAborted() {
		this.failed = true;
	}

	void markDone() {
		this.failed = true;
	}

	void markFailed(byte guard) {
		try {
			this.failed = true;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.c()");
		}
	}

	/**
	 * The world view's step before it draws the scene (CircularList.renderWorld, skipped for the
	 * alternate world view): updateSprites, the one static of this class with an int argument
	 * that nothing else calls. It adds the moving entities to the scene as dynamic entities, which
	 * SceneRegion.commitFrame takes off again after the scene is drawn.
	 */
	static final void clearHighlight(int guard) {
		updateSprites(guard);
	}

	/**
	 * Removes holders whose end cycle has passed, and skips those whose start cycle is not yet
	 * reached. Live entities follow their target before advancing.
	 */
	static final void updateSprites(int guard) {
		try {
			ObjectHolder holder;
			for (holder = (ObjectHolder) client.objectList.nextNodeO(1562712764); null != holder; holder = (ObjectHolder) client.objectList.pollCursorJ((byte) 24)) {
				MovingEntity entity = holder.source;
				if (client.cycle > 850838271 * entity.delay) {
					holder.unlinkGuarded(65280);
					entity.resetModel(-32996500);
				} else {
					if (client.cycle >= entity.width * 987136929) {
						entity.tickFollow(1660128542);
						// A positive target is an NPC index plus one, and a negative one is a
						// player index coded as -(index + 1). For example, -3 means player 2.
						if (entity.variant * 1612090911 > 0) {
							if (1 == 1449471343 * client.cutsceneState) {
								// The slot's actor, npc or player kind (getModel, the getter the fixed guard 489558355 names at every slot read).
								Actor2 npc = SessionState.cacheEntries[1612090911 * entity.variant - 1].getModel(489558355);
								if (null != npc) {
									Coordinate position = npc.transform().position;
									// Targets are followed only while inside the scene, which
									// spans width and height times 512 units.
									if ((int) position.x >= 0 && (int) position.x < 512 * client.scene.getWidth(1597359761) && (int) position.z >= 0 && (int) position.z < client.scene.getHeight(530304519) * 512) {
										entity.aimAtTarget((int) position.x, (int) position.z, SceneHelper.collidesAt((int) position.x, (int) position.z, npc.plane, -267031522) - 2133779003 * entity.layer, client.cycle, 507476705);
									}
								}
							} else {
								ReferenceNode wrapper = (ReferenceNode) client.npcTable.get(entity.variant * 1612090911 - 1);
								if (null != wrapper) {
									Coordinate position = ((Npc) wrapper.value).transform().position;
									if ((int) position.x >= 0 && (int) position.x < 512 * client.scene.getWidth(819904344) && (int) position.z >= 0 && (int) position.z < client.scene.getHeight(530304519) * 512) {
										entity.aimAtTarget((int) position.x, (int) position.z, SceneHelper.collidesAt((int) position.x, (int) position.z, entity.plane, -465406636) - 2133779003 * entity.layer, client.cycle, 507476705);
									}
								}
							}
						}

						if (1612090911 * entity.variant < 0) {
							int playerIndex = -(1612090911 * entity.variant) - 1;
							NpcEntity npcPlayer;
							// The local player is not taken from the players array.
							if (playerIndex == 740005913 * client.localPlayerIndex) {
								npcPlayer = GameEngine.pool;
							} else {
								npcPlayer = client.players[playerIndex];
							}

							if (null != npcPlayer) {
								Coordinate position = npcPlayer.transform().position;
								if ((int) position.x >= 0 && (int) position.x < 512 * client.scene.getWidth(-951740959) && (int) position.z >= 0 && (int) position.z < client.scene.getHeight(530304519) * 512) {
									entity.aimAtTarget((int) position.x, (int) position.z, SceneHelper.collidesAt((int) position.x, (int) position.z, entity.plane, -1304382817) - entity.layer * 2133779003, client.cycle, 507476705);
								}
							}
						}

						entity.advance(client.pendingCount * -1349712851, 492486244);
						client.scene.getEntityLayer(-1892289862).add(entity, true, 16711935);
					}
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.ip()");
		}
	}

	/**
	 * A set parentId resolves directly. Otherwise, when the context is not dirty, the first
	 * node whose group matches the top 16 bits of id is used. Returns null if neither
	 * applies.
	 */
	public static final EntityState resolveChild(ScriptContext context, EntityState three, int guard) {
		try {
			if (-1 != -1865964795 * three.parentId) {
				return context.getWidgetChecked(-1865964795 * three.parentId, 378015387);
			} else {
				if (!context.isDirty) {
					int groupId = three.id * -1261100363 >>> 16;
					NodeHashIterator hashDef = new NodeHashIterator(client.subInterfaces);
					for (WidgetBase widgetBase = (WidgetBase) hashDef.first((byte) -24); null != widgetBase; widgetBase = (WidgetBase) hashDef.next()) {
						if (groupId == widgetBase.width * -902148069) {
							return ParamUtil.lookupEntry((int) (widgetBase.key * 4901443210606152943L), -764698284);
						}
					}
				}

				return null;
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.ks()");
		}
	}

	public static void sendPacketId(int id, short guard) {
		try {
			ModelCache2.getInterned(6, (long) id).cancel(896041426);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "my.v()");
		}
	}

	/**
	 * True once the library is marked as not needed or has failed to load; its progress then
	 * reports 100 and the native code that needs it is skipped.
	 */
	public boolean isOptional(int guard) {
		return this.failed;
	}

	/** Marks the library as one the client does without, so it is never waited for. */
	public void setOptional(byte guard) {
		this.failed = true;
	}

	/** Same as isOptional. */
	public boolean isDisabled(int guard) {
		return isOptional(guard);
	}

	/** Same as progress: percent loaded. */
	@Override
	public int getKind(byte guard) {
		return progress(guard);
	}

	/** Same as getStatus. */
	@Override
	public LoadState getAt(int index) {
		return getStatus(index);
	}

	/** Same as setOptional. */
	public void disable(byte guard) {
		setOptional(guard);
	}
}
