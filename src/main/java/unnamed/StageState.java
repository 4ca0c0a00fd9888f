package unnamed;

/**
 * The start-up stage the client is in (one of the ScriptOpcodes2 stages); null before start-up
 * begins.
 */
public class StageState {
    static ScriptOpcodes2 current;
}
