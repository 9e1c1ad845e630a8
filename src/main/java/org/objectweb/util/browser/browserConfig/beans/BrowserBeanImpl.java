package org.objectweb.util.browser.browserConfig.beans;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.BrowserImpl;
import org.objectweb.util.browser.browserConfig.Include;
import org.objectweb.util.browser.browserConfig.Jar;
import org.objectweb.util.browser.browserConfig.Node;
import org.objectweb.util.browser.browserConfig.Role;
import org.objectweb.util.browser.browserConfig.Root;
import org.objectweb.util.browser.browserConfig.TypeSystem;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.objectweb.util.browser.browserConfig.Zip;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The JavaBean corresponding to the <code>browser</code> element.
 */
public class BrowserBeanImpl extends BrowserImpl implements BrowserBean {

    /**
     * Children of every kind, in the order they were added or parsed. Entries are child beans or
     * String keys into the IndexTable, and getChildrenList follows this order.
     */
    private List orderedList = new ArrayList();
    /**
     * Guarded by this bean's monitor. notifyListeners iterates over a copy of it.
     */
    private ArrayList browserListeners = new ArrayList();
    private ExtensionManager _extManager;

    /**
     * Creates a new BrowserBeanImpl.
     */
    public BrowserBeanImpl() {
        // Each browser bean has its own manager, with this bean as the source.
        _extManager = new BrowserExtensionManager(this);
    }

    /**
     * Adds a new {@link BrowserListener browser listener}.
     */
    public synchronized void addBrowserListener(Listener listener) {
        browserListeners.add(listener);
    }

    /**
     * Removes a {@link BrowserListener browser listener}.
     */
    public synchronized void removeBrowserListener(BrowserListener listener) {
        browserListeners.remove(listener);
    }

    /**
     * Notifies all the {@link BrowserListener browser listeners} that this browser
     * bean has been modified.
     */
    public void notifyListeners() {
        BrowserModificationEvent e = new BrowserModificationEvent(this);
        ArrayList listenersCopy = null;
        synchronized (this) {
            // Copying under the lock lets a listener add or remove listeners during refreshData
            // without disturbing the loop. A listener added during notification is first called on
            // the next notification.
            listenersCopy = (ArrayList) browserListeners.clone();
        }
        // listeners are notified outside the synchronized block
        for (int i = 0; i < listenersCopy.size(); i++) {
            ((Listener) listenersCopy.get(i)).refreshData(e);
        }
    }

    public ExtensionManager getExtensionManager() {
        return _extManager;
    }

    /**
     * Returns a new list on each call, so callers may change it freely. A key with no IndexTable
     * entry is skipped, so the result can be shorter than orderedList.
     */
    public List getChildrenList() {
        List childrenList = new LinkedList();
        for (Iterator it = orderedList.iterator(); it.hasNext(); ) {
            Object o = it.next();
            // string entries are keys into the IndexTable
            if (o instanceof String) {
                String key = (String) o;
                if (IndexTable.lookup(key) != null) {
                    childrenList.add(IndexTable.lookup(key));
                }
            } else {
                childrenList.add((Bean) o);
            }
        }
        return childrenList;
    }

    public void setRoot(Root root) throws IllegalArgumentException {
        // Dropping the old root first keeps at most one root in orderedList. The new root goes to
        // the end of the order, and null just removes it. No listeners are notified here.
        orderedList.remove(getRoot());
        if (root != null) {
            orderedList.add(root);
        }
        super.setRoot(root);
    }

    public void setZipList(List zipList) throws IllegalArgumentException {
        super.setZipList(zipList);
    }

    /**
     * Every add/remove updates the typed list and orderedList, then notifies listeners. remove
     * drops only the first equal entry.
     */
    public void addZip(Zip b) {
        super.addZip(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeZip(Zip b) {
        super.removeZip(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public void setJarList(List jarList) throws IllegalArgumentException {
        super.setJarList(jarList);
    }

    public void addJar(Jar b) {
        super.addJar(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeJar(Jar b) {
        super.removeJar(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public void setIncludeList(List includeList) throws IllegalArgumentException {
        super.setIncludeList(includeList);
    }

    public void addInclude(Include b) {
        super.addInclude(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeInclude(Include b) {
        super.removeInclude(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public void setNodeList(List nodeList) throws IllegalArgumentException {
        super.setNodeList(nodeList);
    }

    public void addNode(Node b) {
        super.addNode(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeNode(Node b) {
        super.removeNode(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public void setTypeSystemList(List typeSystemList) throws IllegalArgumentException {
        super.setTypeSystemList(typeSystemList);
    }

    public void addTypeSystem(TypeSystem b) {
        super.addTypeSystem(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeTypeSystem(TypeSystem b) {
        super.removeTypeSystem(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public void setRoleList(List roleList) throws IllegalArgumentException {
        super.setRoleList(roleList);
    }

    public void addRole(Role b) {
        super.addRole(b);
        orderedList.add(b);
        notifyListeners();
    }

    public void removeRole(Role b) {
        super.removeRole(b);
        orderedList.remove(b);
        notifyListeners();
    }

    public String idBean() {
        return "Browser";
    }

    /*************************
     * Unmarshalling Methods *
     *************************/

    private Unmarshallable currentUNode;
    private Unmarshallable parentUNode;
    /**
     * Set once the first top-level browser element is seen. A later browser element matches no
     * branch and is ignored.
     */
    private boolean thisNodeHandled = false;
    private boolean hasDTD;
    private boolean validate;
    private Map namespaceMappings;
    // The SAX2 EntityResolver used to resolve public IDs for our local DTDs
    // to system IDs that point to local copies of the DTDs
    private static EntityResolver entityResolver;
    // The SAX2 ErrorHandler used for error reporting when parsing
    private static ErrorHandler errorHandler;

    /************************
     * XML Unmarshalling *
     ************************/

    /**
     * Static method to register the SAX2 EntityResolver implementation to use for
     * parsing XML. This method should be called once outside the unmarshalling
     * method.
     */
    public static void setEntityResolver(EntityResolver entityResolver) {
        BrowserBeanImpl.entityResolver = entityResolver;
    }

    /**
     * Marshal this bean to an XML file.
     */
    public void marshalBean(File xmlFile) throws IOException {
        marshal(xmlFile);
    }

    /**
     * Creates and returns a BrowserBean corresponding to the specified XML file.
     */
    public static BrowserBean unmarshalBean(File xmlFile) throws IOException {
        // Non-validating parse. FileReader decodes with the platform default charset.
        try (FileReader reader = new FileReader(xmlFile)) {
            return unmarshalBean(reader, false);
        }
    }

    public static BrowserBean unmarshalBean(Reader xmlReader, boolean validating) throws IOException {

        // Create a BrowserBeanImpl to store the extracted data
        BrowserBeanImpl bean = new BrowserBeanImpl();
        // Set whether to use validating XML parsing
        bean.setValidating(validating);
        // The bean starts as its own current node with no parent. startElement reads "current node
        // is this" as being at top level.
        bean.setCurrentUNode(bean);
        bean.setParentUNode(null);

        // SAX2 InputSource wrapping the specified reader for the parser
        InputSource source;

        // Create an instance of the XML parser
        XMLReader parser;

        // Get the name of the default parser from a system property
        String parserName = System.getProperty("org.xml.sax.driver", // name of property
                "org.apache.xerces.parsers.SAXParser"); // default parser class

        // Create an instance of the specified SAX2 parser
        try {
            parser = XMLReaderFactory.createXMLReader(parserName);
            // Register our EntityResolver with the parser
            if (entityResolver != null)
                parser.setEntityResolver(entityResolver);
            // Register our ErrorHandler with the parser
            parser.setErrorHandler(bean);
            // Register our LexicalHandler with the parser
            parser.setProperty("http://xml.org/sax/properties/lexical-handler", bean);
            // Register ourself as the SAX2 content handler, so that our
            // startElement() and endElement() methods are invoked by the parser.
            parser.setContentHandler(bean);

        } catch (SAXException saxe) {
            throw new IOException("Could not load XML parser: " + saxe.getMessage());
        }

        // Add input stream to the SAX2 InputSource
        source = new InputSource(xmlReader);

        // Now that we've instantiated and configured the parser,
        // tell it to parse the specified input stream.
        try {
            // A parser that rejects one of these features throws here, and that is reported as
            // "Error parsing XML document", not as a load failure.
            parser.setFeature("http://xml.org/sax/features/validation", new Boolean(validating));
            // Namespace processing is needed because startElement dispatches on localName, which a
            // non-namespace-aware parser may leave empty.
            parser.setFeature("http://xml.org/sax/features/namespaces", true);
            parser.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
            // Do not expand external general entities; ignored if the parser lacks the feature
            try {
                parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            } catch (SAXException ignored) {
            }
            // Parsing fills the bean through its startElement callbacks. The bean is returned only
            // if no SAXException escapes.
            parser.parse(source);
        } catch (SAXException saxe) {
            throw new IOException("Error parsing XML document: " + saxe.getMessage());
        }
        return bean;
    }

    /**
     * This method is invoked by the SAX2 parser at the beginning of each XML
     * element. It delegates to the current child node if there is one, otherwise
     * it creates the child bean matching the element, makes it the current node
     * and adds it to this bean.
     */
    public void startElement(String namespaceURI, String localName, String qualifiedName, Attributes attrs) throws SAXException {
        // Dispatches each element either to the child being built or, at top level, to a new child
        // bean chosen by localName.
        Unmarshallable currentNode = getCurrentUNode();

        // Delegate unmarshalling to sons
        if (currentNode != this) {
            // Until the current node is set back to this bean, every element goes to that child,
            // nested ones included.
            currentNode.startElement(namespaceURI, localName, qualifiedName, attrs);
        } else { // Unmarshalling begins
            // Element names matching no branch are silently skipped.
            if (localName.equals("browser") && (!thisNodeHandled)) {
                int nattrs = attrs.getLength();
                // Loop through the attributes; their values are not stored.
                for (int i = 0; i < nattrs; i++) {
                    attrs.getLocalName(i);
                    attrs.getValue(i);
                }
                // only the first browser element is handled by this bean
                thisNodeHandled = true;
            } else if (localName.equals("root")) {
                RootBeanImpl rootBean = new RootBeanImpl();
                // The parent is linked and the child made current before it sees its own start
                // tag. It then handles that tag itself, and later elements route to it.
                rootBean.setParentUNode(getCurrentUNode());
                rootBean.setCurrentUNode(rootBean);
                setCurrentUNode(rootBean);
                rootBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                // setRoot replaces any earlier root in orderedList, so a second root element wins.
                setRoot(rootBean);
            } else if (localName.equals("zip")) {
                ZipBeanImpl zipBean = new ZipBeanImpl();
                zipBean.setParentUNode(getCurrentUNode());
                zipBean.setCurrentUNode(zipBean);
                setCurrentUNode(zipBean);
                zipBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                // While parsing, children are appended straight to the lists and no listeners are
                // notified.
                getZipList().add(zipBean);
                orderedList.add(zipBean);
            } else if (localName.equals("jar")) {
                JarBeanImpl jarBean = new JarBeanImpl();
                jarBean.setParentUNode(getCurrentUNode());
                jarBean.setCurrentUNode(jarBean);
                setCurrentUNode(jarBean);
                jarBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                getJarList().add(jarBean);
                orderedList.add(jarBean);
            } else if (localName.equals("include")) {
                IncludeBeanImpl includeBean = new IncludeBeanImpl();
                includeBean.setParentUNode(getCurrentUNode());
                includeBean.setCurrentUNode(includeBean);
                setCurrentUNode(includeBean);
                includeBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                getIncludeList().add(includeBean);
                orderedList.add(includeBean);
            } else if (localName.equals("node")) {
                NodeBeanImpl nodeBean = new NodeBeanImpl();
                nodeBean.setParentUNode(getCurrentUNode());
                nodeBean.setCurrentUNode(nodeBean);
                setCurrentUNode(nodeBean);
                nodeBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                getNodeList().add(nodeBean);
                orderedList.add(nodeBean);
            } else if (localName.equals("type-system")) {
                TypeSystemBeanImpl typeSystemBean = new TypeSystemBeanImpl();
                typeSystemBean.setParentUNode(getCurrentUNode());
                typeSystemBean.setCurrentUNode(typeSystemBean);
                setCurrentUNode(typeSystemBean);
                typeSystemBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                getTypeSystemList().add(typeSystemBean);
                orderedList.add(typeSystemBean);
            } else if (localName.equals("role")) {
                RoleBeanImpl roleBean = new RoleBeanImpl();
                roleBean.setParentUNode(getCurrentUNode());
                roleBean.setCurrentUNode(roleBean);
                setCurrentUNode(roleBean);
                roleBean.startElement(namespaceURI, localName, qualifiedName, attrs);
                getRoleList().add(roleBean);
                orderedList.add(roleBean);
            }
        }
    }
}
