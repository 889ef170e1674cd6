package com.ixnebex.examples.sampleApp.client;

import java.util.MissingResourceException;

/**
 * Used to hold the string identifiers for the resource bundle. 
 */
public class SampleAppStrings
{
	public static final String PROJECT_LABEL  			= "Project.Label";
	public static final String PROJECTS_LABEL 			= "Project.Labels";
	public static final String PROJECT_DEFAULT_LABEL 	= "Project.DefaultLabel";

	public static final String APP_NAME_Title	  		= "Sample.AppTitle"; //Title on app frame.
	public static final String APP_NAME       		    = "About.AppName";
	public static final String COMPANY_NAME    		    = "About.CompanyName1";
	public static final String COMPANY_NAME2    		= "About.CompanyName2";
	public static final String COMPANY_NAME3    		= "About.CompanyName3";
	public static final String ADDRESS        		    = "About.Address1";
	public static final String ADDRESS2        		    = "About.Address2";
	public static final String ADDRESS3        		    = "About.Address3";
	public static final String WEB_SITE       		    = "About.Website";
	public static final String SAMPLE_ACTION = "Sample.Action";
	
	//GeoLabelManager
	public static final String MAP_NODE_LABEL 			= "ProjectTree.MapNode";
	public static final  String SAMPLE_GEO_MANAGER_CONTAINER_NODE_LABEL 
     														= "SampleApp.GeoLabelManagerContainerNode";
	public static final  String SAMPLE_APP_ADD_GEO_MANAGER	= "SampleApp.AddGeoLabelManager";
	public static final String RENAME_GEO_LABEL 		= "SampleApp.RenameGeoLabel";
	public static final String REMOVE_GEO_LABEL			= "SampleApp.RemoveGeoLabel";
	public static final String EDIT_GEO_LABEL			= "SampleApp.EditGeoLabel";

	public static final String GEOLABEL_EDITOR_TITLE	= "GeoLabelEditor.Title";
	public static final String GEOLABEL_PANEL_NAME_COLUMN = "GeoLabelPanel.Column.Name";
	public static final String GEOLABEL_PANEL_DESCRIPTION_COLUMN = "GeoLabelPanel.Column.Description";
	public static final String GEOLABEL_PANEL_TAB_NAME = "GeoLabelPanel.TabName";
	
	public static final String SAMPLE_GEO_MANAGER_IMPORT_LABEL = "SampleApp.ImportGeoLabel.MenuItem";

	public static final String GEO_LABEL_FILE_FILTER_EXTENSION = "SampleApp.GeoLabel.FileFilter.Extension";
	/**
	 * The value contains the spelling "Descritpion"; the bundle entry must use exactly this
	 * spelling or lookups fall back to the placeholder.
	 */
	public static final String GEO_LABEL_FILE_FILTER_DESCRIPTION = "SampleApp.GeoLabel.FileFilter.Descritpion";
	
	/**
	 * Returns the resource bundle string of the passed in ID. If the value is not found
	 * the method will return the ID beginning and ending with exclamation points (!sample!) 
	 * as a place holder.
	 * 
	 * @param messageName String value to look up.
	 * 
	 * @return String representation of the ID.
	 * 
	 */
	public static String getString( String messageName )
	{
		// Example: getString("Sample.Action") with no matching bundle entry returns
		// "!Sample.Action!".
		try
		{
			String ret = SampleAppI18n.RESOURCE_BUNDLE.getString( messageName );
			return ret;
		} 
		catch( MissingResourceException e )
		{
			// Only MissingResourceException is caught; a null name still throws.
			return '!' + messageName + '!';
		}
	}
}
