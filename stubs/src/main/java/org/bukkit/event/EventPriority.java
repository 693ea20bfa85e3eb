// Stand-in for the server's EventPriority.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGHEST
}
