package unnamed;

/**
 * The animation player of an interface component: the sequence a script command set on it,
 * whose frames are applied to the component's model when it is drawn.
 */
public class ModelList extends Lighting {

	public ModelList() {
		super(false);
	}
}
