/*
 * Named collection of map display properties, kept in an XML file in the user preferences area
 * that is named after this list with a .props ending. Loading runs in the constructor:
 * loadDocument checks the root element, reads the optional manager-class attribute, and passes
 * each child of the PropertiesList element to loadElement, which builds item or value properties
 * according to the element name. saveProperties writes the same shape, letting each property
 * append its own element, and getProperties finds an entry by its index.
 */
package com.ixnebex.animation.map;

import com.ixnebex.client.BrowserI18n;
import com.ixnebex.io.FileManagerImpl;
import com.ixnebex.io.RmaFile;
import com.ixnebex.util.XmlUtil;

import hec.lang.NamedType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;

public class DisplayPropertiesList extends NamedType {

    public DisplayPropertiesList(String name) {
        super(name);
        // The load result is ignored, so a missing or unreadable file leaves the list empty.
        loadProperties();
    }

    public String getMgrClass() {
        return _mgrClass;
    }

    public List getDisplayList() {
        // Returns a copy, so callers can change the returned list without touching this one,
        // though the elements themselves are shared.
        List list = new ArrayList(_displayList.size());
        list.addAll(_displayList);
        return list;
    }

    protected void addProperty(AbstractDisplayProperties prop) {
        if (prop == null) {
            return;
        }
        _displayList.add(prop);
    }

    protected RmaFile getFile() {
        // For a list named Flow, the path ends in Flow.props inside the subfolder given here.
        RmaFile file = FileManagerImpl.getFileManager().getUserPreferencesFile("usbr/laws/" + getName() + ".props");
        return file;
    }

    public boolean saveProperties() {
        RmaFile file = getFile();
        if (file == null) {
            return false;
        }
        File parentFile = file.getParentFile();
        // Missing folders are created before the document is written.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        Document doc = new Document();
        Element root = new Element(ROOT_NODE);
        doc.setRootElement(root);
        // A null manager class is left out, and loadDocument then reads the absent attribute back
        // as null.
        if (_mgrClass != null) {
            root.setAttribute(MGR_CLASS_ATTR, _mgrClass);
        }
        Element propertiesList = new Element(PROP_LIST_NODE);
        root.addContent(propertiesList);
        for (int i = 0; i < _displayList.size(); ++i) {
            AbstractDisplayProperties props = (AbstractDisplayProperties) _displayList.get(i);
            props.saveData(propertiesList);
        }
        boolean success = XmlUtil.saveDocument(doc, file);
        return success;
    }

    public boolean loadProperties() {
        RmaFile file = getFile();
        if (file == null) {
            return false;
        }
        // A null file counts as failure, but a file that does not exist yet counts as success with
        // nothing loaded.
        if (!file.exists()) {
            return true;
        }
        boolean success = false;
        Document doc = XmlUtil.loadDocument(file);
        if (doc != null) {
            success = loadDocument(doc);
        }
        return success;
    }

    protected boolean loadDocument(Document doc) {
        Element root = doc.getRootElement();
        // A wrong root rejects the whole file before _mgrClass or any entry is touched.
        if (!ROOT_NODE.equals(root.getName())) {
            return false;
        }
        _mgrClass = root.getAttributeValue(MGR_CLASS_ATTR);
        Element propertiesList = root.getChild(PROP_LIST_NODE);
        if (propertiesList == null) {
            return false;
        }
        // Entries are appended to the current list, which is not cleared first.
        List list = propertiesList.getChildren();
        for (int i = 0; i < list.size(); ++i) {
            Element child = (Element) list.get(i);
            loadElement(child);
        }
        return true;
    }

    protected void loadElement(Element node) {
        // Only these two element names are recognised; other children, and entries whose loadData
        // returns false, are dropped.
        if ("ItemDisplayNode".equals(node.getName())) {
            ItemDisplayProperties props = new ItemDisplayProperties();
            boolean success = props.loadData(node);
            if (success) {
                _displayList.add(props);
            }
        } else if ("ValueDisplayProps".equals(node.getName())) {
            ValueDisplayProperties props = new ValueDisplayProperties();
            boolean success = props.loadData(node);
            if (success) {
                _displayList.add(props);
            }
        }
    }

    public String getChooserTitle() {
        // Built on first use and then cached; because the field is transient, it is left out of
        // Java serialization.
        if (_chooserTitle == null) {
            _chooserTitle = BrowserI18n.getI18n("DisplayPropertiesList.Chooser.Title").getText();
        }
        return _chooserTitle;
    }

    public String getEditorTitle() {
        if (_editorTitle == null) {
            _editorTitle = BrowserI18n.getI18n("DisplayPropertiesList.Editor.Title").getText();
        }
        return _editorTitle;
    }

    public AbstractDisplayProperties getProperties(int recordInterval) {
        // Linear scan that returns the first entry whose index equals the argument, or null when
        // none matches.
        for (int i = 0; i < _displayList.size(); ++i) {
            AbstractDisplayProperties prop =
                    (AbstractDisplayProperties) _displayList.get(i);
            if (recordInterval == prop.getIndex()) {
                return prop;
            }
        }
        return null;
    }

// attributes
    private static final String ROOT_NODE = "DisplayProperties";
    private static final String PROP_LIST_NODE = "PropertiesList";
    private static final String MGR_CLASS_ATTR = "MgrClass";

// member data
    protected String _mgrClass;
    protected List _displayList = new ArrayList();
    protected transient String _chooserTitle;
    protected transient String _editorTitle;

}
