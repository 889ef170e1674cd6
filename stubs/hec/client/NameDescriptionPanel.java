// Stand-in for the outside library class hec.client.NameDescriptionPanel: the same name and
// description panel as hec.gui.NameDescriptionPanel, under its other package name.
package hec.client;

public class NameDescriptionPanel extends hec.gui.NameDescriptionPanel
{
	public NameDescriptionPanel()
	{
		super();
	}
}
