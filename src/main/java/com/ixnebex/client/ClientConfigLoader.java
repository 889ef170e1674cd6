/*
 * Reads an application configuration element and spreads its sections into global registries:
 * configuration properties, JVM system properties, and the mapping tables of the layer selection,
 * new-object, rename, project node, delete, drawing attribute, map glyph and map object factories.
 * load calls one helper per named child section in a fixed order. Each helper ignores a missing
 * section and otherwise walks its children, mostly treating a child's element name as the key and
 * its text as the value. The MenuConfiguration section is not applied here but kept for
 * getMenuConfigurationElement after load.
 */
package com.ixnebex.client;

import com.ixnebex.factories.DeleteManagerFactory;
import com.ixnebex.factories.NewObjectFactory;
import com.ixnebex.factories.NewObjectFactoryList;
import com.ixnebex.factories.ProjectNodeFactory;
import com.ixnebex.factories.RenameManagerFactory;

import hec.map.LayerSelectionFactory;
import hec.map.MapGlyphFactory;
import hec.map.MapObjectFactory;
import hec.map.ModelDrawingAttributeSetFactory;

import java.util.List;

import org.jdom.Element;

import rma.util.RMAIO;

@SuppressWarnings("unchecked")
public class ClientConfigLoader implements AppConfigLoader {
    /**
     * Latest MenuConfiguration section seen by load; null until one has been found.
     */
    private Element menuConfiguration;


    /*
      * shared global options reside in the config manager, 
      * specially formatted but basically flat, use this form
     <ConfigurationManagerSettings>
       <someConfigProperty value="whateverThisPropertyCanHaveAStringValue" type="boolean"/>
       <otherConfigProperty value="whateverThisPropertyCanHaveAStringValue" type="string"/>
     </ConfigurationManagerSettings>
     */
    /*
     * load the application configuration element.
     */
    public void load(Element element) {
        //get ConfigMgr elements
        loadConfigMgrSettings(element.getChild("ConfigurationManagerSettings"));
        // The element passed to load must not be null, because getChild is called on it unguarded.
        // A missing section reaches its helper as null and is skipped.
        setSystemProperties(element.getChild("SystemProperties"));

        // Layer selection entries are registered without a try, so an exception there propagates
        // out of load and the later sections are not applied.
        loadLayerSelectionMappings(
                element.getChild("LayerSelectionMappings"));


        loadNewObjectFactories(
                element.getChild("NewObjectFactories"));

        //look for things that have rename managers. 
        loadRenameManagerMappings(
                element.getChild("RenameManagerMappings"));

        //node mapping, objects to project node classes
        loadProjectNodeMappings(
                element.getChild("ProjectNodeMappings"));


        //objects that can be deleted
        loadDeleteManagerMappings(element.getChild("DeleteManagerMappings"));

        //drawing attributes
        loadDrawingAttributesMappings(
                element.getChild("DrawingAttributeMapping"));

        //objects on maps
        loadMapGlyphMappings(
                element.getChild("MapGlyphMappings"));

        loadMapObjectMappings(
                element.getChild("MapObjectMappings"));

        //keep the menu configuration element for the menu loader
        Element menuEle = element.getChild("MenuConfiguration");
        // Only a present section replaces the field, so a later load without MenuConfiguration
        // keeps the earlier one.
        if (menuEle != null) {
            this.menuConfiguration = menuEle;

        }

    }

    /**
     * Each child becomes a system property named by its element name, with its value attribute as
     * the value. For example, <foo value="bar"/> sets foo=bar and overwrites any existing foo.
     */
    private void setSystemProperties(Element se) {
        if (se != null) {
            List defaults = se.getChildren();
            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String key = e.getName();
                String value = e.getAttributeValue("value");
                System.getProperties().put(key, value);
            }
        }
    }


    /**
     * Maps each child's element name to its text content. A failing entry is printed and skipped,
     * so the remaining entries still register.
     */
    private void loadMapObjectMappings(Element el) {
        if (el != null) {
            List defaults = el.getChildren();
            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                try {
                    MapObjectFactory.addMapping(objectClass,
                            dataElement);
                } catch (Exception ex) {
                    System.out.println(
                            "loadMapObjectMappings:MapGlyph Mapping exception " +
                                    ex);
                }
            }
        }
    }

    /**
     * Uses the same name-to-text scheme as map object mappings, registered with MapGlyphFactory.
     */
    protected void loadMapGlyphMappings(Element el) {
        if (el != null) {
            List defaults = el.getChildren();
            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                try {
                    MapGlyphFactory.addMapping(objectClass, dataElement);
                } catch (Exception ex) {
                    System.out.println(
                            "loadMapGlyphMappings:MapGlyph Mapping exception " +
                                    ex);
                }
            }
        }
    }

    /**
     * Uses the same name-to-text scheme, registered with ModelDrawingAttributeSetFactory.
     */
    protected void loadDrawingAttributesMappings(Element el) {
        if (el != null) {
            List defaults = el.getChildren();
            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                try {
                    ModelDrawingAttributeSetFactory.addMapping(objectClass,
                            dataElement);
                } catch (Exception ex) {
                    System.out.println(
                            "loadDrawingAttributesMappings:ModelDrawingAttributeSet Mapping exception " +
                                    ex);
                }
            }
        }
    }

    /**
     * The element name must be a fully qualified class that Class.forName can load. If it cannot
     * be loaded, the entry is printed and skipped; otherwise the text is registered as that
     * class's delete manager.
     */
    protected void loadDeleteManagerMappings(Element el) {
        if (el != null) {
            List defaults = el.getChildren();
            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                try {
                    Class clazz = Class.forName(objectClass);
                    DeleteManagerFactory.addMapping(clazz, dataElement);
                } catch (Exception ex) {
                    System.out.println("load:DeleteMgr Mapping exception " + ex);
                }
            }
        }
    }


    /**
     * Both the element name and the text are loaded as classes, mapping an object class to its
     * project node class. The message names both, so a bad entry can be traced.
     */
    protected void loadProjectNodeMappings(Element el) {

        if (el != null) {
            List defaults = el.getChildren();

            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                try {
                    Class clazz = Class.forName(objectClass);
                    Class clazz2 = Class.forName(dataElement);
                    ProjectNodeFactory.addObjectToNodeMapping(clazz, clazz2);

                } catch (Exception ex) {
                    System.out.println(
                            "load:ProjectNode Mapping exception for " +
                                    objectClass + " node=" +
                                    dataElement + " Exception:" + ex);

                }
            }
        }
    }


    /**
     * Works like the delete manager mappings: the element name is loaded as a class and its text
     * is registered as that class's rename manager.
     */
    protected void loadRenameManagerMappings(Element el) {
        if (el != null) {


            List defaults = el.getChildren();

            for (int i = 0; i < defaults.size(); i++) {

                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();

                try {
                    Class clazz = Class.forName(objectClass);
                    RenameManagerFactory.addMapping(clazz, dataElement);
                } catch (Exception ex) {
                    System.out.println("load:RenameManager Mapping exception " +
                            ex);
                }
            }
        }
    }

    /**
     * Each child names a class that is instantiated through its no-argument constructor. A class
     * that fails to load or construct is printed and skipped with continue. An instance that is
     * not a NewObjectFactory is dropped without a message.
     */
    protected void loadNewObjectFactories(Element el) {
        if (el != null) {
            List list = el.getChildren();
            for (int i = 0; i < list.size(); i++) {
                Element e = (Element) list.get(i);
                String objectClass = e.getName();
                Object factory = null;
                try {
                    Class clazz = Class.forName(objectClass);
                    factory = clazz.newInstance();
                } catch (Exception ex) {
                    System.out.println("load:NewObjectFactory Mapping exception " +
                            ex);
                    continue;
                }

                try {
                    if (factory instanceof NewObjectFactory) {
                        NewObjectFactoryList.addNewObjectFactory((NewObjectFactory) factory);
                    }
                } catch (Exception ex) {
                    throw ex;
                }
            }
        }
    }

    /**
     * Element name and text are passed on as plain strings; no class loading happens here.
     */
    protected void loadLayerSelectionMappings(Element el) {
        if (el != null) {
            List defaults = el.getChildren();

            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String objectClass = e.getName();
                String dataElement = e.getText();
                LayerSelectionFactory.addMapping(objectClass, dataElement);
            }
        }
    }


    /**
     * Each child is stored under its element name and typed by its type attribute. For example, <x
     * value="5" type="int"/> goes through putInt with 5. Any other or missing type stores the raw
     * value string, since equalsIgnoreCase returns false for null.
     */
    protected void loadConfigMgrSettings(Element el) {

        if (el != null) {
            List defaults = el.getChildren();

            for (int i = 0; i < defaults.size(); i++) {
                Element e = (Element) defaults.get(i);
                String key = e.getName();
                String value = e.getAttributeValue("value");
                String type = e.getAttributeValue("type");

                if ("int".equalsIgnoreCase(type)) {
                    ConfigurationProperties.putInt(key, RMAIO.parseInt(value));
                } else if ("boolean".equalsIgnoreCase(type)) {
                    // Boolean.parseBoolean gives true only for "true" in any letter case, so a
                    // missing or misspelled value stores false.
                    ConfigurationProperties.putBoolean(key,
                            Boolean.parseBoolean(value));
                } else {
                    ConfigurationProperties.putString(key, value);

                }

            }
        }
    }

    /**
     * Returns null until load has seen a MenuConfiguration section.
     */
    public Element getMenuConfigurationElement() {
        return menuConfiguration;
    }
}
