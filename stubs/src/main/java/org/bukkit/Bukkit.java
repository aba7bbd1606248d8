// Stand-in for the Bukkit API and a Minecraft server.
package org.bukkit;

import java.util.*;
import java.util.concurrent.*;
import org.bukkit.command.*;
import org.bukkit.plugin.java.JavaPlugin;

public final class Bukkit {
    public static final Map<String, Command> commands = new HashMap<>();
    private static final Server server = new Server();

    public static Server getServer() {
        return server;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return server.console;
    }

    /**
     * The whole line is the lookup key and args are always empty, unlike Bukkit, which splits off
     * arguments; stop only shuts down the server thread.
     */
    public static void dispatchCommand(CommandSender sender, String commandLine) {
        Command command = commands.get(commandLine);
        if (commandLine.equals("stop")) {
            server.thread.shutdown();
        } else if (command != null && !command.getExecutor().onCommand(sender, command, commandLine, new String[0])) {
            sender.sendMessage("/" + commandLine);
        }
    }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = (JavaPlugin) Class.forName(args[0]).getDeclaredConstructor().newInstance();
        server.thread = Executors.newSingleThreadScheduledExecutor();
        // On the server thread: onEnable, the first tick, then the console commands.
        server.thread.submit(() -> {
            plugin.onEnable();
            server.thread.execute(() -> Arrays.stream(args).skip(1).forEach(line -> dispatchCommand(server.console, line)));
        }).get();
        server.thread.awaitTermination(Long.MAX_VALUE, TimeUnit.DAYS);
        plugin.onDisable();
    }

    public static final class Server {
        private final ConsoleCommandSender console = new ConsoleCommandSender() {};
        private ScheduledExecutorService thread;

        public ConsoleCommandSender getConsoleSender() {
            return console;
        }

        public Server getScheduler() {
            return this;
        }

        /**
         * Returns nothing, unlike Bukkit's int task id; each tick becomes 50 ms.
         */
        public void scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
            thread.scheduleAtFixedRate(task, delay * 50, period * 50, TimeUnit.MILLISECONDS);
        }
    }
}
