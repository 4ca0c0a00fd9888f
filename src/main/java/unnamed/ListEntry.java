package unnamed;

/**
 * One name on a list the player keeps (friends, ignores, clan members): the name, its status and
 * the numbers shown with it. The numbers are stored multiplied, each read through its own factor.
 */
public class ListEntry {
	public String name;
	public int status;
	public int value;
	public int x;
	/** A flag of the entry that the friends-list op of ScriptOps9.pushIsVisible reads. */
	public boolean visible;

	public ListEntry() {
	}
}
