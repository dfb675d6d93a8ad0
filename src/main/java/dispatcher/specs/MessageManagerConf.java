/*
 * Serializable configuration for one message manager: which kind it is, the class name to use,
 * string properties and structured parameters. MessageManagerSpecHelper builds it from XML, and
 * SpecificationRunMessage carries one for exceptions and one for logging.
 */
package dispatcher.specs;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.io.Serializable;
import java.util.Map;

public class MessageManagerConf implements Serializable {

    private static final long serialVersionUID = 148120762049724125L;

    /**
     * The type decides which default class the helper picks when the XML names none.
     */
    public enum MessageManagerType {
        ExceptionManager, LoggerManager
    }


    private MessageManagerType type;
    private String managerClass;
    /**
     * The helper always fills this with a HashMap, empty when the XML has no properties element.
     */
    private Map<String, String> properties;
    private LSimParametersInternalInterface params;
    
    /**
     * Stores the map and parameter object by reference, so later changes made by the caller show
     * through this configuration.
     */
    public MessageManagerConf(MessageManagerType type, String managerClass,
            Map<String, String> managerProperties,
            LSimParametersInternalInterface managerParams) {
        super();
        this.type = type;
        this.managerClass = managerClass;
        this.properties = managerProperties;
        this.params = managerParams;
    }

    public String getManagerClass() {
        return managerClass;
    }

    public void setManagerClass(String managerClass) {
        this.managerClass = managerClass;
    }

    public LSimParametersInternalInterface getParams() {
        return params;
    }

    public void setParams(LSimParametersInternalInterface params) {
        this.params = params;
    }

    public Map<String, String> getProperties() {
        return properties;
    }

    public void setProperties(Map<String, String> properties) {
        this.properties = properties;
    }

    public MessageManagerType getType() {
        return type;
    }

    public void setType(MessageManagerType type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "MessageManagerConf [type=" + type + ", managerClass="
                + managerClass + ", properties=" + properties + ", params="
                + params + "]";
    }
    
}
