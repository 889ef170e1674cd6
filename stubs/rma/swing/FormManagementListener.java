// Stand-in for the outside library interface rma.swing.FormManagementListener: a form component
// that can be told to clear itself.
package rma.swing;

public interface FormManagementListener
{
	void clearPerformed();
}
