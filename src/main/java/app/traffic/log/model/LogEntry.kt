/*
 * Pair with a fixed key and a value overwritten in place.
 */
package app.traffic.log.model

class LogEntry<First, Second>(val key: First, var value: Second)
