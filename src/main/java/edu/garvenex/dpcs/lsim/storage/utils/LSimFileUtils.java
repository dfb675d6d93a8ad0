/*
 * Static helpers that split a '/'-separated path into file name, name part and extension, read a
 * file as text or as a deserialized object, and write an object in serialized form. The path
 * helpers split on '/' only, so other separators stay inside the name. readFile(String) and
 * writeFile both go through utils.Serializer.
 */
package edu.garvenex.dpcs.lsim.storage.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Paths;

import utils.Serializer;

public class LSimFileUtils {
	public static String extractFilenameFromFilePath(String file_path) {
		if (file_path == null) {
			return null;
		}
		if (file_path.isEmpty()) {
			return "";
		}
		// String.split drops trailing empty strings, so "dir/a.txt" gives "a.txt" but "dir/" gives
		// "dir".
		String[] file_path_parts = file_path.split("/");
		String filename = file_path_parts[file_path_parts.length-1];
		
		return filename;
	}
	
	public static String extractNamePartOfFilenameFromFilePath(String file_path) {
		if (file_path == null) {
			return null;
		}
		if (file_path.isEmpty()) {
			return "";
		}
		String[] file_path_parts = file_path.split("/");
		String filename = file_path_parts[file_path_parts.length-1];
		String[] filename_parts = filename.split("\\.");
		// An empty array comes from names made only of dots, such as "." or "..", because every
		// part is a trailing empty string.
		if (filename_parts.length == 0) {
			return filename;
		}
		else if (filename_parts.length == 1) {
			// Cases: "a" has no dot and is returned as is, and ".bashrc" splits into "" and
			// "bashrc", so it is kept whole as a name with no extension.
			return filename_parts[0];
		}
		else if (filename_parts.length == 2 && filename_parts[0].isEmpty()){
			return filename;
		}
		String filename_extension = filename_parts[filename_parts.length-1];
		if (filename.isEmpty()) {
			return "";
		}
		
		// Cuts the last extension and its dot. For "report.v2.pdf", 13 minus 3 minus 1 keeps
		// "report.v2".
		String filename_name = filename.substring(0, filename.length() - filename_extension.length() - 1);
		
		return filename_name;
	}
	
	public static String extractExtensionFromFilename(String filename) {
		if (filename == null) {
			return null;
		}
		if (filename.isEmpty()) {
			return "";
		}
		// Follows the same rules as the name part: no dot or a single leading dot gives "",
		// otherwise the text after the last dot, so "a.tar.gz" gives "gz".
		String[] filename_parts = filename.split("\\.");
		String filename_extension = "";
		if (filename_parts.length == 1) {
			return "";
		}
		else if (filename_parts.length == 2 && filename_parts[0].isEmpty()){
			return "";
		}
		if (filename_parts.length > 1) {
			filename_extension = filename_parts[filename_parts.length-1];
		}
		return filename_extension;
	}
	
	
	public static String readFile(String path, Charset encoding) 
		throws IOException 
	{
		byte[] encoded = Files.readAllBytes(Paths.get(path));
		return new String(encoded, encoding);
	}

	public static <T> T readFile(String path) throws ClassNotFoundException, IOException {
		// The cast is unchecked, so a stored object of the wrong type fails with
		// ClassCastException where the caller assigns it, not inside this method.
		return (T) Serializer.deserialize(Files.readAllBytes(Paths.get(path)));
	}
	
	public static void writeFile(String path, Object obj) throws IOException {
		// Parent directories are created first so Files.write does not fail on a missing
		// directory. A path with no directory part is written relative to the working directory.
		File parent = (new File(path)).getParentFile();
		if (parent != null) {
			parent.mkdirs();
		}

		Files.write(Paths.get(path), Serializer.serialize(obj));
	}
}
