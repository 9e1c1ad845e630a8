package org.objectweb.util.browser.browserConfig.beans;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.objectweb.apollon.framework.Bean;
import org.objectweb.apollon.framework.Extension;
import org.objectweb.apollon.framework.ExtensionManager;

/**
 * Creates Info extension handlers on demand and caches them by name.
 */
public class InfoExtensionManager implements ExtensionManager {
    private InfoBean _source;
    private List extensionList;

    public InfoExtensionManager (InfoBean source) {
        _source = source;
        extensionList = new LinkedList();
    }

    public Bean getSource(){
        return _source;
    }

    /**
     * Matches by toString suffix and returns the first match. After addExtension, the new handler
     * is returned only if its toString ends with extName, else null.
     */
    public Extension getExtensionByName(String extName) {
        Extension ext=null;
        for (Iterator it = extensionList.iterator(); it.hasNext();) {
            ext = (Extension) it.next();
            if (ext.toString().endsWith(extName))
                return ext;
        }
        // extension not found, automatically add it; one whose toString does not end with
        // extName is dropped, and null is returned when no added handler matches
        int size = extensionList.size();
        addExtension(extName);
        if (extensionList.size() > size && !extensionList.get(size).toString().endsWith(extName))
            extensionList.remove(size);
        return extensionList.size() > size ? (Extension) extensionList.get(size) : null;
    }

    public void addExtension(String extName){
        Extension extInstance;
        try{
            // Example: "a.b.C" loads org.objectweb.util.browser.browserConfig.a.InfoCHandler.
            // Middle segments are ignored. A name without a dot throws inside the try, so it is
            // printed and nothing is added.
            Class extClass = Class.forName("org.objectweb.util.browser.browserConfig." +
                extName.substring(0, extName.indexOf(".")) +
                ".Info" + extName.substring(extName.lastIndexOf(".")+1) + "Handler");
            extInstance = (Extension)extClass.newInstance();
            extInstance.setManager(this);
            extensionList.add(extInstance);
        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
