// Stand-in for Bukkit's CommandSender, as the console is one: an op has every permission. Each
// message it gets is printed with its name and kept for tests.
package org.bukkit.command;

import java.util.*;

public class CommandSender {
    private final String name;
    private boolean op;
    private final List<Object> messages = new ArrayList<>();

    public CommandSender(String name, boolean op) { this.name = name; this.op = op; }
    public void setOp(boolean op) { this.op = op; }
    public boolean hasPermission(String permission) { return op; }
    public void sendMessage(String message) { receive(message, message); }
    public List<Object> getMessages() { return messages; }

    protected void receive(Object message, String text) {
        messages.add(message);
        System.out.println("[" + name + "] " + text);
    }
}
