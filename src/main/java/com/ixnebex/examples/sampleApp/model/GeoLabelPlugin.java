/*
 * Sets up a browser project that knows how to show geo label managers. The constructor registers
 * this object as a static project listener and maps GeoLabelManager to GeoLabelManagerGlyph so the
 * map draws each manager with that glyph. The two overridden hooks then add the geo label
 * factories for new projects and managers, and build the project tree: a map container, a geo
 * label container and a stream alignment container. Every ProjectListener callback here has an
 * empty body.
 */
package com.ixnebex.examples.sampleApp.model;

import com.ixnebex.client.BrowserProject;
import com.ixnebex.event.ProjectEvent;
import com.ixnebex.event.ProjectListener;
import com.ixnebex.examples.sampleApp.client.SampleAppI18n;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelNewManagerFactory;
import com.ixnebex.examples.sampleApp.geolabel.GeoLabelProjectFactory;
import com.ixnebex.examples.sampleApp.map.GeoLabelManagerGlyph;
import com.ixnebex.examples.sampleApp.ui.GeoLabelManagerContainerNode;
import com.ixnebex.examples.sampleApp.ui.GeoLabelManagerNode;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.io.RmaFile;
import com.ixnebex.model.Project;
import com.ixnebex.ui.MapContainerNode;
import com.ixnebex.ui.StreamAlignmentContainerNode;

import hec.map.MapGlyphFactory;

/**
 * Example on how to create a manager.
 */
public class GeoLabelPlugin extends BrowserProject implements ProjectListener
{

    public GeoLabelPlugin(RmaFile file)
    {
        super(file);
        setAllowsManagerAtContainerLevel(false);

        // The listener is added through a static method on Project rather than on this instance;
        // the events it delivers go to the empty callbacks at the end of this class.
        Project.addStaticProjectListener(this); 
        // draw GeoLabelManagers on the map with GeoLabelManagerGlyph
        MapGlyphFactory.addMapping(GeoLabelManager.class.getName(), GeoLabelManagerGlyph.class.getName());
    }

    @Override
    protected void addNewObjectFactories()
    {
        // Calling super first keeps the base factories, and the two geo label factories are added
        // after them.
        super.addNewObjectFactories();

        NewObjectFactoryList.addNewObjectFactory(new GeoLabelProjectFactory());
        NewObjectFactoryList.addNewObjectFactory(new GeoLabelNewManagerFactory());
    }

    @Override
    protected void addContainerNodes()
    {
        MapContainerNode mapNode = new MapContainerNode();
        // The map node's user object is the localized text, which is what the tree shows as its
        // label.
        mapNode.setUserObject(SampleAppI18n.getI18n("ProjectTree.MapNode").getText());
        setMapContainer(mapNode);
        // The geo label container collects managers of the type its getManagerType returns, which
        // is the GeoLabelManager class name.
        addContainer(new GeoLabelManagerContainerNode());        
        addContainer(new StreamAlignmentContainerNode(this));

        // show each GeoLabelManager as a GeoLabelManagerNode in the tree
        ProjectNodeFactory.addObjectToNodeMapping(GeoLabelManager.class, GeoLabelManagerNode.class);
    }

    /**
     * This and the callbacks below have no body, so project events cause no work here.
     */
    public void projectSaved(ProjectEvent e)
    {
        
    }

    public void projectLoaded(ProjectEvent e)
    {
        
    }

    public void projectClosed(ProjectEvent e)
    {
        
    }

    public void projectOpened(ProjectEvent e)
    {
                
    }

    public void childProjectClosed(ProjectEvent e)
    {
        
    }

    public void childProjectOpened(ProjectEvent e)
    {
        
    } 
}
