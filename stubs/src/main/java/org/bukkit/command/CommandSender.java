// Stand-in for Bukkit's CommandSender, as the console: an op has every permission.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    private boolean op;
    private final List<Object> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String permission) { return op; }
    public List<Object> getMessages() { return messages; }
    /** Printed with the name, and kept for tests. */
    public void sendMessage(String message) { receive(message, message); }

    protected void receive(Object message, String text) {
        messages.add(message);
        System.out.println("[" + name + "] " + text);
    }
}
