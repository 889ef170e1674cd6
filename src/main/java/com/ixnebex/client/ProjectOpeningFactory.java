/*
 * Opens and creates projects for the browser, installs each one into the browser frame and posts a
 * localized status message. openProject builds a BrowserProject through the three-argument
 * createProject, closes the current project, and only then installs the new one. The five-argument
 * createProject lets the parent factory build the project, creates its file on disk if absent,
 * installs it in the frame and saves it at once.
 */
package com.ixnebex.client;

import com.ixnebex.factories.NewProjectFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.model.ProjectI18n;

import hec.map.crs.CoordinateReferenceSystem;

import java.io.IOException;

public class ProjectOpeningFactory extends NewProjectFactory
{
    public ProjectOpeningFactory()
    {
    }

    public ProjectOpeningFactory(Project currentProject)
    {
    	super(currentProject);
    }

    @Override
    public void openProject(RmaFile projectFile)
    {
        // The project is built before the current one is closed, and it is only installed after
        // closeProjectAction has closed the current one; a cancel or a failed save keeps it open.
        BrowserFrame browserFrame = Browser.getBrowserFrame();
        // With a null name and description, this factory sets neither field.
        Project project = this.createProject(null, null, projectFile);
        project.setMessageTaker(browserFrame);
        if (!browserFrame.closeProjectAction())
            return;
        browserFrame.setProject(project);
        // Message arguments, in order: project name, folder holding the project file, and the
        // browser's project label.
        Object[] messageArgs = {
            project.getName(),
            projectFile.getParent(),
            Browser.getBrowser().getProjectLabel()
            };
        
        // Read-only projects get their own message key.
        if( project.isReadOnly() ){
        	browserFrame.addMessage( ProjectI18n.getI18n( "Project.OpenedReadOnly" ).format(messageArgs) );
        } else {
        	browserFrame.addMessage( ProjectI18n.getI18n( "Project.Opened" ).format(messageArgs) );
        }
    }

    /**
     * @see com.ixnebex.factories.NewProjectFactory#createProject(java.lang.String,
     *      java.lang.String, int, hec.map.crs.CoordinateReferenceSystem, com.ixnebex.io.RmaFile)
     */
    @Override
    public Project createProject( String projectName, String projectDescription, int defaultEPSG, CoordinateReferenceSystem projectCRS, RmaFile file )
    {
    	Project project = super.createProject(projectName, projectDescription, defaultEPSG, projectCRS, file);
    	// The parent may return null, and then nothing is created, installed or saved.
    	if( project == null ){
    		return null;
    	}
        String fileName = project.getProjectFile().getName();
        BrowserFrame browserFrame = Browser.getBrowserFrame();
        Object[] messageArgs = new Object[]{ fileName, file.getAbsolutePath(),
            Browser.getBrowser().getProjectLabel()
            };
        // createNewFile leaves an existing file untouched; an IOException is ignored and the save
        // below still runs.
        try {
            project.getProjectFile().createNewFile();
        } catch (IOException e) {
            // do nothing
        }
        browserFrame.addMessage(
            ProjectI18n.getI18n("Project.Created").format(messageArgs));
        // The project is installed before saveProjectAction, which is called with no project
        // argument.
        browserFrame.setProject(project);
        browserFrame.saveProjectAction();
        return project;
    }

    /**
     * @see com.ixnebex.factories.NewProjectFactory#createProject(java.lang.String, java.lang.String, com.ixnebex.io.RmaFile)
     */
    @Override
	public Project createProject(String projectName, String projectDescription, RmaFile file)
    {
        // Builds only the in-memory project; unlike the five-argument overload, it writes, shows
        // and saves nothing.
        Project project = new BrowserProject(file);
        
        if (projectName != null){
            project.setName(projectName);
        } 
        if (projectDescription != null){
         	project.setDescription(projectDescription);
         } 
        return project;
    }

    @Override
    public String toString()
    {
        return Browser.getBrowser().getProjectLabel();
    }

}
