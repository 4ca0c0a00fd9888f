package unnamed;

/**
 * Node with before and after links, unlinked in place.
 */
public class Settings extends Container2
{

	public Settings before;
	public Settings after;
	/**
	 * The string the game login reply carries after the members-world flag (ObjectDefinition4), read
	 * by the script op that compares a name with it (RingBufferWriter.matchesActiveName). The first
	 * commit writes it as Settings.loginMessage (the only String static of the code that is written
	 * and never read) and reads it as Settings.activeName (never written), under the same holder; this
	 * build takes them as one field. Null until the first login.
	 */
	static String activeName;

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
