/*
 * Checks the plug-in's start, stop, language choice, reload and bare command by starting it in the
 * server that ServerRun provides. Each test reads back the log lines the plug-in printed and the
 * messages its senders got. The key test scans the main sources and requires non-empty text for
 * each key in both bundled language files.
 */
package qg.bukkit.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.junit.Test;

public class ActTest extends ServerRun {

	/**
	 * Keeps only INFO lines, which the plug-in logger prints as "[INFO] [Act] " plus the message,
	 * and strips that 13-character prefix; sender messages and other levels are dropped.
	 */
	private List<String> logged() {
		List<String> lines = new ArrayList<>();
		for (String line : printed().split("\n")) {
			if (line.startsWith("[INFO] [Act] ")) {
				lines.add(line.substring(13));
			}
		}
		return lines;
	}

	@Test
	public void enableWritesConfigAndLogsStartLines() throws Exception {
		// With null no config.yml exists beforehand, so the Lang: EN read back is what the plug-in
		// wrote on enable.
		start(null);
		assertEquals("Lang: EN", new String(Files.readAllBytes(config().toPath()), StandardCharsets.UTF_8).trim());
		List<String> lines = logged();
		assertEquals(5, lines.size());
		assertTrue(lines.get(3).endsWith("1.2.10"));
		assertEquals("Language: English", lines.get(4));
	}

	@Test
	public void disableLogsItsLines() throws Exception {
		start(null).stop();
		List<String> lines = logged();
		// Enable logs five lines and disable the four after them, so index 6 is disable's second
		// line and index 8 its last.
		assertEquals(9, lines.size());
		assertEquals("Act is disabled", lines.get(6));
		assertTrue(lines.get(8).endsWith("1.2.10"));
	}

	@Test
	public void onlyExactEnSelectsEnglish() throws Exception {
		for (String lang : new String[] { "EN", "en", "TW" }) {
			// Each pass starts a new server on the same folder while the printed output keeps
			// growing, so only the last logged line belongs to this start; "en" giving Chinese
			// shows the EN match is case-sensitive.
			start(lang);
			List<String> lines = logged();
			assertEquals(lang, lang.equals("EN") ? "Language: English" : "語言：繁體中文", lines.get(lines.size() - 1));
		}
	}

	@Test
	public void reloadSwitchesLanguageWithItsNode() throws Exception {
		start("EN");
		Player admin = join("ADMIN", "world", "act.reload");
		Player guest = join("GUEST", "world");
		// Written after start, so the plug-in keeps English until a reload reads this file.
		writeConfig("Lang: TW");
		assertArrayEquals(new String[] { "[VipAct] You don't have permission to do that." }, type(guest, "act reload"));
		// The first reply is still English because it is sent before the reload; the second
		// already comes from the TW messages.
		assertArrayEquals(new String[] { "[VipAct] Reloading the config and messages...", "[VipAct] 重新載入完成。" },
				type(admin, "act reload"));
		assertEquals("[VipAct] 說明主題：fly、server、sc", type(admin, "act")[1]);
	}

	@Test
	public void everyKeyTheCodeReadsHasTextInBothLanguages() throws IOException {
		List<String> keys = new ArrayList<>();
		// Captures the literal key of each Msg.getString call; keys built at run time never match
		// and are added by hand below.
		Pattern literal = Pattern.compile("Msg\\.getString\\(\"([^\"]+)\"\\)");
		// The path is relative, so the test must run from the project root.
		try (Stream<Path> files = Files.walk(Paths.get("src/main/java"))) {
			for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
				Matcher m = literal.matcher(new String(Files.readAllBytes(file), StandardCharsets.UTF_8));
				while (m.find()) {
					keys.add(m.group(1));
				}
			}
		}
		// keys built from a prefix and a letter picked at run time
		keys.add("Fly.A");
		keys.add("Fly.B");
		for (String letter : new String[] { "A", "B", "C", "E", "F", "G" }) {
			keys.add("FlySpeedChange." + letter);
			keys.add("WalkSpeedChange." + letter);
		}
		// Guards against a scan that finds nothing, which would let the loop below pass with no
		// checks.
		assertTrue(keys.size() > 60);
		for (String lang : new String[] { "Lang_EN", "Lang_TW" }) {
			// A relative resource name resolves under this class's package, as
			// qg/bukkit/plugin/lang.
			FileConfiguration messages = YamlConfiguration.loadConfiguration(new InputStreamReader(
					getClass().getResourceAsStream("lang/" + lang + ".yml"), StandardCharsets.UTF_8));
			for (String key : keys) {
				assertNotNull(lang + " " + key, messages.getString(key));
				assertTrue(lang + " " + key, !messages.getString(key).isEmpty());
			}
		}
	}

	@Test
	public void bareCommandGivesVersionToPlayersAndRefusesConsole() throws Exception {
		start(null);
		String[] lines = type(join("BOB", "world"), "act");
		assertEquals("[VipAct] Running Act v1.2.10, type /act help for the command list.", lines[0]);
		assertEquals(2, lines.length);
		assertArrayEquals(new String[] { "[VipAct] This command can only be used by players." },
				type(server.getConsoleSender(), "act"));
	}

	@Test
	public void unknownWordIsAnInputError() throws Exception {
		start(null);
		assertArrayEquals(new String[] { "[VipAct] Input error, see /act help." }, type(join("BOB", "world"), "act nope"));
	}
}
