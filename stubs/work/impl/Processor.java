// Stand-in for WorkManager's Processor (library copy, no behaviour).
package work.impl;

public class Processor {
}
