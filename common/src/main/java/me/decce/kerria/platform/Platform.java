/*
 * Lets common code ask the running mod loader whether a mod with a given id is loaded.
 */
package me.decce.kerria.platform;

public interface Platform {
    boolean isModLoaded(String modId);
}
