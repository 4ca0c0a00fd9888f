/*
 * Supplies float values, either sampled for an int argument or read as one current value.
 */
package unnamed;

public interface FloatSource {
	float sample(int value);

	float getValue();
}
