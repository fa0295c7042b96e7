/*
 * Empty marker type that show accepts as an optional parameter.
 */
package app.ads

interface AdHandle {}
