/*
 * Watches JVM heap use from a repeating main-thread task and, once used memory passes a configured
 * megabyte limit, runs a configured command as the console. On enable, update() reads the limit
 * and debug switch once and schedules the check, registerConfig() writes default settings when no
 * config file exists, and the ramlimitrestart command gets its executor. The task and eCommand()
 * share the executed flag, which stops repeat dispatches after the first.
 */
package es.dalvotra.ramlimitrestart;

import java.io.File;

import es.dalvotra.ramlimitrestart.comandos.MainCommand;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin {

    public String rutaConfig;
    public FileConfiguration customConfig = null;
    /**
     * Set by eCommand(); while true, the memory check skips dispatching, so the command runs once
     * per plugin instance.
     */
    public boolean executed = false;

    @Override
    public void onEnable() {

        // Startup message.

        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[RamLimitRestart]" + ChatColor.WHITE + " RamLimitRestart has been enabled");

        Bukkit.getConsoleSender().sendMessage("Plugin made by" + ChatColor.GREEN + "ExampleDev" + ChatColor.WHITE + "with" + ChatColor.RED + "love" );

        // Update method to check the ram.

        update();

        // Registers the config

        registerConfig();

        getCommand("ramlimitrestart").setExecutor(new MainCommand());

    }


    @Override
    public void onDisable() {

        // Disable message.

        Bukkit.getConsoleSender().sendMessage(ChatColor.GOLD + "[RamLimitRestart]" + ChatColor.WHITE + " RamLimitRestart has been disable");

        Bukkit.getConsoleSender().sendMessage("Plugin made by" + ChatColor.GREEN + "ExampleDev" + ChatColor.WHITE + "with" + ChatColor.RED + "love" );

    }

    public void registerConfig() {
        File config = new File(getDataFolder(), "config.yml");
        this.rutaConfig = config.getPath();
        // Defaults are copied and saved only when the file is absent, so an existing config.yml is
        // left as is.
        if (!config.exists()) {
            getConfig().options().copyDefaults(true);
            saveConfig();
        }
    }

    public void update(){

        FileConfiguration config = getConfig();

        // Byte-to-megabyte divisor; integer division truncates, so 1,572,864 bytes becomes 1.
        int mb = (1024 * 1024);

        long ramToRestart = Long.valueOf(config.getString("Config.ram-to-restart"));

        // Boolean.valueOf gives true only for the text true in any case; any other or missing
        // value turns the memory log off.
        boolean debug = Boolean.valueOf(config.getString("Config.debug"));

        // Values are read once, so config edits take effect only after the plugin is enabled
        // again.
        // Checks the memory every 60 ticks.
        Bukkit.getServer().getScheduler().scheduleSyncRepeatingTask(this,() -> {

        Runtime instance = Runtime.getRuntime();

        long totalMemory = instance.totalMemory() / mb;
        long freeMemory = instance.freeMemory() /mb;
        long usedMemory = (instance.totalMemory() - instance.freeMemory()) /mb;
        long maxMemory = instance.maxMemory() /mb;

        if(debug == true) {

        Bukkit.getConsoleSender().sendMessage("[RamLimitRestart]" + "Total Memory: " + totalMemory + "Free Memory: " + freeMemory + "Used Memory: " + usedMemory + "Max Memory: " + maxMemory);

        }

        // The test is strict: with a limit of 2048, exactly 2048 MB used does not trigger.
        if(usedMemory > ramToRestart){  // We compared the usedMemory to the ramToRestart

                if(executed == false ){

                    eCommand();

                }

        }

            }, 0L, 60L);

    }

        public void eCommand(){
            FileConfiguration config = getConfig();

            String command = String.valueOf(config.getString("Config.command-that-server-execute"));

            ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();

            Bukkit.dispatchCommand(console, command);

            // Set only after dispatching, so later checks skip the command.
            executed = true;
        }


}
