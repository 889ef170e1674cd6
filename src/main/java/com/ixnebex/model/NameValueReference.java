/*
 * Pairs a name with a double value and writes or reads the pair as a NameValueReference XML
 * element with Name and Value attributes. The attached object is transient, so it is neither
 * serialized nor saved to XML.
 */
package com.ixnebex.model;

import com.ixnebex.util.XmlUtil;

import java.io.Serializable;

    public class NameValueReference implements Serializable
    {
	private static final String NAME_VALUE_REF_NODE = "NameValueReference";
	private static final String NAME_ATTR = "Name";
	private static final String VALUE_ATTR = "Value";

	private String _name;
	private double _value;

	private transient Object object;



	public NameValueReference()
	{
	}

	public NameValueReference(String name, double value)
	{
		_name = name;
		_value = value;
	}

	public String getName()
	{
		return _name;
	}

	public void setName(String name)
	{
		_name = name;
	}

	public double getValue()
	{
		return _value;
	}

	public void setValue(double value)
	{
		_value = value;
	}

	public void setObject(Object object)
	{
		this.object = object;
	}

	public Object getObject()
	{
		return object;
	}

	@Override
	public String toString()
	{
		return getName();
	}

	public boolean saveData(org.jdom.Element xmlele)
	{
		if(xmlele == null)
		{
			return false;
		}
		org.jdom.Element nameValueRefEle =
	    new org.jdom.Element(NAME_VALUE_REF_NODE);
		xmlele.addContent(nameValueRefEle);
		nameValueRefEle.setAttribute(NAME_ATTR,getName());
		// The double is stored as text, so 2.5 becomes "2.5".
		nameValueRefEle.setAttribute(VALUE_ATTR,String.valueOf(getValue()));
		return true;
	}

	public boolean loadData(org.jdom.Element xmlele)
	{
		if(xmlele == null)
		{
			return false;
		}
		// Accepts either the NameValueReference element itself or a parent element, whose first
		// such child is used. This way loadData on the parent reads what saveData wrote into it.
		if(!NAME_VALUE_REF_NODE.equals(xmlele.getName()))
		{
			xmlele = xmlele.getChild(NAME_VALUE_REF_NODE);
		}
		if(xmlele == null)
		{
			return false;
		}
		setName(xmlele.getAttributeValue(NAME_ATTR));
		// A default of 0.0 is passed in case the Value attribute cannot give a number.
		setValue(XmlUtil.getAttributeValueAsDouble(xmlele,VALUE_ATTR,0.0));
		return true;
	}
    }
