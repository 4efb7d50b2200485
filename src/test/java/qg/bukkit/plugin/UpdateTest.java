/*
 * Checks the update notice against version 1.2.10 by pointing the act.updateUrl property at a JSON
 * list in the temporary folder, or at a local socket that never answers. The tests cover when a
 * listed version counts as newer, that act cu and an op's join give the notice, and that non-ops,
 * an empty list and a silent host give nothing.
 */
package qg.bukkit.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class UpdateTest extends ServerRun {
	private static final String CHECKING = "[VipAct] Checking for updates...";

	@Before
	public void startServer() throws Exception {
		start(null);
	}

	/** Writes a file list whose last entry names the given version and points act.updateUrl at it. */
	private void listVersion(String version) throws Exception {
		// Only the name varies; the 1.0.0 entry comes first, so a notice naming the given version
		// shows the last entry is the one compared.
		String entry = "{\"dateReleased\":\"x\",\"downloadUrl\":\"x\",\"fileName\":\"x\",\"fileUrl\":\"x\",\"gameVersion\":\"1.12\","
				+ "\"md5\":\"x\",\"name\":\"Act %s\",\"projectId\":297544,\"releaseType\":\"release\"}";
		list("[" + String.format(entry, "1.0.0") + "," + String.format(entry, version) + "]");
	}

	private void list(String text) throws Exception {
		File file = folder.newFile();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		// The property outlives a test in this JVM, so every test here that reaches the check sets
		// it first.
		System.setProperty("act.updateUrl", file.toURI().toString());
	}

	private static String[] notice(String version) {
		return new String[] { "[VipAct] A new version of Act is available: " + version + "!",
				"[VipAct] You are running version 1.2.10", "[VipAct] Download it from the plug-in's project page." };
	}

	@Test
	public void checkUpdateTellsOfNewerVersion() throws Exception {
		listVersion("1.3.0");
		String[] lines = type(join("P", "world", "act.checkupdate"), "act cu");
		assertEquals(CHECKING, lines[0]);
		// Index 0 is the checking line, sent before the three notice lines.
		assertArrayEquals(notice("1.3.0"), Arrays.copyOfRange(lines, 1, lines.length));
	}

	@Test
	public void opJoinGetsTheNoticeAndOthersNothing() throws Exception {
		listVersion("1.3.0");
		assertArrayEquals(notice("1.3.0"), plain(server.join("OP", "world", true).getMessages()));
		assertEquals(0, server.join("BOB", "world", false).getMessages().size());
	}

	@Test
	public void firstDifferingPartDecides() throws Exception {
		Player p = join("P", "world", "act.checkupdate");
		listVersion("1.2.11");
		// Parts are compared against 1.2.10 in order: 1.2.11 is newer at the third, 1.2.10 is
		// equal, and 1.1.99 is older at the second part, so only the checking line comes, though
		// 99 exceeds 10.
		String[] lines = type(p, "act cu");
		assertArrayEquals(notice("1.2.11"), Arrays.copyOfRange(lines, 1, lines.length));
		listVersion("1.2.10");
		assertArrayEquals(new String[] { CHECKING, "[VipAct] You are running the latest version." }, type(p, "act cu"));
		listVersion("1.1.99");
		assertArrayEquals(new String[] { CHECKING }, type(p, "act cu"));
	}

	@Test
	public void unparsedListIsLoggedAndSendsNoNotice() throws Exception {
		list("[]");
		assertEquals(0, server.join("OP", "world", true).getMessages().size());
	}

	@Test(timeout = 30000)
	public void silentHostDoesNotHoldTheJoin() throws Exception {
		// With backlog 1 and no accept, connections are never answered; the 30-second timeout
		// fails the test if the join waits on the check.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getByName("localhost"))) {
			System.setProperty("act.updateUrl", "http://localhost:" + silent.getLocalPort() + "/");
			assertEquals(0, server.join("OP", "world", true).getMessages().size());
		}
	}

	@Test
	public void checkUpdateNeedsItsNode() throws Exception {
		listVersion("1.3.0");
		assertArrayEquals(new String[] { "[VipAct] You don't have permission to do that." }, type(join("P", "world"), "act cu"));
	}
}
