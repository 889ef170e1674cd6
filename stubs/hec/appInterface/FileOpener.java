// Stand-in for the outside library interface hec.appInterface.FileOpener: marks the objects that
// open the files of an application (its file manager, its project). The code calls nothing on it.
package hec.appInterface;

public interface FileOpener
{
}
