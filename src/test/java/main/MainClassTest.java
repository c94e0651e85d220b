/*
 * Drives the plugin end to end through the stub server: each test gets a fresh server rooted in a
 * temporary folder, feeds it input lines, and checks the captured standard output or the
 * config.yml and data.yml files the plugin writes. Because start sends System.out into one buffer,
 * run clears it first and returns only the output of its own lines. Dialogue and entity state live
 * in the server and plugin, so they carry over from one run call to the next within a test.
 */
package main;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.bukkit.entity.Villager;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class MainClassTest {

	@Rule
	public TemporaryFolder dir = new TemporaryFolder();
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server s;

	@Before
	public void start() throws Exception {
		System.setOut(new PrintStream(out, true, "UTF-8"));
		s = new Server(dir.getRoot());
	}

	/**
	 * Pieces split on '|' go to the server one by one as chat, command or control lines, so a test
	 * input cannot itself contain '|'.
	 */
	private String run(String lines) throws Exception {
		out.reset();
		for (String line : lines.split("\\|"))
			s.handle(line);
		return out.toString("UTF-8");
	}

	private String read(String name) throws IOException {
		return new String(Files.readAllBytes(dir.getRoot().toPath().resolve("plugins/CustomVillagers/" + name)));
	}

	/**
	 * Calling start again builds a new server on the same folder, so the plugin enables afresh and
	 * reads the config.yml just written.
	 */
	private String restartWith(String config) throws Exception {
		Files.write(dir.getRoot().toPath().resolve("plugins/CustomVillagers/config.yml"), config.getBytes());
		start();
		return read("config.yml");
	}

	@Test
	public void enable() throws Exception {
		assertEquals("allowHurtCustomVillagers: false\n", read("config.yml"));
		assertEquals("allowHurtCustomVillagers: true\n", restartWith("allowHurtCustomVillagers: true"));
	}

	@Test
	public void help() throws Exception {
		assertEquals(run("/villager"), run("/villager help"));
		assertEquals(run("/villager"), run("/villager frobnicate"));
	}

	@Test
	public void create() throws Exception {
		assertTrue(run("/villager create &aBob Smith|look").endsWith("VILLAGER §aBob Smith at 0 64 0\n"));
		Villager v = (Villager) s.entities.get(0);
		assertTrue(v.customNameVisible && !v.canPickupItems && read("data.yml").startsWith(v.getUniqueId() + ": []"));
	}

	@Test
	public void offers() throws Exception {
		assertTrue(run("/villager create Bob|264:1=388:5|yes|1:64=2:3|no").endsWith("Villager finished.\n"));
		assertTrue(read("data.yml").endsWith(":\n- 264:1=388:5\n- 1:64=2:3\n"));
	}

	@Test
	public void trade() throws Exception {
		String trade = "trade: 1 x 264 -> 5 x 388\n";
		assertTrue(run("/villager create Bob|264:1=388:5|no|click").endsWith("finished.\n" + trade));
		run("tp 40 64 40");
		((Villager) s.spawnCreature(s.player.location, null)).recipes = ((Villager) s.entities.get(0)).recipes;
		assertEquals(trade, run("click"));
	}

	@Test
	public void rename() throws Exception {
		// At 31 65 29 the squared distance to Tom at 30 64 30 is 3, far below Bob's, so the rename
		// hits Tom.
		assertTrue(run("/villager create Bob|tp 30 64 30|/villager create Tom|tp 31 65 29|/villager rename &eTim Tam|look")
			.endsWith("VILLAGER Bob at 0 64 0\nVILLAGER §eTim Tam at 30 64 30\n"));
	}

	@Test
	public void remove() throws Exception {
		assertTrue(run("/villager create Bob|tp 30 64 30|/villager create Tom|tp 29 63 31|/villager remove|look").endsWith("\nVILLAGER Bob at 0 64 0\n"));
	}

	@Test
	public void protection() throws Exception {
		assertTrue(run("/villager create Bob|hit").endsWith("Hit cancelled.\n"));
		restartWith("allowHurtCustomVillagers: true");
		assertTrue(run("/villager create Bob|hit").endsWith("Damage taken: 5.0\n"));
	}

	@Test
	public void notAPlayer() throws Exception {
		// The "console " prefix is cut off and the command runs with a sender that only prints,
		// which is not a Player.
		assertEquals("You must be a player\n", run("console villager create Bob"));
	}

	@Test
	public void commandErrors() throws Exception {
		assertTrue(run("/villager create").endsWith("Usage: /villager create NAME\n"));
		assertTrue(run("/villager rename").endsWith("Usage: /villager rename NEWNAME\n"));
		assertTrue(run("/villager remove now").endsWith("Usage: /villager remove\n"));
		assertTrue(run("/villager remove").endsWith("No villager was found at your location.\n"));
		s.player.op = false;
		assertTrue(run("/villager create Bob|look").endsWith("No permission.\n"));
	}

	@Test
	public void offerEntryErrors() throws Exception {
		assertTrue(run("/villager create Bob|/villager create Tom|diamonds").endsWith("Format: ID:AMOUNT=ID:AMOUNT\n"));
		// Dialogue state carries over between run calls: the accepted offer leads to the yes/no
		// question, which "maybe" fails.
		assertTrue(run("1:1=2:2|maybe").endsWith("Please answer yes or no.\n"));
		// The answer is matched ignoring case, and once the dialogue is over an offer-shaped line
		// is printed as ordinary chat from Steve.
		assertTrue(run("No|3:3=4:4").endsWith("finished.\n<Steve> 3:3=4:4\n"));
	}
}
