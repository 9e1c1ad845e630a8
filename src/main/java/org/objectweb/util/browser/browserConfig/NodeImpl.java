/*
 * Holds a node's six optional child objects and its type attribute, filled as a link in a chain of
 * SAX handlers. Each child start tag creates the matching implementation object, makes it the
 * current node so later events are forwarded down to it, and stores it in its field. The child's
 * closing tag then points this object back at itself. writeXMLRepresentation walks the same fields
 * to write the element back out.
 */
package org.objectweb.util.browser.browserConfig;

import java.io.IOException;
import java.io.Writer;

/**
 * Data object for a "node" element, filled from the SAX events its parent forwards.
 */
public class NodeImpl implements Unmarshallable, Node {

    /**
     * Each child field stays null unless set or parsed, and null fields are skipped when writing.
     */
    private Wrapper wrapper;

    private Table table;

    private Icon icon;

    private Menu menu;

    private DropAction dropAction;

    private Info info;

    private String type;

    /**
     * Set by setType, including during parsing; the type attribute is written only when this is
     * true.
     */
    private boolean zeus_TypeSet = false;

    // Unmarshalling infos
    private Unmarshallable zeus_currentUNode;

    private Unmarshallable zeus_parentUNode;

    /**
     * Set by the first node start tag, so only that tag is treated as this element's opening and
     * has its type read.
     */
    private boolean zeus_thisNodeHandled = false;

    /**
     * wrapper getter
     */
    public Wrapper getWrapper() {
        return wrapper;
    }

    /**
     * wrapper setter
     */
    public void setWrapper(Wrapper wrapper) {
        this.wrapper = wrapper;
    }

    /**
     * table getter
     */
    public Table getTable() {
        return table;
    }

    /**
     * table setter
     */
    public void setTable(Table table) {
        this.table = table;
    }

    /**
     * icon getter
     */
    public Icon getIcon() {
        return icon;
    }

    /**
     * icon setter
     */
    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    /**
     * menu getter
     */
    public Menu getMenu() {
        return menu;
    }

    /**
     * menu setter
     */
    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    /**
     * dropAction getter
     */
    public DropAction getDropAction() {
        return dropAction;
    }

    /**
     * dropAction setter
     */
    public void setDropAction(DropAction dropAction) {
        this.dropAction = dropAction;
    }

    /**
     * info getter
     */
    public Info getInfo() {
        return info;
    }

    /**
     * info setter
     */
    public void setInfo(Info info) {
        this.info = info;
    }

    /**
     * type getter
     */
    public String getType() {
        return type;
    }

    /**
     * type setter
     */
    public void setType(String type) {
        this.type = type;
        zeus_TypeSet = true;
    }

    /**
     * XML writing method
     */
    protected void writeXMLRepresentation(Writer out, String indent) throws IOException {

        out.write(indent);
        out.write("<node");
        // Example: type a"b is written as type="a&quot;b".
        if (zeus_TypeSet) {
            out.write(" type=\"");
            out.write(escapeAttributeValue(type));
            out.write("\"");
        }
        // The start tag is always closed with >, and the closing tag follows even when no child is
        // set.
        out.write(">\n");

        // Children are written in this fixed order whatever order they were parsed in, each two
        // spaces deeper; each must be the matching Impl class or its cast fails.
        if (wrapper != null) {
            ((WrapperImpl)wrapper).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (table != null) {
            ((TableImpl)table).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (icon != null) {
            ((IconImpl)icon).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (menu != null) {
            ((MenuImpl)menu).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (dropAction != null) {
            ((DropActionImpl)dropAction).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }
        if (info != null) {
            ((InfoImpl)info).writeXMLRepresentation(out, new StringBuffer(indent).append("  ").toString());
        }

        out.write(indent);
        out.write("</node>\n");
    }

    private String escapeAttributeValue(String s) {
        String result=s;
        // Each replacement lengthens the string, so length is re-read; the index then steps past
        // the entity's leading &, which keeps inserted entities from being escaped twice.
        for (int i=0; i<result.length(); i++) {
            char c = result.charAt(i);
            if (c=='\"'){
                result = new StringBuffer().append(result.substring(0,i)).append("&quot;").append(result.substring(i+1)).toString();
            } else if (c=='&') {
                result = new StringBuffer().append(result.substring(0,i)).append("&amp;").append(result.substring(i+1)).toString();
            } else if (c=='<') {
                result = new StringBuffer().append(result.substring(0,i)).append("&lt;").append(result.substring(i+1)).toString();
            }
        }
        return result;
    }

    public  Unmarshallable getParentUNode() {
        return zeus_parentUNode;
    }

    public void setParentUNode( Unmarshallable parent) {
        zeus_parentUNode = parent;
    }

    public  Unmarshallable getCurrentUNode() {
        return zeus_currentUNode;
    }

    public void setCurrentUNode( Unmarshallable current) {
        zeus_currentUNode = current;
    }

    public void startElement(String namespaceUri, String localName, String qName, org.xml.sax.Attributes atts) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        // Forward to the open child; the current node must be set before the first event, since
        // null fails here.
        if (currentHandler != this) {
            currentHandler.startElement(namespaceUri, localName, qName, atts);
            return;
        }

        // Reads the type attribute by local name from the first node tag only; a later node tag at
        // this level falls through and is ignored.
        if (localName.equals("node") && !zeus_thisNodeHandled) {
            int attrNumber = atts.getLength();
            for (int i = 0; i < attrNumber; i++) {
                String attrName = atts.getLocalName(i);
                String attrValue = atts.getValue(i);

                if (attrName.equals("type"))
                    setType(attrValue);
            }

            zeus_thisNodeHandled = true;
            return;
        }

        // Each child tag follows the same steps: the parent link is this object, the child becomes
        // current before its own start tag is replayed so it marks itself opened, and the field
        // takes the new object. A repeated child tag replaces the earlier one, e.g. two icon tags
        // leave only the second.
        if (localName.equals("wrapper")) {
            WrapperImpl sub = new WrapperImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            wrapper = sub;
            return;
        }
        if (localName.equals("table")) {
            TableImpl sub = new TableImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            table = sub;
            return;
        }
        if (localName.equals("icon")) {
            IconImpl sub = new IconImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            icon = sub;
            return;
        }
        if (localName.equals("menu")) {
            MenuImpl sub = new MenuImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            menu = sub;
            return;
        }
        if (localName.equals("drop-action")) {
            DropActionImpl sub = new DropActionImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            dropAction = sub;
            return;
        }
        if (localName.equals("info")) {
            InfoImpl sub = new InfoImpl();
            sub.setParentUNode(getCurrentUNode());
            sub.setCurrentUNode(sub);
            setCurrentUNode(sub);
            sub.startElement(namespaceUri, localName, qName, atts);
            info = sub;
            return;
        }
    }

    public void endElement(String namespaceUri, String localName, String qName) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        if (currentHandler != this) {
            currentHandler.endElement(namespaceUri, localName, qName);
            return;
        }

        // Handing the parent its own pointer back ends forwarding into this node, so the parent
        // receives the events for its next child or its own closing tag.
        Unmarshallable parentHandler = getCurrentUNode().getParentUNode();
        if (parentHandler != null) {
            parentHandler.setCurrentUNode(parentHandler);
        }
    }

    public void characters(char[] data, int start, int length) throws org.xml.sax.SAXException {

        Unmarshallable currentHandler = getCurrentUNode();
        // Text at node level is dropped; text reaches children only through forwarding.
        if (currentHandler != this) {
            currentHandler.characters(data, start, length);
            return;
        }
    }

}
