/*
 * Writes plain-text logs and opens and closes the file on every call, so nothing stays buffered.
 */
package us.galnolio.GalnoLio.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
	/**
	 * Appends the line to the named file in plugins/GalnoLio/. A failure is printed.
	 */
	public void logToFile(String message, String fileName) {
		File file = new File("plugins/GalnoLio", fileName);
		// Creates plugins/GalnoLio on first use so that the append can open the file.
		file.getParentFile().mkdirs();
		try (FileWriter writer = new FileWriter(file, true)) {
			writer.write(message + System.lineSeparator());
		} catch (IOException ex) {
			ex.printStackTrace();
		}
	}
}
