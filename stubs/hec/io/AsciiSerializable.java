// Stand-in for the outside class hec.io.AsciiSerializable (not served); holds only what the code calls.
package hec.io;

import java.lang.reflect.Field;

/**
 * An object whose fields HecAsciiSerializer and HecAsciiDeserializer save and load as key=value
 * text. The object reads and sets its own fields, so private fields stay private.
 */
public interface AsciiSerializable {

	/** The value of the field, or null when it cannot be read (the field is then not saved). */
	public Object getFieldObject(Field field);

	/** Sets the field; false when it cannot be set. */
	public boolean setFieldObject(Field field, Object value);
}
