/*
 * Drives the help, fly and sc subcommands, with BOB in world and ANN in world_nether joined before
 * each test without any node. Each test joins its own sender with the nodes it needs, types lines
 * and checks both the replies and the flight flags or speeds of every player. A change that
 * reaches the wrong players therefore fails as surely as a wrong message.
 */
package qg.bukkit.plugin;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class CommandTest extends ServerRun {
	/**
	 * type returns the replies with colour codes stripped, so these compare directly.
	 */
	private static final String[] INPUT_ERROR = { "[VipAct] Input error, see /act help." };
	private static final String[] NO_PERMISSION = { "[VipAct] You don't have permission to do that." };

	private Player bob;
	private Player ann;

	/**
	 * No config.yml is written, so all replies are English.
	 */
	@Before
	public void startWithTwoOthers() throws Exception {
		start(null);
		bob = join("BOB", "world");
		ann = join("ANN", "world_nether");
	}

	@Test
	public void helpShowsOverviewAndTopicsByNode() {
		Player p = join("P", "world", "act.help.fly", "act.help.server", "act.help.sc");
		String[] overview = type(p, "act help");
		assertEquals(5, overview.length);
		assertEquals("[VipAct] ===== Act help =====", overview[1]);
		assertEquals("[VipAct] ===== Flight =====", type(p, "act help fly")[0]);
		assertEquals("[VipAct] ===== Server =====", type(p, "act help server")[0]);
		assertEquals("[VipAct] ===== Speed =====", type(p, "act help sc")[0]);
		// Each topic needs its own act.help node; BOB has none and is refused for all three.
		for (String topic : new String[] { "fly", "server", "sc" }) {
			assertArrayEquals(topic, NO_PERMISSION, type(bob, "act help " + topic));
		}
		// An unknown topic or an extra word after one is an input error, not a refusal.
		assertArrayEquals(INPUT_ERROR, type(p, "act help nope"));
		assertArrayEquals(INPUT_ERROR, type(p, "act help fly x"));
	}

	@Test
	public void flyChangesTheSenderItself() {
		// Nodes are compared lower-cased by the test Player, so the capitals in node names do not
		// matter here.
		Player p = join("P", "world", "Act.Fly.use");
		assertArrayEquals(new String[] { "[VipAct] Your flight is now on." }, type(p, "act fly on"));
		assertTrue(p.getAllowFlight());
		assertFalse(bob.getAllowFlight());
		assertArrayEquals(NO_PERMISSION, type(bob, "act fly on"));
		assertFalse(bob.getAllowFlight());
	}

	@Test
	public void flyChangesOnlyTheTargetsAndTellsThem() {
		// P lacks Act.Fly.use, yet its own flight still changes through the all form below.
		Player p = join("P", "world", "Act.Fly.set", "Act.Fly.set.all");
		assertArrayEquals(new String[] { "[VipAct] Changed the flight setting of BOB." }, type(p, "act fly on BOB"));
		// The target is told who changed it; plain strips the colour codes.
		assertEquals("[VipAct] P changed your flight setting.", plain(bob.getMessages())[0]);
		assertTrue(bob.getAllowFlight());
		assertFalse(ann.getAllowFlight() || p.getAllowFlight());

		assertArrayEquals(new String[] { "[VipAct] Changed the flight setting of all online players." }, type(p, "act fly on all"));
		assertTrue(ann.getAllowFlight() && p.getAllowFlight());

		// With a world name only players standing there change: ANN goes off while BOB and P, both
		// in world, stay on.
		assertArrayEquals(new String[] { "[VipAct] Changed the flight setting of all players in world world_nether." },
				type(p, "act fly off all world_nether"));
		assertFalse(ann.getAllowFlight());
		assertTrue(bob.getAllowFlight() && p.getAllowFlight());
		// ANN got exactly two notices, from the all and the world_nether changes, none from the
		// BOB-only one.
		assertEquals(2, ann.getMessages().size());
	}

	@Test
	public void flyErrors() {
		Player p = join("P", "world", "Act.Fly.use", "Act.Fly.set", "Act.Fly.set.all");
		assertArrayEquals(new String[] { "[VipAct] That player is not online." }, type(p, "act fly on NOBODY"));
		assertArrayEquals(new String[] { "[VipAct] That world does not exist." }, type(p, "act fly on all nowhere"));
		// Input errors: a world after a named player, a state word such as up, and no state at
		// all.
		for (String line : new String[] { "act fly on BOB world", "act fly up", "act fly" }) {
			assertArrayEquals(line, INPUT_ERROR, type(p, line));
		}
		// Q lacks Act.Fly.set.all's parent Act.Fly.set and R lacks Act.Fly.set.all, so each is
		// refused; the check after shows no failed line changed anyone.
		assertArrayEquals(NO_PERMISSION, type(join("Q", "world", "Act.Fly.use"), "act fly on BOB"));
		assertArrayEquals(NO_PERMISSION, type(join("R", "world", "Act.Fly.set"), "act fly on all"));
		assertFalse(bob.getAllowFlight() || ann.getAllowFlight() || p.getAllowFlight());
	}

	@Test
	public void speedChangesTheSenderAndTargets() {
		Player p = join("P", "world", "Act.sc.walkuse", "Act.sc.Flyset", "Act.sc.walkset.all", "Act.sc.Flyset.all");
		assertArrayEquals(new String[] { "[VipAct] Your walk speed is now fast." }, type(p, "act sc walk f"));
		// Walk speed f is 0.6, three times the default 0.2; for fly speed s gives 0.033 and f
		// gives 0.3, against the default 0.1.
		assertEquals(0.6f, p.getWalkSpeed(), 0);

		assertArrayEquals(new String[] { "[VipAct] Changed the fly speed of BOB." }, type(p, "act sc fly s BOB"));
		assertEquals("[VipAct] P set your fly speed to slow.", plain(bob.getMessages())[0]);
		assertEquals(0.033f, bob.getFlySpeed(), 0);
		assertEquals(0.1f, ann.getFlySpeed(), 0);

		assertArrayEquals(new String[] { "[VipAct] Changed the walk speed of all online players." }, type(p, "act sc walk n all"));
		// n puts walk speed back to 0.2, the value the test Player starts with.
		assertEquals(0.2f, p.getWalkSpeed(), 0);
		assertEquals("[VipAct] P set your walk speed back to normal.", plain(ann.getMessages())[0]);

		Player end = join("END", "world_the_end");
		// Only END stands in world_the_end, so P and ANN keep fly speed 0.1.
		assertArrayEquals(new String[] { "[VipAct] Changed the fly speed of all players in world world_the_end." },
				type(p, "act sc fly f all world_the_end"));
		assertEquals(0.3f, end.getFlySpeed(), 0);
		assertEquals(0.1f, p.getFlySpeed(), 0);
		assertEquals(0.1f, ann.getFlySpeed(), 0);
	}

	@Test
	public void speedErrors() {
		Player p = join("P", "world", "Act.sc.walkuse", "Act.sc.walkset", "Act.sc.walkset.all");
		// Input errors: no kind, an unknown kind, an unknown speed letter, and a world after a
		// named player.
		for (String line : new String[] { "act sc", "act sc run f", "act sc walk x", "act sc walk f BOB world" }) {
			assertArrayEquals(line, INPUT_ERROR, type(p, line));
		}
		assertArrayEquals(new String[] { "[VipAct] That player is not online." }, type(p, "act sc walk f NOBODY"));
		assertArrayEquals(new String[] { "[VipAct] That world does not exist." }, type(p, "act sc walk f all nowhere"));
		// P holds walk nodes only, so a fly speed change is refused.
		assertArrayEquals(NO_PERMISSION, type(p, "act sc fly f"));
		// Act.sc.walk.use does not grant the walk change that Act.sc.walkuse does.
		assertArrayEquals(NO_PERMISSION, type(join("Q", "world", "Act.sc.walk.use"), "act sc walk f"));
		assertEquals(0.2f, bob.getWalkSpeed(), 0);
		assertEquals(0.2f, p.getWalkSpeed(), 0);
	}
}
