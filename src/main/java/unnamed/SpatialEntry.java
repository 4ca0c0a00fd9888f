/*
 * Holds a start point and an end point as four ints; the constructor and setBounds store them
 * through identical constants, so setBounds leaves an entry just as a new one built from the same
 * values.
 */
package unnamed;

public class SpatialEntry extends Container2
{

	public int startX;
	public int startY;
	public int endX;
	public int endY;

	SpatialEntry(int startX, int startY, int endX, int endY)
	{
		try
		{
			this.startX = startX * 1899880093;
			this.startY = startY * -1191885217;
			this.endX = endX * 779801297;
			this.endY = 882378067 * endY;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afs.<init>(" + ')');
		}
	}

	void setBounds(int startX, int startY, int endX, int endY, byte unused)
	{
		try
		{
			this.startX = startX * 1899880093;
			this.startY = startY * -1191885217;
			this.endX = endX * 779801297;
			this.endY = 882378067 * endY;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afs.x(" + ')');
		}
	}

}
