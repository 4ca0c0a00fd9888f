/*
 * Declares a hook's readiness and closed checks, string-keyed put, remove, store and lookup calls,
 * and one int lookup. putString, removeString and storeString may throw CodedException.
 */
package unnamed;

public interface PlatformHook {
    public boolean isReady();
    public boolean isClosed();
    public void putString(String key) throws CodedException;
    public void removeString(String key) throws CodedException;
    public boolean hasString(String key);
    public boolean hasInt(int value);
    public void storeString(String key, byte namingScheme) throws CodedException;
    public boolean containsKey(String key);
    public boolean isDefined(String key);
    public boolean checkString(String key, byte namingScheme);
}
