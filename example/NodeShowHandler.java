package org.objectweb.util.browser.browserConfig.example;

import java.io.File;
import java.io.IOException;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ExtensionManager;
import org.objectweb.apollon.framework.ModificationEvent;
import org.objectweb.util.browser.browserConfig.beans.BrowserBean;
import org.objectweb.util.browser.browserConfig.beans.BrowserBeanImpl;
import org.objectweb.util.browser.browserConfig.beans.BrowserListener;
import org.objectweb.util.browser.browserConfig.beans.ZipBeanImpl;
import org.xml.sax.InputSource;

/**
 * The extension a node bean loads by the name "example.node.Show". It is public, as the
 * extension manager creates it by reflection; BrowserExample below holds the example's main.
 */
public class NodeShowHandler implements Extension {
    /**
     * Null until setManager runs; toString reads through it, so it must be set first.
     */
    private ExtensionManager manager;

    public void setManager(ExtensionManager manager) {
        this.manager = manager;
    }

    public String toString() {
        // Reads the id from the manager's source bean on every call, so a later id change shows
        // here.
        return "show handler of " + manager.getSource().idBean() + " for example.node.Show";
    }
}

/**
 * Reads a configuration, prints its bean tree, edits it with a listener attached, looks up an
 * extension and saves it. Usage: BrowserExample INPUT.xml OUTPUT.xml
 */
class BrowserExample {

    /**
     * Depth first, two more spaces per level: a child of the browser prints as "  " plus its id.
     * Every child must be a Bean.
     */
    static void print(Bean bean, String indent) {
        System.out.println(indent + bean.idBean());
        for (Object child : bean.getChildrenList()) {
            print((Bean) child, indent + "  ");
        }
    }

    public static void main(String[] args) {
        // The DOCTYPE's "browser.dtd" is read from the library's jar, wherever the example runs.
        BrowserBeanImpl.setEntityResolver((publicId, systemId) -> systemId.endsWith("browser.dtd")
            ? new InputSource(BrowserBeanImpl.class.getResourceAsStream(
                "/org/objectweb/util/browser/browserConfig/browser.dtd")) : null);
        try {
            // Both arguments are required; a missing one throws ArrayIndexOutOfBoundsException,
            // which the catch below does not handle.
            BrowserBean browser = BrowserBeanImpl.unmarshalBean(new File(args[0]));
            print(browser, "");

            browser.addBrowserListener(new BrowserListener() {
                public void refreshData(ModificationEvent event) {
                    // The casts assume every event's source is the BrowserBean the listener was
                    // added to.
                    System.out.println("changed: " + ((java.util.EventObject) event).getSource().getClass().getSimpleName()
                        + ", zips now " + ((BrowserBean) ((java.util.EventObject) event).getSource()).getZipList().size());
                }
            });
            // Added and removed again, so the listener sees two edits that cancel out.
            ZipBeanImpl zip = new ZipBeanImpl();
            zip.setUrl("lib/extra.zip");
            browser.addZip(zip);
            browser.removeZip(zip);

            // Throws IndexOutOfBoundsException when the file declares no node.
            Bean node = (Bean) browser.getNodeList().get(0);
            // Looks up the same name NodeShowHandler reports; printing the result calls its
            // toString.
            System.out.println("extension: " + node.getExtensionManager().getExtensionByName("example.node.Show"));

            ((BrowserBeanImpl) browser).marshalBean(new File(args[1]));
            System.out.println("saved " + args[1]);
        } catch (IOException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
    }
}
