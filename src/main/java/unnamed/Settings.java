package unnamed;

/**
 * Node with before and after links, unlinked in place.
 */
public class Settings extends Container2
{

	public Settings before;
	public Settings after;
	/** The message text the login reply carries. */
	static String loginMessage;

	/**
	 * Only after is checked, so a node with after set must also have before set. Both links are
	 * cleared, so calling this twice is harmless.
	 */
	public void unlink(int unused)
	{
		try
		{
			if (null == this.after)
			{ return; }
			this.after.before = this.before;
			this.before.after = this.after;
			this.before = null;
			this.after = null;
		} catch (RuntimeException e)
		{
			throw ExceptionWrapper.wrapException(e, "afo.x(" + ')');
		}
	}

	public void detachSelf()
	{
		{
			if (null == this.after)
			{ return; }
			this.after.before = this.before;
			this.before.after = this.after;
			this.before = null;
			this.after = null;
		}
	}

}
