// Stand-in for the Bukkit API.
package org.bukkit.event.entity;

import org.bukkit.event.Event;

public class EntityDamageEvent extends Event {
    public enum DamageCause {
        DROWNING, FALL
    }

    private final DamageCause cause;
    private boolean cancelled;

    /**
     * Unlike Bukkit's event, this one holds only its cause, with no entity or damage amount.
     */
    public EntityDamageEvent(DamageCause cause) {
        this.cause = cause;
    }

    public DamageCause getCause() {
        return cause;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
