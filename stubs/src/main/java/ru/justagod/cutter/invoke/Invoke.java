// Stand-in for the side cutter's Invoke: in one JVM nothing is cut, so the body just runs.
package ru.justagod.cutter.invoke;

public final class Invoke {
    public static void server(Runnable body) {
        body.run();
    }
}
