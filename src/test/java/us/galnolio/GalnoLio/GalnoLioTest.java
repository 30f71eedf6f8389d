/*
 * Drives the compiled plugin through the stub server. start() loads and enables the plugin, then
 * replays console lines as player events. Each test then checks the files under plugins/GalnoLio,
 * console output or a local socket. Inputs such as config.yml or the feed are written before
 * start(). System properties outlive a test, and setUp resets only galnolio.updateHost.
 */
package us.galnolio.GalnoLio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Scanner;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;

public class GalnoLioTest {
	private final Server server = new Server();

	/**
	 * Deletes the files in the server folder, Surefire's working directory; the data folder hosts
	 * the update feed.
	 */
	@Before
	public void setUp() throws Exception {
		// Creating the feed folder also creates plugins/GalnoLio, so the walk below finds an
		// existing plugins folder.
		Files.createDirectories(file("galnolio-logging-tools"));
		// Removes files anywhere under plugins, including earlier downloads; folders stay.
		Files.walk(Path.of("plugins")).map(Path::toFile).filter(File::isFile).forEach(File::delete);
		System.setProperty("galnolio.updateHost", file("").toUri().toString());
	}

	private GalnoLio start(String... lines) throws Exception {
		// Loads the compiled main classes relative to the working directory, reading their
		// plugin.yml.
		GalnoLio plugin = (GalnoLio) server.load(new File("../classes"));
		plugin.onEnable();
		for (String line : lines) {
			server.dispatch(line);
		}
		return plugin;
	}

	private Path file(String name) {
		return Path.of("plugins/GalnoLio", name);
	}

	@Test
	public void featureWithItsFlagOffGetsNoEvent() throws Exception {
		Files.writeString(file("config.yml"), "logChat: false");
		start("chat Steve hi");
		assertFalse(Files.exists(file("ChatLog.txt")));
	}

	@Test
	public void chatIsAppendedBelowEarlierLines() throws Exception {
		Files.writeString(file("ChatLog.txt"), "earlier\n");
		start("chat Steve hello there", "chat Alex hi");
		assertTrue(Files.readString(file("ChatLog.txt")).matches("earlier\n\\[.+\\] Steve: hello there\n\\[.+\\] Alex: hi\n"));
	}

	@Test
	public void ipLogKeepsEachAddressOnce() throws Exception {
		start("login Steve 10.0.0.5", "login Steve 10.0.0.6", "login Steve 10.0.0.5", "login Alex 192.0.2.1");
		assertEquals("users:\n  Steve:\n  - 10.0.0.5\n  - 10.0.0.6\n  Alex:\n  - 192.0.2.1\n",
				Files.readString(file("IPLog.yml")));
	}

	@Test
	public void commandLogKeepsEarlierAndRepeatedLines() throws Exception {
		Files.writeString(file("CommandLog.yml"), "users:\n  Steve:\n  - earlier\n");
		start("command Steve /spawn now", "command Steve /spawn now");
		// Unlike the IP log, duplicates stay here: two identical commands give two entries after
		// the kept earlier one.
		assertTrue(Files.readString(file("CommandLog.yml"))
				.matches("users:\n  Steve:\n  - earlier\n(  - '\\[.+\\]  \\[world\\] Steve: /spawn now'\n){2}"));
	}

	@Test
	public void saveCustomConfigCreatesMissingLogs() throws Exception {
		start().saveCustomConfig();
		assertTrue(Files.exists(file("IPLog.yml")) && Files.exists(file("CommandLog.yml")));
	}

	@Test
	public void galnolioCommandAnswersWithItsUsage() throws Exception {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		System.setOut(new PrintStream(output));
		// The output equals the usage, which the stub's Command sends when the executor returns
		// false.
		start("command Alex /galnolio x");
		System.setOut(console);
		assertEquals("[to Alex] /galnolio", output.toString().trim());
	}

	@Test
	public void updateDownloadsAnotherVersion() throws Exception {
		// The v1.1 title differs from the running version, so the link, here config.yml's own URI,
		// is downloaded.
		Files.writeString(file("galnolio-logging-tools/files.rss"), "<rss><channel><item><title>GalnoLio v1.1</title><link>"
				+ file("config.yml").toUri() + "</link></item></channel></rss>");
		start();
		// The update is named after the plugin's classes folder.
		assertEquals(Files.readString(file("config.yml")), Files.readString(Path.of("plugins/update/classes")));
	}

	@Test
	public void metricsReportsAtStart() throws Exception {
		try (ServerSocket listener = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			System.setProperty("galnolio.metricsHost", "http://127.0.0.1:" + listener.getLocalPort() + "/");
			start();
			// The first report runs at once but on the timer's thread, so accept() waits up to
			// nine seconds.
			listener.setSoTimeout(9000);
			assertEquals("GET /GalnoLio?version=1.0 HTTP/1.1", new Scanner(listener.accept().getInputStream()).nextLine());
		}
	}
}
