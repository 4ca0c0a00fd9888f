/*
 * Gives renderer back ends a common base: public vectors and matrices that subclasses and callers
 * read and write, a speed pair set by the presets, and a host renderer fixed at construction.
 * Every camera, layer, queue and frame operation is abstract, so its behaviour comes from the
 * subclass. The static members stand apart from the instance state: update passes palette flags to
 * ColorUtil, and the two opcode entry points either delegate to Widget4 or throw.
 */
package unnamed;

/**
 * Base render state holding shared vectors, matrices and the abstract rendering hooks.
 */
public abstract class RenderState {

  /** Takes a hold on the palettes as ColorUtil.enableLayers does (argb and/or rgb), building them if needed. */
  static void update(boolean argb, boolean rgb, int guard) {
    // The guard argument is not passed on; only the two flags reach ColorUtil.
    ColorUtil.enableLayers(argb, rgb);
  }

  // --- Matrix / Vectors ---
  public float[] viewMatrix = new float[16];
  public float[] projMatrix = new float[16];
  static final int DEFAULT_SIZE = 4;

  /**
   * Final references: each object is created once per instance and can be changed in place, but
   * never replaced.
   */
  public final Coordinate rotationVec = new Coordinate();
  public final Vec4 transformStack = new Vec4();
  public final Coordinate velocityVec = new Coordinate();
  public final Vec4 stackBuffer = new Vec4();
  public final Coordinate pivot = new Coordinate();
  public final Coordinate scaleVec = new Coordinate();
  public final Coordinate accelVec = new Coordinate();
  public final Coordinate targetVec = new Coordinate();
  public final Coordinate positionVec = new Coordinate();

  // --- Control Data ---
  public final Matrix4 transformMatrix = new Matrix4();
  public final Matrix4 secondaryTransformMatrix = new Matrix4();

  // --- State Fields ---
  public int mode;
  public int flags;
  /**
   * Within this class only the preset methods write these, and every preset leaves speedY at 0.
   */
  protected float speedX;
  protected float speedY;
  public int cursor;
  public int depth;

  // --- Scene Ties ---
  public PcmMixer sceneRoot;
  public ReadOnlySceneView cameraTarget;

  protected AbstractRenderer host;

  // =========================================================
  //  Abstract API (implemented by subclasses)
  // =========================================================

  public abstract void onLayerChanged(int layer);
  public abstract void setFlag(boolean enabled);
  public abstract void loadCommands(Matrix4 matrix);
  public abstract void setSpeed(int speed);
  public abstract void resetView();
  public abstract void clearQueue();
  public abstract void flush();
  public abstract void setPaused(boolean paused);
  public abstract void applyCommands(Matrix4 matrix);
  public abstract void pushCommands(Matrix4 matrix);
  public abstract void setAngleX(int angleX);
  public abstract void setAngleY(int angleY);
  public abstract void setOffsetX(int offsetX);
  public abstract void setOffsetY(int offsetY);
  public abstract void setZoom(int zoom);
  public abstract void setRotation(int rotation);
  public abstract void updateFrame();
  public abstract void interpolate();
  public abstract void setLod(int lod);
  public abstract void resetCamera();
  public abstract void commitState();
  public abstract void applyBuffer(Matrix4 buffer);
  public abstract void setVisible(boolean visible);
  public abstract void setLayer(int layer);
  public abstract void setScale(int scale);
  public abstract void setPitch(int pitch);

  // =========================================================
  //  Preset logic
  // =========================================================

  /**
   * Sets the speed pair for presets 1, 2 and 3; other values leave it unchanged.
   */
  public void applyPreset(byte presetId) {
    // Preset 1 gives speedX 32, preset 2 gives 4 and preset 3 gives 1. Case 3 needs no break
    // because it is last, and any other id, including 0 or a negative byte, changes nothing.
    switch (presetId) {
      case 1:
        speedY = 0.0F;
        speedX = 32.0F;
        break;
      case 2:
        speedY = 0.0F;
        speedX = 4.0F;
        break;
      case 3:
        speedY = 0.0F;
        speedX = 1.0F;
    }
  }

  /** Same presets as {@link #applyPreset(byte)}. */
  public void applyZoomPreset(byte presetId) {
    switch (presetId) {
      case 1:
        speedY = 0.0F;
        speedX = 32.0F;
        break;
      case 2:
        speedY = 0.0F;
        speedX = 4.0F;
        break;
      case 3:
        speedY = 0.0F;
        speedX = 1.0F;
    }
  }

  /**
   * Same presets as {@link #applyPreset(byte)}.
   */
  public void applyDefaultPreset(byte presetId) {
    switch (presetId) {
      case 1:
        speedY = 0.0F;
        speedX = 32.0F;
        break;
      case 2:
        speedY = 0.0F;
        speedX = 4.0F;
        break;
      case 3:
        speedY = 0.0F;
        speedX = 1.0F;
    }
  }

  // =========================================================
  //  Constructor
  // =========================================================

  RenderState(AbstractRenderer host) {
    // Stored without a null check and left to subclasses through the protected field.
    this.host = host;
  }

    static void runOpcode861(ScriptState state, int guard) {
        try {
            // The guard is forwarded to Widget4.pushIsMember unchanged, unlike update, which drops
            // it.
            Widget4.pushIsMember(state, guard);
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderstate.c861(" + ')');
        }
    }

    static void runOpcode1066(ScriptState state, int guard) {
        try {
            // Every call fails: the new RuntimeException is caught at once and rethrown wrapped
            // with this opcode's tag.
            throw new RuntimeException();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, "renderstate.c1066(" + ')');
        }
    }
}
