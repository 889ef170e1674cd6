// Stand-in for the outside library interface hec.event.ModifiableListener: told when an object's
// modified flag changes.
package hec.event;

import rma.lang.Modifiable;

public interface ModifiableListener
{
	void modifiedStateChanged(Modifiable source, boolean modified);
}
