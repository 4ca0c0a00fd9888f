package unnamed;

/**
 * The worker ReflectionCache.refreshWidget (an active-component op, tag ahv.jh) calls.
 */
public class TextPainter {

	/**
	 * SectorStore.applyStackBoolean, which no op called. No int-guard worker of tag block j lacks its
	 * active op, so the next such worker of any block by file name (after CodedEnum.setTextField).
	 */
	static final void updateWidget(EntityState component, ScriptContext context, ScriptState state, int guard) {
		SectorStore.applyStackBoolean(component, context, state, guard);
	}

	/**
	 * The scripted camera's move to a tile (LoadingScreen.drawSpriteFromStack, the twin of the look-at op
	 * Packet.moveToTile, which calls SceneLayer.setCameraFocus with the same five values): stores the
	 * position target BufferPool2.updateCamera eases the camera to (tile x and z, height above the ground,
	 * fixed step and rate per mille), fields nothing else sets, and puts the camera in the scripted mode 5,
	 * as setCameraFocus does for the look-at target. The flag is not read.
	 */
	static void drawText(int tileX, int tileY, int height, int speed, int rate, boolean flag, int guard) {
		try {
			Transition.tickCounter = tileX * -309708733;
			EntryTable.tickLimit = tileY * -840313719;
			StateCounter.tickCount = height * -688539573;
			PlayerSync.tickGroup = speed * 1544185529;
			Graphics2.speed = rate * 468473791;
			if (6 == 1782512291 * WorldConfig.cameraMode) {
				ConditionList.updateCameraFromPlayer((byte) -20);
			}
			WorldConfig.cameraMode = -1744261833;
			SliderLayout.sharedTypeId = 552533587;
			BackgroundTask.counter = -491430933;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "TextPainter.drawText(" + ')');
		}
	}
}
