/*
 * Runs the plugin end to end through the stub server: command lines go in on stdin, and what
 * players are told is read back from stdout. One test uses the bundled default config. The other
 * writes its own config first, checking that it is kept and how repeated command sections combine.
 */
package com.github.valvitix.uperms;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.*;
import org.junit.rules.TemporaryFolder;

public class UPermsTest {

    @Rule
    public final TemporaryFolder plugins = new TemporaryFolder();

    /**
     * The plugins folder is the rule's fresh temporary folder, so each test starts with no saved
     * config.
     */
    private String run(final String input) throws Exception {
        final PrintStream stdout = System.out;
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes()));
        System.setOut(new PrintStream(out));
        Server.main(new String[] {plugins.getRoot().getPath()});
        System.setOut(stdout);
        return out.toString();
    }

    @Test
    public void defaultConfigGatesTheCommand() throws Exception {
        final String no = "[bob] \u00a7cYou may not use this command.\n";
        // Bob has no permissions, so the full name, the alias with arguments and the upper-case
        // namespaced label are all refused. Ann holds uperms.test and is let in, while /help is no
        // plugin command.
        assertEquals(no + no + no + "[ann] You may use /upt.\n[ann] Unknown command.\n",
                run("bob - /UPermsTest\nbob - /upt x\nbob - /uperms:UPT\nann uperms.test /upt\nann - /help\n"));
        assertTrue(new File(plugins.getRoot(), "UPerms/config.yml").exists());
        assertNull(UPerms.getPermission("upermstest"));
    }

    @Test
    public void existingConfigIsKeptAndItsLastSectionWins() throws Exception {
        Files.writeString(new File(plugins.newFolder("UPerms"), "config.yml").toPath(), "no-permission-message: x\ncommands:\n"
                + "  upermstest: {permission: a}\n  missing: {permission: m}\n  UPermsTest: {permission: b}\n  UPERMSTEST: {permission: a}\n  upt: {}\n");
        // UPERMSTEST is the last section matching the command when case is ignored, so permission
        // a admits bob, and ann, holding only b, gets the custom message x.
        assertEquals("[bob] You may use /upt.\n[ann] x\n", run("bob a /upt\nann b /upt\n"));
    }

}
