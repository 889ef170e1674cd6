/*
 * Extends ManagerProxy with a base path, which it reads and writes as an extra basepath entry
 * between its own begin and end markers. It hands that path to each AbstractManager it creates and
 * marks every created manager read-only.
 */
package com.ixnebex.model;

import java.io.BufferedWriter;
import java.io.IOException;

import rma.util.RMAIO;

/**
 * Manager proxy for managers with an externally referenced files
 * 
 */
public class ManagerProxyReference extends ManagerProxy
{
    private String _basePath;

    public ManagerProxyReference()
    {
        super();
    }

    public ManagerProxyReference(ManagerProxy mp)
    {
        super();
        setName(mp.getName());
        setDescription(mp.getDescription());
        // Takes the base path from the source proxy's project directory, so mp must already belong
        // to a project.
        setBasePath(mp.getProject().getProjectDirectory());
        setClassName(mp.getClassName());
        setFile(mp.getFile());
    }

    public void setBasePath(String basePath)
    {
        _basePath = basePath;
    }

    public String getBasePath()
    {
        return _basePath;
    }

    @Override
    protected void handleAdditionalEntry(String name, String val)
    {
        // The key is matched without regard to case, and other keys are ignored here.
        if("basepath".equalsIgnoreCase(name))
        {
            setBasePath(val);
        }
    }

    @Override
    protected void writeAdditionalEntries(BufferedWriter bw) throws
        IOException
    {
        // A null base path is written as the text "basepath=null" by string concatenation.
        RMAIO.fout(bw, "basepath=" + _basePath);
    }


    @Override
    public String getManagerProxyBegin()
    {
        return "ManagerRefBegin";
    }

    @Override
    public String getManagerProxyEnd()
    {
        return "ManagerRefEnd";
    }

    @Override
    protected void managerCreated(Manager manager)
    {
        if(manager instanceof AbstractManager)
        {
            ((AbstractManager)manager).setBasepath(getBasePath());
        }
        manager.setReadOnly(true);
    }
}
