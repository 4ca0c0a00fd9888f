/*
 * Turns an IPv4 address packed into an int into an InetAddress and stores its reverse-looked-up
 * host name in hostName. run lets the lookup happen on another thread, and hostName is volatile so
 * readers on other threads see the result once written; it is null until then. resolveHostName and
 * resolveHostName2 do the same lookup on the caller's thread.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostNameResolver implements Runnable {

	volatile String hostName;

	InetAddress address;

	public void resolveHostName2() {
		this.hostName = this.address.getHostName();
	}

	public String getHostName(byte dummy) {
		try {
			// Returns null until run or a resolve method has stored a name.
			return this.hostName;
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("s.m(").append(')').toString());
		}
	}

	HostNameResolver(int ip) throws UnknownHostException {
		try {
			// Splits the int most significant byte first, so 0x01020304 gives the bytes 1, 2, 3,
			// 4.
			this.address = InetAddress.getByAddress(new byte[] { (byte) (ip >> 24 & 255), (byte) (ip >> 16 & 255), (byte) (ip >> 8 & 255), (byte) (ip & 255) });
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("s.<init>(").append(')').toString());
		}
	}

	public void resolveHostName() {
		this.hostName = this.address.getHostName();
	}

	@Override
	public void run() {
		try {
			this.hostName = this.address.getHostName();
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("s.run(").append(')').toString());
		}
	}

	static final void dispatchInterface(ScriptState state, byte dummy) {
		try {
			// useSecondary selects which widget reference the script field applies to.
			WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
			ObjectDefinition5.applyScriptField(ref.entity, ref.context, state, 1845464774);
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("s.ff(").append(')').toString());
		}
	}

	static void handleCloseRequest(EntityState component, int dummy) {
		try {
			// Acts only for component type 5 when itemId is not -1.
			if (1175734171 * component.type == 5 && component.itemId * 309417129 != -1) {
				WidgetDefinition.drawItemSlot(Category.chatLoader, component, (byte) -106);
			}
		}
		catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("s.ko(").append(')').toString());
		}

	}

	/** Same as getHostName. */
	public String getText(byte guard) {
		return getHostName(guard);
	}
}
