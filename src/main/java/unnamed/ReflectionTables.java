package unnamed;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.OptionalDataException;
import java.io.StreamCorruptedException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectionTables {

	static NodeList reflectionCache;

	static {
		reflectionCache = new NodeList();
	}

	public static void writeReflectionData(BitBuffer buffer) {
		ReflectionCache cache = (ReflectionCache) reflectionCache.nextNodeO(1562712764);

		if (null == cache) {
			return;
		}
		int size = 1474630517 * buffer.position; // start position of this block


		buffer.writeInt(1890550745 * cache.cursor, -87527185);
		for (int index = 0; index < -1681140921 * cache.count; index++) {

			if (cache.sizes[index] != 0) {
				// error code recorded while reading the entry
				buffer.writeByte(cache.sizes[index], (byte) 1);

			} else {
				try {
					int storedType = cache.indices[index];
					if (storedType == 0) { // process according to type
						int integer = cache.fields[index].getInt(null);
						buffer.writeByte(0, (byte) -37);
						buffer.writeInt(integer, -511083906);
					} else if (1 == storedType) {
						cache.fields[index].setInt(null, cache.offsets[index]);
						buffer.writeByte(0, (byte) -81);
					} else if (2 == storedType) {
						int mask = cache.fields[index].getModifiers();
						buffer.writeByte(0, (byte) 2);
						buffer.writeInt(mask, 1246692883); //write modifier
					}
					if (3 == storedType) {
						Method method = cache.methods[index];
						byte[][] byteArrayInput = cache.tables[index];
						Object[] inputArray = new Object[byteArrayInput.length];
						for (int i = 0; i < inputArray.length; i++) {
							inputArray[i] = PingThread.openArgumentStream(byteArrayInput[i]).readObject();
						}
						Object output = method.invoke((Object) null, inputArray);
						if (null == output) {
							buffer.writeByte(0, (byte) -69);
						} else if (output instanceof Number) {
							buffer.writeByte(1, (byte) -18);
							buffer.putLong(((Number) output).longValue());
						} else if ((output instanceof String)) {
							buffer.writeByte(2, (byte) -40);
							buffer.putCString((String) output, (byte) 0); //write string
						} else {
							buffer.writeByte(4, (byte) -23);
						}
					} else if (4 == storedType) {
						int modifierMask = cache.methods[index].getModifiers();
						buffer.writeByte(0, (byte) -95);
						buffer.writeInt(modifierMask, -2004910772);
					}
					continue;
				} catch (ClassNotFoundException e) {
					buffer.writeByte(-10, (byte) -21);
				} catch (InvalidClassException e) {
					buffer.writeByte(-11, (byte) -30);
				} catch (StreamCorruptedException e) {
					buffer.writeByte(-12, (byte) -74);
				} catch (OptionalDataException e) {
					buffer.writeByte(-13, (byte) -24);
				} catch (IllegalAccessException e) {
					buffer.writeByte(-14, (byte) -25);
				} catch (IllegalArgumentException e) {
					buffer.writeByte(-15, (byte)-50 );
				} catch (InvocationTargetException e) {
					buffer.writeByte(-16, (byte) -120);
				} catch (SecurityException e) {
					buffer.writeByte(-17, (byte) -121);
				} catch (IOException e) {
					buffer.writeByte(-18, (byte) -16);
				} catch (NullPointerException e) {
					buffer.writeByte(-19, (byte) -83);
				} catch (Exception e) {
					buffer.writeByte(-20, (byte) -52);
				} catch (Throwable e) {
					buffer.writeByte(-21, (byte) -6);
				}

			}
		}

		buffer.hashRegion(size, -8366501);
		cache.unlinkGuarded(65280);
	}

    ReflectionTables() throws Throwable {
        try {
            throw new Error();
        } catch (RuntimeException e) {
            throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yd.<init>(").append(')').toString());
        }
    }


	public static void resetReflectionCache() {
		reflectionCache = new NodeList();
	}

	public static boolean isReflectionLoaded() {
		ReflectionCache cache = (ReflectionCache) reflectionCache.nextNodeO(1562712764);
		if (null == cache) {
			return false;
		}
		return true;
	}

	public static boolean isReflectionReady() {
		ReflectionCache cache = (ReflectionCache) reflectionCache.nextNodeO(1562712764);
		if (null == cache) {
			return false;
		}
		return true;
	}


	public static boolean hasReflectionCheck() {

		ReflectionCache cache = (ReflectionCache) reflectionCache.nextNodeO(1562712764);
		if (null == cache) {
			return false;
		} else {
			return true;
		}
	}

	public static void getObject() {
		reflectionCache = new NodeList();
	}

	public static void writeReflectionState(BitBuffer buffer) {
		ReflectionCache cache = (ReflectionCache) reflectionCache.nextNodeO(1562712764);

		if (null == cache) {
			return;
		}
		int size = 1474630517 * buffer.position; // start position of this block


		buffer.writeInt(1890550745 * cache.cursor, 453987435);
		for (int index = 0; index < -1681140921 * cache.count; index++) {

			if (cache.sizes[index] != 0) {
				// error code recorded while reading the entry
				buffer.writeByte(cache.sizes[index], (byte) -86);

			} else {
				try {
					int storedType = cache.indices[index];
					if (storedType == 0) { // process according to type
						int integer = cache.fields[index].getInt(null);
						buffer.writeByte(0, (byte) -49);
						buffer.writeInt(integer, -1620086131);
					} else if (1 == storedType) {
						cache.fields[index].setInt(null, cache.offsets[index]);
						buffer.writeByte(0, (byte) -3);
					} else if (2 == storedType) {
						int mask = cache.fields[index].getModifiers();
						buffer.writeByte(0, (byte) -41);
						buffer.writeInt(mask, -1048017318); //write modifier
					}
					if (3 == storedType) {
						Method method = cache.methods[index];
						byte[][] byteArrayInput = cache.tables[index];
						Object[] inputArray = new Object[byteArrayInput.length];
						for (int i = 0; i < inputArray.length; i++) {
							inputArray[i] = PingThread.openArgumentStream(byteArrayInput[i]).readObject();
						}
						Object output = method.invoke((Object) null, inputArray);
						if (null == output) {
							buffer.writeByte(0, (byte) -84);
						} else if (output instanceof Number) {
							buffer.writeByte(1, (byte) -90);
							buffer.putLong(((Number) output).longValue());
						} else if ((output instanceof String)) {
							buffer.writeByte(2, (byte) -79);
							buffer.putCString((String) output, (byte) 0); //write string
						} else {
							buffer.writeByte(4, (byte) -119);
						}
					} else if (4 == storedType) {
						int modifierMask = cache.methods[index].getModifiers();
						buffer.writeByte(0, (byte) -15);
						buffer.writeInt(modifierMask, 1147445139);
					}
					continue;
				} catch (ClassNotFoundException e) {
					buffer.writeByte(-10, (byte) -83);
				} catch (InvalidClassException e) {
					buffer.writeByte(-11, (byte) 1);
				} catch (StreamCorruptedException e) {
					buffer.writeByte(-12, (byte) -51);
				} catch (OptionalDataException e) {
					buffer.writeByte(-13, (byte) -19);
				} catch (IllegalAccessException e) {
					buffer.writeByte(-14, (byte) -64);
				} catch (IllegalArgumentException e) {
					buffer.writeByte(-15, (byte)-34 );
				} catch (InvocationTargetException e) {
					buffer.writeByte(-16, (byte) -51);
				} catch (SecurityException e) {
					buffer.writeByte(-17, (byte) -38);
				} catch (IOException e) {
					buffer.writeByte(-18, (byte) -20);
				} catch (NullPointerException e) {
					buffer.writeByte(-19, (byte) -64);
				} catch (Exception e) {
					buffer.writeByte(-20, (byte) -3);
				} catch (Throwable e) {
					buffer.writeByte(-21, (byte) -48);
				}

			}
		}

		buffer.hashRegion(size, 241114059);
		cache.unlinkGuarded(65280);
	}

	public static void readReflectionData(ByteReader reader,int guard) {
		ReflectionCache cache = new ReflectionCache();

		cache.count = -644225417 * reader.readUnsignedByte((byte) -23);
		cache.cursor = 893570153 * reader.readIntSigned((byte) 0);
		cache.indices = new int[-1681140921 * cache.count];
		cache.sizes = new int[-1681140921 * cache.count];
		cache.fields = new Field[-1681140921 * cache.count];
		cache.offsets = new int[-1681140921 * cache.count];
		cache.methods = new Method[-1681140921 * cache.count];
		cache.tables = new byte[-1681140921 * cache.count][][];
		for (int index = 0; index < cache.count * -1681140921; index++) {
			try {
				int readByte = reader.readUnsignedByte((byte) 24);
				if (readByte == 0 || 1 == readByte || 2 == readByte) {
					String className = reader.readString(-26601221); //read string
					String fieldName = reader.readString(-26601221);
					int offset = 0;
					if (readByte == 1) {
						offset = reader.readIntSigned((byte) 0);
					}


					cache.indices[index] = readByte; // store type
					cache.offsets[index] = offset;
					// classes from the bootstrap loader are refused
					if (classForName(className).getClassLoader() == null) {
						throw new SecurityException();
					}
					cache.fields[index] = classForName(className).getDeclaredField(fieldName);
				} else if (3 == readByte || 4 == readByte) {
					String className = reader.readString(-26601221);
					String methodName = reader.readString(-26601221);
					int parameterCount = reader.readUnsignedByte((byte) 59);
					String[] parameterTypeNames = new String[parameterCount];
					for (int i = 0; i < parameterCount; i++) {
						parameterTypeNames[i] = reader.readString(-26601221);
					}
					String returnTypeName = reader.readString(-26601221);
					byte[][] arguments = new byte[parameterCount][];
					if (3 == readByte) {
						// serialized invocation arguments
						for (int i = 0; i < parameterCount; i++) {
							int length = reader.readIntSigned((byte) 0);
							arguments[i] = new byte[length];
							reader.readBytesInto(arguments[i], 0, length, 1113585240);
						}
					}
					cache.indices[index] = readByte;
					Class[] parameterClasses = new Class[parameterCount];
					for (int i = 0; i < parameterCount; i++) {
						parameterClasses[i] = classForName(parameterTypeNames[i]);
					}
					Class returnClass = classForName(returnTypeName);
					// classes from the bootstrap loader are refused
					if (classForName(className).getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] classMethods = classForName(className).getDeclaredMethods();
					for (int i = 0; i < classMethods.length; i++) {
						Method method = classMethods[i];
						if (method.getName().equals(methodName)) {
							Class[] methodParameterClasses = method.getParameterTypes();
							if (parameterClasses.length == methodParameterClasses.length) {
								int matches = 1;
								for (int k = 0; k < parameterClasses.length; k++) {
									if (methodParameterClasses[k] != parameterClasses[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0 && returnClass == method.getReturnType()) {
									cache.methods[index] = method;
								}
							}
						}
					}
					cache.tables[index] = arguments;
				}
			} catch (ClassNotFoundException e) {
				cache.sizes[index] = -1;
			} catch (SecurityException e) {
				cache.sizes[index] = -2;
			} catch (NullPointerException e) {
				cache.sizes[index] = -3;
			} catch (Exception e) {
				cache.sizes[index] = -4;
			} catch (Throwable e) {
				cache.sizes[index] = -5;
			}
		}
		reflectionCache.linkLast(cache, (byte) 3);
	}

	public static void onCacheReadSuccess(ByteReader reader, int guard) {
		ReflectionCache cache = new ReflectionCache();

		cache.count = -644225417 * reader.readUnsignedByte((byte) -99);
		cache.cursor = 893570153 * reader.readIntSigned((byte) 0);
		cache.indices = new int[-1681140921 * cache.count];
		cache.sizes = new int[-1681140921 * cache.count];
		cache.fields = new Field[-1681140921 * cache.count];
		cache.offsets = new int[-1681140921 * cache.count];
		cache.methods = new Method[-1681140921 * cache.count];
		cache.tables = new byte[-1681140921 * cache.count][][];
		for (int index = 0; index < cache.count * -1681140921; index++) {
			try {
				int readByte = reader.readUnsignedByte((byte) -103);
				if (readByte == 0 || 1 == readByte || 2 == readByte) {
					String className = reader.readString(-26601221); //read string
					String fieldName = reader.readString(-26601221);
					int offset = 0;
					if (readByte == 1) {
						offset = reader.readIntSigned((byte) 0);
					}


					cache.indices[index] = readByte; // store type
					cache.offsets[index] = offset;
					// classes from the bootstrap loader are refused
					if (classForName(className).getClassLoader() == null) {
						throw new SecurityException();
					}
					cache.fields[index] = classForName(className).getDeclaredField(fieldName);
				} else if (3 == readByte || 4 == readByte) {
					String className = reader.readString(-26601221);
					String methodName = reader.readString(-26601221);
					int parameterCount = reader.readUnsignedByte((byte) 93);
					String[] parameterTypeNames = new String[parameterCount];
					for (int i = 0; i < parameterCount; i++) {
						parameterTypeNames[i] = reader.readString(-26601221);
					}
					String returnTypeName = reader.readString(-26601221);
					byte[][] arguments = new byte[parameterCount][];
					if (3 == readByte) {
						// serialized invocation arguments
						for (int i = 0; i < parameterCount; i++) {
							int length = reader.readIntSigned((byte) 0);
							arguments[i] = new byte[length];
							reader.readBytesInto(arguments[i], 0, length, 2108463280);
						}
					}
					cache.indices[index] = readByte;
					Class[] parameterClasses = new Class[parameterCount];
					for (int i = 0; i < parameterCount; i++) {
						parameterClasses[i] = classForName(parameterTypeNames[i]);
					}
					Class returnClass = classForName(returnTypeName);
					// classes from the bootstrap loader are refused
					if (classForName(className).getClassLoader() == null) {
						throw new SecurityException();
					}
					Method[] classMethods = classForName(className).getDeclaredMethods();
					for (int i = 0; i < classMethods.length; i++) {
						Method method = classMethods[i];
						if (method.getName().equals(methodName)) {
							Class[] methodParameterClasses = method.getParameterTypes();
							if (parameterClasses.length == methodParameterClasses.length) {
								int matches = 1;
								for (int k = 0; k < parameterClasses.length; k++) {
									if (methodParameterClasses[k] != parameterClasses[k]) {
										matches = 0;
										break;
									}
								}
								if (matches != 0 && returnClass == method.getReturnType()) {
									cache.methods[index] = method;
								}
							}
						}
					}
					cache.tables[index] = arguments;
				}
			} catch (ClassNotFoundException e) {
				cache.sizes[index] = -1;
			} catch (SecurityException e) {
				cache.sizes[index] = -2;
			} catch (NullPointerException e) {
				cache.sizes[index] = -3;
			} catch (Exception e) {
				cache.sizes[index] = -4;
			} catch (Throwable e) {
				cache.sizes[index] = -5;
			}
		}
		reflectionCache.linkLast(cache, (byte) 3);
	}

	// maps primitive type codes to their classes, other names are loaded
	static Class classForName(String name) throws ClassNotFoundException {
		if (name.equals("B")) {
			return Byte.TYPE;
		}
		if (name.equals("I")) {
			return Integer.TYPE;
		}
		if (name.equals("S")) {
			return Short.TYPE;
		}
		if (name.equals("J")) {
			return Long.TYPE;
		}
		if (name.equals("Z")) {
			return Boolean.TYPE;
		}
		if (name.equals("F")) {
			return Float.TYPE;
		}
		if (name.equals("D")) {
			return Double.TYPE;
		}
		if (name.equals("C")) {
			return Character.TYPE;
		}
		if (name.equals("void")) {
			return Void.TYPE;
		}
		return Class.forName(name);
	}


	static Class loadClass(String name) throws java.lang.ClassNotFoundException {
		if (name.equals("B")) {
			return Byte.TYPE;
		}
		if (name.equals("I")) {
			return Integer.TYPE;
		}
		if (name.equals("S")) {
			return Short.TYPE;
		}
		if (name.equals("J")) {
			return Long.TYPE;
		}
		if (name.equals("Z")) {
			return Boolean.TYPE;
		}
		if (name.equals("F")) {
			return Float.TYPE;
		}
		if (name.equals("D")) {
			return Double.TYPE;
		}
		if (name.equals("C")) {
			return Character.TYPE;
		}
		if (name.equals("void")) {
			return Void.TYPE;
		}
		return Class.forName(name);
	}

	public static short[] shortCopy(short[] source,byte guard) {
		try {
			if (source == null) {
				return null;
			}
			short[] shorts = new short[source.length];
			System.arraycopy(source, 0, shorts, 0, source.length);
			return shorts;
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yd.f(").append(')').toString());
		}
	}

	static final void createNodeIfAbsent(int id,NodeHashTable table,int guard) {
		try {
			if (-1 != id) {
				if (table.findKeyed(id) == null) {
					LinkedNode node = new LinkedNode();
					table.put(node, id);
				}
			}
		} catch (RuntimeException e) {
			throw ExceptionWrapper.wrapException(e, new StringBuilder().append("yd.n(").append(')').toString());
		}
	}

}
