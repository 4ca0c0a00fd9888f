/*
 * Three static helpers. One passes the active widget reference of a script state to
 * KeyedNode.setBooleanFromStack. One makes a request of type 16 for a value and cancels it at
 * once. The third reports whether LoginFlow.state differs from 5.
 */
package unnamed;

public abstract class PacketUtil extends LinkedNode {
	PacketUtil() {
		try {
			;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afz.<init>(" + ')');
		}
	}

	static final void dispatchPanelEvent(ScriptState state, byte dummy) {
		try {
			// useSecondary picks which of the state's two stored references the boolean is applied
			// to.
			WidgetRef ref = state.useSecondary?state.secondaryRef:state.primaryRef;
			KeyedNode.setBooleanFromStack(ref.entity, ref.context, state, -1947467316);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afz.fd(" + ')');
		}
	}

	public static void sendPingPacket(int value, int dummy) {
		try {
			ModelCache2.request(16, (long)value).cancel(348156167);
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afz.as(" + ')');
		}
	}

	public static final boolean isNotState5(int dummy) {
		try {
			return 5 != LoginFlow.state * -782199919;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, "afz.c(" + ')');
		}
	}
}
