package runenvironment.application;

import edu.garvenex.dpcs.lsim.utils.LSimParametersInternalInterface;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * Specification read lazily from a local XML file.
 */
public class LocalSpecification extends Specification{
	
	private static final long serialVersionUID = -3372350026813615375L;
	private String source; // path of the XML specification file
	/**
	 * Once true, the cached document is reused, so setSource after the first read has no effect. A
	 * failed parse throws and is retried by the next getter.
	 */
	private boolean setFile = false;
	private Document xml;
	private String libraries;
	
	private List<LSimParametersInternalInterface> files; 
	private LSimParametersInternalInterface configuration;
	
	
	
	/* (non-Javadoc)
	 * @see runenvironment.application.Specification#getFile()
	 */
	@Override
	public String getFile() {
		if(!setFile){
			xml = this.getDocument();
			setFile = true;
		}
		// getChildText returns null when the element is absent.
		return  xml.getRootElement().getChildText("File");
	}

	/* (non-Javadoc)
	 * @see runenvironment.application.Specification#getScript()
	 */
	@Override
	public String getScript() {
		if(!setFile){
			xml = this.getDocument();			
			setFile = true;
		}
		return xml.getRootElement().getChildText("Script");
	}
	
	@Override
	public String getAppID(){
		if(!setFile){
			xml = this.getDocument();			
			setFile = true;
		}
		return xml.getRootElement().getChildText("ID");
	}
	
	@Override
	public void setSource(String source){
		this.source = source;
	}
	
	private Document getDocument(){
		// The validating flag passed here is switched off on the next line.
		SAXBuilder builder = new SAXBuilder(true);
		builder.setValidation(false); // works with/without dtd
		// do not resolve external entities
		builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
		builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		Document document = null;
		try {
			// source must be set before the first getter call. A null path makes new File throw
			// NullPointerException, which is not caught here.
			document = builder.build(new File(source));
		} catch (JDOMException e) {
			// Parse and read errors are thrown with their cause.
			throw new IllegalStateException("Cannot read specification " + source, e);
		} catch (IOException e) {
			throw new IllegalStateException("Cannot read specification " + source, e);
		}
	
		return document;
	}

	@Override
	public String getLibraries() {
		return libraries;
	}

	@Override
	public void setLibraries(String libraries) {
		this.libraries = libraries;
	}

	@Override
	public List<LSimParametersInternalInterface> getFiles() {
		return files;
	}

	@Override
	public void setFiles(List<LSimParametersInternalInterface> files) {
		this.files = files;
	}

	
}
