/*
 * Holds the EntityState widgets of one group, addressed by packed ids whose upper 16 bits must
 * match the group derived from widgets[0].id and whose lower 16 bits index the array. widgetsCopy
 * is a one-time shallow copy made on demand. Once it exists, the getters that choose an array
 * return it instead of widgets, so edits to the copy are what those callers see. The file also
 * holds two static routines: one installs palette and buffer tables, and the other eases the
 * camera over 100 cycles from the start of a transition.
 */
package unnamed;

public class ScriptContext {

	public EntityState[] widgets;
	EntityState[] widgetsCopy;
	public boolean isDirty;

	/**
	 * A uid whose upper 16 bits differ from those derived from widgets[0].id raises
	 * IllegalArgumentException, which the catch wraps. If the group part matches, 0x00030005
	 * yields widgets[5]. An index past the end or an empty widgets array throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public EntityState getWidgetChecked(int uid, int check) {
		try {
			if(uid >>> 16 != widgets[0].id * -1261100363 >>> 16) {
				throw new IllegalArgumentException();
			} else {
				return this.widgets[uid & '\uffff'];
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.d(").append(')').toString());
		}
	}

	/**
	 * Same lookup without the wrapping; getWidgetByIndex below is identical.
	 */
	public EntityState getWidgetAt(int uid) {
		if(uid >>> 16 != widgets[0].id * -1261100363 >>> 16) {
			throw new IllegalArgumentException();
		} else {
			return this.widgets[uid & '\uffff'];
		}
	}

	/**
	 * Copies only on the first call, and later calls return that same copy even if widgets has
	 * changed since. Both arrays point at the same EntityState objects. ensureCopy, ensureCopyAlt
	 * and ensureCopySecond behave the same, without the wrapping.
	 */
	public EntityState[] copyWidgetsOnce(byte check) {
		try {
			if(null == this.widgetsCopy) {
				this.widgetsCopy = new EntityState[this.widgets.length];
				System.arraycopy(this.widgets, 0, this.widgetsCopy, 0, this.widgets.length);
			}

			return this.widgetsCopy;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.f(").append(')').toString());
		}
	}

	/**
	 * Prefers the copy once it exists; getVisibleWidgets and getCurrentWidgets make the same
	 * choice.
	 */
	public EntityState[] getActiveWidgets(int check) {
		try {
			return this.widgetsCopy == null?this.widgets:this.widgetsCopy;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.m(").append(')').toString());
		}
	}

	public EntityState[] getVisibleWidgets() {
		return this.widgetsCopy == null?this.widgets:this.widgetsCopy;
	}

	public EntityState[] getCurrentWidgets() {
		return this.widgetsCopy == null?this.widgets:this.widgetsCopy;
	}

	public EntityState[] ensureCopy() {
		if(null == this.widgetsCopy) {
			this.widgetsCopy = new EntityState[this.widgets.length];
			System.arraycopy(this.widgets, 0, this.widgetsCopy, 0, this.widgets.length);
		}

		return this.widgetsCopy;
	}

	public EntityState[] ensureCopyAlt() {
		if(null == this.widgetsCopy) {
			this.widgetsCopy = new EntityState[this.widgets.length];
			System.arraycopy(this.widgets, 0, this.widgetsCopy, 0, this.widgets.length);
		}

		return this.widgetsCopy;
	}

	public EntityState[] ensureCopySecond() {
		if(null == this.widgetsCopy) {
			this.widgetsCopy = new EntityState[this.widgets.length];
			System.arraycopy(this.widgets, 0, this.widgetsCopy, 0, this.widgets.length);
		}

		return this.widgetsCopy;
	}

	public EntityState getWidgetByIndex(int uid) {
		if(uid >>> 16 != widgets[0].id * -1261100363 >>> 16) {
			throw new IllegalArgumentException();
		} else {
			return this.widgets[uid & '\uffff'];
		}
	}

	/**
	 * The array is stored as given, not copied, so the caller's later changes to it show through
	 * widgets.
	 */
	ScriptContext(boolean isDirty, EntityState[] widgets) {
		try {
			this.widgets = widgets;
			this.isDirty = isDirty;
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.<init>(").append(')').toString());
		}
	}

	/**
	 * Installs palette and gives BufferPool2 one counter slot and one array of sizes[i] empty
	 * buffer slots per palette entry. For example, a palette of length 2 with sizes {4, 8} gives
	 * buffer arrays of lengths 4 and 8. A sizes array shorter than palette throws
	 * ArrayIndexOutOfBoundsException, and a null argument clears all three tables to null.
	 */
	public static void initTables(int[] palette, int[] sizes, byte check) {
		try {
			if(null != palette && null != sizes) {
				GradientRenderer.palette = palette;
				BufferPool2.sizedBufferCounts = new int[palette.length];
				BufferPool2.sizedBuffers = new byte[palette.length][][];

				for(int i = 0; i < GradientRenderer.palette.length; ++i) {
					BufferPool2.sizedBuffers[i] = new byte[sizes[i]][];
				}
			} else {
				GradientRenderer.palette = null;
				BufferPool2.sizedBufferCounts = null;
				BufferPool2.sizedBuffers = (byte[][][])null;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.m(").append(')').toString());
		}
	}

	/**
	 * Once 100 or more cycles have passed since the transition start, the camera mode is reset
	 * from the layout mode, ending the transition. Before that, each camera field moves as start +
	 * (target - start) * alpha. In layout mode 6 the target comes from the sharedCache camera; in
	 * other modes it comes from an orbit position computed around the focus.
	 */
	static final void updateCameraSmoothing(int centerX, byte padding) {
		try {
			int diff = client.cycle - 1418718523 * client.cameraTransitionStart;
			if(diff >= 100) {
				WorldConfig.cameraMode = PropertyDefinition.getLayoutMode((byte)0) * -2066839285;
				SliderLayout.sharedTypeId = 552533587;
				BackgroundTask.counter = -491430933;
			} else {
				// cubic ease-out over the 100 cycles of the transition
				float alpha = 1.0F - (float)((100 - diff) * (100 - diff) * (100 - diff)) / 1000000.0F;
				// At diff 50, 50 * 50 * 50 = 125000, so alpha = 1 - 0.125 = 0.875 and
				// seven-eighths of the move is done halfway; at diff 0 alpha is 0 and every field
				// stays at its start value.
				int moveY;
				if(PropertyDefinition.getLayoutMode((byte)0) == 6) {
					ScreenPoint otherVertex = ScriptOps.sharedCache.getCamera((byte)0).getRegion(1076679598);
					Coordinate2 otherPoint = client.playerController.getBase(1877690028);
					// Pitch and yaw from the shared camera are scaled and masked into the 0 to
					// 16383 angle range used by the other fields.
					LinkedNode.nodeCount = ((int)(ScriptOps.sharedCache.getPitch(-1262575196) * 2607.5945876176133D) & 16383) * -1063411227;
					CameraYaw.cameraYaw = ((int)(ScriptOps.sharedCache.getYaw(2001940558) * -2607.5945876176133D) & 16383) * 323994097;
					PacketCodec.sessionCounter = 0;
					// The target zoom comes from the viewport width and the tangent of half the
					// field of view, eased from its start like the position fields.
					client.viewportZoom = (int)(ObjectRegistry.nextSeq * 48430961 + ((int)(131583611 * client.viewportWidth / (4.0D * Math.tan(ScriptOps.sharedCache.getFieldOfView(-1056890203) / 2.0F))) - 48430961 * ObjectRegistry.nextSeq) * alpha) * 228223995;
					Transition.cycleCounter = (int)(alpha * (float)(otherVertex.x * 1375873019 - otherPoint.tileX * 1735481856 - IndexedCommand.accumulator * 1552214329) + (float)(IndexedCommand.accumulator * 1552214329)) * 1565832009;
					CameraPosY.cameraY = (int)((float)(-(otherVertex.y * -756087705) - ScriptOpcodes4.tickCounter * 672055773) * alpha + (float)(ScriptOpcodes4.tickCounter * 672055773)) * 752945043;
					CameraPosZ.cameraZ = 1906820629 * (int)(alpha * (float)(otherVertex.z * 20693755 - otherPoint.tileY * 1535489536 - TextLabel.fontTag * -1901662633) + (float)(TextLabel.fontTag * -1901662633));
					moveY = -(-641265903 * CameraYaw.cameraYaw) - -1443242641 * SoundMixer.tickCount & 16383;
					// The yaw difference is wrapped into -8192 to 8192 so the ease turns the short
					// way round: 12000 becomes 12000 - 16384 = -4384.
					if(moveY > 8192) {
						moveY -= 16384;
					} else if(moveY < -8192) {
						moveY += 16384;
					}
				} else {
					int yaw = (int)client.cameraPitch;
					// The pitch is clamped below by cameraHeight >> 8, and also by 128 plus the
					// shake amount when slot 4 shaking is on.
					if(-818505743 * client.cameraHeight >> 8 > yaw) {
						yaw = -818505743 * client.cameraHeight >> 8;
					}

					if(client.cameraShakeEnabled[4] && 128 + client.cameraShakeAmount[4] > yaw) {
						yaw = 128 + client.cameraShakeAmount[4];
					}

					// moveY holds the orbit yaw here, masked to 0 to 16383, before it is reused
					// below for the yaw difference.
					moveY = (int)client.cameraYaw + client.offsetZ * -331359073 & 16383;
					Coordinate focus = GameEngine.pool.getFocus().position;
					int height = SceneHelper.collidesAt((int)focus.x, (int)focus.z, 741957629 * RegionData.frameCounter, 1002480283);
					height -= client.camOffsetY * 853970901;
					// Orbit distance grows with pitch: pitch 256 gives 600 + 32 * 3 = 696, passed
					// on as 696 << 2 = 2784.
					int distance = 600 + (yaw >> 3) * 3;
					AbstractRenderer2.computeCameraOffset(SceneObjectDefinition.loadDepth * -77995641, height, 1584908891 * ActionType2.sequenceNumber, yaw, moveY, distance << 2, centerX, (byte)96);
					Transition.cycleCounter = 1565832009 * (int)(alpha * (float)(246591225 * Transition.cycleCounter - 1552214329 * IndexedCommand.accumulator) + (float)(IndexedCommand.accumulator * 1552214329));
					CameraPosY.cameraY = (int)(alpha * (float)(CameraPosY.cameraY * -1064554853 - 672055773 * ScriptOpcodes4.tickCounter) + (float)(672055773 * ScriptOpcodes4.tickCounter)) * 752945043;
					CameraPosZ.cameraZ = (int)(alpha * (float)(1495718205 * CameraPosZ.cameraZ - -1901662633 * TextLabel.fontTag) + (float)(-1901662633 * TextLabel.fontTag)) * 1906820629;
					LinkedNode.nodeCount = (int)(alpha * (float)(1485222893 * LinkedNode.nodeCount - ValueType.typeCounter * 1067267511) + (float)(ValueType.typeCounter * 1067267511)) * -1063411227;
					moveY = -641265903 * CameraYaw.cameraYaw - -1443242641 * SoundMixer.tickCount;
					// This difference is not masked, so both wraps can apply: -10000 becomes 6384.
					if(moveY > 8192) {
						moveY -= 16384;
					} else if(moveY < -8192) {
						moveY += 16384;
					}
				}

				// The final yaw is start plus difference times alpha, and the next line masks it
				// back into 0 to 16383.
				CameraYaw.cameraYaw = (int)(alpha * (float)moveY + (float)(SoundMixer.tickCount * -1443242641)) * 323994097;
				CameraYaw.cameraYaw = 323994097 * (CameraYaw.cameraYaw * -641265903 & 16383);
				// Applied in both branches, with the current viewportZoom as the target.
				client.viewportZoom = (int)((float)(48430961 * ObjectRegistry.nextSeq) + (float)(1507321651 * client.viewportZoom - 48430961 * ObjectRegistry.nextSeq) * alpha) * 228223995;
			}
		} catch (RuntimeException ex) {
			throw ExceptionWrapper.wrapException(ex, new StringBuilder().append("fb.gb(").append(')').toString());
		}
	}
}
