// Stand-in for the outside class hec.map.ButtonGifStrings: describes a map tool button - its icons
// (resource or file names), tool tip and the class name of the mouse adapter the tool installs.
package hec.map;

public class ButtonGifStrings
{
	public String up;
	public String down;
	public String over;
	public String on;
	public String toolTipText;
	public String adapter;
	public boolean borderPainted;

	public ButtonGifStrings()
	{
	}
}
