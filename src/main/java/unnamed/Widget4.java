/*
 * Abstract base for widgets drawn at an offset for a LoadingScreen; subclasses paint a border,
 * content and an overlay through java.awt.Graphics. Alongside it sit static script operations that
 * pop operands from a ScriptState and push flags or values, or hand the current target to other
 * handlers. Further helpers pick a chat history line, set a display option from
 * PlayerInfo.displayMode, and format a number with a colour tag and suffix. Each static helper
 * rethrows any RuntimeException through ExceptionWrapper with a tag.
 */
package unnamed;

import java.awt.Graphics;

public abstract class Widget4 {

    int yOffset;

    int xOffset;

    final LoadingScreen loadingScreen;

    protected static RobotInput font;

    protected static int redrawCounter;

    /**
     * x and y are stored multiplied by fixed constants rather than as passed in.
     */
    Widget4( LoadingScreen loadingScreen, int x, int y ) {
        try {
            this.loadingScreen = loadingScreen;
            this.xOffset = x * 394576869;
            this.yOffset = y * -1871926993;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.<init>(" + ')' );
        }
    }

    abstract void paintBorder( Graphics graphics );

    abstract void paintContent( Graphics graphics );

    static final void setTextWithoutLastChar( EntityState entity, ScriptContext context, ScriptState state, byte dummy ) {
        try {
            String text = (String)state.objectStack[ ( state.objectStackSize -= -1990730347 ) * -1254652483 ];
            // When readIntArrayOperand returns non-null for the popped text, its last character is
            // dropped before the args are built. An empty string on that path throws
            // StringIndexOutOfBoundsException, which is rethrown wrapped.
            if( SurfaceCache.readIntArrayOperand( text, state, -1833363076 ) != null ) {
                text = text.substring( 0, text.length() - 1 );
            }

            entity.onResize = HandlerFactory.buildArgs( text, state, (byte)3 );
            // isLoaded is set only after onResize holds the new args.
            entity.isLoaded = true;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.ov(" + ')' );
        }
    }

    static final void pushIsMember( ScriptState state, int dummy ) {
        try {
            // Pushes 1 when PacketUtil.isNotState5 is true, else 0.
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = PacketUtil.isNotState5( -1129580481 ) ? 1 : 0;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.amj(" + ')' );
        }
    }

    abstract void paintOverlay( Graphics graphics, byte dummy );

    static final void pushDayOfYear( ScriptState state, byte dummy ) {
        try {
            state.intStackSize -= -40129369;
            // Day, month and year are read upward from the new top, so a script pushes the day
            // first and the year last.
            int day = state.intStack[ state.intStackSize * -1503809211 ];
            int month = state.intStack[ 1 + -1503809211 * state.intStackSize ];
            int year = state.intStack[ -1503809211 * state.intStackSize + 2 ];
            long millis = ModelData5.toEpochMillis( 0, 0, 12, day, month, year, (byte)-27 );
            int dayNumber = Weekday.toDayNumber( millis );
            // For years before 1970 the day number from toDayNumber is lowered by one before it is
            // pushed.
            if( year < 1970 ) {
                --dayNumber;
            }

            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = dayNumber;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.aqx(" + ')' );
        }
    }

    static final void pushIsLoggedIn( ScriptState state, int dummy ) {
        try {
            // Pushes 1 only when the weatherState status equals 1; any other status pushes 0.
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = ObjectDefinition.options.weatherState.getStatus( (short)8823 ) == 1 ? 1 : 0;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.aoi(" + ')' );
        }
    }

    static void updateChatLine( byte dummy ) {
        try {
            // historyIndex counts from 1 among the lines containing "--> ". A value of 0 or less
            // clears the selection.
            if( ChatHistory.historyIndex * -1825615659 > 0 ) {
                int count = 0;

                // Only lines containing the marker advance count, so a historyIndex of 2 selects
                // the second such line, not the second line overall.
                for( int index = 0; index < ChatHistory.lines.length; ++index ) {
                    if( ChatHistory.lines[ index ].indexOf( "--> " ) != -1 ) {
                        ++count;
                        if( count == -1825615659 * ChatHistory.historyIndex ) {
                            // Takes the text two characters past the first '>', so "a--> hi" gives
                            // "hi". If fewer lines match than historyIndex, input keeps its
                            // old value.
                            ChatHistory.input = ChatHistory.lines[ index ].substring( ChatHistory.lines[ index ].indexOf( 62 ) + 2 );
                            break;
                        }
                    }
                }
            } else {
                ChatHistory.input = "";
            }

        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.w(" + ')' );
        }
    }

    static final void executeEvent( ScriptState state, int dummy ) {
        try {
            // Hands the entity and context of the current target, secondary when useSecondary is
            // set, to ComponentDefinition.setFlagFromStack.
            WidgetRef ref = state.useSecondary ? state.secondaryRef : state.primaryRef;
            ComponentDefinition.setFlagFromStack( ref.entity, ref.context, state, (short)23113 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.ec(" + ')' );
        }
    }

    static void updateTabs( int dummy ) {
        try {
            // A displayMode above 1 sets smithingState to 4. Modes of 1, 0 or below set it to 2.
            if( 1723875625 * PlayerInfo.displayMode > 1 ) {
                ObjectDefinition.options.setOption( ObjectDefinition.options.smithingState, 4, (byte)-73 );
            } else {
                ObjectDefinition.options.setOption( ObjectDefinition.options.smithingState, 2, (byte)-106 );
            }

        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.r(" + ')' );
        }
    }

    static final String formatNumberWithColor( int value, byte dummy ) {
        try {
            String text = Integer.toString( value );

            // group the digits in threes, then shorten large values with a suffix
            for( int index = text.length() - 3; index > 0; index -= 3 ) {
                text = text.substring( 0, index ) + MarkupTags.commaSeparator + text.substring( index );
            }

            // Lengths count separators. With a one-character separator, 1234567 becomes 1,234,567
            // (length 9), which is over 6 but not over 9. Its last 4 characters are dropped to
            // leave 1,234, followed by thousandSuffix and the full text in brackets. 1234567890
            // becomes 1,234,567,890 (length 13) and drops 8 characters to 1,234 with
            // millionSuffix. Text of six characters or fewer, such as 12,345, is shown whole, and
            // each branch uses its own colour tag.
            if( text.length() > 9 ) {
                return " " + ScriptOps7.colorTag( 65408, (byte)51 ) + text.substring( 0, text.length() - 8 ) + ValueKind.millionSuffix.get( ScriptConstants.language, 651417995 ) + " (" + text + ")" + MarkupTags.colorCloseTag;
            } else {
                return text.length() > 6 ? " " + ScriptOps7.colorTag( 16777215, (byte)42 ) + text.substring( 0, text.length() - 4 ) + ValueKind.thousandSuffix.get( ScriptConstants.language, 1036554857 ) + " (" + text + ")" + MarkupTags.colorCloseTag : " " + ScriptOps7.colorTag( 16776960, (byte)-6 ) + text + MarkupTags.colorCloseTag;
            }
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.ke(" + ')' );
        }
    }

    static final void pushStackSize( ScriptState state, int dummy ) {
        try {
            EntityState entity = ( state.useSecondary ? state.secondaryRef : state.primaryRef ).entity;
            // Pushes itemId of the current target, secondary when useSecondary is set, otherwise
            // primary.
            state.intStack[ ( state.intStackSize += 1418279309 ) * -1503809211 - 1 ] = 309417129 * entity.itemId;
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.qd(" + ')' );
        }
    }

    static final void executeTrigger( ScriptState state, short dummy ) {
        try {
            // Passes state.target, not the primary or secondary ref, to renderActorModel.
            EntityDefinition2.renderActorModel( state, state.target, (byte)74 );
        } catch( RuntimeException ex ) {
            throw ExceptionWrapper.wrapException( ex, "hz.akm(" + ')' );
        }
    }
}
