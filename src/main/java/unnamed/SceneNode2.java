/*
 * Abstract scene node that binds a renderer model to an owning PcmMixer. It keeps its transform,
 * positions, motion, state and progress in fields, and subclasses apply matrices and set slots and
 * flags.
 */
package unnamed;

public abstract class SceneNode2 {

    public PcmMixer owner;

    protected AbstractRenderer model;

    /**
     * bounds, positions and motion are final and created with the node, so updates change them in
     * place and never replace them.
     */
    public final Matrix4 bounds = new Matrix4();

    public final Vec4 positions = new Vec4();

    public int state;

    public final Coordinate motion = new Coordinate();

    /**
     * Starts at zero for each new node.
     */
    public float progress = 0.0F;

    SceneNode2( AbstractRenderer model ) {
        this.model = model;
    }

    public abstract void setSlot( int slot, boolean flag );

    public abstract void applyPositions( Matrix4 matrix );

    public abstract void applyState( Matrix4 matrix );

    public abstract void applyModel( Matrix4 matrix );

    public abstract void setFlagA( int value, boolean flag );

    public abstract void setFlagB( int value, boolean flag );

    public abstract void setFlagC( int value, boolean flag );

    public abstract void setVisible( boolean flag );

    public abstract void setEnabled( boolean flag );

    public abstract void setSelected( boolean flag );
}
