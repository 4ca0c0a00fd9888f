/*
 * Abstract lifecycle holder bound to one fixed VertexAttribute array.
 */
package unnamed;

public abstract class ComponentGroup2 implements Lifecycle2 {

    public final VertexAttribute[] components;

    ComponentGroup2(VertexAttribute[] components) {
        this.components = components;
    }

}
