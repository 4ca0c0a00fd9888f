/*
 * Holds five int values and a ScenePart array in final fields, each set once by the
 * package-private constructor.
 */
package unnamed;

public class SceneDescriptor {

	final int second;
	final int first;
	final int third;
	final int fourth;
	final int fifth;
	final ScenePart[] parts;

	SceneDescriptor(int first, int second, int third, int fourth, int fifth,
			ScenePart[] parts) {
		this.first = first;
		this.second = second;
		this.third = third;
		this.fourth = fourth;
		this.fifth = fifth;
		this.parts = parts;
	}

}
