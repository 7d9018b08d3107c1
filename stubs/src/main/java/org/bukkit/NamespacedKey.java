// Stand-in for the Bukkit API: a namespaced key, equal when both parts are.
package org.bukkit;

/**
 * Checks neither part, unlike Bukkit, and prints as a record rather than as namespace:key.
 */
public record NamespacedKey(String namespace, String key) {
}
