/*
 * Pair with a fixed key and a value overwritten in place.
 */
package app.traffic.log.model

class LogPair<First, Second>(val key: First, var value: Second)
