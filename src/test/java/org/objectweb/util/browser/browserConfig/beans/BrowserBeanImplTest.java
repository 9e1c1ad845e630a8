/*
 * Exercises the bean layer on a browser.xml fixture: the child tree in document order, save and
 * reload giving identical files, standalone item, mnemonic and zip documents, listener
 * notification on edits, extension handlers loaded by name, and replacement of single children in
 * the child order. The tree helper renders any bean as idBean lines indented one space per depth,
 * so whole structures compare as strings.
 */
package org.objectweb.util.browser.browserConfig.beans;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ModificationEvent;
import org.objectweb.util.browser.browserConfig.pkg.NodeNameHandler;
import org.xml.sax.InputSource;

public class BrowserBeanImplTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void resolveShippedDtd() {
        // Any system id ending in browser.dtd is served from the DTD in the browserConfig package
        // on the classpath; other ids return null.
        BrowserBeanImpl.setEntityResolver((publicId, systemId) -> systemId.endsWith("browser.dtd")
            ? new InputSource(BrowserBeanImpl.class.getResourceAsStream(
                "/org/objectweb/util/browser/browserConfig/browser.dtd")) : null);
    }

    static BrowserBean load() throws Exception {
        return BrowserBeanImpl.unmarshalBean(new File(BrowserBeanImplTest.class.getResource("/browser.xml").toURI()));
    }

    /** The tree as idBean() lines, indented by depth. */
    static String tree(Bean bean, String indent) {
        // Recurses depth first through getChildrenList, so a bean prints itself, then each child's
        // whole subtree one space deeper.
        StringBuilder b = new StringBuilder(indent).append(bean.idBean()).append('\n');
        for (Object child : bean.getChildrenList()) {
            b.append(tree((Bean) child, indent + " "));
        }
        return b.toString();
    }

    static String read(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), "UTF-8");
    }

    @Test
    public void loadsEveryKindInDocumentOrder() throws Exception {
        BrowserBean browser = load();
        // Order follows the fixture file, and the Menu holds two items, the first with its own
        // icon, accelerator and mnemonic.
        assertEquals("Browser\n Root\n  Code\n Zip\n Jar\n Include\n Node\n  Wrapper\n   Code\n  Table\n   Code\n"
            + "  Icon\n   IconFile\n  Menu\n   Item\n    Icon\n     Code\n    Accelerator\n    Mnemonic\n    Code\n"
            + "   Item\n    Code\n  DropAction\n   Code\n  Info\n   Code\n TypeSystem\n  Code\n"
            + " Role\n  Root\n   Code\n  Node\n   Info\n    Code\n", tree(browser, ""));
        NodeBean node = (NodeBean) browser.getNodeList().get(0);
        assertEquals("java.lang.Object", node.getType());
        ItemBean open = (ItemBean) node.getMenu().getItemList().get(0);
        assertEquals("Open", open.getLabel());
        assertEquals("false", open.getTypeChildVisible());
        assertEquals("O", open.getAccelerator().getXmlchar());
        assertEquals("demo.Open", open.getCode().getContent());
        RoleBean role = (RoleBean) browser.getRoleList().get(0);
        assertEquals("abstract", role.getKind());
        assertEquals("user", role.getXmlextends());
    }

    @Test
    public void savedFileReadsBackTheSame() throws Exception {
        BrowserBean browser = load();
        File saved = tmp.newFile("saved.xml");
        ((BrowserBeanImpl) browser).marshalBean(saved);
        String text = read(saved);
        // The saved file starts with the XML declaration, a blank line and the DOCTYPE, which the
        // validating reload below relies on.
        assertTrue(text, text.startsWith("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n\n<!DOCTYPE browser SYSTEM \"browser.dtd\">"));

        // true turns validation on, which relies on the DOCTYPE that marshalBean wrote.
        BrowserBean again = BrowserBeanImpl.unmarshalBean(new FileReader(saved), true);
        assertEquals(tree(browser, ""), tree(again, ""));
        File savedAgain = tmp.newFile("again.xml");
        ((BrowserBeanImpl) again).marshalBean(savedAgain);
        assertEquals(text, read(savedAgain));
    }

    @Test
    public void standaloneItemMnemonicAndZipDocuments() throws Exception {
        // A single element can be read as its own document; false skips validation, as these
        // strings have no DOCTYPE.
        ItemBean item = ItemBeanImpl.unmarshalBean(new StringReader(
            "<item label=\"Copy\"><mnemonic char=\"C\"/><code>demo.Copy</code></item>"), false);
        assertEquals("Item\n Mnemonic\n Code\n", tree(item, ""));
        MnemonicBean mnemonic = MnemonicBeanImpl.unmarshalBean(new StringReader("<mnemonic char=\"m\"/>"), false);
        ZipBean zip = ZipBeanImpl.unmarshalBean(new StringReader("<zip url=\"z.zip\"/>"), false);

        File file = tmp.newFile("item.xml");
        ((ItemBeanImpl) item).marshalBean(file);
        ItemBean itemAgain = ItemBeanImpl.unmarshalBean(file);
        assertEquals("Copy", itemAgain.getLabel());
        assertEquals("C", itemAgain.getMnemonic().getXmlchar());
        assertEquals("demo.Copy", itemAgain.getCode().getContent());
        ((MnemonicBeanImpl) mnemonic).marshalBean(file);
        assertEquals("m", MnemonicBeanImpl.unmarshalBean(file).getXmlchar());
        ((ZipBeanImpl) zip).marshalBean(file);
        assertEquals("z.zip", ZipBeanImpl.unmarshalBean(file).getUrl());
    }

    /**
     * Records the source of every event it gets, in order, so one instance can watch the browser,
     * a role and a menu at once.
     */
    static class Recorder implements BrowserListener, RoleListener, MenuListener {
        List sources = new ArrayList();

        public void refreshData(ModificationEvent event) {
            // The events sent here extend EventObject, so the cast recovers the bean that changed.
            sources.add(((java.util.EventObject) event).getSource());
        }
    }

    @Test
    public void editsNotifyListeners() throws Exception {
        BrowserBean browser = load();
        Recorder recorder = new Recorder();
        Recorder removed = new Recorder();
        browser.addBrowserListener(recorder);
        browser.addBrowserListener(removed);
        // removed is added and removed again before any edit, so it must record nothing.
        browser.removeBrowserListener(removed);

        ZipBeanImpl zip = new ZipBeanImpl();
        browser.addZip(zip);
        browser.removeZip(zip);
        browser.addJar(new JarBeanImpl());
        browser.addInclude(new IncludeBeanImpl());
        browser.addNode(new NodeBeanImpl());
        browser.addTypeSystem(new TypeSystemBeanImpl());
        RoleBeanImpl role = new RoleBeanImpl();
        browser.addRole(role);
        browser.removeRole(role);
        // Eight notifications: two for the zip add and remove, one each for jar, include, node and
        // type system, and two for the role add and remove.
        assertEquals(8, recorder.sources.size());
        for (Object source : recorder.sources) {
            assertSame(browser, source);
        }
        assertEquals(0, removed.sources.size());
        // The zip was added and then removed, so only the fixture's one zip remains.
        assertEquals(1, browser.getZipList().size());

        RoleBean parsedRole = (RoleBean) browser.getRoleList().get(0);
        parsedRole.addRoleListener(recorder);
        parsedRole.addNode(new NodeBeanImpl());
        MenuBean menu = (MenuBean) ((NodeBean) browser.getNodeList().get(0)).getMenu();
        menu.addMenuListener(recorder);
        ItemBeanImpl item = new ItemBeanImpl();
        menu.addItem(item);
        // The fixture menu has two items, so the new one makes three and sits last.
        assertEquals(3, menu.getChildrenList().size());
        assertSame(item, menu.getChildrenList().get(2));
        // Indexes 8 and 9 follow the eight browser events: first the role's addNode, then the
        // menu's addItem.
        assertSame(parsedRole, recorder.sources.get(8));
        assertSame(menu, recorder.sources.get(9));
    }

    @Test
    public void extensionHandlerIsLoadedByNameOnce() throws Exception {
        NodeBean node = (NodeBean) load().getNodeList().get(0);
        // The first lookup loads a handler from the name, since none is loaded yet.
        Extension handler = node.getExtensionManager().getExtensionByName("pkg.sub.Name");
        assertTrue(handler instanceof NodeNameHandler);
        // Loading hands the manager to the handler, which this test handler keeps in its manager
        // field.
        assertSame(node.getExtensionManager(), ((NodeNameHandler) handler).manager);
        // The second lookup finds the loaded handler by its toString and returns the same instance
        // instead of loading another.
        assertSame(handler, node.getExtensionManager().getExtensionByName("pkg.sub.Name"));
    }

    static void assertNoHandler(Bean bean, String name) {
        // Walks the whole tree, so every bean's manager is asked; the bean id is the failure
        // message.
        assertNull(bean.idBean(), bean.getExtensionManager().getExtensionByName(name));
        for (Object child : bean.getChildrenList()) {
            assertNoHandler((Bean) child, name);
        }
    }

    @Test
    public void missingOrMisnamedHandlerGivesNull() throws Exception {
        BrowserBean browser = load();
        assertNoHandler(browser, "pkg.sub.Missing");
        // NodeNameHandler loads for "pkg.other.Name", but its toString ends with "pkg.sub.Name".
        NodeBean node = (NodeBean) browser.getNodeList().get(0);
        assertNull(node.getExtensionManager().getExtensionByName("pkg.other.Name"));
    }

    @Test
    public void secondRootReplacesTheFirst() throws Exception {
        // The second root follows the jar in the file, so once it replaces the first, the child
        // order is jar then root.
        BrowserBean browser = BrowserBeanImpl.unmarshalBean(new StringReader(
            "<browser><root><code>a</code></root><jar url=\"j\"/><root><code>b</code></root></browser>"), false);
        List children = browser.getChildrenList();
        assertEquals(2, children.size());
        assertEquals("Jar", ((Bean) children.get(0)).idBean());
        assertSame(browser.getRoot(), children.get(1));
        assertEquals("b", browser.getRoot().getCode().getContent());
    }

    @Test
    public void settingASingleChildReplacesItInTheOrder() throws Exception {
        NodeBean node = (NodeBean) load().getNodeList().get(0);
        WrapperBeanImpl wrapper = new WrapperBeanImpl();
        // Setting a wrapper drops the fixture's wrapper from the order and appends the new one, so
        // Table moves to the front and the new wrapper comes sixth.
        node.setWrapper(wrapper);
        List children = node.getChildrenList();
        assertEquals(6, children.size());
        assertEquals("Table", ((Bean) children.get(0)).idBean());
        assertSame(wrapper, children.get(5));
        // null only removes the wrapper, leaving five children.
        node.setWrapper(null);
        assertEquals(5, node.getChildrenList().size());
    }
}
