// Stand-in for the outside library interface hec.appInterface.ToolBarButtonManager: the manager of
// an editor's tool bar buttons. The code only returns it (none so far), and calls nothing on it.
package hec.appInterface;

public interface ToolBarButtonManager
{
}
