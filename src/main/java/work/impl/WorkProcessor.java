/*
 * Final subclass of Processor that adds no members of its own.
 */
package work.impl;

public final class WorkProcessor extends Processor {
}
