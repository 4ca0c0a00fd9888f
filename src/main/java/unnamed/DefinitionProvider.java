/*
 * Exposes two ScriptOpcode lookups: a primary one and a variant taking a byte.
 */
package unnamed;

public interface DefinitionProvider
{
    ScriptOpcode getVariant(byte guard);

    ScriptOpcode getPrimary();
}
