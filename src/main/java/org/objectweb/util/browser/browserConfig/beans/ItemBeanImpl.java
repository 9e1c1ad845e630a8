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
import org.objectweb.util.browser.browserConfig.Accelerator;
import org.objectweb.util.browser.browserConfig.Code;
import org.objectweb.util.browser.browserConfig.Icon;
import org.objectweb.util.browser.browserConfig.ItemImpl;
import org.objectweb.util.browser.browserConfig.Mnemonic;
import org.objectweb.util.browser.browserConfig.Unmarshallable;
import org.xml.sax.Attributes;
import org.xml.sax.EntityResolver;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Bean form of an item element. It keeps its icon, accelerator, mnemonic and code children in
 * orderedList in the order they were set, and fills itself from XML by acting as its own SAX
 * content handler.
 */
public class ItemBeanImpl extends ItemImpl implements ItemBean {
	/**
	 * List to hold the order of objects
	 */
	private List orderedList = new ArrayList();
	/**
	 * ArrayList of attached ItemListeners
	 */
	private ArrayList itemListeners = new ArrayList();
	/**
	 * An ExtensionManager object to handle extension adding
	 */
	private ExtensionManager _extManager;
	
	/**
	 * Unmarshalling state: while a child element is being parsed, zeus_currentUNode points at the
	 * child bean so later SAX events go to it rather than to this item.
	 */
	private Unmarshallable zeus_currentUNode;
	private Unmarshallable zeus_parentUNode;
	/**
	 * Set once the opening item tag's attributes have been read, so a later element with the same
	 * name is not taken as this item's own tag.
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
	public ItemBeanImpl() {
		super();
		_extManager = new ItemExtensionManager(this);
	}
	
	/**
	 * Adds an ItemListener to the ArrayList of ItemListeners
	 * @param l Listener to add
	 */
	public synchronized void addItemListener(Listener l) {
		itemListeners.add(l);
	}
	
	/**
	 * Removes an ItemListener from the ArrayList of ItemListeners
	 * @param l ItemListener to remove
	 */
	public synchronized void removeItemListener(ItemListener l) {
		itemListeners.remove(l);
	}
	
	/**
	 * Sends a modification event to every attached listener
	 */
	public void notifyListeners() {
		
		ItemModificationEvent event = new ItemModificationEvent(this);
		ArrayList targets;
		synchronized(this) {
			// Listeners are copied under the lock and called outside it, so a listener that adds
			// or removes listeners during refreshData does not change the list being walked.
			targets = (ArrayList)itemListeners.clone();
		}
		
		// Now we can walk down the list and call refreshData!
		for (int i = 0; i < targets.size(); i++) {
			((Listener)targets.get(i)).refreshData(event);
		}
	}
	
	/**
	 * Returns the Extension Manager associated with the item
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
		// Entries may be String keys or beans. A key is resolved through IndexTable each time, and
		// a key with no entry there is left out of the result.
		for (Iterator iter = orderedList.iterator(); iter.hasNext();) {
			Object element = iter.next();
			if (element instanceof String) {
				// lookup is called twice for a key that resolves, once to test it and once to add
				// it.
				if (IndexTable.lookup((String)element) != null)
					children.add(IndexTable.lookup((String)element));
			}
			else {
				// Anything in orderedList that is not a String must be a Bean, or this cast throws
				// ClassCastException.
				children.add((Bean)element);
			}
		}
		return children;
	}
	
	/**
	 * Override the setIcon method so we can add to the ArrayList
	 * of children
	 * @param icon Icon to set this Item to
	 */
	public void setIcon(Icon icon) throws IllegalArgumentException {
		// The old icon is removed before the new one is added, so at most one icon sits in
		// orderedList; a null icon only clears the old one.
		orderedList.remove(getIcon());
		if (icon != null)
			orderedList.add(icon);
		super.setIcon(icon);
	}
	
	/**
	 * Override the setAccelerator method so we can add to the ArrayList
	 * of children
	 * @param accelerator Accelerator to set this Item to
	 */
	public void setAccelerator(Accelerator accelerator) throws IllegalArgumentException {
		orderedList.remove(getAccelerator());
		if (accelerator != null)
			orderedList.add(accelerator);
		super.setAccelerator(accelerator);
	}
	
	/**
	 * Same replace-then-append rule as setIcon: a new mnemonic goes to the end of the child order.
	 */
	public void setMnemonic(Mnemonic mnemonic) throws IllegalArgumentException {
		orderedList.remove(getMnemonic());
		if (mnemonic != null)
			orderedList.add(mnemonic);
		super.setMnemonic(mnemonic);
	}
	
	/**
	 * Override the setCode method so we can add to the ArrayList
	 * of children
	 * @param code Code to set this Item to
	 */
	public void setCode(Code code) throws IllegalArgumentException {
		orderedList.remove(getCode());
		if (code != null)
			orderedList.add(code);
		super.setCode(code);
	}
	
	/**
	 * Overridden from ItemImpl
	 * @param treeChildVisible String to set tree-child-visible to
	 */
	public void setTreeChildVisible(String treeChildVisible) throws IllegalArgumentException {
		super.setTreeChildVisible(treeChildVisible);
	}
	
	/**
	 * Overridden from ItemImpl
	 * @param label String to set label to
	 */
	public void setLabel(String label) throws IllegalArgumentException {
		super.setLabel(label);
	}
	
	/**
	 * Overridden from ItemImpl
	 * @param typeChildVisible String to set type-child-visible to
	 */
	public void setTypeChildVisible(String typeChildVisible) throws IllegalArgumentException {
		super.setTypeChildVisible(typeChildVisible);
	}
	/**
	 * Allow DTD validation to be utilised, Entities etc.
	 * @param entityResolver A valid EntityResolver object
	 */
	public static void setEntityResolver( EntityResolver entityResolver ) {
	
		ItemBeanImpl.entityResolver = entityResolver;
	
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
	 * @returns a ItemBean built from the XML
	 */
	public static ItemBean unmarshalBean( java.io.File file )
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
	 * @return an ItemBean built from the XML file
	 * @throws IOException if a parsing or other I/O error occurs
	 */
	public static ItemBean unmarshalBean( java.io.Reader reader, boolean validate )
	throws java.io.IOException {
	
		ItemBeanImpl bean = new ItemBeanImpl();
		
		// The bean acts as its own root node with no parent, so startElement handles the first
		// item tag itself.
		bean.setValidating(validate);
		bean.setCurrentUNode( bean );
		bean.setParentUNode( null );
		
		XMLReader parser = null;
		// The SAX driver can be chosen through the org.xml.sax.driver system property. The Xerces
		// class is only the default, and it must be on the classpath.
		String parserClass =
				System.getProperty( "org.xml.sax.driver",
				"org.apache.xerces.parsers.SAXParser" );
		try {
			parser = XMLReaderFactory.createXMLReader( parserClass );
			if ( entityResolver != null )
				parser.setEntityResolver( entityResolver );
			parser.setErrorHandler( bean );
			// Registering the bean as lexical handler requires it to implement the SAX
			// LexicalHandler interface; a parser that rejects the property raises SAXException,
			// which becomes an IOException.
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
			parser.setFeature("http://xml.org/sax/features/namespaces", true);
			// Namespace processing is on and prefix attributes are off, so attribute local names
			// arrive without xmlns entries and match the plain names checked in startElement.
			parser.setFeature( "http://xml.org/sax/features/namespace-prefixes",
				false );
			parser.parse( source );
			
			return bean;
		
		} catch ( SAXException e ) {
		
			// Only the SAX message is carried over; the original exception is not attached as the
			// cause.
			throw new java.io.IOException( "Error parsing XML document: "
				+ e.getMessage() );
		
		}
	
	}



	public void startElement( String uri, String localName, String qname, Attributes attrs )
	throws SAXException {
	
		Unmarshallable currentUNode = getCurrentUNode();
		// While a child bean is active, every start tag is passed down to it, including tags
		// nested deeper inside that child.
		if ( currentUNode != this )
		{
			currentUNode.startElement( uri, localName, qname, attrs );
			return;
		}
	
		// Only the first item tag is read as this bean's own; attribute names not listed below are
		// ignored.
		if (  localName.equals("item") && zeus_thisNodeHandled
				== false  )
		{
	
			int count = attrs.getLength();
			for ( int i = 0; i < count; i++ )
			{
				String field = attrs.getLocalName( i );
				String value = attrs.getValue( i );
				if (  field.equals(
					"tree-child-visible" )
					)
				{
					this.setTreeChildVisible( value );
				}
				if (  field.equals( "label" )  )
				{
					this.setLabel( value );
				}
				if (  field.equals(
					"type-child-visible" )
					)
				{
					this.setTypeChildVisible( value );
				}
			}
			zeus_thisNodeHandled = true;
			return;
	
		}
		if (  localName.equals( "icon" )  )
		{
			// The child is made current before its own start tag is passed to it, so it reads its
			// attributes and receives the nested tags that follow. An element with no matching
			// name is dropped.
			IconBeanImpl bean = new IconBeanImpl();
			bean.setParentUNode( getCurrentUNode() );
			bean.setCurrentUNode( bean );
			setCurrentUNode( bean );
			bean.startElement( uri, localName, qname, attrs );
			// A second icon element replaces the first, both in the field and in orderedList.
			this.setIcon( bean );
			return;
	
		}
		if (  localName.equals( "accelerator" )  )
		{
			AcceleratorBeanImpl bean = new AcceleratorBeanImpl();
			bean.setParentUNode( getCurrentUNode() );
			bean.setCurrentUNode( bean );
			setCurrentUNode( bean );
			bean.startElement( uri, localName, qname, attrs );
			this.setAccelerator( bean );
			return;
	
		}
		
		if (  localName.equals( "mnemonic" )  )
		{
			MnemonicBeanImpl bean = new MnemonicBeanImpl();
			bean.setParentUNode( getCurrentUNode() );
			bean.setCurrentUNode( bean );
			setCurrentUNode( bean );
			bean.startElement( uri, localName, qname, attrs );
			this.setMnemonic( bean );
			return;
	
		}
				
		if (  localName.equals( "code" )  )
		{
			CodeBeanImpl bean = new CodeBeanImpl();
			bean.setParentUNode( getCurrentUNode() );
			bean.setCurrentUNode( bean );
			setCurrentUNode( bean );
			bean.startElement( uri, localName, qname, attrs );
			this.setCode( bean );
			return;
	
		}
	
	}

	public java.lang.String idBean() {
	return "Item";
	}
}
