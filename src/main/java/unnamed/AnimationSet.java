package unnamed;

/**
 * The walk and run sequence ids of an actor's movement definition (ObjectDefinition4), one per
 * direction, as SceneObject2 compares them with the sequence playing. The values are kept in the
 * definition's own stored form, so they are read through the same constants as there.
 */
public class AnimationSet {

	public int walkForward;
	public int walkBackward;
	public int walkLeft;
	public int walkRight;
	public int runForward;
	public int runBackward;
	public int runLeft;
	public int runRight;

	AnimationSet(ObjectDefinition4 def) {
		try {
			this.walkForward = def.minimapId;
			this.walkBackward = def.mapIconId;
			this.walkLeft = def.shadow;
			this.walkRight = def.textureId;
			this.runForward = def.overlayId;
			this.runBackward = def.roofId;
			this.runLeft = def.cursorId;
			this.runRight = def.rotation;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "AnimationSet.<init>(" + ')');
		}
	}
}
