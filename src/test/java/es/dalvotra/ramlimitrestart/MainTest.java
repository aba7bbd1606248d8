/*
 * Runs the plugin twice on the stub server and matches the captured console output by regex. The
 * first run starts with no saved config and passes its console commands as arguments. The second
 * run writes a config whose named command the plugin runs itself, and a timer stops it.
 */
package es.dalvotra.ramlimitrestart;

import java.io.*;
import java.nio.file.*;
import java.util.concurrent.*;
import org.bukkit.Bukkit;

public class MainTest {

    public void testJobs() throws Exception {
        Path config = Path.of("plugins/RamLimitRestart/config.yml");
        Files.deleteIfExists(config);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        String enabled = "\\[RamLimitRestart\\] RamLimitRestart has been enabled\nPlugin made byExampleDevwithlove\n";
        // Gives the shutdown pattern in the same regex form, with "has been disable" in place of
        // "has been enabled".
        String disabled = enabled.replace("enabled", "disable");
        Bukkit.main(new String[] {Main.class.getName(), "ramlimitrestart", "stop"});
        assert out.toString().matches(enabled + "/ramlimitrestart\n" + disabled) && Files.readString(config).contains("4096") : out;
        // Two checks, 60 ticks apart, run the command once.
        Files.writeString(config, "Config: {ram-to-restart: 0, debug: TRUE, command-that-server-execute: ramlimitrestart}");
        out.reset();
        // At the stub's 50 ms per tick this is 90 ticks; stop shuts down the server executor so
        // main can return.
        Executors.newSingleThreadScheduledExecutor().schedule(() -> Bukkit.dispatchCommand(null, "stop"), 4500, TimeUnit.MILLISECONDS);
        Bukkit.main(new String[] {Main.class.getName()});
        String memory = ".*Total Memory.*\n";
        assert out.toString().matches(enabled + memory + "/ramlimitrestart\n" + memory + disabled) : out;
        Files.delete(config);
    }
}
