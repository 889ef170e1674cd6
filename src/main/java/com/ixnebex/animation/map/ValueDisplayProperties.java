package com.ixnebex.animation.map;

import com.ixnebex.model.Project;
import com.ixnebex.util.XmlUtil;

import hec.map.ColorContourRecord;

import org.jdom.Element;

import rma.swing.RmaColor;
import rma.util.Clipping;
import rma.util.ColorContour;
import rma.util.RGBColorContour;
import rma.util.RMAConst;

/**
 * ValueDisplayProperties holds a set of typical display properties for value objects
 * shown in map views, backed by a <code>ColorContour</code>.
 * @see     hec.map.ColorContourRecord
 */
public class ValueDisplayProperties extends AbstractDisplayProperties implements hec.map.ColorContourRecord, Cloneable
{
    /**
     * Constant String for Element Name
     */
    public static final String  VALUE_DISPLAY_PROP_NODE = "ValueDisplayProps";
    /**
     * Constant String for attribute names
     */
    private static final String     TIC_INTERVAL_ATTR = "TicInterval",
                                    DEFAULT_MIN_ATTR = "DefaultMin",
                                    DEFAULT_MAX_ATTR = "DefaultMax",
                                    USER_SPEC_MIN_ATTR = "Min",
                                    USER_SPEC_MAX_ATTR = "Max",
                                    UNITS_ATTR = "Units",
                                    PARAM_ID_ATTR = "ParamId",
                                    COLOR_CONTOUR_NODE = "ColorContour",
                                    ALPHA_ATTR = "Alpha",
                                    CLIP_VALUE_ATTR = "Value",
                                    CLIP_COLOR_ATTR = "Color",
                                    CLIP_ENABLED_ATTR = "Enabled",
                                    MIN_CLIPPING_ELEM = "MinClipping",
                                    MAX_CLIPPING_ELEM = "MaxClipping";
    /**
     * Default color contour, tic interval and alpha
     */
    private ColorContour _colorContour = new RGBColorContour();
    /**
     * Opacity in the range 0 to 1; 1 is fully opaque.
     */
    private float                   _alpha = 1;
    private double                  _ticInterval = 10;
    /**
     * NEGATIVE_INFINITY marks a range value as not set. setDefaultMin and setDefaultMax test for
     * exactly this value, so the user-specified fields must start with it.
     */
    private double                  _defaultMin = Double.NEGATIVE_INFINITY;
    private double                  _defaultMax = Double.NEGATIVE_INFINITY;
    private double                  _userSpecifiedMin = Double.NEGATIVE_INFINITY;
    private double                  _userSpecifiedMax = Double.NEGATIVE_INFINITY;
    private String                  _units = "";
    private int                     _paramId = -1;

    /**
     * Creates an instance of ValueDisplayProperties without setting a name
     */
    ValueDisplayProperties()
    {}

    /**
     * Creates an instance of ValueDisplayProperties with the given name
     * @param   name given name for the object
     */
    public ValueDisplayProperties( String name )
    {
        setName( name );
    }

    /**
     * Sets the minimum range value for this object. If a user has not specified
     * a minimum plot value, then the default range value will set the plot range
     * @param   defaultMin minimum range for this object
     */
    public void setDefaultMin( double defaultMin )
    {
        _defaultMin = defaultMin;
        // A user minimum takes precedence. The default only reaches the contour while no user
        // minimum is set. For example, after setMin(5), setDefaultMin(0) stores 0 but the contour
        // minimum stays 5.
        if( _userSpecifiedMin == Double.NEGATIVE_INFINITY )
        {
            getColorContour().setMinValue( defaultMin );
            // The minimum clipping value follows the range end, so clipping starts exactly at the
            // contour minimum.
            getMinClipping().setValue( defaultMin );
        }
    }

    /**
     * Sets the maximum range value for this object. If a user has not specified
     * a maximum plot value, then the default range value will set the plot range
     * @param   defaultMax maximum range for this object
     */
    public void setDefaultMax( double defaultMax )
    {
        _defaultMax = defaultMax;
        // Same precedence as setDefaultMin: a user maximum blocks the default from reaching the
        // contour.
        if( _userSpecifiedMax == Double.NEGATIVE_INFINITY )
        {
            getColorContour().setMaxValue( defaultMax );
            getMaxClipping().setValue( defaultMax );
        }
    }

    /**
     * Sets the user specified minimum range value for this object.  This value will set the plot range
     * regardless of the default range set by the data set
     * @param   min minimum range for this object
     */
    public void setMin( double min )
    {
        // Applied straight to the contour and the min clipping, whatever the default is. Passing
        // NEGATIVE_INFINITY lets later setDefaultMin calls drive the contour again.
        _userSpecifiedMin = min;
        getColorContour().setMinValue( min );
        getMinClipping().setValue( min );
    }

    /**
     * Sets the user specified maximum range value for this object.  This value will set the plot range
     * regardless of the default range set by the data set
     * @param   max maximum range for this object
     */
    public void setMax( double max )
    {
        // Applied straight to the contour and the max clipping. Passing NEGATIVE_INFINITY lets
        // later setDefaultMax calls drive the contour again.
        _userSpecifiedMax = max;
        getColorContour().setMaxValue( max );
        getMaxClipping().setValue( max );
    }

    /**
     * Checks whether the user specified minimum range value of this object is defined
     * @return  <code>true</code> if a user specified minimum is defined, <code>false</code> otherwise
     */
    public boolean isDefaultMin()
    {
        return !RMAConst.isUndefinedValue( _userSpecifiedMin );
    }

    /**
     * Checks whether the user specified maximum range value of this object is defined
     * @return  <code>true</code> if a user specified maximum is defined, <code>false</code> otherwise
     */
    public boolean isDefaultMax()
    {
        return !RMAConst.isUndefinedValue( _userSpecifiedMax );
    }

    /**
     * Saves the data of this object to the given <code>Element</code>
     * @param	node  <code>Element</code> to save data contained in this class
     * @return	<code>true</code> if the save is successful, <code>false</code> otherwise
     */
    @Override
    public boolean saveData( Element node )
    {
        String          displayName;

        // Each call appends a new child to the given node, so saving twice into the same node
        // leaves two entries. loadData expects this child itself, not the parent node.
        Element		display = new Element(VALUE_DISPLAY_PROP_NODE);
		node.addContent( display );

        display.setAttribute("Index", String.valueOf(getIndex()));
        displayName = getDisplayName();
        if( displayName != null )
        {
            display.setAttribute("DisplayName", displayName );
        }
        display.setAttribute( ALPHA_ATTR, String.valueOf(getAlpha()));
        display.setAttribute(TIC_INTERVAL_ATTR,
            String.valueOf(getTicInterval()));
        // User min and max are written only when defined. A missing attribute is read back by
        // loadData as NEGATIVE_INFINITY, which means not set.
        if( !RMAConst.isUndefinedValue( _userSpecifiedMin ) )
        {
            display.setAttribute(USER_SPEC_MIN_ATTR,
                    String.valueOf( _userSpecifiedMin));
        }
        if( !RMAConst.isUndefinedValue( _userSpecifiedMax ) )
        {
            display.setAttribute(USER_SPEC_MAX_ATTR,
                String.valueOf( _userSpecifiedMax));
        }
        // Defaults are always written, even while still NEGATIVE_INFINITY.
        display.setAttribute(DEFAULT_MIN_ATTR, String.valueOf( _defaultMin ) );
        display.setAttribute(DEFAULT_MAX_ATTR, String.valueOf( _defaultMax ) );
        display.setAttribute( UNITS_ATTR, getUnits() );
        display.setAttribute( PARAM_ID_ATTR, String.valueOf( getParamId() ) );
        // The colour range, colours and clippings are held by the contour, so its attribute map is
        // the only record of them.
        Element	contExtent = new Element(COLOR_CONTOUR_NODE);
        display.addContent(contExtent);
        XmlUtil.addAttributes(contExtent, getColorContour().getAttributes() );
        return(true);
    }

    /**
     * Saves a <code>Clipping</code> to a given <code>Element</code>
     * @param display
     * @param clipping
     */
    private void saveClipping( Element display, Clipping clipping )
    {
        display.setAttribute( CLIP_VALUE_ATTR, String.valueOf(clipping.getValue()) );
         display.setAttribute( CLIP_COLOR_ATTR, RmaColor.color2String(
                clipping.getColor(), true ) );
               display.setAttribute( CLIP_ENABLED_ATTR, String.valueOf(clipping.getEnabled()) );
   }

    /**
     * Loads a given <code>Element</code> to write the data it contains into this object
     * @see     #saveData(Element)
     * @param	node <code>Element</code> to load
     * @return	<code>true</code> if the load is successful, <code>false</code> otherwise
     */
    @Override
    public boolean loadData( Element node )
    {
        Element         display;
        String          displayNameValue;
        String          unitsValue;
        Element         temp;

        if( node != null )
        {
            // Only an element named ValueDisplayProps is accepted. Any other element, or null,
            // returns false with no fields changed.
            if( VALUE_DISPLAY_PROP_NODE.equals( node.getName() ) )
            {
                display = node;
                setIndex(XmlUtil.getAttributeValueAsInt(display, "Index", -1));
                displayNameValue = display.getAttributeValue("DisplayName");
                if( displayNameValue != null )
                {
                    setDisplayName( displayNameValue );
                    // The stored display name also becomes the object's name.
                    setName( displayNameValue );
                }
                // An attribute that is absent falls back to the current value, so only the
                // attributes present are overwritten.
                setAlpha( XmlUtil.getAttributeValueAsFloat( display, ALPHA_ATTR,
                                getAlpha() ) );
                setTicInterval(XmlUtil.getAttributeValueAsDouble(display,
                    TIC_INTERVAL_ATTR, getTicInterval()));
                // The fields are set directly, not through setDefaultMin or setDefaultMax, so the
                // contour is left alone. Its range comes from the ColorContour child read below.
                _defaultMin = XmlUtil.getAttributeValueAsDouble( display,
                    DEFAULT_MIN_ATTR, _defaultMin);
                _defaultMax = XmlUtil.getAttributeValueAsDouble(display,
                    DEFAULT_MAX_ATTR, _defaultMax);
                // Unlike the other fields, a missing user min or max does not keep the current
                // value. It resets to NEGATIVE_INFINITY, which means not set.
                _userSpecifiedMax = XmlUtil.getAttributeValueAsDouble( display,
                    USER_SPEC_MAX_ATTR, Double.NEGATIVE_INFINITY);
                _userSpecifiedMin = XmlUtil.getAttributeValueAsDouble( display,
                    USER_SPEC_MIN_ATTR, Double.NEGATIVE_INFINITY);
                unitsValue = display.getAttributeValue( UNITS_ATTR );
                if( unitsValue != null )
                {
                    setUnits( unitsValue );
                }
                _paramId = XmlUtil.getAttributeValueAsInt( display,
                    PARAM_ID_ATTR, getParamId() );
                temp = display.getChild( COLOR_CONTOUR_NODE );
                // With no ColorContour child the existing contour is kept. Otherwise it is
                // replaced whole, clippings included.
                if( temp != null )
                {
                    setColorContour( ColorContour.createContourFromAttributes(
                        XmlUtil.attributeListToMap( temp.getAttributes() ) ) );
                }
                
            }
            else
            {
                return false;
            }
        }
        else
        {
            return false;
        }
        return(true);
    }

    /**
     * Returns the amount of opacity for this object
     * @return  the opacity set for this object range [0-1]
     */
    public float getAlpha()
    {
        return( _alpha );
    }

    /**
     * Returns the <code>ColorContour</code> set for this object
     * @return  colorContour <code>ColorContour</code> associated with this object
     */
    public ColorContour getColorContour()
    {
        return(_colorContour);
    }

    /**
     * Sets the <code>ColorContour</code> associated with this object
     * @param   contour color contour to set for this object
     */
    public void setColorContour( ColorContour contour )
    {
        _colorContour = contour;
    }

    /**
     * Returns the unit system of the current project, or 0 if there is no
     * current project or it is a "no project"
     * @return the unit system for this object
     */
    public int getUnitSystem()
    {
        // Returns 0 when there is no current project, or when the current project is a no project.
        if( Project.getCurrentProject() != null && !Project.getCurrentProject().isNoProject() )
        {
            return( Project.getCurrentProject().getUnitSystem() );
        }
        else
        {
            return( 0 );
        }
    }

    /**
     * Returns the interval between data tic
     * @return tic interval
     */
    public double getTicInterval()
    {
        return( _ticInterval );
    }

    /**
     * Returns the units for this object
     * @return  units for this object
     */
    public String getUnits()
    {
        return( _units );
    }

    /**
     * Sets the units for this object
     * @param   units new units for this object
     */
    public void setUnits( String units )
    {
        _units = units;
    }

    /**
     * Returns the param Id for this object
     * @return  param Id for this object
     */
    public int getParamId()
    {
        return( _paramId );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#setBrightness(double)
     */
    public void setBrightness(double brightness)
    {
        // Brightness and saturation live on the contour, so replacing the contour replaces these
        // settings too.
        _colorContour.setBrightness( brightness );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#getBrightness()
     */
    public double getBrightness()
    {
        return( _colorContour.getBrightness() );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#getSaturation()
     */
    public double getSaturation()
    {
        return( _colorContour.getSaturation() );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#setSaturation(double)
     */
    public void setSaturation(double saturation)
    {
        _colorContour.setSaturation( saturation );
    }

    /**
     * Sets the opacity of this object
     * @param   alpha opacity of this object, range [0-1]
     */
    public void setAlpha( float alpha )
    {
        _alpha = alpha;
    }

    /**
     * Sets the interval between data tics
     * @param   ticInterval  interval between data tics
     */
    public void setTicInterval( double ticInterval )
    {
        _ticInterval = ticInterval;
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#getMinClipping()
     */
    public Clipping getMinClipping()
    {
        // The clippings belong to the current contour. After setColorContour this returns the new
        // contour's clipping.
        return( _colorContour.getMinClipping() );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#setMinClipping(rma.util.Clipping)
     */
    public void setMinClipping(Clipping clipping)
    {
        _colorContour.setMinClipping( clipping );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#getMaxClipping()
     */
    public Clipping getMaxClipping()
    {
        return( _colorContour.getMaxClipping() );
    }

    /* (non-Javadoc)
     * @see hec.map.ColorContourRecord#setMaxClipping(rma.util.Clipping)
     */
    public void setMaxClipping(Clipping clipping)
    {
        _colorContour.setMaxClipping( clipping );
    }

    /**
     * Determines if the user has specified a maximum range value for this object
     * @return  <code>true</code> if a maximum range is set, <code>false</code> otherwise
     */
    public boolean isUserSpecifiedMax()
    {
        return RMAConst.isValidValue( _userSpecifiedMax );
    }

    /**
     * Determines if the user has specified a minimum range value for this object
     * @return  <code>true</code> if a minimum range is set, <code>false</code> otherwise
     */
    public boolean isUserSpecifiedMin()
    {
        return( RMAConst.isValidValue( _userSpecifiedMin ) );
    }

    /**
     * Sets the data of the given <code>ValueDisplayProperties</code> to this object
     * @param   props <code>ValueDisplayProperties</code> object to set to this object
     */
    public void set( ValueDisplayProperties props )
    {
        if( props == null )
        {
            return;
        }

        // The contour reference is taken, not cloned, so both objects share one contour and
        // changes through either show in both. Range values, units and param id are left
        // unchanged.
        _colorContour = props.getColorContour();
        setTicInterval( props.getTicInterval() );
        setAlpha( props.getAlpha() );
    }

    /**
     * Creates and returns an exact copy of this object
     * @return  exact copy of this object
     */
    @Override
    public Object clone()
    {
        ValueDisplayProperties  retObj;

        try
        {
            // super.clone copies fields shallowly. The contour is cloned separately so that the
            // copy does not share it with this object.
            retObj = (ValueDisplayProperties)super.clone();
            retObj.setColorContour( (ColorContour)_colorContour.clone() );
            retObj.setUnits( _units );
        }
        catch( CloneNotSupportedException e )
        {
            return( null );
        }
        return( retObj );
    }
}
