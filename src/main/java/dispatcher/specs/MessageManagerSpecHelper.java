/*
 * Turns an XML element into a MessageManagerConf: class name from the class child, a property map
 * from properties/property entries, and parameters from a params child. Missing pieces fall back
 * to defaults, and for logger managers an RMI storage manager description can replace a
 * placeholder in the parameters.
 */
package dispatcher.specs;

import dispatcher.application.DummyExceptionManager;
import dispatcher.specs.MessageManagerConf.MessageManagerType;

import edu.garvenex.dpcs.lsim.logger.DummyLoggerManager;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalImplementation;
import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;
import edu.garvenex.dpcs.lsim.utils.XMLHelper;

import java.util.HashMap;
import java.util.Map;

import org.jdom.Element;

public class MessageManagerSpecHelper {

    /**
     * Same parsing without a storage manager, so the RMI replacement never happens.
     */
    public static MessageManagerConf getManagerConfFromXml(Element element, MessageManagerType type) {
        return getManagerConfFromXml(element, type, null);
    }
    
    @SuppressWarnings("unchecked")
    public static MessageManagerConf getManagerConfFromXml(Element element, MessageManagerType type, LSimParametersInternalInterface storage_manager) {
        // A null element is treated as an empty one, yielding the default class, no properties and
        // empty parameters.
        if(element==null)
            element = new Element("node");
        String managerClass = element.getChildText("class");
        if(managerClass==null) {
            if(type==MessageManagerType.ExceptionManager) 
                managerClass = DummyExceptionManager.class.getName();
            else
                managerClass = DummyLoggerManager.class.getName();
        }
        Map<String, String> properties = new HashMap<String, String>();
        if(element.getChild("properties")!=null) {
            for(Object objProperty : element.getChild("properties").getChildren("property")) {
                Element property = (Element)objProperty;
                // Each property needs a name attribute, otherwise getAttribute returns null and
                // this line throws; a repeated name keeps the last text. For example <property
                // name="a"> x </property> maps a to x.
                properties.put(property.getAttribute("name").getValue(), property.getTextTrim());
            }
        }
        LSimParametersInternalInterface params = new LSimParametersInternalImplementation();
        if(element.getChild("params")!=null)
            params = XMLHelper.deSerializeXMLToLSimParameters(element.getChild("params"));

        // Exception managers return here, so storage_manager is ignored for them.
        if(type==MessageManagerType.ExceptionManager)
            return new MessageManagerConf(MessageManagerType.ExceptionManager, managerClass,properties,params);

        // Replace the default storage manager reference with the given RMI storage manager
        if( storage_manager!=null && 
            params.get("RMIparams")!=null && 
            ((LSimParametersInternalInterface)params.get("RMIparams")).containsKey("defaultStorageManager")) {
                LSimParametersInternalInterface rmi_params = (LSimParametersInternalInterface)params.get("RMIparams");
                // The placeholder key is removed in every matching case; name, host and port are
                // copied only when the storage manager's type is StorageManagerRMI.
                rmi_params.remove("defaultStorageManager");
                if( "StorageManagerRMI".equals(storage_manager.get("type")) ) {
                    rmi_params.put("name",storage_manager.get("name"));
                    rmi_params.put("host",storage_manager.get("host"));
                    rmi_params.put("port",storage_manager.get("port"));
                }
        }
        
        return new MessageManagerConf(MessageManagerType.LoggerManager, managerClass, properties, params);
    }
    
}
