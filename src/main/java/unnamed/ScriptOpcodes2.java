/*
 * Fixed set of eighteen ScriptOpcodes2 constants with ids 0 to 17, each pairing two ValueKinds
 * with two int indices and two flags. The shorter constructors copy the first kind and index into
 * the second and default the flags to true and false. As a result flagA is true for every
 * constant, and only SIXTH and NINTH set flagB. values, copyValues and listValues each build a
 * fresh array of all constants in id order. The class also carries static script operations that
 * pop operands from a ScriptState, look values up, and push results or write entity fields,
 * rethrowing any RuntimeException through ExceptionWrapper with a tag.
 */
package unnamed;

public class ScriptOpcodes2 {

    static final ScriptOpcodes2 TENTH = new ScriptOpcodes2( 10, ValueKind.secondary, ValueKind.secondary, 92, 93 );

    static final ScriptOpcodes2 THIRTEENTH = new ScriptOpcodes2( 13, ValueKind.secondary, 97 );

    static final ScriptOpcodes2 TWELFTH = new ScriptOpcodes2( 12, ValueKind.secondary, ValueKind.secondary, 96, 97 );

    final ValueKind kindA;

    final boolean flagB;

    static final ScriptOpcodes2 ELEVENTH = new ScriptOpcodes2( 11, ValueKind.secondary, ValueKind.secondary, 94, 95 );

    static final ScriptOpcodes2 FIFTH = new ScriptOpcodes2( 5, ValueKind.primary, ValueKind.primary, 4, 5 );

    static final ScriptOpcodes2 SEVENTEENTH = new ScriptOpcodes2( 17, ValueKind.secondary, 100 );

    static final ScriptOpcodes2 NONE = new ScriptOpcodes2( 0, ValueKind.primary, 2 );

    final ValueKind kindB;

    static final ScriptOpcodes2 THIRD = new ScriptOpcodes2( 3, ValueKind.primary, ValueKind.primary, 3, 4 );

    final int indexA;

    static final ScriptOpcodes2 SIXTH = new ScriptOpcodes2( 6, ValueKind.primary, ValueKind.primary, 5, 98, true, true );

    final boolean flagA;

    static final ScriptOpcodes2 NINTH = new ScriptOpcodes2( 9, ValueKind.secondary, ValueKind.secondary, 0, 92, true, true );

    public final int id;

    static final ScriptOpcodes2 SEVENTH = new ScriptOpcodes2( 7, ValueKind.primary, 99 );

    static final ScriptOpcodes2 SIXTEENTH = new ScriptOpcodes2( 16, ValueKind.secondary, 100 );

    static final ScriptOpcodes2 FIRST = new ScriptOpcodes2( 1, ValueKind.primary, ValueKind.primary, 2, 3 );

    static final ScriptOpcodes2 FOURTH = new ScriptOpcodes2( 4, ValueKind.primary, 4 );

    static final ScriptOpcodes2 SECOND = new ScriptOpcodes2( 2, ValueKind.primary, 3 );

    static final ScriptOpcodes2 EIGHTH = new ScriptOpcodes2( 8, ValueKind.primary, 100 );

    static final ScriptOpcodes2 FIFTEENTH = new ScriptOpcodes2( 15, ValueKind.secondary, 100 );

    final int indexB;

    static final ScriptOpcodes2 FOURTEENTH = new ScriptOpcodes2( 14, ValueKind.secondary, 97 );

    /**
     * Used where both sides share one kind and one index, such as NONE with primary and 2.
     */
    ScriptOpcodes2( int id, ValueKind kind, int index ) {
        this( id, kind, kind, index, index, true, false );
    }

    ScriptOpcodes2( int id, ValueKind kindA, ValueKind kindB, int indexA, int indexB ) {
        this( id, kindA, kindB, indexA, indexB, true, false );
    }

    /**
     * A new array is built on every call, so callers may change it without touching the constants.
     * Index i holds the constant whose id is i.
     */
    static ScriptOpcodes2[] values() {
        return new ScriptOpcodes2[] { NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH, SIXTEENTH, SEVENTEENTH };
    }

    /**
     * Builds the same array as values.
     */
    static ScriptOpcodes2[] copyValues() {
        return new ScriptOpcodes2[] { NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH, SIXTEENTH, SEVENTEENTH };
    }

    /** Same as listValues: every stage in order. */
    static ScriptOpcodes2[] listStages( int dummy ) {
        return listValues( dummy );
    }

    static ScriptOpcodes2[] listValues( int dummy ) {
        try {
            return new ScriptOpcodes2[] { NONE, FIRST, SECOND, THIRD, FOURTH, FIFTH, SIXTH, SEVENTH, EIGHTH, NINTH, TENTH, ELEVENTH, TWELFTH, THIRTEENTH, FOURTEENTH, FIFTEENTH, SIXTEENTH, SEVENTEENTH };
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.m(" + ')' );
        }
    }

    /**
     * id, indexA and indexB are stored multiplied by fixed constants rather than as passed in.
     */
    ScriptOpcodes2( int id, ValueKind kindA, ValueKind kindB, int indexA, int indexB, boolean flagA, boolean flagB ) {
        try {
            this.id = id * 223953773;
            this.kindA = kindA;
            this.kindB = kindB;
            this.indexA = indexA * -1914563629;
            this.indexB = indexB * 140771459;
            this.flagA = flagA;
            this.flagB = flagB;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.<init>(" + ')' );
        }
    }

    static final void pushSettingValue( ScriptState state, int dummy ) {
        try {
            // Pops one component id and looks up its entry. The value pushed is that entry's
            // itemQuantity.
            EntityState entity = ParamUtil.lookupEntry( state.intStack[ ( state.intStackSize -= 1418279309 ) * -1503809211 ], -1341735830 );
            // itemId of -1 marks an entry with no value, and 0 is pushed in its place.
            if( -1 != entity.itemId * 309417129 ) {
                state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = entity.itemQuantity * 929991353;
            } else {
                state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = 0;
            }
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.sv(" + ')' );
        }
    }

    static final void pushArrayElement( ScriptState state, int dummy ) {
        try {
            // The array id is the lower operand and the element index the upper one. An index
            // outside values throws ArrayIndexOutOfBoundsException, which the catch rethrows
            // wrapped.
            state.intStackSize -= -1458408678;
            int arrayId = state.intStack[ -1503809211 * state.intStackSize ];
            int elementIndex = state.intStack[ 1 + -1503809211 * state.intStackSize ];
            int value = AppletUtil.hostCache.getEntry( arrayId, (byte)23 ).values[ elementIndex ];
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = value;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.aec(" + ')' );
        }
    }

    static final void invokeUpdate( ScriptState state, int dummy ) {
        try {
            state.intStackSize -= -40129369;
            // Three operands are read upward from the new top: a component uid, then two ints
            // passed on unchanged. For example, uid 327683 is 5 * 65536 + 3, giving interface 5
            // and component 3.
            int first = state.intStack[ -1503809211 * state.intStackSize ];
            int second = state.intStack[ -1503809211 * state.intStackSize + 1 ];
            int third = state.intStack[ state.intStackSize * -1503809211 + 2 ];
            // The first operand is a component uid: its high 16 bits pick the interface, the low 16 bits the component in it.
            VarValueReader.addChildNode( ParamTypes.groups[first >>> 16], first & 65535, second, third, state.useSecondary, state, 1989726555 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.aup(" + ')' );
        }
    }

    static final void pushEnumValue( ScriptState state, byte dummy ) {
        try {
            // Pops a component uid and hands its entry, the interface group from its high bits,
            // and the state to TaskQueue.setTextValue. Nothing is pushed here.
            int componentId = state.intStack[ ( state.intStackSize -= 1418279309 ) * -1503809211 ];
            TaskQueue.setTextValue( ParamUtil.lookupEntry( componentId, 1050993430 ), ParamTypes.groups[ componentId >> 16 ], state, (short)19555 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.pe(" + ')' );
        }
    }

    static final void setStringField( EntityState entity, ScriptContext context, ScriptState state, int dummy ) {
        try {
            // Pops one object and stores it as the entity's name. An object that is not a String
            // throws ClassCastException, which is rethrown wrapped.
            entity.name = (String)state.objectStack[ ( state.objectStackSize -= -1990730347 ) * -1254652483 ];
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.jo(" + ')' );
        }
    }

    static final void pushCharFromString( ScriptState state, int dummy ) {
        try {
            // Pops a key, then pushes the getUidSafe result of that key's hostCache entry.
            int key = state.intStack[ ( state.intStackSize -= 1418279309 ) * -1503809211 ];
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = AppletUtil.hostCache.getEntry( key, -1893075003 ).getUidSafe( (byte)0 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hu.afg(" + ')' );
        }
    }

}
