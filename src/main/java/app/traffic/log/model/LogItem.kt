/*
 * Pair with a fixed key and a value overwritten in place.
 */
package app.traffic.log.model

class LogItem<First, Second>(val key: First, var value: Second)
