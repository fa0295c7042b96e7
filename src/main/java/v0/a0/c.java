/*
 * Declares interface c, which has no members of its own.
 */
package v0.a0;

public abstract interface c
{
}
