// Stand-in for the outside library interface hec.event.AttributeChangedListener: told when a
// property (such as "shown") of a named drawing attribute changes.
package hec.event;

public interface AttributeChangedListener
{
	void attributeChanged(String attributeName, String propertyName, boolean value);
}
