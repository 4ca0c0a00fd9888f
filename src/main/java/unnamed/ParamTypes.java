package unnamed;

/**
 * The loaded interfaces, one per archive group (a component id keeps its interface in the high 16
 * bits), and the profile of the machine the client runs on.
 */
public class ParamTypes {
    /** Interfaces by group id; null until that group is loaded. */
    static ScriptContext[] groups;
    static HostProfile hostProfile;
}
