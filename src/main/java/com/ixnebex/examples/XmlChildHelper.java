/*
 * Writes and reads a child's name and description as XML attributes. storeData writes this
 * helper's own fields onto an element. loadData copies the attributes of an element named XMLChild
 * onto the target object.
 */
package com.ixnebex.examples;

import org.jdom.Element;

class XmlChildHelper {
	private XMLExample owner;
	private String childName;
	private String childDescription;
	final XMLExample target;
public XmlChildHelper(XMLExample t, XMLExample o) {
	target = t;
	childName = "";
	owner = o;
}
public boolean storeData(Element e) {
	if (e == null) return false;
	// childName starts empty and Desc is skipped while the description is null.
	e.setAttribute("XMLChildName", getName());
	String descr = getDescription();
	if (descr != null) e.setAttribute("Desc", descr);	
	return true;
}
public String getName() {
	return childName;
}
public String getDescription() {
	return childDescription;
}
public boolean loadData(Element e) {
	if (e == null) return false;
	String nm = e.getName();
	// An element not named "XMLChild" is rejected; only that name is read.
	if (!"XMLChild".equals(nm)) return false;
	String att = e.getAttributeValue("XMLChildName");
	if (att != null) target.setName(att);
	att = e.getAttributeValue("Desc");
	if (att != null) target.setDescription(att);
	return true;
}}
