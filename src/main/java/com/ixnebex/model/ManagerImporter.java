package com.ixnebex.model;

/**
 * init is called with the import settings before importManager.
 */
public interface ManagerImporter
{
    public boolean init(ManagerImportInfo mii);
    /**
     * Import the manager into the given project.
     *
     * @param proj project that receives the imported data
     */
    public boolean importManager(Project proj);
}
