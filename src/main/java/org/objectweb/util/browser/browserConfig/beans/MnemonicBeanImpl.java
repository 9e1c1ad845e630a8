package org.objectweb.util.browser.browserConfig.beans;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.IndexTable;
import org.objectweb.apollon.framework.Listener;
import org.objectweb.util.browser.browserConfig.MnemonicImpl;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Bean form of a mnemonic element. It has no child elements; only its char attribute is read from
 * XML.
 */
public class MnemonicBeanImpl extends MnemonicImpl implements MnemonicBean {
	/**
	 * List to hold the order of objects
	 */
	private List orderedList = new ArrayList();
	/**
	 * ArrayList of attached MnemonicListeners
	 */
	private ArrayList mnemonicListeners = new ArrayList();
	/**
	 * An ExtensionManager object to handle extension adding
	 */
	private ExtensionManager _extManager;
	
	private Unmarshallable zeus_currentUNode;
	private Unmarshallable zeus_parentUNode;
	/**
	 * Set after the first mnemonic tag is read, so a later mnemonic element is not taken as this
	 * node's own tag.
	 */
	private boolean zeus_thisNodeHandled = false;
	private boolean hasDTD;
	private boolean validate;
	private Map namespaceMappings;
	private static EntityResolver entityResolver;
	private static ErrorHandler errorHandler;
	
	/**
	 * Simple Constructor that creates an instance of a override
	 * ExtensionManager
	 */
	public MnemonicBeanImpl() {
		super();
		_extManager = new MnemonicExtensionManager(this);
	}
	
	/**
	 * Adds an MnemonicListener to the ArrayList of MnemonicListeners
	 * @param l Listener to add
	 */
	public synchronized void addMnemonicListener(Listener l) {
		mnemonicListeners.add(l);
	}
	
	/**
	 * Removes an MnemonicListener from the ArrayList of MnemonicListeners
	 * @param l MnemonicListener to remove
	 */
	public synchronized void removeMnemonicListener(MnemonicListener l) {
		mnemonicListeners.remove(l);
	}
	
	/**
	 * Sends a modification event to every attached listener
	 */
	public void notifyListeners() {
		
		MnemonicModificationEvent event = new MnemonicModificationEvent(this);
		ArrayList targets;
		synchronized(this) {
			// Listeners are copied under the lock and called outside it, so a callback may add or
			// remove listeners safely.
			targets = (ArrayList)mnemonicListeners.clone();
		}
		
		// Now we can walk down the list and call refreshData!
		for (int i = 0; i < targets.size(); i++) {
			((Listener)targets.get(i)).refreshData(event);
		}
	}
	
	/**
	 * Returns the Extension Manager associated with the mnemonic
	 * @return ExtensionManager to manage Extension objects
	 */
	public ExtensionManager getExtensionManager()
	{
		return _extManager;
	}
	
	/* (non-Javadoc)
	 * @see org.objectweb.apollon.framework.Bean#getChildrenList()
	 */
	public List getChildrenList() {
		List children = new LinkedList();
		// Nothing in this class adds to orderedList, so the list is empty unless something else
		// fills it.
		for (Iterator iter = orderedList.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof String) {
				if (IndexTable.lookup((String)element) != null)
					children.add(IndexTable.lookup((String)element));
			}
			else {
				// Non-String entries are cast to Bean and throw ClassCastException if they are not
				// beans.
				children.add((Bean)element);
			}
		}
		return children;
	}
	
	
	/**
	 * Overridden from MnemonicImpl
	 * @param character String to set char attribute to
	 */
	public void setXmlchar(String character) throws IllegalArgumentException {
		
		super.setXmlchar(character);
	}
	/**
	 * Allow DTD validation to be utilised, Entities etc.
	 * @param entityResolver A valid EntityResolver object
	 */
	public static void setEntityResolver( EntityResolver entityResolver ) {
	
		MnemonicBeanImpl.entityResolver = entityResolver;
	
	}
	
	/**
	 * Writes out this JDO as an XML document.
	 * @param file the file to write out to
	 * @throws IOException if the file cannot be written
	 */
	public void marshalBean( java.io.File file ) throws java.io.IOException {
	
		marshal( file );
	
	}
	
	/**
	 * Reads in an XML representation and maps onto JDO objects
	 * @param the file to read from
	 * @throws FileNotFoundException if the file does not exist, is a
	 * directory rather than a regular file, or for some other reason cannot be
	 * opened for reading.
	 * @returns a MnemonicBean built from the XML
	 */
	public static MnemonicBean unmarshalBean( java.io.File file )
	throws java.io.IOException {
	
		// The FileReader uses the platform default charset and is closed once parsing ends.
		try ( java.io.FileReader reader = new java.io.FileReader( file ) ) {
			return unmarshalBean( reader, false /*no dtd*/ );
		}
	
	}
	
	/**
	 * Reads in an XML representation and maps onto JDO objects
	 * @param the reader to read from
	 * @param whether or not a DTD should be considered
	 * @return an MnemonicBean built from the XML file
	 * @throws IOException if a parsing or other I/O error occurs
	 */
	public static MnemonicBean unmarshalBean( java.io.Reader reader, boolean validate )
	throws java.io.IOException {
	
		MnemonicBeanImpl bean = new MnemonicBeanImpl();
		
		// The bean starts as its own current node with no parent, so it takes the first mnemonic
		// tag itself.
		bean.setValidating(validate);
		bean.setCurrentUNode( bean );
		bean.setParentUNode( null );
		
		XMLReader parser = null;
		String parserClass =
				System.getProperty( "org.xml.sax.driver",
				"org.apache.xerces.parsers.SAXParser" );
		try {
			parser = XMLReaderFactory.createXMLReader( parserClass );
			if ( entityResolver != null )
				parser.setEntityResolver( entityResolver );
			parser.setErrorHandler( bean );
			// Registering the bean as lexical handler requires it to implement the SAX
			// LexicalHandler interface; any SAXException here becomes an IOException.
			parser.setProperty("http://xml.org/sax/properties/lexical-handler", bean);
			parser.setContentHandler( bean );
		} catch ( SAXException e ) {
			throw new java.io.IOException( "Could not load XML parser: "
				+ e.getMessage() );
		}
		
		InputSource source = new InputSource( reader );
		
		try {
		
			parser.setFeature( "http://xml.org/sax/features/validation",
				new Boolean( validate ) );
			// Namespace processing is on and prefix attributes are off, so attribute local names
			// match the plain "char" check below.
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			parser.setFeature( "http://xml.org/sax/features/namespace-prefixes",
				false );
			parser.parse( source );
			
			return bean;
		
		} catch ( SAXException e ) {
		
			throw new java.io.IOException( "Error parsing XML document: "
				+ e.getMessage() );
		
		}
	
	}



	public void startElement( String uri, String localName, String qname, Attributes attrs )
	throws SAXException {
	
		Unmarshallable currentUNode = getCurrentUNode();
		// Events are passed on when some other node has been made current.
		if ( currentUNode != this )
		{
			currentUNode.startElement( uri, localName, qname, attrs );
			return;
		}
	
		// Only the first mnemonic tag is read, and attributes other than char are ignored. Any
		// other element is dropped without notice.
		if (  localName.equals("mnemonic") && zeus_thisNodeHandled
				== false  )
		{
	
			int count = attrs.getLength();
			for ( int i = 0; i < count; i++ )
			{
				String field = attrs.getLocalName( i );
				String value = attrs.getValue( i );
				if (  field.equals( "char" )  )
				{
					this.setXmlchar( value );
				}
			}
			zeus_thisNodeHandled = true;
			return;
	
		}
	
	}

	public java.lang.String idBean() {
	return "Mnemonic";
	}
}
