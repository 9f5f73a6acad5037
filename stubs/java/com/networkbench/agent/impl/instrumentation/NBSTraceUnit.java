// Stand-in for Tingyun APM: the trace field instrumentation adds to a class; never filled.
package com.networkbench.agent.impl.instrumentation;

public class NBSTraceUnit {
}
