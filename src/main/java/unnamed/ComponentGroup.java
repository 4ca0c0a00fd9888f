/*
 * Subclass of ComponentGroup2 that hands its VertexAttribute array to the superclass and leaves
 * onCreate, onResume and onPause empty.
 */
package unnamed;

public class ComponentGroup extends ComponentGroup2 {

	ComponentGroup(VertexAttribute[] components) {
		super(components);
	}

	@Override
	public void onCreate() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

}
