// Stand-in for the outside class hec.io.HecAsciiDeserializer (not served); holds only what the code calls.
package hec.io;

import java.io.BufferedReader;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Collection;

/**
 * Reads the key=value lines written by HecAsciiSerializer back into the fields of an
 * AsciiSerializable. Keys that name no field are skipped.
 */
public class HecAsciiDeserializer {

	private final BufferedReader _reader;

	public HecAsciiDeserializer(BufferedReader reader) {
		_reader = reader;
	}

	/** Reads into obj; false when reading fails or a field cannot be set. */
	public boolean deserializeObject(AsciiSerializable obj) {
		try {
			return readFields(obj, null);
		} catch (IOException | ReflectiveOperationException | RuntimeException e) {
			System.out.println("deserializeObject:Error reading " + obj.getClass().getName() + " Error:" + e);
			return false;
		}
	}

	/** Reads lines into obj until the end line (null for the end of the input). */
	private boolean readFields(AsciiSerializable obj, String endLine) throws IOException, ReflectiveOperationException {
		boolean ok = true;
		String line;
		while ((line = _reader.readLine()) != null) {
			if (endLine != null && line.equals(endLine)) {
				return ok;
			}
			int eq = line.indexOf('=');
			if (eq < 0) {
				continue;
			}
			String key = line.substring(0, eq);
			String text = line.substring(eq + 1);
			Field f = findField(obj.getClass(), key);
			Object value;
			if (text.startsWith("{")) {
				value = readObject(text.substring(1));
			} else if (text.startsWith("[")) {
				value = readCollection(text.substring(1));
			} else {
				if (f == null) {
					continue;
				}
				value = convert(f.getType(), unescape(text));
			}
			if (f != null && value != null && !obj.setFieldObject(f, value)) {
				ok = false;
			}
		}
		return ok;
	}

	private Object readObject(String className) throws IOException, ReflectiveOperationException {
		Object o = newInstance(className);
		if (o instanceof AsciiSerializable) {
			readFields((AsciiSerializable) o, "}");
		}
		return o;
	}

	@SuppressWarnings("unchecked")
	private Object readCollection(String className) throws IOException, ReflectiveOperationException {
		Collection<Object> c = (Collection<Object>) newInstance(className);
		String line;
		while ((line = _reader.readLine()) != null && !line.equals("]")) {
			if (!line.startsWith("@=")) {
				continue;
			}
			String text = line.substring(2);
			if (text.startsWith("{")) {
				c.add(readObject(text.substring(1)));
			} else if (text.startsWith("[")) {
				c.add(readCollection(text.substring(1)));
			} else {
				int bar = text.indexOf('|');
				if (bar > 0) {
					c.add(convert(Class.forName(text.substring(0, bar)), unescape(text.substring(bar + 1))));
				}
			}
		}
		return c;
	}

	private static Object newInstance(String className) throws ReflectiveOperationException {
		Constructor<?> ctor = Class.forName(className).getDeclaredConstructor();
		ctor.setAccessible(true);
		return ctor.newInstance();
	}

	private static Field findField(Class<?> c, String name) {
		for (; c != null && c != Object.class; c = c.getSuperclass()) {
			try {
				return c.getDeclaredField(name);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		return null;
	}

	private static Object convert(Class<?> type, String s) {
		if (type == String.class || type == Object.class) {
			return s;
		}
		if (type == int.class || type == Integer.class) {
			return Integer.valueOf(s);
		}
		if (type == long.class || type == Long.class) {
			return Long.valueOf(s);
		}
		if (type == double.class || type == Double.class) {
			return Double.valueOf(s);
		}
		if (type == float.class || type == Float.class) {
			return Float.valueOf(s);
		}
		if (type == boolean.class || type == Boolean.class) {
			return Boolean.valueOf(s);
		}
		if (type == short.class || type == Short.class) {
			return Short.valueOf(s);
		}
		if (type == byte.class || type == Byte.class) {
			return Byte.valueOf(s);
		}
		if ((type == char.class || type == Character.class) && s.length() > 0) {
			return Character.valueOf(s.charAt(0));
		}
		return null;
	}

	private static String unescape(String s) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < s.length(); i++) {
			char ch = s.charAt(i);
			if (ch == '\\' && i + 1 < s.length()) {
				char n = s.charAt(++i);
				sb.append(n == 'n' ? '\n' : n == 'r' ? '\r' : n);
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
