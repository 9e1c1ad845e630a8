/*
 * Checks how RoleImpl reads and writes role documents: a full round trip keeps every field and
 * gives identical text, a kind of final is rejected, quotes and angle brackets are escaped, and
 * validating reads need a DOCTYPE.
 */
package org.objectweb.util.browser.browserConfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.junit.BeforeClass;
import org.junit.Test;
import org.xml.sax.InputSource;

public class RoleImplTest {

    /**
     * Holds one of each child element under role, node and item, so the round trip reaches every
     * getter checked below.
     */
    static final String ROLE = "<role id=\"admin\" extends=\"user\">"
        + "<root><code>demo.Root</code></root>"
        + "<node type=\"java.io.File\"><wrapper><code>demo.W</code></wrapper><table><code>demo.T</code></table>"
        + "<icon><icon-file url=\"f.png\"/></icon><menu><item label=\"Open\"><accelerator char=\"O\"/>"
        + "<mnemonic char=\"o\"/><code>demo.Open</code></item></menu>"
        + "<drop-action><code>demo.D</code></drop-action><info><code>demo.I</code></info></node></role>";

    @BeforeClass
    public static void resolveShippedDtd() {
        // Any system id ending in browser.dtd is served from the copy beside RoleImpl on the
        // classpath; returning null for other ids leaves the parser's default resolution.
        RoleImpl.setEntityResolver((publicId, systemId) -> systemId.endsWith("browser.dtd")
            ? new InputSource(RoleImpl.class.getResourceAsStream("browser.dtd")) : null);
    }

    static String write(Role role) throws IOException {
        StringWriter out = new StringWriter();
        role.marshal(out);
        return out.toString();
    }

    @Test
    public void roleDocumentRoundTrip() throws IOException {
        // Reads, writes and reads again, so every assertion below checks the second parse and so
        // proves the written text carries all the data.
        Role role = RoleImpl.unmarshal(new StringReader(ROLE));
        String saved = write(role);
        Role again = RoleImpl.unmarshal(new StringReader(saved));

        assertEquals("admin", again.getId());
        assertEquals("user", again.getXmlextends());
        assertEquals("demo.Root", again.getRoot().getCode().getContent());
        Node node = (Node) again.getNodeList().get(0);
        assertEquals("java.io.File", node.getType());
        assertEquals("demo.W", node.getWrapper().getCode().getContent());
        assertEquals("demo.T", node.getTable().getCode().getContent());
        assertEquals("f.png", node.getIcon().getIconFile().getUrl());
        Item item = (Item) node.getMenu().getItemList().get(0);
        assertEquals("Open", item.getLabel());
        assertEquals("O", item.getAccelerator().getXmlchar());
        assertEquals("o", item.getMnemonic().getXmlchar());
        assertEquals("demo.Open", item.getCode().getContent());
        assertEquals("demo.D", node.getDropAction().getCode().getContent());
        assertEquals("demo.I", node.getInfo().getCode().getContent());
        // Writing the reparsed role must give the same text as the first write, so output is
        // stable across round trips.
        assertEquals(saved, write(again));
    }

    @Test
    public void kindIsConcreteOrAbstract() throws IOException {
        assertEquals("abstract", RoleImpl.unmarshal(new StringReader("<role kind=\"abstract\"/>")).getKind());
        try {
            // The value final must make unmarshal throw IllegalArgumentException; reaching fail
            // means it was accepted.
            RoleImpl.unmarshal(new StringReader("<role kind=\"final\"/>"));
            fail("kind 'final' accepted");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void quotesAndAngleBracketsAreEscaped() throws IOException {
        Role role = new RoleImpl();
        role.setId("say \"hi\"");
        Root root = new RootImpl();
        Code code = new CodeImpl();
        code.setContent("a < b > c");
        root.setCode(code);
        role.setRoot(root);
        String saved = write(role);
        // Passing saved as the message prints the whole written document on failure; a double
        // quote in an attribute becomes &quot;, and < and > in text become &lt; and &gt;.
        assertTrue(saved, saved.contains("id=\"say &quot;hi&quot;\""));
        assertTrue(saved, saved.contains("<code>a &lt; b &gt; c</code>"));

        Role again = RoleImpl.unmarshal(new StringReader(saved));
        assertEquals("say \"hi\"", again.getId());
        assertEquals("a < b > c", again.getRoot().getCode().getContent());
    }

    @Test
    public void validatingReadNeedsTheDoctype() throws IOException {
        // The true flag asks for a validating read, which is why this document carries a DOCTYPE
        // pointing at browser.dtd.
        Role role = RoleImpl.unmarshal(new StringReader(
            "<!DOCTYPE role SYSTEM \"browser.dtd\">" + ROLE), true);
        // ROLE sets no kind attribute, yet it reads back as concrete.
        assertEquals("concrete", role.getKind());
        assertTrue(write(role).contains("<!DOCTYPE role SYSTEM \"browser.dtd\">"));
        try {
            // Without a DOCTYPE the validating read fails with an IOException naming the missing
            // DTD.
            RoleImpl.unmarshal(new StringReader(ROLE), true);
            fail("read without a DOCTYPE");
        } catch (IOException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("no DTD has been specified"));
        }
    }
}
