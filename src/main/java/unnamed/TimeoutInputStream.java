/*
 * Input stream that never yields data: each read method calls ThreadUtil.waitTicks(30000L) and
 * then returns -1, the InputStream end-of-stream value, so callers see end of stream only after
 * that wait.
 */
package unnamed;

import java.io.InputStream;

public class TimeoutInputStream extends InputStream {
	static int readCount;

	@Override
	public int read() {
		try {
			ThreadUtil.waitTicks(30000L);
			return -1;
		} catch (RuntimeException runtimeexception) {
			throw ExceptionWrapper.wrapException(runtimeexception, ("ajy.read(" + ')'));
		}
	}

	TimeoutInputStream() {
	}
	
    public int stallRead() {
        ThreadUtil.waitTicks(30000L);
        return -1;
    }

    public int stallReadAlt() {
        ThreadUtil.waitTicks(30000L);
        return -1;
    }
    
    public int stallReadLong() {
        ThreadUtil.waitTicks(30000L);
        return -1;
    }
    
    public int stallReadShort() {
        ThreadUtil.waitTicks(30000L);
        return -1;
    }
    
}
