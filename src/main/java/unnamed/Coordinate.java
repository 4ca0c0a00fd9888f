package unnamed;

public class Coordinate {
	public float x;
	public float y;
	public float z;

	public Coordinate() {
	}

	public Coordinate(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}
}
