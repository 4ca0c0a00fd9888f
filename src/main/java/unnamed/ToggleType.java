/*
 * Two-valued type with constants ON and OFF, built with ids 0 and 1. Lookups map an int back to
 * one of them or to null. Three identical copies of that lookup exist, plus get, which calls
 * fromIdA. The class also holds static script operations that pop values from a ScriptState, one
 * of which builds and enqueues a packet, and a case-insensitive name search over client.ignores.
 */
package unnamed;

public class ToggleType {

    public static final ToggleType ON = new ToggleType( 0 );

    public static final ToggleType OFF = new ToggleType( 1 );

    /**
     * Stored multiplied by a constant in the constructor. The lookups multiply it by another
     * constant before comparing.
     */
    int id;

    /**
     * An id matching neither constant returns null, so callers must check the result. fromIdB and
     * fromIdC repeat this test exactly.
     */
    public static ToggleType fromIdA( int id ) {
        if( id == -494329783 * ON.id ) {
            return ON;
        } else {
            return OFF.id * -494329783 == id ? OFF : null;
        }
    }

    public static ToggleType fromIdB( int id ) {
        if( id == -494329783 * ON.id ) {
            return ON;
        } else {
            return OFF.id * -494329783 == id ? OFF : null;
        }
    }

    /** Same lookup as fromIdA, for the callers that pass a guard. */
    public static ToggleType get( int id, short guard ) {
        return fromIdA( id );
    }

    public static ToggleType fromIdC( int id ) {
        if( id == -494329783 * ON.id ) {
            return ON;
        } else {
            return OFF.id * -494329783 == id ? OFF : null;
        }
    }

    ToggleType( int id ) {
        try {
            this.id = -752561671 * id;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.<init>(" + ')' );
        }
    }

    static final void pushNameLength( ScriptState state, int dummy ) {
        try {
            // Pops a component uid and passes its entry and the group from its high bits to
            // ScriptOps11.setStringArgTrimmed. Nothing is pushed here.
            int componentId = state.intStack[ ( state.intStackSize -= 1418279309 ) * -1503809211 ];
            ScriptOps11.setStringArgTrimmed( ParamUtil.lookupEntry( componentId, 426172213 ), ParamTypes.groups[ componentId >> 16 ], state, 538567962 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.nl(" + ')' );
        }
    }

    static final void sendFlaggedPacket( ScriptState state, int dummy ) {
        try {
            state.objectStackSize -= -1990730347;
            // Pops one string and three ints. The lower int sets bit 1, the next bit 2 and the top
            // int bit 4, and only a value of exactly 1 sets its bit. So 1, 0, 1 gives flags 5, and
            // a value of 2 leaves its bit unset.
            state.intStackSize -= -40129369;
            String name = (String)state.objectStack[ -1254652483 * state.objectStackSize ];
            boolean firstFlag = 1 == state.intStack[ -1503809211 * state.intStackSize ];
            boolean secondFlag = state.intStack[ -1503809211 * state.intStackSize + 1 ] == 1;
            boolean thirdFlag = state.intStack[ state.intStackSize * -1503809211 + 2 ] == 1;
            SpriteBatch packet = Mode2.createScriptBuffer( PacketType.nameWithFlags, client.serverConnection.packetContext, (byte)-49 );
            // The packet is written as the encoded name length plus one, then the name, then the
            // flags byte, and whatever reads it must take them in that order.
            packet.buffer.writeByte( StringHelper.encodedLength( name, (byte)-21 ) + 1, 1876981670 );
            packet.buffer.writeString( name, (byte)0 );
            int flags = 0;

            if( firstFlag ) {
                flags |= 1;
            }

            if( secondFlag ) {
                flags |= 2;
            }

            if( thirdFlag ) {
                flags |= 4;
            }

            packet.buffer.writeByte( flags, (byte) -98 );
            client.serverConnection.enqueue( packet, 514902777 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.xz(" + ')' );
        }
    }

    static final void playSound( ScriptState state, int dummy ) {
        try {
            state.intStackSize -= -40129369;
            // Pops three ints and passes the lower two in stack order, the lowest first; the top
            // one is dropped.
            WidgetRenderer.widgetTree.setEntry( state.intStack[ -1503809211 * state.intStackSize ], state.intStack[ 1 + state.intStackSize * -1503809211 ], -2056251692 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.tn(" + ')' );
        }
    }

    /**
     * A null username returns false without scanning. Otherwise the first entryCount entries of
     * client.ignores are checked, and a match on either label or source, ignoring case, returns
     * true.
     */
    public static boolean isInFriendList( String username, int dummy ) {
        try {
            if( null == username ) {
                return false;
            }
            for( int index = 0; index < -1199824493 * client.entryCount; ++index ) {
                ScriptUtil entry = client.ignores[ index ];
                if( username.equalsIgnoreCase( entry.label ) ) {
                    return true;
                }
                if( username.equalsIgnoreCase( entry.source ) ) {
                    return true;
                }
            }

            return false;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.ly(" + ')' );
        }
    }

    static final void setEventString( EntityState entity, ScriptContext context, ScriptState state, int dummy ) {
        try {
            // Pops one object into nameValue. An object that is not a String throws
            // ClassCastException, which is rethrown wrapped.
            entity.nameValue = (String)state.objectStack[ ( state.objectStackSize -= -1990730347 ) * -1254652483 ];
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hw.jr(" + ')' );
        }
    }

}
