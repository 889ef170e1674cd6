package com.ixnebex.ui;

/**
 * Default sortable container node. The manager's type string is 
 * stored in the node.
 */
public class DefaultContainerNode extends AbstractSortableContainerNode
{
    private String _mgrType;
    private boolean _canSort;

    public DefaultContainerNode(String nodeName, String mgrType)
    {
        super(nodeName);
        _mgrType = mgrType;
    }

    @Override
    public String getManagerType()
    {
        return _mgrType;
    }

    /**
     * Only the flag is stored; this call does not trigger a re-sort.
     */
    public void setCanSort(boolean canSort)
    {
        _canSort = canSort;
    }

    /**
     * The flag defaults to false, so sorting stays off until setCanSort(true) is called.
     */
    @Override
    protected boolean canSort()
    {
        return _canSort;
    }
}
