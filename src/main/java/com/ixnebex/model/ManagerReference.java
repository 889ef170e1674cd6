/*
 * Holds a path, a manager class name and a project reference. Its readData always returns false
 * without reading anything.
 */
package com.ixnebex.model;

public class ManagerReference extends AbstractManager implements Manager
{
    private String _path;
    private String _mgrClass;
    private Project _project;

    public void setPath(String str)
    {
        _path = str;
    }

    public String getPath()
    {
        return _path;
    }

    public void setManagerClass(String str)
    {
        _mgrClass = str;
    }

    public String getManagerClass()
    {
        return _mgrClass;
    }

    @Override
    public boolean readData()
    {
        return false;
    }
}
