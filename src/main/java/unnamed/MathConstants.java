/*
 * Holds the float constant 1/1024; the constructor always throws an Error.
 */
package unnamed;

public class MathConstants {
    static final float ONE_OVER_1024 = 1.0f / 1024.0f;

    MathConstants() throws Throwable {
        throw new Error();
    }
}
