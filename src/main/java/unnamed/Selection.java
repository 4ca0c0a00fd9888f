/*
 * Four boolean tests, each taking a tile, readers with a count, and an input handler;
 * matchesIndexed takes one extra int.
 */
package unnamed;

public interface Selection {

	public boolean matchesFirst(Tile tile, Reader[] readers, int count, InputHandler input);

	public boolean matchesIndexed(unnamed.Tile tile, Reader[] readers, int count, InputHandler input, int extra);

	public boolean matchesLast(unnamed.Tile tile, Reader[] readers, int count, InputHandler input);

	public boolean matchesAny(Tile tile, Reader[] readers, int count, InputHandler input);

}
