package unnamed;

public abstract class ComponentGroup2 implements Lifecycle2 {

    public final Component2[] components;

    /**
     * Keeps the caller's array itself, so later changes to its elements show through here.
     */
    ComponentGroup2(Component2[] components) {
        this.components = components;
    }

}
