// Stand-in for the outside interface hec.map.LayerSelectionAction: an action that works on the
// layer row it is given.
package hec.map;

public interface LayerSelectionAction
{
	void setJLayerSelection(JLayerSelection layerSelection);
}
