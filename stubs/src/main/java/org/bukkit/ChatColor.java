// Stand-in for the Bukkit API.
package org.bukkit;

public final class ChatColor {
    public static final String GOLD = "\u00a76", WHITE = "\u00a7f", GREEN = "\u00a7a", RED = "\u00a7c";
}
