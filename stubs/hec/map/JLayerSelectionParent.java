// Stand-in for the outside interface hec.map.JLayerSelectionParent: the holder of layer rows
// (JLayerSelection); a holder that is a PropertyChangeListener hears the rows' changes.
package hec.map;

public interface JLayerSelectionParent
{
}
