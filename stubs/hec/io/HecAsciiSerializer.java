// Stand-in for the outside class hec.io.HecAsciiSerializer (not served); holds only what the code calls.
package hec.io;

import java.io.BufferedWriter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;

/**
 * Writes the fields of an AsciiSerializable as key=value lines. A field is saved when it is not
 * static or transient, its value is not null, and it holds a number, boolean, character, String,
 * another AsciiSerializable (written between "name={class" and "}"), or a collection of those
 * (between "name=[class" and "]", one "@=" line per element). Newlines and backslashes in text are
 * escaped, and a text
 * starting with "{" or "[" gets a backslash in front.
 */
public class HecAsciiSerializer {

	static final String CLASS_KEY = "ClassName";

	private final BufferedWriter _writer;

	public HecAsciiSerializer(BufferedWriter writer) {
		_writer = writer;
	}

	/** Writes obj; returns false when writing fails. */
	public boolean serializeObject(AsciiSerializable obj) {
		try {
			_writer.write(CLASS_KEY + "=" + obj.getClass().getName());
			_writer.newLine();
			writeFields(obj);
			_writer.flush();
			return true;
		} catch (IOException e) {
			System.out.println("serializeObject:Error writing " + obj.getClass().getName() + " Error:" + e);
			return false;
		}
	}

	private void writeFields(AsciiSerializable obj) throws IOException {
		for (Class<?> c = obj.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int mod = f.getModifiers();
				if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isSynthetic()) {
					continue;
				}
				Object value = obj.getFieldObject(f);
				if (value != null) {
					writeValue(f.getName(), value);
				}
			}
		}
	}

	private void writeValue(String key, Object value) throws IOException {
		if (isSimple(value)) {
			_writer.write(key + "=" + escape(String.valueOf(value)));
			_writer.newLine();
		} else if (value instanceof AsciiSerializable) {
			_writer.write(key + "={" + value.getClass().getName());
			_writer.newLine();
			writeFields((AsciiSerializable) value);
			_writer.write("}");
			_writer.newLine();
		} else if (value instanceof Collection) {
			_writer.write(key + "=[" + value.getClass().getName());
			_writer.newLine();
			for (Object o : (Collection<?>) value) {
				if (o == null) {
					continue;
				}
				if (isSimple(o)) {
					_writer.write("@=" + o.getClass().getName() + "|" + escape(String.valueOf(o)));
					_writer.newLine();
				} else {
					writeValue("@", o);
				}
			}
			_writer.write("]");
			_writer.newLine();
		}
	}

	static boolean isSimple(Object value) {
		return value instanceof String || value instanceof Number || value instanceof Boolean
				|| value instanceof Character;
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder();
		// a value that starts like a nested object or collection is marked
		if (s.startsWith("{") || s.startsWith("[")) {
			sb.append('\\');
		}
		for (char ch : s.toCharArray()) {
			if (ch == '\\') {
				sb.append("\\\\");
			} else if (ch == '\n') {
				sb.append("\\n");
			} else if (ch == '\r') {
				sb.append("\\r");
			} else {
				sb.append(ch);
			}
		}
		return sb.toString();
	}
}
