/*
 * Callbacks a Streamable source sends to a listener, each passing the source itself; AssetLoader
 * calls only onStart, and just once.
 */
package unnamed;

public interface StateListener2
{

	void onAttach(Streamable source, int value);

	void onRemove(Streamable source);

	void onInit(Streamable source);

	void onStart(Streamable source, int offset, int length, boolean complete, int flag);

	void onResize(Streamable source, int offset, int length, boolean complete);

	void onMove(Streamable source, int offset, int length, boolean complete);
}
