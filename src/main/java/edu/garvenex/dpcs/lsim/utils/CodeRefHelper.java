package edu.garvenex.dpcs.lsim.utils;

/**
 * This class offers some utility methods, related with the "code reference" that must be
 * declared when starting a simulation.
 * To use Remote file references inside the code reference, call the method:
 * adjustCodeRef(String codeRef, LSimParametersInternalInterface storage_manager) or
 * adjustCodeRef(String codeRef, String deployment, LSimParametersInternalInterface storage_manager)
 */
public class CodeRefHelper {
	private static final String GENERIC_SCRIPT = "script.sh";

	/**
	 * Adjust the code ref and, if required, the remote file references contained in it.
	 * It is equivalent to adjustCodeRef(codeRef, null, storage_manager).
	 * 
	 * @param codeRef
	 * @param storage_manager
	 * @return the provided code ref adjusted with code parts added if needed.
	 */
	public static String adjustCodeRef(String codeRef, LSimParametersInternalInterface storage_manager) {
		return adjustCodeRef(codeRef, null, storage_manager);
	}
	
	/**
	 * Adjust the code ref and if required, the remote file references contained in it.
	 * 
	 * @param codeRef
	 * @param deployment indicate where is the root directory of the unzipped deployment zip on the remote node. If null,
	 * no deployment directory is added to the reference
	 * @param storage_manager
	 * @return the provided code ref adjusted with code parts added if needed.
	 */
	public static String adjustCodeRef(String codeRef, String deployment, LSimParametersInternalInterface storage_manager) {
		// A code ref has the form class::file[::script], separated by "::".
		codeRef = codeRef.trim();
		// If it is local, just adjust the remote file references
		if (codeRef.startsWith("./")) {
			// The local "./" ref becomes a storage-manager URL when a storage manager is given, and
			// is prefixed with a class part, so the one-argument form below sees it as the file part.
			return adjustCodeRef("lsim.LSimDispatcherHandler::" + RemoteFileHelper.adjustRef(codeRef, deployment, storage_manager));
		}
		
		return adjustCodeRef(codeRef);
	}
	
	
	/**
	 * Adjust the code ref and if required, appends a generic script if none has been specified
	 * or modifies the given one, to add the working path if needed.
	 * 
	 * @param codeRef
	 * @return the provided code ref, with all its parts defined explicitly, if they have not been.
	 */
	public static String adjustCodeRef(String codeRef) {
		codeRef = codeRef.trim();
		String[] splittedCodeRef = codeRef.split("::");
		// Requires at least one "::"; without it there is no file part to read.
		String file = splittedCodeRef[1];
		
		// If we have only a class/method
		if (!file.contains(".zip")) {
			if (splittedCodeRef.length == 2) {
				return codeRef + "::" + GENERIC_SCRIPT;
			}
			
			return codeRef;
		}
		
		// Check if the working path is already set
		if (file.contains("$")) {
			if (splittedCodeRef.length == 2) {
				return codeRef + "::" + GENERIC_SCRIPT;
			}
			
			return codeRef;
		}
		
		// Else, we need to change the working path
		String zipName = file.split("/")[file.split("/").length -1];
		// The $ followed by the zip name sets the zip folder as working path
		if (splittedCodeRef.length == 2) {
			// "a.B::./x/run.zip" becomes "a.B::./x/run.zip$run.zip/::script.sh".
			return codeRef + "$" + zipName + "/::" + GENERIC_SCRIPT;
		}
		
		// The string is rebuilt from the first three parts only; any part after the third is not
		// kept.
		return splittedCodeRef[0] + "::" + splittedCodeRef[1] + "$" + zipName + "/::" + splittedCodeRef[2];
	}
}
