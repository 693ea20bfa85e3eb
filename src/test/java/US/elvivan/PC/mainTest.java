/*
 * Plays scripted console lines through Bukkit.main, with System.in and System.out redirected, and
 * checks the text the plug-in prints. firstStart deletes config.yml and then runs once with no
 * input, so each test begins from the written defaults. Tests that overwrite config.yml do so
 * before their own run, which is when the plug-in reads it.
 */
package US.elvivan.PC;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Bukkit;
import org.junit.*;

//Drives the plug-in through the stand-in server's console.
public class mainTest {
	private static final Path CONFIG = Path.of("plugins/PC/config.yml");
	private static final String BREAK = "Steve hold DIAMOND_PICKAXE Steve\nSteve damage 1561\nSteve inv\n";

	/**
	 * Restoring System.out in finally keeps later output visible even if the run throws; System.in
	 * is simply replaced on the next call.
	 */
	private static String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(printed));
		try {
			Bukkit.main(null);
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Before
	public void firstStart() throws Exception {
		// Without the delete, the empty run would keep whatever config the previous test wrote.
		Files.deleteIfExists(CONFIG);
		run("");
	}

	@Test
	public void writesConfigWithDefaults() throws Exception {
		assertEquals(15, Files.readString(CONFIG).lines().filter(line -> line.contains(": ")).count());
	}

	@Test
	public void warnsOnceAndMarksLowPickaxeUntilRepaired() throws Exception {
		// The stub fires the damage event before adding damage, so the listener sees 0, 1405 and
		// 1406 of 1561 yet warns only once; the second hold brings a fresh pickaxe whose lore one
		// more point of damage clears.
		String printed = run("Steve hold DIAMOND_PICKAXE\nSteve damage 1405\nSteve damage 1\nSteve damage 1\nSteve inv\n"
				+ "Steve hold DIAMOND_PICKAXE Repair your pick with /repair.\nSteve damage 1\nSteve inv\n");
		assertEquals("[Steve] PC>>  Your pickaxe is getting low, you might want to repair it.\n"
				+ "Steve's inventory: [DIAMOND_PICKAXE x1 [Repair your pick with /repair.]]\nSteve's inventory: [DIAMOND_PICKAXE x1]\n", printed);
	}

	@Test
	public void compensatesOnlyTheOwnersDiamondPickaxe() throws Exception {
		// Replacing "Steve " with its trailing space leaves the lore as Steve, so Alex breaks
		// Steve's pickaxe; damage of 1561 and 250 each reaches the tool's maximum durability.
		String printed = run(BREAK + BREAK.replace("Steve ", "Alex ") + "Alex hold IRON_PICKAXE\nAlex damage 250\n");
		assertTrue(printed.contains("[Steve] PC>>  It appears you have broken"));
		assertTrue(printed.contains("[DIAMOND x1]\n[Alex] PC>>  Unfortunately this isn't your pickaxe"));
		assertTrue(printed.endsWith("[]\n[Alex] PC>>  The item you broke was not the correct item for compensation unfortunately.\n"));
	}

	@Test
	public void compensatesAnyPickaxeWhenNotPlayerSpecific() throws Exception {
		Files.writeString(CONFIG, "Player Specific: false\nCompensation Item Amount: 3\n");
		assertTrue(run(BREAK.replace("Steve ", "Alex ")).endsWith("[DIAMOND x3]\n"));
	}

	@Test
	public void rewardsByCommandOrReportsNoReward() throws Exception {
		Files.writeString(CONFIG, "Compensation Command Toggle: true\n");
		assertTrue(run(BREAK).contains("Server runs: give Steve Diamond 1"));
		Files.writeString(CONFIG, "Compensation Item Toggle: false\n");
		assertTrue(run(BREAK).contains("Contact an admin to reset rewards.\nCheck your"));
	}

	@Test
	public void keepsRewardOfFullInventoryForRedeem() throws Exception {
		String full = "Steve hold DIAMOND_PICKAXE Steve\nSteve fill\nSteve damage 1561\n";
		// Both breaks happen with 35 stone filling the other slots, so both diamonds are kept for
		// /pcredeem; the last line has no name and runs as the console.
		String printed = run(full + full + "Steve /pcredeem\nSteve perm pc.redeem\nSteve /pcredeem\nAlex perm pc.redeem\nAlex /pcredeem\n/pcredeem\n");
		assertTrue(printed.endsWith("do /pcredeem to claim your rewards.\n[Steve] Usage: /pcredeem\n[Steve] opens Rewards: [DIAMOND x1, DIAMOND x1]\n"
				+ "[Alex] opens Rewards: []\n[CONSOLE] PC>>  Insufficient permissions.\n[CONSOLE] Usage: /pcredeem\n"));
	}
}
