/*
 * Records a name, a value cut to a short (70000 becomes 4464), and the clock reading divided by
 * 1000 at construction.
 */
package unnamed;

public class NamedEntry extends Container2
{

	int timeSeconds;
	short value;
	String name;

	NamedEntry(String name, int value)
	{
		try
		{
			timeSeconds = (int) (MonotonicClock.nextMonotonicTime((byte) -25) / 1000L) * 37865457;
			this.name = name;
			this.value = (short) value;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afp.<init>(" + ')');
		}
	}

}
