/*
 * Zip configuration bean that adds listeners, extensions, child listing and XML unmarshalling to
 * ZipImpl. unmarshalBean creates an instance, makes it the current unmarshalling node, and
 * registers it as the SAX handler of a parser. startElement then either passes events on to
 * whichever node is current or, for the first zip element, copies its url attribute in through
 * setUrl. Listeners registered on the bean get a ZipModificationEvent each time notifyListeners
 * runs, and getChildrenList turns orderedList into beans.
 */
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
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.objectweb.util.browser.browserConfig.ZipImpl;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

public class ZipBeanImpl extends ZipImpl implements ZipBean {
	/**
	 * Holds either String keys, resolved through IndexTable when children are listed, or Bean
	 * objects added as they are.
	 */
	private List orderedList = new ArrayList();
	// Liste des Ecouteurs
	private ArrayList zipListeners = new ArrayList();
	// ExtensionManager
	private ExtensionManager _extManager;
	// For unmarhalling
	private Unmarshallable zeus_currentUNode;
	private Unmarshallable zeus_parentUNode;
	/**
	 * Set after the first zip element is read, so any later zip element at this level is ignored.
	 */
	private boolean zeus_thisNodeHandled = false;
	
	private boolean hasDTD;
	private boolean validate;
	private Map namespaceMappings;
	/**
	 * Static, so one resolver serves every unmarshalBean call made after it is set.
	 */
	private static EntityResolver entityResolver;
	private static ErrorHandler errorHandler;
	// Constructeur
	public ZipBeanImpl () {

		super();
    _extManager = new ZipExtensionManager(this);
	}

	/**
	 * Adds the specified ZipListener on the bean implementing the ZipBean
	 * interface.
	 * @param l the listener to add.
	 */
	public synchronized void addZipListener (Listener l) {
		zipListeners.add(l);
	}

	/**
	 * Removes the specified ZipListener from the bean implementing the ZipBean
	 * interface.
	 * @param l the listener to remove.
	 */
	public synchronized void removeZipListener (ZipListener l) {
		zipListeners.remove(l);
	}

	/**
	 * Send an event to all listeners.
	 */
	public void notifyListeners () {
		ZipModificationEvent me = new ZipModificationEvent(this);
	List list = null;
		synchronized (this) {
			// Copying under the lock lets refreshData run outside it, so a listener can add or
			// remove listeners during notification without disturbing the loop.
			list = (ArrayList) zipListeners.clone();
		}
		for (int i = 0; i < list.size() ; i++) {
			((Listener) list.get(i)).refreshData(me);
		}

	}

	public ExtensionManager getExtensionManager() {
		return _extManager;
	}
	
	public List getChildrenList() {
		List res = new LinkedList();
		for (Iterator i = orderedList.iterator(); i.hasNext(); ) {
			Object o =  i.next();
			if (o instanceof String) {
				// A key with no IndexTable entry is skipped, so the result can be shorter than
				// orderedList.
				if (IndexTable.lookup((String)o)!=null) {
				res.add(IndexTable.lookup((String)o));
				}
			} else {
				res.add((Bean)o);
			}
		}
		return res;
	}

	public void setUrl(String url) throws IllegalArgumentException {
		super.setUrl(url);
	}
	/**
	 * Sets the EntityResolver to be used to resolve entity references.
	*/
	public static void setEntityResolver(EntityResolver e) {
		entityResolver = e;
	}

	/**
	 * Marshals an instance of ZipBean to an XML file.
	*/
	public void marshalBean(File destfile) throws IOException {
		marshal(destfile);
	}
	
	/**
	 * Unmarshals an instance of ZipBeanImpl from an XML file.
	*/
	public static ZipBean unmarshalBean(File srcfile) throws IOException {
	  // Parses without validation; try-with-resources closes the reader even when parsing throws.
	  try (FileReader reader = new FileReader(srcfile)) {
	    return unmarshalBean(reader, false);
	  }
	}
	
	public static ZipBean unmarshalBean(Reader reader, boolean validating) throws IOException {
		ZipBeanImpl unm = new ZipBeanImpl();
		unm.setValidating(validating);
		// The new bean starts as the current node with no parent, so startElement handles the root
		// element itself.
		unm.setCurrentUNode(unm);
		unm.setParentUNode(null);
		XMLReader parser = null;
		// The parser class comes from the org.xml.sax.driver system property, with Xerces as the
		// default.
		String selectedParser = System.getProperty("org.xml.sax.driver","org.apache.xerces.parsers.SAXParser");
		try {
			parser =  XMLReaderFactory.createXMLReader(selectedParser);
			if (entityResolver!=null)
				parser.setEntityResolver(entityResolver);
			parser.setErrorHandler(unm);
			parser.setProperty("http://xml.org/sax/properties/lexical-handler", unm);
			parser.setContentHandler(unm);
			
		} catch (SAXException e) {
			// Parser setup failures are rethrown as IOException, so callers deal with one
			// exception type.
			throw new IOException("Could not load XML parser: " + e.getMessage());
		}
		InputSource input = new InputSource(reader);
		try {
			parser.setFeature("http://xml.org/sax/features/validation", new Boolean(validating));
			// Namespace processing is on so localName is filled in for the "zip" comparison in
			// startElement.
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			parser.setFeature("http://xml.org/sax/features/namespace-prefixes", false);
			parser.parse(input);
		} catch (SAXException e) {
			throw new IOException("Error parsing XML document: " + 
			e.getMessage());
		}
		return unm;
	}
	
	public void startElement(String namespaceURI, String localName, String qName, 
		Attributes atts) throws SAXException {

		Unmarshallable currentUNode = getCurrentUNode();

			// While a nested node is current, every element event is passed to it unchanged.
			if (currentUNode != this) {
				currentUNode.startElement(namespaceURI, localName, qName, atts);
				return;
			}
		
			if (localName.equals("zip") && ! zeus_thisNodeHandled) {
				int count = atts.getLength();
				for(int i = 0; i < count; i++) {
					String attrName = atts.getLocalName(i);
					String stringValue = atts.getValue(i);
					// Only the url attribute is read; other attributes are skipped.
					if(attrName.equals("url")) {
						this.setUrl(stringValue);
					}
				}
				zeus_thisNodeHandled = true;
			} else {
				return;
			}			
	}
	
	public String idBean() {
		return "Zip";
	}
}
